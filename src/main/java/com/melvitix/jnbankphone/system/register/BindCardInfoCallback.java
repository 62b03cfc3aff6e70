/*
 * Parses the card lookup reply for the number typed into BindCardActivity, copies the bank details
 * into that activity's fields and switches which input rows, separators and hint are visible. Flag
 * "F" rejects the card. Otherwise CardTypeId and innerFlag choose the layout: a debit card asks
 * for either a card password (innerFlag "0") or a phone number and SMS code (innerFlag "1"), and a
 * missing or other card type is refused. The fields stored here are read later by
 * UnionCheckRequestCallback, BindCardSubmitCallback2 and BindCardOpenCallback when they build or
 * follow up requests.
 */
package com.melvitix.jnbankphone.system.register;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * Listener for the card information request; all state it changes lives on the host activity.
 */
class BindCardInfoCallback implements ResponseListener {
	final BindCardActivity host;

	BindCardInfoCallback(BindCardActivity activity1) {
		host = activity1;
	}

	@Override
	public void onSuccess(Object result) {
		JSONObject jso = JsonUtil.parseObject((String) result);

		// smsParam holds the bank name. The last line of onSuccess shows it, and the request
		// callbacks send it as AcOpenName or PayeeBankName.
		host.smsParam = jso.getString("bankName");
		host.extraValue = jso.getString("openBankId");
		host.extraValue2 = jso.getString("openBankName");

		host.extraValue2 = jso.getString("openBankName");
		host.extraValue3 = jso.getString("PayeeBankName");
		host.innerFlag = jso.getString("innerFlag");

		String Flag = jso.getString("Flag");
		// A rejected card hides every input row and separator, shows the unsupported-card hint,
		// and makes the submit area unclickable with the inactive background.
		if ("F".equals(Flag)) {
			host.mobilePhoneLayout.setVisibility(View.GONE);
			host.lineLayout1.setVisibility(View.GONE);
			host.lineLayout2.setVisibility(View.GONE);
			host.lineLayout3.setVisibility(View.GONE);
			host.phoneCodeLayout.setVisibility(View.GONE);
			host.checkHintView.setVisibility(View.VISIBLE);
			host.lineLayout.setVisibility(View.GONE);
			host.pwdLayout.setVisibility(View.GONE);

			host.checkHintView.setText("对不起，暂不支持您的银行卡，请更换其他带有银联标识的借记卡进行操作！");
			host.submitLayout.setClickable(false);
			host.submitLayout.setBackgroundResource(R.drawable.submit_btn_unactivate);
		} else {
			String cardType = jso.getString("CardTypeId");

			// Debit card path. If innerFlag is neither "0" nor "1", neither branch runs and the
			// rows keep their previous visibility.
			if ("0".equals(cardType)) {

				// innerFlag "0" reuses the password row for the bank card password, with its own
				// label and hint, and hides the phone and SMS rows.
				if ("0".equals(host.innerFlag)) {
					host.pwdLayout.setVisibility(View.VISIBLE);
					host.pwdLabel.setText("银行卡密码：");
					host.transPwdEdit.setHint("请输入银行卡密码");
					host.lineLayout.setVisibility(View.VISIBLE);
					
					host.mobilePhoneLayout.setVisibility(View.GONE);
					host.lineLayout2.setVisibility(View.VISIBLE);
					host.lineLayout3.setVisibility(View.VISIBLE);
					
					host.lineLayout1.setVisibility(View.GONE);
					host.phoneCodeLayout.setVisibility(View.GONE);
					host.checkHintView.setVisibility(View.GONE);
					host.submitLayout.setClickable(true);
				} else if("1".equals(host.innerFlag)){
					host.pwdLayout.setVisibility(View.GONE);
					host.checkHintView.setVisibility(View.GONE);
					
					host.mobilePhoneLayout.setVisibility(View.VISIBLE);
					host.submitLayout.setClickable(true);
					host.lineLayout2.setVisibility(View.VISIBLE);
					host.lineLayout3.setVisibility(View.VISIBLE);
					host.lineLayout.setVisibility(View.VISIBLE);
					
					host.lineLayout1.setVisibility(View.VISIBLE);
					host.phoneCodeLayout.setVisibility(View.VISIBLE);
				}
				

			} else if (jso.getString("CardTypeId") == null) {
				host.mobilePhoneLayout.setVisibility(View.GONE);
				host.lineLayout1.setVisibility(View.GONE);
				host.phoneCodeLayout.setVisibility(View.GONE);
				host.checkHintView.setVisibility(View.GONE);
				host.lineLayout.setVisibility(View.GONE);

				host.lineLayout2.setVisibility(View.GONE);
				host.lineLayout3.setVisibility(View.GONE);
				host.pwdLayout.setVisibility(View.GONE);

				host.checkHintView.setVisibility(View.VISIBLE);
				host.checkHintView
						.setText("对不起，暂不支持您的银行卡，请更换其他带有银联标识的借记卡进行操作！");
				host.submitLayout.setClickable(false);
				host.submitLayout
						.setBackgroundResource(R.drawable.submit_btn_unactivate);
			} else {
				host.mobilePhoneLayout.setVisibility(View.GONE);
				host.lineLayout1.setVisibility(View.GONE);
				host.phoneCodeLayout.setVisibility(View.GONE);
				host.checkHintView.setVisibility(View.GONE);
				host.lineLayout.setVisibility(View.GONE);

				host.lineLayout2.setVisibility(View.GONE);
				host.lineLayout3.setVisibility(View.GONE);
				host.pwdLayout.setVisibility(View.GONE);

				host.checkHintView.setVisibility(View.VISIBLE);
				host.checkHintView.setText("对不起，仅支持借记卡！");
				host.submitLayout.setClickable(false);
				host.submitLayout
						.setBackgroundResource(R.drawable.submit_btn_unactivate);
			}
		}

		// Runs after every branch, so the bank name is shown even when the card is refused.
		host.bankNameView.setText(host.smsParam);
	}

	@Override
	public void onFailure(Object ex) {
		host.loadingDialog.dismiss();
	}
}
