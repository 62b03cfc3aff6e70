/*
 * Applies the account-info reply to AccountFragment. It stores flags and the remaining amount on
 * the fragment and session, and opens promotional dialogs chosen by the littery flags. It then
 * switches the product areas from two Y/N flags and fills the amount labels. ValidateResult (kept
 * in bindCardNo) and FundFlag (kept in bindBankName) pick one of four layouts. The settings dialog
 * receives ReturnToMainDialogCallback built from this instance, so that callback can reach the
 * fragment.
 */
package com.melvitix.jnbankphone.home;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.AppUtils;

/**
 * 调用账户信息
 */
class AccountInfoCallback implements ResponseListener {
	
	final AccountFragment fragment;
	AccountInfoCallback(AccountFragment va) {
		fragment = va ;
	}

	@Override
	public void onSuccess(Object t) {
		fragment.activity.loadingDialog.dismiss();
		JSONObject jo = JsonUtil.parseObject((String) t);
		String bindingState = jo.getString("ActiveFlag");
		// bindOutCardFlag is also written to the session's username below, and ActiveFlag to its
		// status text.
		fragment.bindState = jo.getString("bindOutCardFlag");
		fragment.remainAmount = jo.getString("RemainAmount");
		if ("Y".equals(jo.getString("littery2Flag")))
							if (jo.getString("littery2Flag") != null) {
								fragment.showShareDialog();
							}
						// littery1Flag is compared with YA and YB, so at most one of these two
						// dialogs opens per reply. The littery2Flag and littery3Flag dialogs are
						// checked separately and can open alongside it.
						if ("YA".equals(jo.getString("littery1Flag")))
							if (jo.getString("littery1Flag") != null) {
								// 调用开户希望彩自教程弹框
								fragment.showOpenAccountDialog();
							}
						if ("YB".equals(jo.getString("littery1Flag")))
							if (jo.getString("littery1Flag") != null) {
								DialogUtil.showSettingDialogCallback(fragment.activity,
										"中奖信息", fragment.getResources().getString(R.string.account_openAccount2), "确定", "更多", new ReturnToMainDialogCallback(this));
							}

		if ("Y".equals(jo.getString("littery3Flag")))
			if (jo.getString("littery3Flag") != null) {
				// 调用基金希望彩自教程弹框
				fragment.showBuyDialog();
			}
		fragment.activity.constant.getSession().setUsername(fragment.bindState);
		fragment.activity.constant.getSession().setStatusText(bindingState);
		fragment.bindCardNo = jo.getString("ValidateResult");
		fragment.bindBankName = jo.getString("FundFlag");
		// Each flag counts only when it is exactly Y; a missing key gives null and counts as not
		// Y.
		boolean bindingCardYes = "Y".equals(fragment.bindCardNo);
		boolean bindingProductYes = "Y".equals(fragment.bindBankName);
		// This chain covers the two mixed cases and the next chain covers both-Y and both-not-Y,
		// so every combination reaches exactly one branch. For example, card Y with product N
		// shows the ylc area and its red line and hides the fund area and the no-product views.
		if (!bindingProductYes & bindingCardYes) {
			// 显示鑫易到账区域
			fragment.ylcAreaLayout.setVisibility(View.VISIBLE);
			fragment.redLine2Layout.setVisibility(View.VISIBLE);
			// 隐藏快速购买区域
			fragment.noAreaLayout.setVisibility(View.GONE);
			fragment.noProductText.setVisibility(View.GONE);
			fragment.lookText.setVisibility(View.GONE);
			fragment.redLineLayout.setVisibility(View.GONE);
			fragment.fundAreaLayout.setVisibility(View.GONE);
		} else if (!bindingCardYes & bindingProductYes) {
			// 显示快速购买区域
			fragment.fundAreaLayout.setVisibility(View.VISIBLE);
			fragment.redLineLayout.setVisibility(View.VISIBLE);
			// 隐藏鑫易到账区域
			fragment.noAreaLayout.setVisibility(View.GONE);
			fragment.noProductText.setVisibility(View.GONE);
			fragment.lookText.setVisibility(View.GONE);
			fragment.ylcAreaLayout.setVisibility(View.GONE);
			fragment.redLine2Layout.setVisibility(View.GONE);
		}
		if (bindingCardYes & bindingProductYes) {
			// 显示快速购买区域
			fragment.fundAreaLayout.setVisibility(View.VISIBLE);
			fragment.redLineLayout.setVisibility(View.VISIBLE);
			// 隐藏鑫易到账TextView
			fragment.noAreaLayout.setVisibility(View.GONE);
			fragment.noProductText.setVisibility(View.GONE);
			fragment.lookText.setVisibility(View.GONE);
			// 显示鑫易到账区域
			fragment.ylcAreaLayout.setVisibility(View.VISIBLE);
			fragment.redLine2Layout.setVisibility(View.VISIBLE);
		} else if (!bindingCardYes & !bindingProductYes) {
			// 隐藏快速购买和鑫易到账区域
			fragment.fundAreaLayout.setVisibility(View.GONE);
			fragment.redLineLayout.setVisibility(View.GONE);
			// 显示鑫易到账TextView
			fragment.noProductText.setVisibility(View.VISIBLE);
			fragment.lookText.setVisibility(View.VISIBLE);
			fragment.noAreaLayout.setVisibility(View.VISIBLE);
			// With neither flag Y, the ylc area is hidden while redLine2Layout stays visible next
			// to the no-product text.
			fragment.ylcAreaLayout.setVisibility(View.GONE);
			fragment.redLine2Layout.setVisibility(View.VISIBLE);
		}
		// A missing FundCode shows as the text null inside the parentheses, because string
		// concatenation renders null that way.
		fragment.fundCodeText.setText("(" + jo.getString("FundCode") + ")");
		fragment.qbalanceText.setText(AppUtils.formatAmount(jo.getString("Balance")));
		fragment.recvedIntText.setText(AppUtils.formatAmount(jo.getString("RecvedInt")));
		fragment.wholeMoneyText.setText(AppUtils.formatAmount(jo.getString("TotalAmount")));
		fragment.qlcBuyMoneyText.setText(AppUtils.formatAmount(jo.getString("IdBalance")));
		fragment.fundBuyMoneyText.setText(AppUtils.formatAmount(jo.getString("TotalVol")));
		fragment.ylcWholeFitText.setText(AppUtils.formatAmount(jo.getString("SmartDepositRecvedInt")));
		fragment.leastMoneyText.setText(AppUtils.formatAmount(jo.getString("UnrecvedInt")));
		fragment.fundWholeMoneyText.setText(AppUtils.formatAmount(jo.getString("HisProfit")));
		fragment.fundNoMoneyText.setText(AppUtils.formatAmount(jo.getString("YesProfit")));
	}

	@Override
	public void onFailure(Object t) {

	}

}
