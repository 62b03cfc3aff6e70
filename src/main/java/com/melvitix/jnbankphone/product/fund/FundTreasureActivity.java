/*
 * Money fund screen: it shows holding figures and a yield chart, and links to transaction query,
 * redemption and purchase. onCreate sets the layout before super.onCreate, binds the views, then
 * sends two silent requests. FundPre.do is handled by TreasureQueryCallback. FundJnlQry.do is
 * handled by YieldListCallback, which feeds chartView and then messages chartHandler so the chart
 * redraws.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.plug.AreaChart01View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity: 货币基金页面
 */
public class FundTreasureActivity extends BaseFragmentActivity implements View.OnClickListener {

	private LinearLayout redeemLayout, buyFundLayout;
	private TextView queryButton;

	TextView totalAmountView;
	TextView historyProfitView;
	TextView yesterdayProfitView;
	TextView incomeAddView;
	TextView profitView;
	TextView rateView;

	AreaChart01View chartView;
	LinearLayout chartContainer;
	/**
	 * Created with the activity; YieldListCallback sends it message 1 after setting the chart
	 * data.
	 */
	Handler chartHandler = new ChartHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is in place before super.onCreate, setupHeader and the findViewById
		// calls below run.
		setContentView(R.layout.money_fund);
		super.onCreate(savedInstanceState);
		setupHeader("汇益宝", false);

		initViews();
		// Only this request shows the loading dialog, but YieldListCallback also dismisses it on
		// success, so whichever reply arrives first hides it.
		loadPre();
		loadJournal();
	}

	private void initViews() {
		totalAmountView = (TextView) findViewById(R.id.tv_totalAmount);
		historyProfitView = (TextView) findViewById(R.id.tv_hisprofit);
		yesterdayProfitView = (TextView) findViewById(R.id.tv_yesprofit);
		incomeAddView = (TextView) findViewById(R.id.text_income_add);
		profitView = (TextView) findViewById(R.id.tv_profit);
		rateView = (TextView) findViewById(R.id.tv_rate);
		chartView = (AreaChart01View) findViewById(R.id.ac_chart);
		chartContainer = (LinearLayout) findViewById(R.id.ll_jijtu);

		// 查询组件
		queryButton = (TextView) findViewById(R.id.tv_qry);
		queryButton.setOnClickListener(this);

		redeemLayout = (LinearLayout) findViewById(R.id.ll_redeem);
		buyFundLayout = (LinearLayout) findViewById(R.id.ll_buyFund);
		redeemLayout.setOnClickListener(this);
		buyFundLayout.setOnClickListener(this);
	}

	/**
	 * 货币基金收益率回溯
	 */
	private void loadJournal() {
		sendSilentRequest("FundJnlQry.do", new HashMap<String, String>(), true, new YieldListCallback(this));
	}

	/**
	 * 发送FundPre请求
	 */
	private void loadPre() {
		loadingDialog.show();
		sendSilentRequest("FundPre.do", new HashMap<String, String>(), true, new TreasureQueryCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_qry:
			// Opens the transaction detail screen with no extras.
			activity.startActivityWithBundle(FundTransDetailActivity.class, null);
			break;
		case R.id.ll_redeem:
			redeem();
			break;
		case R.id.ll_buyFund:
			// 跳转到购买基金页面
			activity.startActivityWithBundle(BuyFundActivity.class, null);
			break;
		default:
			break;
		}
	}

	/**
	 * 基金赎回前发送Pre
	 */
	private void redeem() {
		activity.loadingDialog.show();
		// Sends FundRedeemPre.do with a null parameter map; TreasureRedeemCallback handles the
		// reply.
		activity.sendSilentRequest("FundRedeemPre.do", null, true, new TreasureRedeemCallback(this));
	}

	/**
	 * 将图表浮层移到最后一个数据点处
	 */
	private void adjustChartTooltip() {
		// Takes the last position record from the chart and reads its coordinate text, which is
		// split first on a space and then on colons, taking the part after each colon as x and y.
		// The container's top-left margin is set to x minus (width - 9.5) and y minus (height -
		// 2). Example: x = 300 and width = 200 give 300 - 190.5 = 109.5, which the cast truncates
		// to 109.
		ArrayList<a.c.c.a.k> chartSeries;
		chartSeries = chartView.getPositionRecords();
		// Only a null list is skipped; get(size - 1) needs at least one record.
		if (chartSeries != null) {
			String coordinate = ((a.c.c.a.i) chartSeries.get(chartSeries.size() - 1)).b();
			String[] temp = coordinate.split(" ");
			String[] temp_x = temp[0].split(":");
			String[] temp_y = temp[1].split(":");
			float location_x = Float.parseFloat(temp_x[1]);
			float location_y = Float.parseFloat(temp_y[1]);
			float location_x2 = (float) (location_x - (chartContainer.getWidth() - 10 + 0.5));
			float location_y2 = (float) (location_y - (chartContainer.getHeight() - 2));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) location_x2, (int) location_y2, 0, 0);
			// New RelativeLayout params replace the container's old ones, so its parent is
			// expected to be a RelativeLayout.
			chartContainer.setLayoutParams(layoutParams);
		}

	}

}
