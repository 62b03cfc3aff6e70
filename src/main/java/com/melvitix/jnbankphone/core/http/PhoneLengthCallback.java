/*
 * Response listener given to the too-short phone dialog; it keeps its SmsTokenRequester and
 * ignores both success and failure.
 */
package com.melvitix.jnbankphone.core.http;

class PhoneLengthCallback implements ResponseListener {

    final SmsTokenRequester parent;

    PhoneLengthCallback(SmsTokenRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
