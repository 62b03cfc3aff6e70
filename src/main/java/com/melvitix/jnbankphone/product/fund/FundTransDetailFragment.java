/*
 * Fragment that lists either fund profit records or fund transaction records, in two list views
 * switched by three tab buttons. onCreateView wires each list to its adapter and scroll listener,
 * then selects the two-day tab, which starts the first profit query. Each tab click clears both
 * backing lists, resets the paging fields of the list it shows and sends a request.
 * ProfitListCallback and TransListCallback then append the parsed records, store the returned PaNo
 * and PageNumber, and refresh the adapter. The begin and end dates are shared by both queries, and
 * only the two-day and week tabs change them.
 */
package com.melvitix.jnbankphone.product.fund;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.system.model.LoanInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FundTransDetailFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout container;
	private Dialog dialog;

	private String beginDate;
	private String endDate;

	private TextView tipView;
	private TextView hintView;
	private TextView twoDayButton;
	private TextView weekButton;
	private TextView queryButton;
	private ListView transListView;
	private ListView profitListView;
	private SimpleDateFormat dateFormat;
	private View rootView;
	private int unusedCounter;
	/**
	 * The callbacks add to these lists and then notify the adapters; profitAdapter holds this same
	 * list object, so it must be changed in place rather than replaced.
	 */
	List<LoanInfo> transList = new ArrayList<LoanInfo>();
	List<LoanInfo> profitList = new ArrayList<LoanInfo>();
	TransDetailAdapter2 transAdapter;
	TransDetailAdapter profitAdapter;
	int transTotal;
	/**
	 * Set by TransListCallback to the number of transaction records loaded so far.
	 */
	int transCount;
	/**
	 * Paging values copied from the last transaction response and sent back unchanged in the next
	 * FundTrsQry.do request.
	 */
	int transPaNo;
	int transPageNumber;
	int profitTotal;
	int profitCount;
	/**
	 * Paging values copied from the last profit response, and reset to 0 when a tab that shows
	 * profits is chosen.
	 */
	int profitPaNo;
	int profitPageNumber;
	/**
	 * Shared by both lists: the callbacks hide it as records arrive and show a no-records message
	 * when a response's array is empty.
	 */
	TextView emptyView;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fund_detail_list, null);

		// initViews must run first, because the tab selection below uses the buttons and
		// dateFormat it sets up.
		initViews(inflater);
		transAdapter = new TransDetailAdapter2(activity, transList);
		profitAdapter = new TransDetailAdapter(activity, profitList);
		transListView = (ListView) rootView.findViewById(R.id.lv_transDetailList);
		profitListView = (ListView) rootView.findViewById(R.id.lv_transDetailListsy);
		transListView.setAdapter(transAdapter);
		transListView.setOnScrollListener(new FundTransDetailScrollListener(this));
		profitListView.setAdapter(profitAdapter);
		profitListView.setOnScrollListener(new FundTransDetailLoadScrollListener(this));
		// Needs the adapters and list views assigned above; it shows the profit list and sends the
		// first profit query with empty dates as soon as the view is created.
		onTabSelected(R.id.btn_twoDay);
		return rootView;
	}

	@SuppressLint("InflateParams")
	private void initViews(LayoutInflater inflater) {
		emptyView = (TextView) rootView.findViewById(R.id.tv_none);
		queryButton = (TextView) rootView.findViewById(R.id.tv_redeem_buy_query);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		twoDayButton = (TextView) rootView.findViewById(R.id.btn_twoDay);
		weekButton = (TextView) rootView.findViewById(R.id.btn_aWeek);
		twoDayButton.setOnClickListener(this);
		weekButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	/**
	 * PaNo and PageNumber are whatever the last TransListCallback stored, or 0 before any
	 * response and after selecting the query tab.
	 */
	public void queryTrans(String Oper) {
		// TransListCallback dismisses this dialog on both success and failure.
		activity.loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("Oper", Oper);
		// The dates are whatever the last two-day or week tab set, so both are empty strings after
		// the two-day tab.
		params.put("BeginDate", beginDate);
		params.put("EndDate", endDate);
		params.put("PaNo", transPaNo + "");
		params.put("PageNumber", transPageNumber + "");
		activity.sendSilentRequest("FundTrsQry.do", params, true,
				new TransListCallback(this));
	}

	/**
	 * Works like queryTrans, but sends FundProfitQry.do with the profit paging fields, and
	 * ProfitListCallback handles the response.
	 */
	public void queryProfit(String Oper) {
		activity.loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("Oper", Oper);
		params.put("BeginDate", beginDate);
		params.put("EndDate", endDate);
		params.put("PaNo", profitPaNo + "");
		params.put("PageNumber", profitPageNumber + "");
		activity.sendSilentRequest("FundProfitQry.do", params, true,
				new ProfitListCallback(this));
	}

	/**
	 * Shows one list and hides the other, clears both lists, resets the shown list's paging to 0
	 * and sends its first query. It then restyles the three buttons so the chosen one is filled
	 * red with white text.
	 */
	private void onTabSelected(int id) {
		// Ids other than the three buttons match no case, so nothing happens.
		switch (id) {
		case R.id.btn_twoDay:
			transListView.setVisibility(View.GONE);
			profitListView.setVisibility(View.VISIBLE);
			// Clearing before querying keeps the records the callback appends from mixing with
			// those of the previous tab.
			profitList.clear();
			transList.clear();
			profitPaNo = 0;
			profitPageNumber = 0;
			beginDate = "";
			endDate = "";
			queryProfit("O");
			twoDayButton.setBackgroundColor(Color.rgb(206, 67, 67));
			twoDayButton.setTextColor(Color.WHITE);

			queryButton.setBackgroundResource(R.drawable.trans_info_time2_bg);
			queryButton.setTextColor(Color.rgb(216, 58, 58));
			weekButton.setBackgroundResource(R.drawable.trans_info_time1_bg);
			weekButton.setTextColor(Color.rgb(216, 58, 58));
			break;
		case R.id.btn_aWeek:
			transListView.setVisibility(View.GONE);
			profitListView.setVisibility(View.VISIBLE);
			profitList.clear();
			transList.clear();
			profitPaNo = 0;
			profitPageNumber = 0;
			// The range runs from seven days before today to today, both formatted yyyy-MM-dd.
			beginDate = offsetDate(dateFormat, 0, 0, -7);
			endDate = dateFormat.format(new Date()).toString();
			queryProfit("O");
			twoDayButton.setBackgroundResource(R.drawable.trans_info_time_bg);
			twoDayButton.setTextColor(Color.rgb(216, 58, 58));

			weekButton.setBackgroundColor(Color.rgb(206, 67, 67));
			weekButton.setTextColor(Color.WHITE);
			queryButton.setBackgroundResource(R.drawable.trans_info_time2_bg);
			queryButton.setTextColor(Color.rgb(216, 58, 58));
			break;
		// This tab leaves beginDate and endDate alone, so it reuses the range of the last date tab
		// chosen, which is empty after the two-day tab.
		case R.id.tv_redeem_buy_query:
			transListView.setVisibility(View.VISIBLE);
			profitListView.setVisibility(View.GONE);
			profitList.clear();
			transList.clear();
			transPaNo = 0;
			transPageNumber = 0;
			queryTrans("O");
			twoDayButton.setBackgroundResource(R.drawable.trans_info_time_bg);
			twoDayButton.setTextColor(Color.rgb(216, 58, 58));

			queryButton.setBackgroundColor(Color.rgb(206, 67, 67));
			queryButton.setTextColor(Color.WHITE);
			weekButton.setBackgroundResource(R.drawable.trans_info_time1_bg);
			weekButton.setTextColor(Color.rgb(216, 58, 58));
			break;
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		onTabSelected(id);
	}

	/**
	 * Shifts the current date by months, then weeks, then days, in that order, and formats the
	 * result. Calendar rolls across month ends, so day -7 on the 3rd lands in the previous month.
	 */
	private String offsetDate(SimpleDateFormat dateFormat, int month, int week, int day) {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, month);
		calendar.add(Calendar.WEEK_OF_MONTH, week);
		calendar.add(Calendar.DATE, day);// 正数往后推，负数往前移
		date = calendar.getTime();
		String dateNow = dateFormat.format(date);
		return dateNow;
	}

	/**
	 * Joins the three values with dashes and zero-pads month and day below 10. Example: year 1,
	 * month 4, day 12 gives 1-04-12. The year is never padded, and the month is used exactly as
	 * passed.
	 */
	public String formatDate(int year, int monthOfYear, int dayOfMonth) {
		StringBuffer date = new StringBuffer();
		date.append(year).append("-");
		if (monthOfYear < 10) {
			date.append("0" + monthOfYear);
		} else {
			date.append(monthOfYear);
		}
		date.append("-");
		if (dayOfMonth < 10) {
			date.append("0" + dayOfMonth);
		} else {
			date.append(dayOfMonth);
		}
		return date.toString();
	}
}
