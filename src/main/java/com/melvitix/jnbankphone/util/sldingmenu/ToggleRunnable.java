/*
 * Runnable that toggles SlidingMenuHelper's slidingMenu later; each branch passes false to the
 * show call.
 */
package com.melvitix.jnbankphone.util.sldingmenu;

class ToggleRunnable implements Runnable {
	private final boolean animate;
	private final boolean show;

	final SlidingMenuHelper helper;

	ToggleRunnable(SlidingMenuHelper outer, boolean show, boolean animate) {
		this.helper = outer;
		this.animate = animate;
		this.show = show;
	}

	public void run() {
		// With show true, animate picks the secondary menu when true and the main menu when false;
		// show false returns to the content view.
		if (show) {
			if (animate) {
				this.helper.slidingMenu.showSecondaryMenu(false);
			} else {
				this.helper.slidingMenu.showMenu(false);
			}
		} else {
			this.helper.slidingMenu.showContent(false);
		}
	}
}
