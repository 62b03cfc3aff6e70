/*
 * Response listener tied to a TokenSendCallback whose success and failure methods both do nothing
 * with the data.
 */
package com.melvitix.jnbankphone.core.http;

class FormatCallback implements ResponseListener {

    final TokenSendCallback parent;

    FormatCallback(TokenSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
