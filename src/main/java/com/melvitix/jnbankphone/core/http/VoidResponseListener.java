/*
 * Holds an SmsTokenRequester and drops every result. Both onSuccess and onFailure return without
 * doing anything.
 */
package com.melvitix.jnbankphone.core.http;

class VoidResponseListener implements ResponseListener {

        final SmsTokenRequester requester;

        VoidResponseListener(final SmsTokenRequester requester) {
            this.requester = requester;
        }

        @Override
        public void onSuccess(final Object res) {
        }

        @Override
        public void onFailure(final Object res) {
        }
    }
