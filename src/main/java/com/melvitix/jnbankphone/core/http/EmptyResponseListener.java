/*
 * Holds an SmsTokenRequester and answers both result callbacks by doing nothing. Any payload,
 * including null, is accepted and dropped.
 */
package com.melvitix.jnbankphone.core.http;

class EmptyResponseListener implements ResponseListener {

        final SmsTokenRequester requester;

        EmptyResponseListener(final SmsTokenRequester requester) {
            this.requester = requester;
        }

        @Override
        public void onSuccess(final Object res) {
        }

        @Override
        public void onFailure(final Object res) {
        }
    }
