/*
 * Handles the account-detail reply for AccountFragment. It splits the reply into the TxList and
 * CzList arrays and records their sizes, codes and states on the fragment and in Constant. One
 * TxList row is passed to SessionState as a TransferRecord. From the collected states it then
 * derives Constant.activatedFlag, may show a one-time activation prompt, and sets the activation
 * label. The two counts it stores decide which path BindCardCallback takes later. Failure leaves
 * everything unchanged, including the loading dialog.
 */
package com.melvitix.jnbankphone.home;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.system.model.TransferRecord;
import com.melvitix.jnbankphone.util.Constant;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;

/**
 * 调用账户详情
 */
class AccountDetailCallback implements ResponseListener {
	
	final AccountFragment fragment;
	private final SessionState listener;
	AccountDetailCallback(AccountFragment va ,SessionState listener) {
		fragment = va ;
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object str) {
		fragment.activity.loadingDialog.dismiss();
		// Reset before parsing so that a reply with no N state leaves the flag empty, which the
		// label below shows as not activated.
		Constant.activatedFlag = "";
		if(str != null){
			if(StringUtils.isNotEmpty(str.toString())){
				JSONObject jo = JsonUtil.parseObject((String) str);
				JSONArray ja = jo.getJSONArray("TxList");
				JSONArray ja2 = jo.getJSONArray("CzList");
				// fundCount counts TxList and ylcCount counts CzList; BindCardCallback branches on
				// whether each is zero.
				fragment.fundCount = ja.size();
				fragment.ylcCount = ja2.size();
				// Both arrays are sized to CzList so that index i in the loop below fills slot i;
				// an empty CzList gives zero-length arrays.
				fragment.fundCodes = new String[ja2.size()];
				fragment.fundInnerFlags = new String[ja2.size()];
				if (ja.size() > 0) {
					// Only the TxList row at Constant.retryCountA is used. The index must be
					// below TxList's size, or get throws IndexOutOfBoundsException.
					JSONObject jo5 = (JSONObject) ja.get(Constant.retryCountA);
					TransferRecord transfer = new TransferRecord();
					transfer.setOpenBankId(jo5.getString("openBankId"));// 开户
					Constant.openBankId = jo5.getString("openBankId");
					transfer.setCurrencyCode(jo5.getString("currencyCode"));// 货币类型
					transfer.setAlias(jo5.getString("alias"));// 名称
					transfer.setNo(jo5.getString("no"));// 银行卡号
					fragment.productState = jo5.getString("no");
					transfer.setBankAcType(jo5.getString("bankAcType"));// 结算账户标识
					transfer.setState(jo5.getString("state"));// 状态
					transfer.setBankName(jo5.getString("BankName"));// 开户行
					transfer.setLogoName(jo5.getString("logoName"));// 开户logo
					transfer.setAcchannal(jo5.getString("acchannal"));
					transfer.setSeq(jo5.getString("seq"));
					transfer.setName(jo5.getString("name"));
					transfer.setInnerFlag(jo5.getString("innerFlag"));
					Constant.activatedFlag = "";

					// States from both lists go into bindAccountList; entries are appended and
					// this method does not clear the list.
					fragment.bindAccountList.add(jo5.getString("state"));
					fragment.bindAcNo = jo5.getString("innerFlag");

					listener.setFormData(transfer);
				}
				if (ja2.size() > 0) {
					for (int i = 0; i < ja2.size(); i++) {
						JSONObject jo5 = (JSONObject) ja2.get(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("openBankId", jo5.getString("openBankId"));
						map.put("currencyCode", jo5.getString("currencyCode"));
						map.put("alias", jo5.getString("alias"));
						map.put("no", jo5.getString("no"));
						map.put("bankAcType", jo5.getString("bankAcType"));
						map.put("state", jo5.getString("state"));
						map.put("BankName", jo5.getString("BankName"));
						map.put("logoName", jo5.getString("logoName"));
						map.put("name", jo5.getString("name"));
						map.put("innerFlag", jo5.getString("innerFlag"));
						map.put("acchannal", jo5.getString("acchannal"));
						// The row's seq value is stored under the key AcSeq, not seq.
						map.put("AcSeq", jo5.getString("seq"));// 流水号

						fragment.bindAccountList.add(jo5.getString("state"));

						Constant.rechargeCardList.add(map);
						fragment.fundCodes[i] = jo5.getString("no");
						fragment.fundInnerFlags[i] = jo5.getString("innerFlag");
					}
				}
				// The flag becomes Y if any collected state equals N: states A and N end as Y,
				// while A and B leave it empty.
				if (fragment.bindAccountList.size() > 0) {
					for (int i = 0; i < fragment.bindAccountList.size(); i++) {
						if ("N".equals(fragment.bindAccountList.get(i))) {
							Constant.activatedFlag = "Y";
						}
					}
				}
				// The prompt needs all three conditions: the chosen TxList row's innerFlag is 1,
				// no state was N, and the session is not yet initialized.
				if ("1".equals(fragment.bindAcNo)) {
					if (!"Y".equals(Constant.activatedFlag)) {
						if (!fragment.activity.constant.getSession().getInitialized()) {
							DialogUtil.showPromptDialogCallback(fragment.activity,
									"提示", "    您的电子账户尚未激活，请点击“我的银行卡”下的“激活”按钮：\n"
											+ "   1.如您的激活方式选择银联在线，请直接在页面上根据提示进行操作，完成激活。\n"
											+ "   2.如您的激活方式选择转账激活，请您通过绑定卡所在银行的网银，手机银行，柜面等渠道向电子账户"
											+ fragment.activity.constant.getSession().getUserId()
											+ "汇入任意金额，完成账户激活。\n"
											+ "    当您在使用他行卡网银等方式操作转账时，收款开户行首先选择农村商业银行，然后输入“示例互助信用社”进行搜索，选择任意支行网点（如示例互助信用社东城网点），即可完成转入。", new NoOpCallback(this));
							// Marking the session initialized stops the prompt from showing again
							// on later replies in the same session.
							fragment.activity.constant.getSession().setInitialized(true);
						}
					}
				}
				if ("Y".equals(Constant.activatedFlag)) {
					fragment.accNoStateText.setText("(已激活)");
				} else {
					fragment.accNoStateText.setText("(未激活)");
				}
			}
		}
	}

	@Override
	public void onFailure(Object str) {
		
	}

}
