/*
 * Holds the menu and the sliding content as two stacked children of one FrameLayout: a left-pinned
 * menu holder as wide as left_menu_width, and a full-size CustomViewAbove added after it so it
 * draws on top. Every page change, whether from the public show methods or from state restore,
 * goes through viewAbove.setCurrentItem, which moves the content and reports a real change to the
 * SlidingPageListener built with this menu. The shown page is carried across recreation by
 * SavedState.
 */
package com.melvitix.jnbankphone.util.sldingmenu;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvitix.jnbankphone.R;

/**
 * Side menu container: the menu lies behind, on the left, and the content (CustomViewAbove) slides
 * over it. showMenu uncovers the menu, showContent and closeMenu cover it again.
 */
public class SlidingMenu extends FrameLayout {

	private FrameLayout behindView;
	private CustomViewAbove viewAbove;
	private int behindWidth;

	OnShownListener leftPageListener;
	OnShownListener rightPageListener;
	OnShownListener centerPageListener;

	public SlidingMenu(Context context) {
		super(context);
		// Read once here and handed to viewAbove, it is both the menu's width and how far the
		// content slides for LEFT or RIGHT.
		behindWidth = getResources().getDimensionPixelSize(R.dimen.left_menu_width);
		behindView = new FrameLayout(context);
		// Added first, so the content added next lies over it.
		addView(behindView, new LayoutParams(behindWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
		viewAbove = new CustomViewAbove(context);
		viewAbove.setBehindWidth(behindWidth);
		viewAbove.setOnPageChangeListener(new SlidingPageListener(this));
		addView(viewAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		// Clearing first makes a second call replace the menu instead of stacking a new one over
		// it.
		behindView.removeAllViews();
		behindView.addView(menu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContent(View content) {
		// Same rule as setMenu: only the last content view set is kept.
		viewAbove.removeAllViews();
		viewAbove.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void showMenu(boolean animate) {
		viewAbove.setCurrentItem(SlidingPageListener.LEFT, animate);
	}

	public void showSecondaryMenu(boolean animate) {
		viewAbove.setCurrentItem(SlidingPageListener.RIGHT, animate);
	}

	public void showContent(boolean animate) {
		viewAbove.setCurrentItem(SlidingPageListener.CENTER, animate);
	}

	public void closeMenu() {
		showContent(true);
	}

	public boolean isMenuShowing() {
		// True for RIGHT as well as LEFT, so this does not tell the two menus apart;
		// isSecondaryMenuShowing does.
		return viewAbove.getCurrentItem() != SlidingPageListener.CENTER;
	}

	public boolean isSecondaryMenuShowing() {
		return viewAbove.getCurrentItem() == SlidingPageListener.RIGHT;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new SavedState(super.onSaveInstanceState(), viewAbove.getCurrentItem());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// Restored without animation; setCurrentItem notifies the listener only if the saved page
		// differs from the current one.
		viewAbove.setCurrentItem(ss.item, false);
	}

	/**
	 * Told when its page becomes the shown one.
	 */
	public interface OnShownListener {
		void onShown();
	}

	/**
	 * Keeps the shown page across a configuration change.
	 */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		final int item;

		SavedState(Parcelable superState, int item) {
			super(superState);
			this.item = item;
		}

		public SavedState(Parcel in) {
			super(in);
			// Must read in the order writeToParcel writes: the superclass state first, then the
			// page.
			item = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(item);
		}
	}
}
