/*
 * Each onCreateView inflates the page, looks up the list, broadcasts the title and sends
 * QueryLottery. SpecialOfferLotteryCallback sets the adapter on winnerList when the reply arrives,
 * so the list must be found before the request goes out.
 */
package com.melvitix.jnbankphone.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.util.ApiConstants;

/**
 * 优惠活动 tab: shows the special_offer page, sets the host's title and lists the prize winners
 * that QueryLottery.do returns.
 */
public class SpecialOfferFragment extends BaseFragment {

	ListView winnerList;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.special_offer, null);
		winnerList = (ListView) rootView.findViewById(R.id.lv_list);
		Intent intent = new Intent("Refresh Title");
		intent.putExtra("Title", "优惠活动");
		activity.sendBroadcast(intent);
		// Sent every time the view is built, so coming back to the tab queries the winners again.
		activity.sendSilentRequest(ApiConstants.QUERY_LOTTERY, null, true, new SpecialOfferLotteryCallback(this));
		return rootView;
	}
}
