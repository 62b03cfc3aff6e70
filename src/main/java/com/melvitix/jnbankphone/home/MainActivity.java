/*
 * Hosts the main screen: a bottom bar of four tabs whose content fragment is swapped into
 * R.id.main, driven by the static Constant.splashState (0 to 3). onResume and the tab clicks both
 * set splashState and pick a fragment, and updateTabButtons then shows the selected icon for that
 * index and the normal icons for the rest. The account and more tabs (2 and 3) need a logged-in
 * session, otherwise they open LoginActivity, and on return onResume falls back to tab 0. A
 * TitleReceiver registered in onResume lets fragments set the header title and refresh the tab
 * icons by broadcast.
 */
package com.melvitix.jnbankphone.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.product.fund.FundProductActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.system.register.IdentityCheckActivity;
import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.util.sldingmenu.SlidingFragmentActivity;

/**
 * 我的账户Activity
 * 
 */
public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener {

	public static final int DEFAULT_TAB = 1;

	private LinearLayout myAccountBankLayout,myAccountTransLayout; // 银行卡跳转菜单布局
	private TitleReceiver titleReceiver; // 标题更新广播
	private ImageView tabIcon0, tabIcon1, tabIcon2, tabIcon3,
			selectedTabIcon0, selectedTabIcon1, selectedTabIcon2,
			selectedTabIcon3,myBankIcon,myTransIcon; // 底部tab按钮
	/**
	 * Handler声明
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new MainActivityHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		setupHeader("我的账户", true);
		initViews();
	}

	/**
	 * 加载界面视图
	 */
	private void initViews() {
		// constant is read by onResume and onClick, so it must be assigned here before the first
		// resume.
		constant = (Constant) appContext;
		Constant.mainStarted = true;

		// 底部tab按钮
		tabIcon0 = (ImageView) findViewById(R.id.btn_bottom_0);
		tabIcon1 = (ImageView) findViewById(R.id.btn_bottom_1);
		tabIcon2 = (ImageView) findViewById(R.id.btn_bottom_2);
		tabIcon3 = (ImageView) findViewById(R.id.btn_bottom_3);
		selectedTabIcon0 = (ImageView) findViewById(R.id.btn_bottom_0_selected);
		selectedTabIcon1 = (ImageView) findViewById(R.id.btn_bottom_1_selected);
		selectedTabIcon2 = (ImageView) findViewById(R.id.btn_bottom_2_selected);
		selectedTabIcon3 = (ImageView) findViewById(R.id.btn_bottom_3_selected);
		myAccountBankLayout=(LinearLayout)findViewById(R.id.ll_myAccount_bank);
		myAccountTransLayout=(LinearLayout)findViewById(R.id.ll_myAccount_trans);
		myBankIcon=(ImageView)findViewById(R.id.iv_my_bank);
		myTransIcon=(ImageView)findViewById(R.id.iv_my_trans);

		tabIcon0.setOnClickListener(this);
		tabIcon1.setOnClickListener(this);
		tabIcon2.setOnClickListener(this);
		tabIcon3.setOnClickListener(this);
		selectedTabIcon0.setOnClickListener(this);
		selectedTabIcon1.setOnClickListener(this);
		selectedTabIcon2.setOnClickListener(this);
		selectedTabIcon3.setOnClickListener(this);
		myBankIcon.setOnClickListener(this);
		myTransIcon.setOnClickListener(this);
		// Every new creation starts on tab 0, so the following onResume loads FundProductActivity.
		Constant.splashState = 0;
	}

	/**
	 * 显示某个Fragment
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The receiver is replaced on every resume; unregistering the previous instance first
		// keeps a single registration, which then stays active through pauses until the next
		// resume or onDestroy.
		if (titleReceiver != null) {
			unregisterReceiver(titleReceiver);
		}
		titleReceiver = new TitleReceiver();
		IntentFilter intActivitySwitch = new IntentFilter();
		intActivitySwitch.addAction("Refresh Title");
		intActivitySwitch.addAction("Refresh Home button Status");
		registerReceiver(titleReceiver, intActivitySwitch);
		// Logged in, the tab index picks the fragment directly, e.g. splashState 2 loads
		// AccountFragment; values outside 0 to 3 replace no fragment.
		if (constant.isBusy()) {
			switch (Constant.splashState) {
			case 0:
				replaceFragment(new FundProductActivity(), R.id.main,
						1);
				break;
			case 1:
				replaceFragment(new SpecialOfferFragment(),
						R.id.main, 1);
				break;
			case 2:
				Constant.splashState = 2;
				replaceFragment(new AccountFragment(), R.id.main,
						1);
				break;
			case 3:
				Constant.splashState = 3;
				replaceFragment(new SettingFragment(), R.id.main,
						1);
				break;
			default:
				break;
			}
		} else {// 未登录时，账户和更多页回到首页
			// Not logged in, tabs 2 and 3 drop back to 0 before choosing, so returning from
			// LoginActivity without logging in shows FundProductActivity and highlights the first
			// tab.
			if(Constant.splashState==2||Constant.splashState==3){
				Constant.splashState=0;
			}
			switch (Constant.splashState) {
			case 0:
				replaceFragment(new FundProductActivity(), R.id.main,
						1);
				break;
			case 1:
				replaceFragment(new SpecialOfferFragment(),
						R.id.main, 1);
				break;
			default:
				break;
			}
		}

		// Runs after any reset above so the icons match the final splashState.
		updateTabButtons();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(titleReceiver);
	}

	/**
	 * For index n, shows selectedTabIconN and hides tabIconN, and does the opposite for the other
	 * three pairs; an unknown index leaves every icon unchanged.
	 */
	private void updateTabButtons() {
		switch (Constant.splashState) {
		case 0:
			selectedTabIcon0.setVisibility(View.VISIBLE);
			tabIcon0.setVisibility(View.GONE);
			tabIcon1.setVisibility(View.VISIBLE);
			tabIcon2.setVisibility(View.VISIBLE);
			tabIcon3.setVisibility(View.VISIBLE);
			selectedTabIcon1.setVisibility(View.GONE);
			selectedTabIcon2.setVisibility(View.GONE);
			selectedTabIcon3.setVisibility(View.GONE);
			break;
		case 1:
			selectedTabIcon1.setVisibility(View.VISIBLE);
			tabIcon1.setVisibility(View.GONE);
			tabIcon0.setVisibility(View.VISIBLE);
			tabIcon2.setVisibility(View.VISIBLE);
			tabIcon3.setVisibility(View.VISIBLE);
			selectedTabIcon0.setVisibility(View.GONE);
			selectedTabIcon2.setVisibility(View.GONE);
			selectedTabIcon3.setVisibility(View.GONE);
			break;
		case 2:
			selectedTabIcon2.setVisibility(View.VISIBLE);
			tabIcon2.setVisibility(View.GONE);
			tabIcon0.setVisibility(View.VISIBLE);
			tabIcon1.setVisibility(View.VISIBLE);
			tabIcon3.setVisibility(View.VISIBLE);
			selectedTabIcon0.setVisibility(View.GONE);
			selectedTabIcon1.setVisibility(View.GONE);
			selectedTabIcon3.setVisibility(View.GONE);
			break;
		case 3:
			selectedTabIcon3.setVisibility(View.VISIBLE);
			tabIcon3.setVisibility(View.GONE);
			tabIcon0.setVisibility(View.VISIBLE);
			tabIcon1.setVisibility(View.VISIBLE);
			tabIcon2.setVisibility(View.VISIBLE);
			selectedTabIcon0.setVisibility(View.GONE);
			selectedTabIcon1.setVisibility(View.GONE);
			selectedTabIcon2.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the normal tab icons have cases; taps on the selected-state icons reach default and
		// only trigger the icon refresh at the end.
		switch (v.getId()) {
		case R.id.btn_bottom_0:
			Constant.splashState = 0;
			replaceFragment(new FundProductActivity(), R.id.main,
					1);
			break;

		case R.id.btn_bottom_1:
			Constant.splashState = 1;
			replaceFragment(new SpecialOfferFragment(), R.id.main,
					1);
			break;

		case R.id.btn_bottom_2:
			// Captured before splashState is overwritten, so it records whether the account or
			// more tab was already current.
			boolean fromAccountOrSettings = Constant.splashState == 2 || Constant.splashState == 3;
			Constant.splashState = 2;
			if (constant.isBusy()) {
				if (fromAccountOrSettings) {
					// Tapping the account tab while already on account or more starts MainActivity
					// again for a result.
					startActivityForResultWithCallback(MainActivity.class, null,
							new MainActivityCancelCallback(this));
				} else {
					// Logged in without getDirty() set, IdentityCheckActivity opens instead of the
					// account fragment, while splashState is still 2.
					if (!constant.getSession().getDirty()) {
						startActivityWithBundle(
								IdentityCheckActivity.class, null);
					} else {
						replaceFragment(new AccountFragment(), R.id.main,
								1);
					}
				}
			} else {//未登录进入登录界面
				// splashState stays 2 while login runs; afterwards onResume shows AccountFragment
				// if the session is logged in, otherwise it resets to tab 0.
				startActivityForResultWithCallback(LoginActivity.class, null,
						new MainActivityDismissCallback(this));
			}
			break;

		case R.id.btn_bottom_3:
			Constant.splashState = 3;
			if (constant.isBusy()) {
				replaceFragment(new SettingFragment(), R.id.main,
						1);
			}else {
				// Set to "more" only on this path, before LoginActivity starts.
				Constant.realNameSource="more";
				startActivityForResultWithCallback(LoginActivity.class, null,
						new MainActivityConfirmCallback(this));
			}
			break;
			//点击我的账户中间弹出的二级菜单---点击交易按钮
		case R.id.iv_my_trans:
			// Both secondary menus are hidden before Guide.do is requested.
			myAccountTransLayout.setVisibility(View.GONE);
			myAccountBankLayout.setVisibility(View.GONE);
			loadGuide();
			break;
			//点击我的账户中间弹出的二级菜单---点击银行按钮
		case R.id.iv_my_bank:
			//隐藏银行菜单，显示交易菜单
			myAccountBankLayout.setVisibility(View.GONE);
			// Swaps the bank menu for the transaction menu; a tap on iv_my_trans then hides both
			// and loads the guide.
			myAccountTransLayout.setVisibility(View.VISIBLE);
		default:
			break;
		}
		// Runs after every click, so the bottom bar reflects the new splashState even when another
		// activity was started.
		updateTabButtons();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true and only a confirmation dialog appears;
		// leaving is handled by MainActivityExitCallback.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogUtil.showSettingDialogCallback(activity, "提示", "确定要退出客户端吗？",
					"取消", "退出", new MainActivityExitCallback(this));
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	// 广播==》用于更新标题上当前页面的名称
	private class TitleReceiver extends BroadcastReceiver {
		private TitleReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter admits only the two actions registered in onResume, so action is never
			// null here.
			if (action.equals("Refresh Title")) {
				String titleText = intent.getStringExtra("Title");
				((TextView) findViewById(R.id.head_title)).setText(titleText);
				// Other titles, such as 存款 broadcast by ManangingMoneyFragment, take the else
				// branch and hide the header buttons and both secondary menus.
				if ("我的账户".equals(titleText)) {
					// 标题为我的账户时计数，第二次时判断是否显示二级菜单
					Constant.myAccountTitleCount++;
					// The counter rises on each 我的账户 title and the check runs only when it equals
					// 2, i.e. on the second arrival after a reset.
					if (Constant.myAccountTitleCount == 2) {
						String branCode = activity.constant
								.getSession().getBranchCode();
						// Branch code "N" shows the bank menu, sets the code to "S" and resets the
						// counter so later titles do not reopen it. In the other branch the
						// counter is not reset and moves past 2, so this check does not fire again
						// unless something resets the counter.
						if ("N".equals(branCode)) {
							myAccountBankLayout.setVisibility(View.VISIBLE);
							myAccountTransLayout.setVisibility(View.GONE);
							activity.constant
									.getSession().setBranchCode("S");
							Constant.myAccountTitleCount = 0;
						}else {
							myAccountBankLayout.setVisibility(View.GONE);
							myAccountTransLayout.setVisibility(View.GONE);
							
						}

					}
					findViewById(R.id.head_more).setVisibility(View.VISIBLE);// 显示更多按钮
					//显示我的账户按钮（可进行点击）
					findViewById(R.id.head_myAccount).setVisibility(View.VISIBLE);

				}
				//标题不是我的账户时，隐藏最上面两个按钮和二级菜单
				else {
					findViewById(R.id.head_more).setVisibility(View.GONE);
					findViewById(R.id.head_myAccount).setVisibility(View.GONE);
					myAccountBankLayout.setVisibility(View.GONE);
					myAccountTransLayout.setVisibility(View.GONE);
				}

			} else if (action.equals("Refresh Home button Status")) {
				// 更新底部Tab显示
				updateTabButtons();
			}
		}
	}
	//加载二级导航菜单
	private void loadGuide() {
		// Shows the loading dialog and sends Guide.do with no parameters; the reply goes to
		// MainActivityEmptyCallback.
		activity.loadingDialog.show();
		activity.sendSilentRequest("Guide.do", null, false,
				new MainActivityEmptyCallback(this));
	}
	

}
