/*
 * Relays every success and failure payload unchanged to the wrapped listener and keeps the
 * SmsTokenRequester alongside it. The wrapped listener must not be null, or either callback throws
 * NullPointerException.
 */
package com.melvitix.jnbankphone.core.http;

class ForwardingResponseCallback implements ResponseListener {
            final SmsTokenRequester requester;

            private final ResponseListener listener;


            ForwardingResponseCallback(final SmsTokenRequester requester, final ResponseListener listener) {

                this.requester = requester;

                this.listener = listener;
            }


            @Override
            public void onSuccess(final Object res) {

                // The payload is not inspected or cast, so the wrapped listener decides how to
                // read it.
                listener.onSuccess(res);
            }


            @Override
            public void onFailure(final Object res) {

                listener.onFailure(res);
            }
        }
