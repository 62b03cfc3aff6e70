/*
 * Builds the fund product page as a fragment. It first broadcasts a title change. When the network
 * is up, it sends requests for yield data, dynamic titles, advertisements and, once per process,
 * the app version, each handled by its own callback class. fundCode, yieldValue, fundName and
 * lotteryFlag are read by the click handlers but never assigned here. The banner dots are built by
 * addDots and kept in step by onPageSelected.
 */
package com.melvitix.jnbankphone.product.fund;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.view.ScrollTextViewLayout;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.home.YLCDetailRateActivity;
import com.melvitix.jnbankphone.home.adapter.ViewPagerAdapter;
import com.melvitix.jnbankphone.product.SignProductActivity;
import com.melvitix.jnbankphone.system.login.LoginActivity;
import com.melvitix.jnbankphone.system.model.AccountDetail;
import com.melvitix.jnbankphone.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundProductActivity extends BaseFragment implements
		 ViewPager.OnPageChangeListener, View.OnClickListener {



	ScrollTextViewLayout advertLayout;
	/** 轮播图片适配器 */
	ViewPagerAdapter adapter;
	ViewPager viewPager;
	private LinearLayout dotGroup;
	ArrayList<View> imageViews;
	int dotCount = 0;
	private static final int DEFAULT_COUNT = 2;
	public static final String SEPARATOR = "_";
	public static final int START_PAGE = 1;
	private static final int DEFAULT_FLAG = 1;

	private View rootView;
	/**
	 * Starts from the shared Constant.defaultPage and is overwritten on every page selection.
	 */
	int currentPage = Constant.defaultPage;

	List<AccountDetail> fundList = new ArrayList<AccountDetail>();

	List<String> titleList = new ArrayList<String>();
	List<Bitmap> bitmapList = new ArrayList<Bitmap>();
	String[] titles;

	@SuppressLint("HandlerLeak")
	Handler handler = new FundBannerHandler(this);

	private RelativeLayout addMoneyLayout;
	private RelativeLayout fundLayout;

	/** 基金代码、及近7日收益率 */
	TextView weekendRateView, fundCodeView;

	/** 收益率 */
	TextView rateView;
	/** 收益率说明 */
	private TextView rateDetailView;

	/** 加载图片的线程 */
	Thread imageThread;

	public ProgressBar progressBar;

	String yieldValue;// 收益率
	String validateResult;
	String fundName;// 基金名称
	String fundCode;// 基金产品代码

	/** 基金名称 */
	private TextView fundNameView;
	/** 广告信息 */
	private TextView advertInfoView;

	private TextView extraTextOne, extraTextTwo;

	String lotteryFlag;

	/**
	 * Creates the BannerAutoScrollTask on the first call and returns that same instance
	 * afterwards, so every caller shares one runnable.
	 */
	public Runnable getScrollRunnable() {
		if (null == scrollRunnable) {
			scrollRunnable = new BannerAutoScrollTask(this);
		}
		return scrollRunnable;
	}

	Runnable scrollRunnable = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with no parent. The "Refresh Title" broadcast carries the page
		// title in its "Title" extra for any receiver registered for that action.
		rootView = inflater.inflate(R.layout.fund, null);
		Intent intent = new Intent("Refresh Title");
		intent.putExtra("Title", "我要赚钱");
		activity.sendBroadcast(intent);
		initViews();
		return rootView;
	}

	private void initViews() {
		advertLayout = (ScrollTextViewLayout) rootView
				.findViewById(R.id.sl_advert);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		dotGroup = (LinearLayout) rootView.findViewById(R.id.imggroup);

		addMoneyLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_addmoney);
		fundLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fund);
		weekendRateView = (TextView) rootView.findViewById(R.id.tv_weekendrate);
		fundCodeView = (TextView) rootView.findViewById(R.id.tv_fundcode);
		advertInfoView = (TextView) rootView.findViewById(R.id.tv_adertInfor);

		fundNameView = (TextView) rootView.findViewById(R.id.tv_fundName);

		rateDetailView = (TextView) rootView.findViewById(R.id.tv_rateDetail);
		rateDetailView.setOnClickListener(this);
		rateView = (TextView) rootView.findViewById(R.id.tv_rate);
		addMoneyLayout.setOnClickListener(this);
		fundLayout.setOnClickListener(this);
		// When offline, only the exit dialog is shown. No request runs, and imageViews stays null.
		if (!AppInfoUtils.isNetworkConnected(activity)) {
			DialogUtil.showConfirmDialog(activity, "提示", activity
					.getResources().getString(R.string.internetexpetion),
					new AppExitCallback(this));
		} else {
			loadWanaMoney();
			loadDynamicInfo();
			imageViews = new ArrayList<View>();
			// 版本查询只执行一次
			if (Constant.versionCheckCount == 0) {
				// versionCheckCount is static, so the count survives new instances of this
				// fragment within the same process.
				loadPhoneVersion();
				Constant.versionCheckCount++;
			}
			loadAdverts();// 加载广告
		}
	}

	/** 查询动态信息 */
	private void loadDynamicInfo() {
		activity.loadingDialog.show();
		activity.sendSilentRequest("DynamicInfoQry.do", null, false,
				new FundTitleListCallback(this));
	}

	public void loadWanaMoney() {
		// Each loader shows the shared loading dialog before its request, and none of them closes
		// it in this class.
		activity.loadingDialog.show();
		activity.sendSilentRequest("WanaMoney.do", null, false,
				new FundYieldCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_addmoney:
			// There are three outcomes. If isBusy() is false, login opens for a result. If it is
			// true but activatedFlag is not "Y", an activation dialog appears. Otherwise,
			// lotteryFlag "Y" goes to MainActivity with splashState 2, and any other value opens
			// SignProductActivity with the fund extras.
			if (activity.constant.isBusy()) {
				if ("Y".equals(Constant.activatedFlag)) {
					if ("Y".equals(lotteryFlag)) {
						Constant.splashState = 2;
						activity.startActivityWithBundle(MainActivity.class,
								null);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("yield", yieldValue);
						bundle.putString("fundName", fundName);
						bundle.putString("fundCode", fundCode);
						activity.startActivityWithBundle(
								SignProductActivity.class, bundle);
					}
				} else {
					DialogUtil.showConfirmDialog(activity, "提示",
							"您的电子账户没有激活，请激活后再来购买。",
							new NoOpHttpCallbackB(this));
				}
			} else {
				activity.startActivityForResultWithCallback(LoginActivity.class,
						null, new NoOpDismissListenerB(this));
			}
			break;
		case R.id.tv_rateDetail:// 收益率详情
			activity.openActivity(YLCDetailRateActivity.class, null);
			break;
		case R.id.rl_fund:
			if (activity.constant.isBusy()) {
				if ("Y".equals(Constant.activatedFlag)) {
					// Unlike the other block, this one does nothing while fundCode is null. The
					// "yield" key it puts makes BuyFundActivity use these extras instead of
					// querying the fund account.
					if (fundCode != null) {
						Bundle bundle = new Bundle();
						bundle.putString("yield", yieldValue);
						bundle.putString("fundName", fundName);
						bundle.putString("fundCode", fundCode);
						activity.startActivityWithBundle(
								BuyFundActivity.class, bundle);
					}
				} else {
					DialogUtil.showConfirmDialog(activity, "提示",
							"您的电子账户没有激活，请激活后再来购买。",
							new NoOpHttpCallbackA(this));
				}
			} else {
				activity.startActivityForResultWithCallback(LoginActivity.class,
						null, new NoOpDismissListenerA(this));
			}
			break;
		}
	}

	private void loadPhoneVersion() {
		activity.loadingDialog.show();
		Map<String, String> requestData = new HashMap<String, String>();
		// This is the only request here that sends data: the client type from AppInfoUtils.
		requestData.put("ClientType", AppInfoUtils.getClientType());
		activity.sendSilentRequest("PhoneVersionQuery.do", requestData,
				false, new FundUpdateCheckCallback(this));
	}

	/** 添加循环图片点 */
	final void addDots() {
		// With dotCount 3, dot 0 gets ad_dot2 and no margin. Dots 1 and 2 get ad_dot1 and a
		// 20-pixel left margin. This matches the selected state that onPageSelected maintains
		// later.
		for (int i = 0; i < dotCount; i++) {
			ImageView imageView = new ImageView(this.activity);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i == 0) {
				imageView.setImageResource(R.drawable.ad_dot2);
			} else {
				imageView.setImageResource(R.drawable.ad_dot1);
				layoutParams.leftMargin = 20;
			}
			dotGroup.addView(imageView, layoutParams);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Assumes dotGroup already holds an ImageView for every index below dotCount. For page 1
		// of 3, child 1 becomes ad_dot2, and children 0 and 2 become ad_dot1.
		currentPage = arg0;
		((ImageView) dotGroup.getChildAt(arg0))
				.setImageResource(R.drawable.ad_dot2);
		for (int i = 0; i < dotCount; i++) {
			if (i != arg0) {
				((ImageView) dotGroup.getChildAt(i))
						.setImageResource(R.drawable.ad_dot1);
			}
		}
	}

	/** 启动图片加载线程 */
	public void startLoadingImages(List<String> list) {
		// Each call creates and starts a new BannerImageLoader thread for the given list.
		BannerImageLoader bannerImageLoader = new BannerImageLoader(this, list);
		bannerImageLoader.start();
	}

	@SuppressLint("NewApi")
	private void loadAdverts() {
		activity.loadingDialog.show();
		activity.sendSilentRequest("ShopAdvert.do", null, false,
				new AdvertListCallback(this));
	}

}
