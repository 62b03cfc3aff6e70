/*
 * Handles the reply to the card-bin query sent by CardBinTextWatcher and ends that query cycle. On
 * success it parses the JSON into a CardInfo stored in the session. It then shows the bank name or
 * a not-supported message, records the resolved ten-character prefix and passes the CardInfo to
 * the listener. On failure it only shows the message. Both paths clear AppUtils.initialized and
 * then recheck the watcher's latest text.
 */
package com.melvitix.jnbankphone.util;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.system.model.CardInfo;
import org.apache.commons.lang3.StringUtils;

class CardBinQueryCallback implements ResponseListener {

    private final TextView bankNameView;
    final CardBinTextWatcher outer;
    private final BaseFragmentActivity.ResultCallback listener;
    private final BaseFragmentActivity activity;
    private final String cardNo;

    CardBinQueryCallback(CardBinTextWatcher outer, BaseFragmentActivity activity, TextView bankNameView,
            String cardNo, BaseFragmentActivity.ResultCallback listener) {
        this.outer = outer;
        this.activity = activity;
        this.bankNameView = bankNameView;
        this.cardNo = cardNo;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        String res = (String) response;
        JSONObject jsonObj = JsonUtil.parseJson(res);
        SessionState session = activity.constant.getSession();
        CardInfo cardInfo = new CardInfo();
        // The reply's fields go into setters with other names: openBankId into setCardNo, bankName
        // into setHolder, openBankName into setExpiry and innerFlag into setLimit.
        cardInfo.setCardNo(jsonObj.getString("openBankId"));
        cardInfo.setHolder(jsonObj.getString("bankName"));
        cardInfo.setExpiry(jsonObj.getString("openBankName"));
        cardInfo.setLimit(jsonObj.getString("innerFlag"));
        session.setSession(cardInfo);
        if (StringUtils.isBlank(cardInfo.getCardNo())) {
            AppUtils.blankReplacement = Constant.emptyValue;
            bankNameView.setText("暂不支持该银行卡");
        }
        else {
            bankNameView.setText(cardInfo.getHolder());
            // Safe because the watcher only sends numbers of ten or more characters. A later edit
            // with this same prefix and a non-blank bank name sends no new query.
            AppUtils.blankReplacement = cardNo.substring(0, 10);
        }
        listener.onResult(cardInfo);
        // Cleared before recheck, so the watcher call made from recheck is not blocked by this
        // query's own lock.
        AppUtils.initialized = false;
        recheck();
    }

    @Override
    public void onFailure(Object response) {
        AppUtils.initialized = false;
        bankNameView.setText("暂不支持该银行卡");
        recheck();
    }

    /** A number edited while this query was out was skipped by the watcher, so it is checked now. */
    private void recheck() {
        // outer.latest is the live Editable, so toString gives the field's current text, not the
        // text seen when the query went out.
        if (!cardNo.equals(outer.latest.toString())) {
            outer.afterTextChanged(outer.latest);
        }
    }

}
