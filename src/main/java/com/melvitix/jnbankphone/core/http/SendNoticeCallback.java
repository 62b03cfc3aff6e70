/*
 * Response listener given to the timed notice dialog after a successful send; both of its methods
 * ignore the data passed in.
 */
package com.melvitix.jnbankphone.core.http;

class SendNoticeCallback implements ResponseListener {

    final TokenSendCallback parent;

    SendNoticeCallback(TokenSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
    }
}
