/*
 * Handles the card lookup reply for OpenAccountBindCardActivity. It copies the bank name, opening
 * bank id and name, payee bank name and innerFlag into the activity, then chooses which form rows
 * to show. Flag "F" or a missing CardTypeId shows the unsupported-card message, and any other
 * non-"0" CardTypeId shows the debit-only message. CardTypeId "0" enables submit with either the
 * card password row (innerFlag "0") or the mobile, verification and SMS rows (innerFlag "1"). Each
 * rejecting branch disables the submit button, and every path ends by showing the bank name.
 */
package com.melvitix.jnbankphone.system.register;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;

/**
 * 卡号查询回调。
 * 根据返回信息及 innerFlag 调整界面显示。
 */
class BankCardQueryCallback implements ResponseListener {
    final OpenAccountBindCardActivity owner;

    BankCardQueryCallback(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject jsonObject = JsonUtil.parseObject((String) result);
        owner.bankName = jsonObject.getString("bankName");
        owner.openBankId = jsonObject.getString("openBankId");
        owner.openBankName = jsonObject.getString("openBankName");
        owner.openBankName = jsonObject.getString("openBankName");
        owner.payeeName = jsonObject.getString("PayeeBankName");
        // innerFlag is kept as bindType; AccountNoTextWatcher compares it with "1" to reset the
        // form when the card number changes.
        owner.bindType = jsonObject.getString("innerFlag");
        // Flag is tested before CardTypeId, so a reply with Flag "F" is rejected even when its
        // card type is "0".
        if ("F".equals(jsonObject.getString("Flag"))) {
            owner.smsLayout.setVisibility(View.GONE);
            owner.mobileLayout.setVisibility(View.GONE);
            owner.tipView.setVisibility(View.GONE);
            owner.tipLabel.setVisibility(View.GONE);
            owner.phoneVerifyLayout.setVisibility(View.GONE);
            owner.errorText.setVisibility(View.VISIBLE);
            owner.tipLayout.setVisibility(View.GONE);
            owner.transPwdLayout.setVisibility(View.GONE);
            owner.errorText.setText("对不起，暂不支持您的银行卡，请更换其他带有银联标识的借记卡进行操作！");
            owner.submitButton.setClickable(false);
            owner.submitButton.setBackgroundResource(R.drawable.submit_btn_unactivate);
        } else if ("0".equals(jsonObject.getString("CardTypeId"))) {
            if ("0".equals(owner.bindType)) {
                owner.transPwdLayout.setVisibility(View.VISIBLE);
                owner.transPwdLabel.setText("银行卡密码：");
                owner.transPwdEdit.setHint("请输入银行卡密码");
                owner.tipLayout.setVisibility(View.VISIBLE);
                owner.smsLayout.setVisibility(View.GONE);
                owner.tipView.setVisibility(View.VISIBLE);
                owner.tipLabel.setVisibility(View.VISIBLE);
                owner.mobileLayout.setVisibility(View.GONE);
                owner.phoneVerifyLayout.setVisibility(View.GONE);
                owner.errorText.setVisibility(View.GONE);
                owner.submitButton.setClickable(true);
            } else if ("1".equals(owner.bindType)) {
                owner.transPwdLayout.setVisibility(View.GONE);
                owner.errorText.setVisibility(View.GONE);
                owner.smsLayout.setVisibility(View.VISIBLE);
                owner.submitButton.setClickable(true);
                owner.tipView.setVisibility(View.VISIBLE);
                owner.tipLabel.setVisibility(View.VISIBLE);
                owner.tipLayout.setVisibility(View.VISIBLE);
                owner.mobileLayout.setVisibility(View.VISIBLE);
                owner.phoneVerifyLayout.setVisibility(View.VISIBLE);
            }
        } else if (jsonObject.getString("CardTypeId") == null) {
            owner.smsLayout.setVisibility(View.GONE);
            owner.mobileLayout.setVisibility(View.GONE);
            owner.phoneVerifyLayout.setVisibility(View.GONE);
            owner.errorText.setVisibility(View.GONE);
            owner.tipLayout.setVisibility(View.GONE);
            owner.tipView.setVisibility(View.GONE);
            owner.tipLabel.setVisibility(View.GONE);
            owner.transPwdLayout.setVisibility(View.GONE);
            owner.errorText.setVisibility(View.VISIBLE);
            owner.errorText.setText("对不起，暂不支持您的银行卡，请更换其他带有银联标识的借记卡进行操作！");
            owner.submitButton.setClickable(false);
            owner.submitButton.setBackgroundResource(R.drawable.submit_btn_unactivate);
        } else {
            owner.smsLayout.setVisibility(View.GONE);
            owner.mobileLayout.setVisibility(View.GONE);
            owner.phoneVerifyLayout.setVisibility(View.GONE);
            owner.errorText.setVisibility(View.GONE);
            owner.tipLayout.setVisibility(View.GONE);
            owner.tipView.setVisibility(View.GONE);
            owner.tipLabel.setVisibility(View.GONE);
            owner.transPwdLayout.setVisibility(View.GONE);
            owner.errorText.setVisibility(View.VISIBLE);
            owner.errorText.setText("对不起，仅支持借记卡！");
            owner.submitButton.setClickable(false);
            owner.submitButton.setBackgroundResource(R.drawable.submit_btn_unactivate);
        }
        // Runs after every branch, so the looked-up bank name is shown even when the card is
        // rejected.
        owner.bankNameText.setText(owner.bankName);
    }

    /**
     * Only the loading dialog is dismissed; the form views and bindType keep their previous state.
     */
    @Override
    public void onFailure(Object result) {
        owner.loadingDialog.dismiss();
    }
}
