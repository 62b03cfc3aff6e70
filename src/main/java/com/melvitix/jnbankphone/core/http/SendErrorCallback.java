/*
 * Response listener given to the failure dialog shown by TokenSendCallback; both of its methods
 * ignore the data passed in.
 */
package com.melvitix.jnbankphone.core.http;

class SendErrorCallback implements ResponseListener {

    final TokenSendCallback parent;

    SendErrorCallback(TokenSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
