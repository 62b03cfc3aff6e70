/*
 * Given to the timed success dialog from SmsSendRetryListener. Both callbacks are empty, so the
 * countdown the parent starts is the only effect of a success. The parent reference is kept but
 * not read.
 */
package com.melvitix.jnbankphone.core.http;

class SmsRetrySuccessDialogListener implements ResponseListener {
                    final SmsSendRetryListener parent;

                    SmsRetrySuccessDialogListener(final SmsSendRetryListener parent) {
                        this.parent = parent;
                    }

                    @Override
                    public void onSuccess(Object res) {
                    }

                    @Override
                    public void onFailure(Object res) {
                    }
                }
