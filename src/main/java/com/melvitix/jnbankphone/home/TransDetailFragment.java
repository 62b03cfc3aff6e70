/*
 * onCreateView builds the list and two dialogs, fills both date pairs with the last seven days,
 * and runs the first history query. History and recharge queries share transList, paNo, pageNumber
 * and rechargeShown. rechargeShown records which kind ran last, so a scroll to the end asks for
 * the next page of that kind. The callbacks, each given this fragment, use these package-private
 * fields.
 */
package com.melvitix.jnbankphone.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.adapter.TransDetailAdapter;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.system.model.ReceiptInfo;
import com.melvitix.jnbankphone.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * e-account transaction details: history between two dates (EAcTrsHistoryQry.do) and recharge
 * records of one account (RechargeQueryPre.do for the accounts, then RechargeQuery.do). Both fill
 * the same list; each new query clears it first, and PaNo and PageNumber are whatever the last
 * reply stored. Scrolling to the end of the list loads the next page of the list shown.
 */
public class TransDetailFragment extends BaseFragment implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private View rootView;
	private View dateWindow;
	private Dialog dateDialog;
	TextView startDateText;
	TextView endDateText;
	TextView recStartDateText;
	TextView recEndDateText;
	/**
	 * The same list object is given to transAdapter, so it is cleared in place rather than
	 * replaced; a new list would leave the adapter showing the old rows.
	 */
	List<ReceiptInfo> transList = new ArrayList<ReceiptInfo>();
	TransDetailAdapter transAdapter;
	TextView emptyText;
	ListView transListView;
	/**
	 * Both start at 0, so the first history query sends PaNo "0" and PageNumber "0".
	 */
	int paNo;
	int pageNumber;
	int totalItems;
	/**
	 * Index just past the last visible row, updated by onScroll: with rows 10 to 17 visible it is
	 * 18.
	 */
	int visibleEnd;
	/**
	 * True after a recharge query and false after a history query; it picks which query loads the
	 * next page.
	 */
	boolean rechargeShown;
	List<Object> rechargeList = new ArrayList<Object>();
	ArrayAdapter<Object> listAdapter;
	View transWindow;
	Spinner selectSpinner;
	Dialog transDialog;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.trans_detail_list, null);
		Intent intent = new Intent("Refresh Title");
		intent.putExtra("Title", "交易明细");
		activity.sendBroadcast(intent);

		emptyText = (TextView) rootView.findViewById(R.id.tv_none);
		transListView = (ListView) rootView.findViewById(R.id.lv_transDetailList);
		transAdapter = new TransDetailAdapter(activity, transList);
		transListView.setAdapter(transAdapter);
		transListView.setOnScrollListener(this);
		rootView.findViewById(R.id.dayquery).setOnClickListener(this);
		rootView.findViewById(R.id.tv_qry).setOnClickListener(this);

		// History dates: date_dialog.
		dateWindow = inflater.inflate(R.layout.date_dialog, null);
		startDateText = (TextView) dateWindow.findViewById(R.id.txt_start_date);
		endDateText = (TextView) dateWindow.findViewById(R.id.txt_end_date);
		startDateText.setOnClickListener(new TransDetailStartDateClickListener(this));
		endDateText.setOnClickListener(new TransDetailEndDateClickListener(this));
		dateWindow.findViewById(R.id.btn_date_ok).setOnClickListener(this);
		// Both dialogs are built once per view; the click handlers only show and dismiss them.
		dateDialog = new Dialog(activity, R.style.dialog);
		dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dateDialog.setContentView(dateWindow);

		// Recharge account and dates: trans_dialog.
		transWindow = inflater.inflate(R.layout.trans_dialog, null);
		selectSpinner = (Spinner) transWindow.findViewById(R.id.sp_select);
		selectSpinner.setOnItemSelectedListener(new TransDetailSpinnerListener(this));
		recStartDateText = (TextView) transWindow.findViewById(R.id.txt_start_date);
		recEndDateText = (TextView) transWindow.findViewById(R.id.txt_end_date);
		recStartDateText.setOnClickListener(new TransDetailQueryDateClickListener(this));
		recEndDateText.setOnClickListener(new TransDetailOtherDateClickListener(this));
		transWindow.findViewById(R.id.btn_trans_ok).setOnClickListener(this);
		transDialog = new Dialog(activity, R.style.dialog);
		transDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		transDialog.setContentView(transWindow);

		// Both date pairs start at the last seven days, which the first history query uses.
		Calendar today = Calendar.getInstance();
		Calendar weekAgo = Calendar.getInstance();
		// Calendar.add with -7 rolls back across month and year ends, so an early-month day gives
		// a date in the previous month.
		weekAgo.add(Calendar.DATE, -7);
		// Calendar.MONTH is zero-based, hence the +1 before formatting.
		String endDate = buildDateString(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
				today.get(Calendar.DAY_OF_MONTH));
		String beginDate = buildDateString(weekAgo.get(Calendar.YEAR), weekAgo.get(Calendar.MONTH) + 1,
				weekAgo.get(Calendar.DAY_OF_MONTH));
		startDateText.setText(beginDate);
		endDateText.setText(endDate);
		recStartDateText.setText(beginDate);
		recEndDateText.setText(endDate);

		queryHistory("O");
		return rootView;
	}

	/** Oper O asks for the first page and clears the list; N for the page after PaNo. */
	private void queryHistory(String oper) {
		// Only a fresh query (O) empties the list; a next-page query (N) keeps the rows already
		// shown.
		if ("O".equals(oper)) {
			transList.clear();
		}
		// Set before the request, so a scroll during loading already asks for the next page of
		// history.
		rechargeShown = false;
		activity.loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("Oper", oper);
		params.put("BeginDate", startDateText.getText().toString());
		params.put("EndDate", endDateText.getText().toString());
		params.put("PaNo", paNo + "");
		params.put("PageNumber", pageNumber + "");
		activity.sendSilentRequest("EAcTrsHistoryQry.do", params, true, new TransDetailListCallback(this));
	}

	/**
	 * AccountListCallback fills the spinner with the accounts and then shows transDialog.
	 */
	private void queryAccounts() {
		activity.loadingDialog.show();
		// Only loads the accounts; the recharge query waits for btn_trans_ok in the dialog that
		// AccountListCallback shows.
		activity.sendSilentRequest("RechargeQueryPre.do", null, true, new AccountListCallback(this));
	}

	private void queryRecharge(String oper) {
		if ("O".equals(oper)) {
			transList.clear();
		}
		rechargeShown = true;
		activity.loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("Oper", oper);
		// String.valueOf turns a missing selection into "null" instead of throwing.
		params.put("AcNo", String.valueOf(selectSpinner.getSelectedItem()));
		params.put("BeginDate", recStartDateText.getText().toString());
		params.put("EndDate", recEndDateText.getText().toString());
		params.put("PaNo", paNo + "");
		params.put("PageNumber", pageNumber + "");
		activity.sendSilentRequest("RechargeQuery.do", params, true, new TransInfoCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dayquery:
			dateDialog.show();
			break;
		case R.id.btn_date_ok:
			// The dialog is closed first, then the list is rebuilt from the first page with the
			// chosen dates.
			dateDialog.dismiss();
			queryHistory("O");
			break;
		case R.id.tv_qry:
			queryAccounts();
			break;
		case R.id.btn_trans_ok:
			transDialog.dismiss();
			queryRecharge("O");
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts when scrolling stops with the last row held in view; the last page says so instead.
		if (visibleEnd == totalItems && scrollState == SCROLL_STATE_IDLE) {
			// paNo equal to pageNumber means no page is left: paNo 3 with pageNumber 3 only shows
			// the message, while paNo 2 with pageNumber 3 loads with Oper N.
			if (paNo == pageNumber) {
				DialogUtil.showMessage(activity, "数据已经加载完!");
			} else if (rechargeShown) {
				queryRecharge("N");
			} else {
				queryHistory("N");
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstVisibleItem 10 with 8 rows visible gives 18, which matches a totalItems of 18 when
		// the last row is in view.
		visibleEnd = firstVisibleItem + visibleItemCount;
	}

	/**
	 * monthOfYear is 1-based, as the callers pass it; the text layout is whatever
	 * DateUtil.formatDateParts produces.
	 */
	public String buildDateString(int year, int monthOfYear, int dayOfMonth) {
		return DateUtil.formatDateParts(year, monthOfYear, dayOfMonth);
	}
}
