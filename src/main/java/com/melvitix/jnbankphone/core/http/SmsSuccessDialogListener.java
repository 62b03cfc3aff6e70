/*
 * Given to the timed success dialog from SmsSendListener. Both methods are empty, so closing that
 * dialog does nothing further.
 */
package com.melvitix.jnbankphone.core.http;

class SmsSuccessDialogListener implements ResponseListener {
        final SmsSendListener parent;

        SmsSuccessDialogListener(final SmsSendListener parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(Object res) {
        }
        @Override
        public void onFailure(Object res) {
        }
    }
