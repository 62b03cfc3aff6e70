package com.melvitix.jnbankphone.core.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment{
	
	public BaseFragmentActivity fragmentActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must extend BaseFragmentActivity, or this cast throws.
		fragmentActivity = (BaseFragmentActivity) activity;
	}

}
