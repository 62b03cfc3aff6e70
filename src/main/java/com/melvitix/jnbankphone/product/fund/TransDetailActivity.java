/*
 * Activity titled 交易明细 that hosts the home package's TransDetailFragment in the fl_identify2
 * container of the back_fund layout.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.TransDetailFragment;

public class TransDetailActivity  extends BaseFragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, the same order the other fund activities use.
		setContentView(R.layout.back_fund);
		super.onCreate(savedInstanceState);
		
		setupHeader("交易明细", false);
		
		TransDetailFragment detailFragment = new TransDetailFragment();
		replaceFragment(detailFragment, R.id.fl_identify2, 1);
	}
}
