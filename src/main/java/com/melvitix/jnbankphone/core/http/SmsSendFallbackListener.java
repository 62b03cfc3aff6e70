/*
 * Handles the result of an SMS send request. On success it reads "Content" from the JSON reply,
 * shows a timed notice naming the number as returned by AppUtils.mergeMasked, dismisses the
 * activity's loading dialog and starts the countdown. On failure it dismisses the loading dialog,
 * reports true to the wrapped listener and shows the error text in a dialog. The countdown starts
 * only on success.
 */
package com.melvitix.jnbankphone.core.http;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.util.AppUtils;

class SmsSendFallbackListener implements ResponseListener {
        final SmsTokenRequester requester;

        private final String phoneNumber;

        private final TextViewCountDownTimer countdown;

        private final BaseFragmentActivity activity;

        private final ResponseListener listener;

        SmsSendFallbackListener(final SmsTokenRequester requester,

                                final String phoneNumber,

                                final BaseFragmentActivity activity,

                                final TextViewCountDownTimer countdown, ResponseListener listener) {

            this.requester = requester;

            this.phoneNumber = phoneNumber;

            this.activity = activity;

            this.countdown = countdown;

            this.listener = listener;
        }

        @Override
        public void onSuccess(final Object res) {

            // res must be a JSON String, or the cast throws ClassCastException. The "Content" text
            // is used only when requester.requesting is true.
            final String times = JsonUtil.getString(JsonUtil.parse((String) res), "Content");

            final String mPhoneNumber = AppUtils.mergeMasked(phoneNumber,
                    "???****????", '?');

            // Example: with requester.requesting false, the notice ends at "请注意查收". With it true,
            // the Content text follows directly with no separator.
            DialogUtil.showTimedIconDialog(activity, "提示",
                    "已发送至 " + mPhoneNumber + " ,请注意查收" + (requester.requesting ? times : ""), 3000L,

                    new SmsFallbackSuccessDialogListener(this)
            );

            // 取消等待对话框

            activity.loadingDialog.dismiss();

            // 启动倒计时

            countdown.start();
        }

        @Override
        public void onFailure(final Object res) {

            // 关闭对话框

            activity.loadingDialog.dismiss();

            // The wrapped listener receives Boolean true, not the error text; the text goes only
            // to the dialog below.
            listener.onFailure(true);

            // res is cast to String, so a failure must carry a message string, such as the fixed
            // text from HttpErrorListener.
            DialogUtil.showIconDialog(activity, "提示", (String) res,

                    new SmsFallbackFailureDialogListener(this)

            );
        }
    }
