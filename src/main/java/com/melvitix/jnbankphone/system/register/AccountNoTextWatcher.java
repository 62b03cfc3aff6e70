/*
 * Watches the bank card number field of OpenAccountBindCardActivity and, after each edit, puts the
 * form back into its card-password state when the field is empty or when the stored bindType is
 * "1". The reset shows the card password row with its label and hint and clears the password and
 * the bank name. It hides the error, mobile, phone-verification, SMS and tip views and disables
 * the submit button. It also sets bindType to null, so only a new BankCardQueryCallback result can
 * fill it again.
 */
package com.melvitix.jnbankphone.system.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.util.AppUtils;

/**
 * 账号输入监听器。
 * 当输入为空或 innerFlag=="1" 时重置 UI 并禁用提交按钮。
 */
class AccountNoTextWatcher implements TextWatcher {
    /**
     * Activity whose views and bindType this watcher reads and writes; all of its work is done on
     * this object.
     */
    final OpenAccountBindCardActivity owner;

    AccountNoTextWatcher(OpenAccountBindCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不做额外处理
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不做额外处理
    }

    @Override
    public void afterTextChanged(Editable s) {
        AppUtils.removeSpaces(s.toString());
        // An empty field means no card is entered, so any earlier lookup result shown in the form
        // no longer applies.
        if (owner.bankCardEdit.getText().toString().length() == 0) {
            owner.errorText.setVisibility(View.GONE);
            owner.mobileLayout.setVisibility(View.GONE);
            owner.phoneVerifyLayout.setVisibility(View.GONE);
            owner.transPwdEdit.setVisibility(View.VISIBLE);
            owner.transPwdLayout.setVisibility(View.VISIBLE);
            owner.transPwdLabel.setVisibility(View.VISIBLE);
            owner.transPwdLabel.setText("银行卡密码");
            owner.transPwdEdit.setHint("请输入银行卡密码");
            owner.tipLayout.setVisibility(View.VISIBLE);
            owner.tipLabel.setVisibility(View.GONE);
            owner.transPwdEdit.setText("");
            owner.bankNameText.setText("");
            owner.tipView.setVisibility(View.GONE);
            owner.tipLabel.setVisibility(View.GONE);
            owner.smsLayout.setVisibility(View.GONE);
            // Both clickability and the inactive background are set, so the button is disabled and
            // also looks disabled until a lookup result changes it.
            owner.submitButton.setClickable(false);
            owner.bindType = null;
            owner.submitButton.setBackgroundResource(R.drawable.submit_btn_unactivate);
        }
        // This undoes the mobile, verification and SMS rows that BankCardQueryCallback shows when
        // innerFlag is "1". The first block has already nulled bindType for an empty field, so
        // only non-empty text can match here.
        if ("1".equals(owner.bindType) && owner.bankCardEdit.getText().toString().length() != 0) {
            owner.errorText.setVisibility(View.GONE);
            owner.mobileLayout.setVisibility(View.GONE);
            owner.phoneVerifyLayout.setVisibility(View.GONE);
            owner.transPwdEdit.setVisibility(View.VISIBLE);
            owner.transPwdLayout.setVisibility(View.VISIBLE);
            owner.transPwdLabel.setVisibility(View.VISIBLE);
            owner.transPwdLabel.setText("银行卡密码");
            owner.transPwdEdit.setHint("请输入银行卡密码");
            owner.tipLayout.setVisibility(View.VISIBLE);
            owner.tipLabel.setVisibility(View.GONE);
            owner.transPwdEdit.setText("");
            owner.bankNameText.setText("");
            owner.tipView.setVisibility(View.GONE);
            owner.tipLabel.setVisibility(View.GONE);
            owner.smsLayout.setVisibility(View.GONE);
            owner.submitButton.setClickable(false);
            // With bindType null, the next edit with text no longer matches "1", so the reset runs
            // once per lookup result rather than on every keystroke.
            owner.bindType = null;
            owner.submitButton.setBackgroundResource(R.drawable.submit_btn_unactivate);
        }
    }
}
