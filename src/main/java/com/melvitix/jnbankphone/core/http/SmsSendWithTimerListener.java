/*
 * Handles the result of an SMS send request. On success it reads "Content" from the JSON reply,
 * shows a timed notice with the number as returned by AppUtils.mergeMasked, dismisses the loading
 * dialog and starts the countdown. On failure it only dismisses the loading dialog and shows the
 * error text, so no countdown runs after a failed send.
 */
package com.melvitix.jnbankphone.core.http;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.util.AppUtils;

class SmsSendWithTimerListener implements ResponseListener {
        final SmsTokenRequester requester;

        private final String phoneNumber;

        private final TextViewCountDownTimer countdown;

        private final BaseFragmentActivity activity;

        SmsSendWithTimerListener(final SmsTokenRequester requester,

                                 final String phoneNumber,

                                 final BaseFragmentActivity activity,

                                 final TextViewCountDownTimer countdown) {

            this.requester = requester;

            this.phoneNumber = phoneNumber;

            this.activity = activity;

            this.countdown = countdown;
        }

        @Override
        public void onSuccess(final Object res) {

            // res must be a JSON String; the cast throws ClassCastException for other types.
            final String times = JsonUtil.getString(JsonUtil.parse((String) res), "Content");

            final String mPhoneNumber = AppUtils.mergeMasked(phoneNumber,
                    "???****????", '?');

            // The Content text is shown only while requester.requesting is true. The dialog gets
            // 3000L as its time argument.
            DialogUtil.showTimedIconDialog(activity, "提示",
                    "已发送至 " + mPhoneNumber + " ,请注意查收" + (requester.requesting ? times : ""), 3000L,
                    new SmsTimerSuccessDialogListener(this));

            // 取消等待对话框

            activity.loadingDialog.dismiss();

            // 启动倒计时

            countdown.start();
        }

        @Override
        public void onFailure(final Object res) {

            activity.loadingDialog.dismiss();

            // The failure payload is shown as the dialog body and must be a String.
            DialogUtil.showIconDialog(activity, "提示", (String) res,
                    new SmsTimerFailureDialogListener(this));
        }
    }
