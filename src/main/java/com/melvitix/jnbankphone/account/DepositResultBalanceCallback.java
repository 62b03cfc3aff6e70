/*
 * Shows the account balance on the deposit result screen from a JSON reply. The Balance field is
 * read as a float, turned into text and formatted as yuan.
 */
package com.melvitix.jnbankphone.account;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

/**
 * Balance callback for DepositResultActivity.
 * Success: parses the Balance field, formats and shows it.
 */
class DepositResultBalanceCallback implements ResponseListener {

    final DepositResultActivity activity;

    DepositResultBalanceCallback(DepositResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.activity.loadingDialog.dismiss();
        JSONObject json = JsonUtil.parseObject((String) result);
        // getFloatValue gives 0 when Balance is missing, so a formatted zero is shown.
        // Float-to-string uses scientific form from 10^7 up, e.g. 12345678 becomes "1.2345678E7"
        // before formatting.
        float availableMoney = json.getFloatValue("Balance");
        activity.avalebleMoneyText.setText(AppUtils.formatAmountYuan(availableMoney + ""));
    }

    @Override
    public void onFailure(Object errorMsg) {
        // Failure dismisses activity.loadingDialog, while success dismisses
        // activity.activity.loadingDialog.
        activity.loadingDialog.dismiss();
    }
}
