/*
 * Turns side-menu taps into screen changes; each tap arrives as a Message with what 1 and a MenuId
 * int in its data Bundle. MenuId 1 to 3 swap a fragment into R.id.main, close the sliding menu,
 * set splashState to 2 and broadcast a home-button refresh, but only when constant.isBusy() is
 * true; otherwise LoginActivity opens. MenuId 4 and 6 open AboutActivity and CodeActivity with no
 * check. MenuId 5 asks for logout confirmation through an AlertDialog whose buttons are
 * CancelClickListener and LogoutClickListener.
 */
package com.melvitix.jnbankphone.util.sldingmenu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.home.AccountFragment;
import com.melvitix.jnbankphone.home.SettingFragment;
import com.melvitix.jnbankphone.home.TransDetailFragment;
import com.melvitix.jnbankphone.system.AboutActivity;
import com.melvitix.jnbankphone.system.CodeActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 左侧菜单点击后的业务
 * 
 */
@SuppressLint("HandlerLeak")
class MenuHandler extends Handler {
	final SlidingFragmentActivity activity;

	MenuHandler(SlidingFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Messages with any other what value, and MenuIds outside 1 to 6, pass through with no
		// action.
		switch (msg.what) {
		case 1: // 业务菜单点击事件处理
			switch (msg.getData().getInt("MenuId")) {
			case 1: // 账户查询
				if (this.activity.activity.constant.isBusy()){
					activity.replaceFragment(new AccountFragment(), R.id.main,1);
					activity.slidingMenu.closeMenu();
					Constant.splashState = 2;
					activity.activity.sendBroadcast(new Intent("Refresh Home button Status"));
					// This inner break leaves the switch early, and the break after the else
					// covers the login branch, so case 1 never falls into case 2.
					break;
				}else{
					activity.activity.startActivityWithBundle(LoginActivity.class, null);
				}
				break;
			case 2: // 最近交易

				if (this.activity.activity.constant.isBusy()){
					activity.replaceFragment(new TransDetailFragment(), R.id.main,1);
					activity.slidingMenu.closeMenu();
					Constant.splashState = 2;
					activity.activity.sendBroadcast(new Intent("Refresh Home button Status"));
				}else{
					activity.activity.startActivityWithBundle(LoginActivity.class, null);
				}
				
				break;
			case 3: // 设置												
				if (this.activity.activity.constant.isBusy()){
					activity.replaceFragment(new SettingFragment(), R.id.main,1);
					activity.slidingMenu.closeMenu();
					Constant.splashState = 2;
					activity.activity.sendBroadcast(new Intent("Refresh Home button Status"));
					break;
				}else{
					activity.activity.startActivityWithBundle(LoginActivity.class, null);
				}
				break;
			case 4: // 关于
				activity.startActivityWithBundle(AboutActivity.class, null);
				break;
			case 5: // 退出
				if (this.activity.activity.constant.isBusy()){
					new AlertDialog.Builder(activity.activity).setTitle("")
					.setMessage("是否确认退出登录？")
					.setNegativeButton("取消", new CancelClickListener(this))
					.setPositiveButton("确认退出",new LogoutClickListener(this)).show();
				}else{
					activity.startActivityWithBundle(LoginActivity.class, null);
				}
				break;
			case 6: //业务代码输入
				activity.startActivityWithBundle(CodeActivity.class, null);
				break;
			}
		}
	}

}
