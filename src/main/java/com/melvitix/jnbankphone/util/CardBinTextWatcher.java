package com.melvitix.jnbankphone.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

/**
 * Shows the card number grouped with spaces and looks up the bank from the card's first 10
 * characters.
 */
class CardBinTextWatcher implements TextWatcher {

    private final TextView formattedView;
    private final TextView bankNameView;
    private final BaseFragmentActivity activity;
    private final BaseFragmentActivity.ResultCallback listener;
    /** The text as last changed. CardBinQueryCallback checks it again once its query is back. */
    Editable latest;

    CardBinTextWatcher(TextView formattedView, TextView bankNameView, BaseFragmentActivity activity,
            BaseFragmentActivity.ResultCallback listener) {
        this.formattedView = formattedView;
        this.bankNameView = bankNameView;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        latest = s;
        // formattedView is optional. bankNameView and listener are used without a null check.
        if (null != formattedView) {
            String digit = s.toString();
            formattedView.setText(AppUtils.formatWithSpaces(digit));
        }
        // AppUtils.initialized is set before the request and cleared by CardBinQueryCallback, so
        // only one query is in flight at a time. An edit made meanwhile is checked when it is back.
        if (!AppUtils.initialized) {
            String cardNo = s.toString();
            String bankName = bankNameView.getText().toString();
            // Queries only when the 10-character prefix differs from the last resolved one in
            // AppUtils.blankReplacement, or when StringUtils.isBlank(bankName) holds.
            if (10 <= cardNo.length() && (!cardNo.substring(0, 10).equals(AppUtils.blankReplacement)
                    || StringUtils.isBlank(bankName))
            ) {
                AppUtils.initialized = true;
                Map<String, String> params = new HashMap<String, String>();
                params.put("CardNo", cardNo);
                activity.sendSilentRequest(ApiConstants.CARD_BIN_QUERY, params, false,
                        new CardBinQueryCallback(this, activity, bankNameView, cardNo, listener));
            }
            else if (10 > cardNo.length()) {
                // Under 10 characters, the bank name is cleared and the listener gets null.
                bankNameView.setText(Constant.emptyValue);
                listener.onResult(null);
            }
        }
    }

}
