/*
 * Given to the failure dialog that SmsSendFallbackListener shows. Both callbacks are empty, so
 * whatever that dialog reports leads to no further action.
 */
package com.melvitix.jnbankphone.core.http;

class SmsFallbackFailureDialogListener implements ResponseListener {
            final SmsSendFallbackListener parent;

            SmsFallbackFailureDialogListener(final SmsSendFallbackListener parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(Object res) {
            }

            @Override
            public void onFailure(Object res) {
            }
        }
