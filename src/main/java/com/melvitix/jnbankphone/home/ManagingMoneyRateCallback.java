/*
 * Fills ManangingMoneyFragment's rate views from a reply. Rate is shown with a percent sign and
 * Rate2 as it is. ValidateResult is stored as signedStatus, and a value of Y switches the sign
 * text.
 */
package com.melvitix.jnbankphone.home;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

import org.apache.commons.lang3.StringUtils;

class ManagingMoneyRateCallback implements ResponseListener {
    final ManangingMoneyFragment fragment;

    ManagingMoneyRateCallback(ManangingMoneyFragment p) {
        this.fragment = p;
    }

    @Override
    public void onSuccess(Object responseBody) {
        this.fragment.activity.loadingDialog.dismiss();
        // A null or blank body leaves every view and signedStatus untouched, though the dialog was
        // still closed above.
        if (responseBody != null && StringUtils.isNotBlank(responseBody.toString())) {
            JSONObject jsonObject = JsonUtil.parseObject((String) responseBody);
            String rate = jsonObject.getString("Rate");
            // String.valueOf turns a missing Rate into the text null, so the view shows null%. A
            // Rate of 3.5 shows 3.5%.
            this.fragment.moneyRateText.setText(String.valueOf(rate) + "%");
            this.fragment.rate2Text.setText(jsonObject.getString("Rate2"));
            this.fragment.signedStatus = jsonObject.getString("ValidateResult");
            // Any other status, including null, leaves the sign text as it was.
            if ("Y".equals(this.fragment.signedStatus)) {
                this.fragment.signProductText.setText("查看");
            }
        }
    }

    @Override
    public void onFailure(Object responseBody) {
        this.fragment.activity.loadingDialog.dismiss();
    }
}
