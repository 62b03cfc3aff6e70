/*
 * Forwards page-selection events from CustomViewAbove to the SlidingMenu's left, right or centre
 * listener, calling onShown on the one that matches the selected page index.
 */
package com.melvitix.jnbankphone.util.sldingmenu;

class SlidingPageListener implements CustomViewAbove.OnPageChangeListener {
		final SlidingMenu menu;

		public static final int LEFT = 0;
		public static final int RIGHT = 1;
		public static final int CENTER = 2;

		SlidingPageListener(SlidingMenu menu) {
			this.menu = menu;
		}

		@Override
		public void onPageScrolled(int i, float v, int j) {
		}

		@Override
		public void onPageSelected(int i) {
			// An index other than 0, 1 or 2, or a null listener, is ignored.
			if (i == LEFT && menu.leftPageListener!=null) {
				menu.leftPageListener.onShown();
			} else if (i == RIGHT && menu.rightPageListener!=null) {
				menu.rightPageListener.onShown();
			} else if (i == CENTER && menu.centerPageListener!=null) {
				menu.centerPageListener.onShown();
			}
		}
	}
