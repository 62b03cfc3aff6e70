/*
 * Fills the account picker in TransDetailFragment from the account-list reply. Each AcList entry's
 * no value becomes one spinner item, and the dialog holding the spinner opens once the adapter is
 * set.
 */
package com.melvitix.jnbankphone.home;

import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户列表
 * @ClassName: AccountListCallback 
 */
class AccountListCallback implements ResponseListener {
	
	final TransDetailFragment fragment;
	AccountListCallback(TransDetailFragment va) {
		fragment = va ;
	}

	@Override
	public void onSuccess(Object object) {
		fragment.activity.loadingDialog.dismiss();
			if (object != null) {
				if(StringUtils.isNotEmpty(object.toString())){
					JSONObject jo = JsonUtil.parseObject((String) object);
					JSONArray ja = jo.getJSONArray("AcList");
					List<Object> list = new ArrayList<Object>();
					for (Object item : ja) {
						JSONObject obj = (JSONObject) item;
						list.add(obj.get("no"));
					}
					// The list is rebuilt on each reply and replaces the previous one, so items do
					// not pile up across calls.
					fragment.rechargeList = list;
					fragment.listAdapter = new ArrayAdapter<Object>(fragment.transWindow.getContext(),
							android.R.layout.simple_spinner_item, fragment.rechargeList);
					fragment.listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					fragment.selectSpinner.setAdapter(fragment.listAdapter);
					// The dialog opens only after the new adapter is attached, so it shows this
					// reply's accounts.
					fragment.transDialog.show();
					fragment.listAdapter.notifyDataSetChanged();
				}
			}
	}

	@Override
	public void onFailure(Object object) {
		// Failure only closes the loading dialog; the spinner and its dialog stay as they were.
		fragment.activity.loadingDialog.dismiss();
	}
}
