package com.melvitix.jnbankphone.home;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.adapter.WinnerAdapter;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.model.LoginCredential;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the winners list: each entry of List becomes a row of WinnerAdapter, which shows the name
 * from userId, the phone number from password and the day from deviceId.
 */
class SpecialOfferLotteryCallback implements ResponseListener {

	final SpecialOfferFragment fragment;

	SpecialOfferLotteryCallback(SpecialOfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object content) {
		JSONArray list = JsonUtil.parseObject((String) content).getJSONArray("List");
		List<LoginCredential> winners = new ArrayList<LoginCredential>();
		for (int i = 0; i < list.size(); i++) {
			JSONObject item = list.getJSONObject(i);
			LoginCredential winner = new LoginCredential();
			winner.setUserId(item.getString("UserName"));
			winner.setPassword(item.getString("MobilePhone"));
			winner.setDeviceId(item.getString("WinDate"));
			winners.add(winner);
		}
		fragment.winnerList.setAdapter(new WinnerAdapter(fragment.activity, winners));
	}

	@Override
	public void onFailure(Object content) {
	}
}
