/*
 * Sets the transaction detail layout and header, then places a FundTransDetailFragment in the
 * fl_transDetail container.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

/**
 * 基金交易明细
 */
public class FundTransDetailActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView( R.layout.trans_detail_fund);
		super.onCreate(savedInstanceState);
		setupHeader("交易明细", false);
		replaceFragment(new FundTransDetailFragment(), R.id.fl_transDetail, 1);
	}

}
