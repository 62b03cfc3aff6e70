/*
 * Reacts to a card choice on the deposit screen by reading that position's map from the shared
 * Constant.cardList and copying its fields into the activity. The card's innerFlag picks which
 * password the user must type and, for flag "1", whether the anonymity layout shows; any other
 * flag value changes nothing.
 */
package com.melvitix.jnbankphone.account;

import android.view.View;
import android.widget.AdapterView;

import com.melvitix.jnbankphone.util.Constant;

/**
 * Updates the password label, hint and selected account when a card is chosen in DepositActivity.
 */
class DepositBankSelectListener implements AdapterView.OnItemSelectedListener {

    final DepositActivity activity;

    DepositBankSelectListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes Constant.cardList directly, so the selector's items must be in the same
        // order as that list. Flag "0" asks for the bank card password and sets acNo and innerFlag
        // only.
        if ("0".equals(Constant.cardList.get(position).get("innerFlag"))) {
            activity.passwordLabel.setText("银行卡密码");
            activity.passwordInput.setHint("请输入银行卡密码");
            activity.acNo = Constant.cardList.get(position).get("no");
            activity.innerFlag = Constant.cardList.get(position).get("innerFlag");
        } else if ("1".equals(Constant.cardList.get(position).get("innerFlag"))) {
            activity.passwordLabel.setText("交易密码");
            activity.passwordInput.setHint("请输入6位数字交易密码");
            activity.acNo = Constant.cardList.get(position).get("no");
            activity.innerFlag = Constant.cardList.get(position).get("innerFlag");
            // protocolFlag goes into the shared Constant.stringD, so other code reading it sees
            // the card chosen last.
            Constant.stringD = Constant.cardList.get(position).get("protocolFlag");
            activity.innerFlagValue = Constant.cardList.get(position).get("innerFlag");
            // innerFlagValue is always "1" here, so protocolFlag alone decides: "F" shows the
            // layout, "T" hides it, and any other value leaves it as it was.
            if ("1".equals(activity.innerFlagValue) && "F".equals(Constant.stringD)) {
                activity.anonymityLayout.setVisibility(View.VISIBLE);
            } else if ("1".equals(activity.innerFlagValue) && "T".equals(Constant.stringD)) {
                activity.anonymityLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no-op
    }
}
