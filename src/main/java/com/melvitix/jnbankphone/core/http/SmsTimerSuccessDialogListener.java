/*
 * Given to the timed success dialog from SmsSendWithTimerListener. Both callbacks are empty, so
 * the started countdown is the only effect of a success.
 */
package com.melvitix.jnbankphone.core.http;

class SmsTimerSuccessDialogListener implements ResponseListener {
        final SmsSendWithTimerListener parent;

        SmsTimerSuccessDialogListener(final SmsSendWithTimerListener parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(Object res) {
        }

        @Override
        public void onFailure(Object res) {
        }
    }
