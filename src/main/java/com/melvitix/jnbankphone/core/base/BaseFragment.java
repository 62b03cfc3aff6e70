/*
 * Base fragment that, on attach, casts its host to BaseFragmentActivity and stores it in three
 * fields holding the same reference; any other host throws ClassCastException.
 */
package com.melvitix.jnbankphone.core.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment{
	
	public BaseFragmentActivity activity;
	public BaseFragmentActivity host;
	public BaseFragmentActivity hostActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseFragmentActivity) activity;
		host = this.activity;
		hostActivity = this.activity;
	}

}
