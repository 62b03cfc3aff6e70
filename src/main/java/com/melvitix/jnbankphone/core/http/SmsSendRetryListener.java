/*
 * Handles the result of an SMS send request and also tells a wrapped listener when it fails. On
 * success it parses "Content" from the JSON reply, shows a timed notice naming the number as
 * returned by AppUtils.mergeMasked, dismisses the activity's loading dialog and starts the
 * countdown. On failure it dismisses the loading dialog, calls the wrapped listener's onFailure
 * with true and then shows the error text. The wrapped listener hears nothing on success.
 */
package com.melvitix.jnbankphone.core.http;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.util.AppUtils;

class SmsSendRetryListener implements ResponseListener {
                final SmsTokenRequester requester;

                private final String phoneNumber;

                private final TextViewCountDownTimer countdown;

                private final BaseFragmentActivity activity;

                private final ResponseListener listener;

                SmsSendRetryListener(final SmsTokenRequester requester,

                                     final String phoneNumber,

                                     final BaseFragmentActivity activity,

                                     final TextViewCountDownTimer countdown,

                                     final ResponseListener listener) {

                    this.requester = requester;

                    this.phoneNumber = phoneNumber;

                    this.activity = activity;

                    this.countdown = countdown;

                    this.listener = listener;
                }

                @Override
                public void onSuccess(final Object res) {

                    // The cast requires res to be a String; the reply is parsed as JSON and its
                    // "Content" field is read even when it will not be shown.
                    final String times = JsonUtil.getString(JsonUtil.parse((String) res), "Content");

                    final String mPhoneNumber = AppUtils.mergeMasked(
                            phoneNumber, "???****????", '?');

                    // Example: with requester.requesting true and Content "X", the notice ends
                    // "请注意查收X". With it false, X is left out.
                    DialogUtil.showTimedIconDialog(activity, "提示", "已发送至 "
                                    + mPhoneNumber + " ,请注意查收"

                                    + (requester.requesting ? times : ""), 3000L,

                            new SmsRetrySuccessDialogListener(this)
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

                    // This runs before the dialog is shown, so the wrapped listener learns of the
                    // failure first. It gets Boolean true rather than the message.
                    listener.onFailure(true);

                    // The message dialog needs res to be a String; any other payload throws
                    // ClassCastException.
                    DialogUtil.showIconDialog(activity, "提示", (String) res,

                            new SmsRetryFailureDialogListener(this)

                    );
                }
            }
