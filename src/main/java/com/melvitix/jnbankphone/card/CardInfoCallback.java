/*
 * Applies the card-lookup reply to ChangeCardActivity's form. It first copies the bank name,
 * open-bank id and name, payee bank name and innerFlag into the activity's fields, then picks one
 * of three layouts. Flag "F", or a CardTypeId other than "0", hides the input rows, shows a
 * refusal message and disables submit. CardTypeId "0" reveals either the card-password row
 * (innerFlag "0") or the phone and SMS-code rows (innerFlag "1"). On failure it only closes the
 * loading dialog.
 */
package com.melvitix.jnbankphone.card;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

// 查询卡方返回
class CardInfoCallback implements ResponseListener {
	final ChangeCardActivity activity;

	CardInfoCallback(ChangeCardActivity cardActivity) {
		activity = cardActivity;
	}

	@Override
	public void onSuccess(Object value) {
		JSONObject o = JsonUtil.parse((String) value);
		// sendParam holds the bank name and is written to bankNameText after the layout has been
		// chosen.
		activity.sendParam = o.getString("bankName");
		activity.hintCache = o.getString("openBankId");
		activity.tempValue = o.getString("openBankName");
		activity.tempValue = o.getString("openBankName");
		activity.tempText = o.getString("PayeeBankName");
		// cardType stores innerFlag. The CardTypeId "0" branch below reads it back to choose
		// between the password row and the phone rows, and ChangeCardInputWatcher sets it to null.
		activity.cardType = o.getString("innerFlag");
		String isValid = o.getString("Flag");
		// Flag "F" is tested first, so it blocks the card even when CardTypeId is "0".
		if ("F".equals(isValid)) {
			activity.mobilePhoneLayout.setVisibility(View.GONE);
			activity.line1Layout.setVisibility(View.GONE);
			activity.line2Layout.setVisibility(View.GONE);
			activity.bankNameLayout.setVisibility(View.GONE);
			activity.phoneCodeLayout.setVisibility(View.GONE);
			activity.checkHintText.setVisibility(View.VISIBLE);
			activity.lineLayout.setVisibility(View.GONE);
			activity.cardPwdLayout.setVisibility(View.GONE);
			activity.checkHintText
					.setText("对不起，暂不支持您的银行卡，请更换其他带有银联标识的借记卡进行操作！");
			activity.submitButton.setClickable(false);
			activity.submitButton
					.setBackgroundResource(R.drawable.submit_btn_unactivate);
		}
		else if(!"0".equals(o.getString("CardTypeId"))){
			// A missing CardTypeId also reaches this branch, since "0".equals(null) is false. It
			// gets the same unsupported-card message as Flag "F", while any other non-"0" value
			// gets the debit-card-only message.
			if(o.getString("CardTypeId") == null){
		    activity.mobilePhoneLayout.setVisibility(View.GONE);
			activity.line1Layout.setVisibility(View.GONE);
			activity.phoneCodeLayout.setVisibility(View.GONE);
			activity.checkHintText.setVisibility(View.GONE);
			activity.lineLayout.setVisibility(View.GONE);
			activity.line2Layout.setVisibility(View.GONE);
			activity.bankNameLayout.setVisibility(View.GONE);
			activity.cardPwdLayout.setVisibility(View.GONE);
			activity.checkHintText.setVisibility(View.VISIBLE);
			activity.checkHintText
					.setText("对不起，暂不支持您的银行卡，请更换其他带有银联标识的借记卡进行操作！");
			activity.submitButton.setClickable(false);
			activity.submitButton
			.setBackgroundResource(R.drawable.submit_btn_unactivate);
			}else{
			activity.mobilePhoneLayout.setVisibility(View.GONE);
			activity.line1Layout.setVisibility(View.GONE);
			activity.phoneCodeLayout.setVisibility(View.GONE);
			activity.checkHintText.setVisibility(View.GONE);
			activity.lineLayout.setVisibility(View.GONE);
			activity.line2Layout.setVisibility(View.GONE);
			activity.bankNameLayout.setVisibility(View.GONE);
			activity.cardPwdLayout.setVisibility(View.GONE);
			activity.checkHintText.setVisibility(View.VISIBLE);
			activity.checkHintText
					.setText("对不起，仅支持借记卡！");
			activity.submitButton.setClickable(false);
			activity.submitButton
			.setBackgroundResource(R.drawable.submit_btn_unactivate);
			}
		}else if ("0".equals(o.getString("CardTypeId"))) {
			// With innerFlag "0" the card password is asked for and the phone rows stay hidden. An
			// innerFlag other than "0" or "1" leaves every row as it was, and only the bank name
			// below changes.
			if ("0".equals(activity.cardType)) {
				activity.cardPwdLayout.setVisibility(View.VISIBLE);
				activity.pwdText.setText("银行卡密码");
				activity.transPwdEdit.setHint("请输入银行卡密码");
				activity.lineLayout.setVisibility(View.VISIBLE);
				activity.mobilePhoneLayout.setVisibility(View.GONE);
				activity.line2Layout.setVisibility(View.VISIBLE);
				activity.bankNameLayout.setVisibility(View.VISIBLE);
				activity.line1Layout.setVisibility(View.GONE);
				activity.phoneCodeLayout.setVisibility(View.GONE);
				activity.checkHintText.setVisibility(View.GONE);
				activity.submitButton.setClickable(true);
			} else if ("1".equals(activity.cardType)) {
				activity.cardPwdLayout.setVisibility(View.GONE);
				activity.mobilePhoneLayout.setVisibility(View.VISIBLE);
				activity.submitButton.setClickable(true);
				activity.line2Layout.setVisibility(View.VISIBLE);
				activity.bankNameLayout.setVisibility(View.VISIBLE);
				activity.lineLayout.setVisibility(View.VISIBLE);
				activity.line1Layout.setVisibility(View.VISIBLE);
				activity.phoneCodeLayout.setVisibility(View.VISIBLE);
				activity.checkHintText.setVisibility(View.GONE);
			}

		}
		activity.bankNameText.setText(activity.sendParam);
	}

	@Override
	public void onFailure(Object value) {
		activity.loadingDialog.dismiss();
	}
}
