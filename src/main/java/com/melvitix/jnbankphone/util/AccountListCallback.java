/*
 * Parses a bind-account-list response. It takes the TxList entry at index Constant.retryCountA,
 * copies that entry's fields into a TransferRecord, and stores the record on the session with
 * setFormData. It then rebuilds the shared static list Constant.listA from every CzList entry.
 * Finally it calls the caller's callback, which AccountLoader.loadBindAccounts passed in. A null
 * or empty result and any failure return without touching the session, the list or the callback.
 */
package com.melvitix.jnbankphone.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.system.model.TransferRecord;

import java.util.HashMap;
import org.apache.commons.lang3.StringUtils;

class AccountListCallback implements ResponseListener{
	
	final AccountLoader outer;
	private final SessionState account;
	private final BaseFragmentActivity.ActivityResultCallback callback;
	
	AccountListCallback(AccountLoader outer, SessionState account, BaseFragmentActivity.ActivityResultCallback callback){
		this.outer = outer;
		this.account = account;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Object result) {
		if(result != null && StringUtils.isNotEmpty(result.toString())){
			JSONObject jsonObj = JsonUtil.parseObject((String)result);
			JSONArray TxList = jsonObj.getJSONArray("TxList");//添加的账号数组
	        JSONArray CzList = jsonObj.getJSONArray("CzList");//账号列表
	        // Fastjson's getJSONArray returns null for an absent key, so both arrays must be
	        // present, and TxList must have an entry at index Constant.retryCountA.
	        JSONObject AccountDetail = (JSONObject) TxList.get(Constant.retryCountA);			
			TransferRecord record = new TransferRecord();
			// The mapping is openBankId to type, currencyCode to amount, alias to payee, no to
			// memo, bankAcType to reference, state to channel, BankName to code, logoName to note,
			// name to extra and innerFlag to ext. Readers of the form data must use these fields.
			record.setType(AccountDetail.getString("openBankId"));//开户银行ID
			record.setAmount(AccountDetail.getString("currencyCode"));//币种			
			record.setPayee(AccountDetail.getString("alias"));//账户别名
			record.setMemo(AccountDetail.getString("no"));//账号
			record.setReference(AccountDetail.getString("bankAcType"));//账户类型
			record.setChannel(AccountDetail.getString("state"));// 状态
			record.setCode(AccountDetail.getString("BankName"));//银行名称
			record.setNote(AccountDetail.getString("logoName"));
			record.setExtra(AccountDetail.getString("name"));
			record.setExt(AccountDetail.getString("innerFlag"));
			account.setFormData(record);
						
			// Clearing first means listA holds only this response's CzList after each call, so
			// repeated calls never pile up entries. An empty CzList leaves the list empty.
			Constant.listA.clear();//清空列表
			
			//循环将账户信息添加到列表
			for (int i = 0; i < CzList.size(); i++) {
				JSONObject listitem = (JSONObject) CzList.get(i);
				// Each map uses the same ten keys as the record. A key missing from an item is
				// stored as a null value.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("openBankId",listitem.getString("openBankId"));
				map.put("currencyCode",listitem.getString("currencyCode"));
				map.put("alias",listitem.getString("alias"));
				map.put("no",listitem.getString("no"));
				map.put("bankAcType",listitem.getString("bankAcType"));
				map.put("state",listitem.getString("state"));
				map.put("BankName",listitem.getString("BankName"));
				map.put("logoName",listitem.getString("logoName"));
				map.put("name",listitem.getString("name"));
				map.put("innerFlag",listitem.getString("innerFlag"));
				Constant.listA.add(map);
			}
			// This runs after both the session record and listA are updated, so the receiver can
			// read either one.
			callback.onResultReceived();
		}
	}

	@Override
	public void onFailure(Object error) {
	}
}
