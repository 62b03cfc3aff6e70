/*
 * Handles the result of an SMS send request without notifying any outer listener. On success it
 * reads "Content" from the JSON reply, shows a timed "sent to" notice with the number as returned
 * by AppUtils.mergeMasked, dismisses the loading dialog and starts the countdown. On failure it
 * dismisses the loading dialog and shows the error text. Either callback closes the loading
 * dialog.
 */
package com.melvitix.jnbankphone.core.http;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.util.AppUtils;

class SmsSendListener implements ResponseListener {
        final SmsTokenRequester requester;

        private final String phoneNumber;

        private final TextViewCountDownTimer countdown;

        private final BaseFragmentActivity activity;

        SmsSendListener(final SmsTokenRequester requester,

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

            // res must be a String holding JSON; any other type makes the cast throw
            // ClassCastException.
            final String times = JsonUtil.getString(JsonUtil.parse((String) res), "Content");

            final String mPhoneNumber = AppUtils.mergeMasked(phoneNumber,
                    "???****????", '?');

            // Content is appended only while requester.requesting is true; otherwise the notice is
            // just the number and the check-your-messages text.
            DialogUtil.showTimedIconDialog(activity, "提示",
                    "已发送至 " + mPhoneNumber + " ,请注意查收" + (requester.requesting ? times : ""), 3000L,
                    new SmsSuccessDialogListener(this));

            // 取消等待对话框

            activity.loadingDialog.dismiss();

            // 启动倒计时

            countdown.start();
        }

        @Override
        public void onFailure(final Object res) {

            activity.loadingDialog.dismiss();

            // The failure payload is cast to String and shown as the dialog body. A non-String
            // payload throws.
            DialogUtil.showIconDialog(activity, "提示", (String) res,

                    new SmsFailureDialogListener(this)

            );
        }
    }
