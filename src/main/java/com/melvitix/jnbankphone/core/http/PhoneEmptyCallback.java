/*
 * Response listener given to the empty-phone-number dialog; it keeps its SmsTokenRequester and
 * ignores both success and failure.
 */
package com.melvitix.jnbankphone.core.http;

class PhoneEmptyCallback implements ResponseListener {

    final SmsTokenRequester parent;

    PhoneEmptyCallback(SmsTokenRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
