/*
 * Response listener given to the bad-format phone dialog; it keeps its SmsTokenRequester and
 * ignores both success and failure.
 */
package com.melvitix.jnbankphone.core.http;

class PhoneFormatCallback implements ResponseListener {

    final SmsTokenRequester parent;

    PhoneFormatCallback(SmsTokenRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
