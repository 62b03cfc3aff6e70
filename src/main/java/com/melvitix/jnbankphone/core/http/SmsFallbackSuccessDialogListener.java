/*
 * Given to the timed success dialog from SmsSendFallbackListener. Both callbacks are empty, so the
 * dialog's outcome causes no follow-up work.
 */
package com.melvitix.jnbankphone.core.http;

class SmsFallbackSuccessDialogListener implements ResponseListener {
            final SmsSendFallbackListener parent;

            SmsFallbackSuccessDialogListener(final SmsSendFallbackListener parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(Object res) {
            }

            @Override
            public void onFailure(Object res) {
            }
        }
