/*
 * Answers both result callbacks without doing anything. The stored SmsTokenRequester is never read
 * by either method.
 */
package com.melvitix.jnbankphone.core.http;

class NoOpResponseListener implements ResponseListener {

        final SmsTokenRequester requester;

        NoOpResponseListener(final SmsTokenRequester requester) {
            this.requester = requester;
        }

        @Override
        public void onSuccess(final Object res) {
        }

        @Override
        public void onFailure(final Object res) {
        }
    }
