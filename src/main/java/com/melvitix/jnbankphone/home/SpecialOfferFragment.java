package com.melvitix.jnbankphone.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragment;

/**
 * 优惠活动 tab: shows the special_offer page and sets the host's title.
 */
public class SpecialOfferFragment extends BaseFragment {

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.special_offer, null);
		Intent intent = new Intent("Refresh Title");
		intent.putExtra("Title", "优惠活动");
		activity.sendBroadcast(intent);
		return rootView;
	}
}
