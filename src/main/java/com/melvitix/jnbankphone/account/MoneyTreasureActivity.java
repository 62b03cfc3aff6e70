/*
 * Shows interest values as a combined line and column chart, plus total and interest text views.
 * loadInterest sends QuerySmartDepositGains.do with a callback that holds this activity.
 * interestByKey is the shared state: findMaxInterest reads it to pick highlightedIndex, and
 * refreshChart rebuilds both data sets from it. The chart listener can also change
 * highlightedIndex and redraw. The three buttons open the gains list, the cancel screen and the
 * update screen.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.plug.charts.e.b_2;
import com.melvitix.jnbankphone.plug.charts.model.h;
import com.melvitix.jnbankphone.plug.charts.model.i;
import com.melvitix.jnbankphone.plug.charts.model.j;
import com.melvitix.jnbankphone.plug.charts.model.k;
import com.melvitix.jnbankphone.plug.charts.model.l;
import com.melvitix.jnbankphone.plug.charts.model.m_2;
import com.melvitix.jnbankphone.plug.charts.model.o;
import com.melvitix.jnbankphone.plug.charts.model.q;
import com.melvitix.jnbankphone.plug.charts.view.ComboLineColumnChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyTreasureActivity extends BaseFragmentActivity implements
		OnClickListener {
	private ComboLineColumnChartView chartView;
	private k chartData;
	/**
	 * A HashMap, so both build methods and findMaxInterest visit entries in hash order, not sorted
	 * by key.
	 */
	Map<Integer, Float> interestByKey = new HashMap<Integer, Float>();
	TextView totalAmountText;
	TextView recvedIntText;
	TextView unrecvedIntText;
	/**
	 * These flags are fixed at their initial values and passed into the column settings and axis
	 * setup in refreshChart.
	 */
	private boolean showAxes = true;
	private boolean showDateLabel = true;
	private boolean lineFilled = true;
	private boolean showPoints = true;
	private boolean showLabels = false;
	private boolean labelsAboveChart = true;
	private boolean showGrid = true;

	/**
	 * Holds the key of the value to highlight. It is null when the map is empty.
	 */
	private Integer highlightedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_treasure);
		setupHeader("优利存", false);
		totalAmountText = (TextView) findViewById(R.id.tv_totalAmount);
		recvedIntText = (TextView) findViewById(R.id.tv_recvedInt);
		unrecvedIntText = (TextView) findViewById(R.id.tv_unrecvedInt);
		findViewById(R.id.tv_qry).setOnClickListener(this);
		findViewById(R.id.ll_cancelSign).setOnClickListener(this);
		findViewById(R.id.ll_updateSignProduct).setOnClickListener(this);
		
		loadInterest();
	}

	public void loadInterest() {
		loadingDialog.show();
		sendSilentRequest("QuerySmartDepositGains.do", null, true, new MoneyTreasureInfoCallback(MoneyTreasureActivity.this));
	}

	/**
	 * Keeps the first strictly greater value, so ties go to whichever key iterates first. For
	 * {1:2.5, 2:3.1, 3:3.1}, key 2 or 3 wins depending on hash order.
	 */
	private void findMaxInterest() {
		Integer maxKey = null;
		Float maxValue = null;
		for (Map.Entry<Integer, Float> entry : interestByKey.entrySet()) {
			if (maxValue == null || maxValue < entry.getValue()) {
				maxValue = entry.getValue();
				maxKey = entry.getKey();
			}
		}
		highlightedIndex = maxKey;
	}

	private void refreshChart() {
		// The whole chart object is rebuilt from the map on each call, so changes to interestByKey
		// show only after refreshChart runs.
		chartData = new k(buildLineData(),
				buildColumnData());

		chartData.a(true);
		chartData.b(true);

		if (showAxes) {
			com.melvitix.jnbankphone.plug.charts.model.c axisX = new com.melvitix.jnbankphone.plug.charts.model.c();
			com.melvitix.jnbankphone.plug.charts.model.c axisY = new com.melvitix.jnbankphone.plug.charts.model.c().b(true);
			if (showDateLabel) {
				// The axis name is set only when showDateLabel is true, and the trailing spaces
				// are part of the text.
				axisX.a("日期    ");
			}
			chartData.a(axisX);
			chartData.b(axisY);
		} else {
			chartData.a((com.melvitix.jnbankphone.plug.charts.model.c) null);
			chartData.b(null);
		}

		chartView.a(chartData);

	}

	private m_2 buildColumnData() {
		List<l> columns = new ArrayList<l>();
		List<o> columnValues = new ArrayList<o>();
		for (Map.Entry<Integer, Float> entry : interestByKey.entrySet()) {
			o v = new o(entry.getKey().intValue(), entry.getValue().floatValue());
			// == compares Integer objects by identity. Keys from -128 to 127 share cached
			// instances and match by value, but larger keys may not match.
			if (entry.getKey() == highlightedIndex) {
				v.a(true);
			}
			columnValues.add(v);
		}

		// Every value goes into one single column object, not one column per key.
		l column = new l(columnValues);
		column.a(new q(0, false, null, "%".toCharArray()));
		column.a(b_2.i);
		column.e(showLabels);
		column.c(labelsAboveChart);
		column.b(showPoints);
		column.a(lineFilled);
		columns.add(column);

		m_2 columnChartData = new m_2(columns);
		return columnChartData;
	}

	private i buildLineData() {

		List<h> listSeries = new ArrayList<h>();
		// Each map entry becomes its own series holding exactly one point, so n entries give n
		// one-point series.
		for (Map.Entry<Integer, Float> entry : interestByKey.entrySet()) {
			List<j> listValue = new ArrayList<j>();
			j point = new j(entry.getValue(), b_2.j);
			listValue.add(point);
			h seriesLine = new h(listValue);
			listSeries.add(seriesLine);
		}
		i lineData = new i(
				listSeries);
		return lineData;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_qry:
			startActivityWithBundle(MoneyTreasureListActivity.class, null);
			break;
		case R.id.ll_cancelSign:
			startActivityWithBundle(CancelSignProductActivity.class, null);
			break;
		case R.id.ll_updateSignProduct:
			startActivityWithBundle(UpdateSignProductActivity.class, null);
			break;
		}

	}

	private class ChartListener implements ComboLineColumnChartView.c {

		@Override
		public void a() {
		}

		@Override
		public void a(int index, int subIndex, j value) {
			// A tap on a point makes its index the highlight and rebuilds the chart.
			highlightedIndex = index;
			refreshChart();
		}

		@Override
		public void a(int lineIndex, int pointIndex, o value) {
			// For a column tap, the highlight comes from value.b() cast to int, not from
			// lineIndex.
			highlightedIndex = (int) value.b();
			refreshChart();
		}
	}
}
