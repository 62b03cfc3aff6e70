/*
 * Response listener for ResetLoginPwdActivity that ignores success; on failure it empties the
 * activity's code field so a new code must be typed.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

// 服务器返回值处理
class ResetLoginPwdFailCallback implements ResponseListener {

    final ResetLoginPwdActivity activity;

    ResetLoginPwdFailCallback(final ResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(Object data) {
        this.activity.codeEdit.setText("");
    }
}
