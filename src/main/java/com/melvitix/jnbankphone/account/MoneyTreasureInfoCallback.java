package com.melvitix.jnbankphone.account;

import org.apache.commons.lang3.StringUtils;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

/**
 * Balance and interest callback for MoneyTreasureActivity.
 * Success: parses the response and fills the three amount fields.
 */
class MoneyTreasureInfoCallback implements ResponseListener {

    final MoneyTreasureActivity activity;

    MoneyTreasureInfoCallback(MoneyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Dismissed first, so the dialog closes even when the fields are left unchanged.
        activity.loadingDialog.dismiss();
        // A null result skips parsing; otherwise StringUtils.isNotEmpty on its text decides whether the three fields
        // are filled.
        if (result != null && StringUtils.isNotEmpty(result.toString())) {
            JSONObject json = JsonUtil.parseObject((String) result);
            String idBalance = json.getString("IdBalance");
            String recvedInt = json.getString("SmartDepositRecvedInt");
            String unrecvedInt = json.getString("UnrecvedInt");
            // Each value is formatted from the raw response string under its own key.
            activity.totalAmountText.setText(AppUtils.formatAmount(idBalance));
            activity.recvedIntText.setText(AppUtils.formatAmount(recvedInt));
            activity.unrecvedIntText.setText(AppUtils.formatAmount(unrecvedInt));
        }
    }

    @Override
    public void onFailure(Object errorMsg) {
        activity.loadingDialog.dismiss();
    }
}
