/*
 * Handles the reply to a token-send request. On success it shows a timed notice naming the target
 * phone, closes the loading dialog and starts the countdown. On failure it closes the dialog and
 * shows the server message.
 */
package com.melvitix.jnbankphone.core.http;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.util.AppUtils;

class TokenSendCallback implements ResponseListener {

    final SmsTokenRequester tokenRequester;

    private final TextViewCountDownTimer next;

    private final BaseFragmentActivity activity;

    private final String phone;

    TokenSendCallback(SmsTokenRequester tokenRequester, BaseFragmentActivity activity, String phone, TextViewCountDownTimer next) {
        this.tokenRequester = tokenRequester;
        this.activity = activity;
        this.phone = phone;
        this.next = next;

    }

    @Override
    public void onSuccess(Object data) {
        // Success data is expected to be a JSON string; its Content field is shown only when the
        // requester's requesting flag is true.
        String responseStr = JsonUtil.getString(JsonUtil.parseJson((String) data), "Content");
        String phone = this.phone;
        String fullPhone = activity.constant.getSession().getMobilePhone();
        // Fall back to the user's stored phone number when none was given
        if(phone == null || phone.length() <= 0)
            phone = fullPhone;
        // The number, given or stored, goes through AppUtils.mergeMasked with an eleven-character
        // pattern before display.
        phone = AppUtils.mergeMasked(phone, "???****????", '?');
        DialogUtil.showTimedIconDialog(activity, "提示", "已发送至 " + phone + " ,请注意查收" + (tokenRequester.requesting ? responseStr : ""), 3000L, new SendNoticeCallback(this));
        activity.loadingDialog.dismiss();
        // The countdown starts only on success, so a failed send leaves the timer untouched.
        next.start();

    }

    @Override
    public void onFailure(Object data) {
        activity.loadingDialog.dismiss();
        // Failure data is cast to String and shown as the dialog text.
        DialogUtil.showConfirmDialog(activity, "提示", (String) data, new SendErrorCallback(this));
    }
}
