package com.melvitix.jnbankphone.util.sldingmenu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.LeftMenuFragment;

/**
 * A screen with the side menu: its layout becomes the sliding content, LeftMenuFragment fills the
 * menu behind it, a swipe from the left edge opens it, and each menu row is handled by
 * MenuHandler.
 */
public class SlidingFragmentActivity extends BaseFragmentActivity implements LeftMenuFragment.MenuSelectListener {

	public SlidingMenu slidingMenu;
	private SlidingMenuHelper helper;
	private Handler menuHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new SlidingMenuHelper(this);
		slidingMenu = helper.slidingMenu;
		menuHandler = new MenuHandler(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		helper.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(R.layout.frame_left_menu, null));
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, null));
		super.setContentView(slidingMenu);
		getSupportFragmentManager().beginTransaction().replace(R.id.left_menu_frame, new LeftMenuFragment()).commit();
	}

	/**
	 * Hands the row index to MenuHandler as message 1 with the "MenuId" extra.
	 */
	@Override
	public void onMenuSelected(int menu) {
		Message msg = menuHandler.obtainMessage(1);
		Bundle data = new Bundle();
		data.putInt("MenuId", menu);
		msg.setData(data);
		menuHandler.sendMessage(msg);
	}
}
