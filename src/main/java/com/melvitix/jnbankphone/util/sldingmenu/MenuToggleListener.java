package com.melvitix.jnbankphone.util.sldingmenu;

import android.view.View;

/**
 * The header's menu button: opens the side menu, or closes it when it is open.
 */
class MenuToggleListener implements View.OnClickListener {
	final SlidingMenu menu;

	MenuToggleListener(SlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (menu.isMenuShowing()) {
			menu.closeMenu();
		} else {
			menu.showMenu(true);
		}
	}
}
