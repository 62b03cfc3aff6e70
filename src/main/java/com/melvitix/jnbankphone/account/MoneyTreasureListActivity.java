/*
 * Lists the user's smart-deposit purchase records one page at a time. onCreate binds a
 * MoneyTreasureAdapter over dataList to the ListView and requests the first page with Oper "O".
 * When the list is scrolled to the bottom and stops, the next page is requested with Oper "N".
 * Paging stops once loadedCount equals totalCount. Every response goes to a
 * MoneyTreasureListCallback that holds this activity.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.adapter.MoneyTreasureAdapter;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.system.model.PayeeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyTreasureListActivity extends BaseFragmentActivity implements OnScrollListener {
	ListView listView;
	TextView showInfoView;
	/**
	 * Paging counters compared in onScrollStateChanged; no more pages are requested once
	 * loadedCount equals totalCount.
	 */
	int totalCount, loadedCount, totalItemCount;
	/**
	 * The same list instance is handed to the adapter in onCreate.
	 */
	List<PayeeInfo> dataList = new ArrayList<PayeeInfo>();
	MoneyTreasureAdapter adapter;
	/**
	 * One past the index of the last visible row. For example, first row 10 with 5 rows visible
	 * gives 15.
	 */
	private int lastVisibleItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_treasure_list);
		setupHeader("购买列表", false);

		adapter = new MoneyTreasureAdapter(dataList, activity);
		listView = (ListView) findViewById(R.id.lv_moneyTreasureList);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		showInfoView = (TextView) findViewById(R.id.tv_showinfo);
		// The first page uses Oper "O"; later pages from scrolling use "N".
		queryList("O");
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 查询列表
	 */
	private void queryList(String oper) {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		// Oper picks the page: "O" loads the first page, "N" loads the next one.
		params.put("Oper", oper);
		params.put("ProductCode", "JNIntelligentDeposit");
		sendSilentRequest("QuerySmartDepositList.do", params, true, new MoneyTreasureListCallback(this));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动到底部并停止时加载下一页
		if (lastVisibleItem == totalItemCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// When everything is loaded, only a toast is shown and no request is sent.
			if (loadedCount == totalCount) {

				DialogUtil.showShortToast(activity, "数据已经加载完!");
				return;
			}
			queryList("N");
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Holds firstVisibleItem + visibleItemCount so onScrollStateChanged can tell when the
		// bottom is reached.
		lastVisibleItem = firstVisibleItem + visibleItemCount;

	}

}
