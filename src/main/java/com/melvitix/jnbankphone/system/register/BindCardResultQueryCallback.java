/*
 * Processes the bound-card query for BindCardResultActivity and stores the values that
 * WithdrawCheckCallback and BindCardRedirectCallback read later. The TxList size goes to
 * unusedCount and the CzList size to unusedFlag. The TxList entry at Constant.retryCountA becomes
 * a TransferRecord passed to the SessionState, and its card number and innerFlag go to unusedText
 * and unusedText2. Each CzList entry becomes a map appended to Constant.listA, and its number and
 * innerFlag fill two parallel arrays indexed the same way.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.system.model.TransferRecord;
import com.melvitix.jnbankphone.util.Constant;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

//提现绑卡查询回调
class BindCardResultQueryCallback implements ResponseListener {
	final BindCardResultActivity host;
	/**
	 * Receives the first bound card through setFormData.
	 */
	private final SessionState listener;

	BindCardResultQueryCallback(BindCardResultActivity activity1,
			SessionState state) {
		host = activity1;
		listener = state;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		host.activity.loadingDialog.dismiss();
		// Cleared before the reply is checked, so an empty reply still resets it.
		Constant.stringA = "";
		if (result != null && StringUtils.isNotBlank(result.toString())) {
			JSONObject jso = JsonUtil.parseObject((String) result);
			JSONArray jsonArra = jso.getJSONArray("TxList");
			JSONArray jsonArray = jso.getJSONArray("CzList");

			host.unusedCount = jsonArra.size();
			host.unusedFlag = jsonArray.size();

			// Both arrays are sized to CzList so index i matches the loop below. An empty CzList
			// gives zero-length arrays.
			host.unusedList = new String[jsonArray.size()];
			host.unusedList2 = new String[jsonArray.size()];

			if (jsonArra.size() > 0) {
				JSONObject json1 = (JSONObject) jsonArra.get(Constant.retryCountA);
				// TransferRecord fields are reused for card data: type gets openBankId, amount the
				// currency, payee the alias, memo the card number, code the bank name, note the
				// logo name, status the seq and ext the innerFlag.
				TransferRecord txItem1 = new TransferRecord();				
				txItem1.setType(json1.getString("openBankId"));
				// The open bank id is also published globally through Constant.
				Constant.openBankId = json1.getString("openBankId");
				txItem1.setAmount(json1.getString("currencyCode"));
				txItem1.setPayee(json1.getString("alias"));
				txItem1.setMemo(json1.getString("no"));
				host.unusedText = json1.getString("no");// 绑卡id
				txItem1.setReference(json1.getString("bankAcType"));
				txItem1.setChannel(json1.getString("state"));
				txItem1.setCode(json1.getString("BankName"));
				txItem1.setNote(json1.getString("logoName"));
				txItem1.setFee(json1.getString("acchannal"));
				txItem1.setStatus(json1.getString("seq"));
				txItem1.setExtra(json1.getString("name"));
				txItem1.setExt(json1.getString("innerFlag"));
				Constant.stringA = "";
				host.unusedText2 = json1.getString("innerFlag");
				// 用于保存数据
				listener.setFormData(txItem1);
			}
			if (jsonArray.size() > 0) {
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject json = (JSONObject) jsonArray.get(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("openBankId", json.getString("openBankId"));
					map.put("currencyCode", json.getString("currencyCode"));
					map.put("alias", json.getString("alias"));
					map.put("no", json.getString("no"));
					map.put("bankAcType", json.getString("bankAcType"));
					map.put("state", json.getString("state"));
					map.put("BankName", json.getString("BankName"));
					map.put("logoName", json.getString("logoName"));
					map.put("name", json.getString("name"));
					map.put("innerFlag", json.getString("innerFlag"));
					map.put("acchannal", json.getString("acchannal"));
					map.put("AcSeq", json.getString("seq"));
					// Entries are appended to Constant.listA, which is not cleared in this method,
					// so repeated queries add to what is already there.
					Constant.listA.add(map);

					// For example, with a CzList of two cards, the entry at index 0 gives
					// unusedList[0] and unusedList2[0].
					host.unusedList[i] = json.getString("no");
					host.unusedList2[i] = json.getString("innerFlag");
				}
			}
		}
	}

	@Override
	public void onFailure(Object error) {
	}
}
