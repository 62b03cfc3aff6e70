/*
 * Hosts the fund product screen: sets the back_fund layout before calling super.onCreate, shows an
 * empty header title, and places a FundProductActivity instance, used as a fragment, into
 * fl_identify2.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.product.fund.FundProductActivity;

public class BackAccountActivity extends BaseFragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.back_fund);
        super.onCreate(savedInstanceState);
        setupHeader("", false);
        replaceFragment(new FundProductActivity(), R.id.fl_identify2, 1);
    }
}
