package com.melvitix.jnbankphone.util.sldingmenu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.melvitix.jnbankphone.R;

/**
 * Builds the activity's SlidingMenu and restores whether a menu was open after the activity is
 * recreated.
 */
public class SlidingMenuHelper {

	private static final String KEY_OPEN = "SlidingMenuHelper.open";
	private static final String KEY_SECONDARY = "SlidingMenuHelper.secondary";

	SlidingMenu slidingMenu;

	public SlidingMenuHelper(Activity activity) {
		slidingMenu = new SlidingMenu(activity);
		// With an id the menu's own state is saved and restored by the view hierarchy.
		slidingMenu.setId(R.id.slidingmenumain);
	}

	public void onPostCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			boolean open = savedInstanceState.getBoolean(KEY_OPEN);
			boolean secondary = savedInstanceState.getBoolean(KEY_SECONDARY);
			new Handler().post(new ToggleRunnable(this, open, secondary));
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
		outState.putBoolean(KEY_SECONDARY, slidingMenu.isSecondaryMenuShowing());
	}
}
