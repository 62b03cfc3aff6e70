/*
 * Handles the FundJnlQry.do response for FundTreasureActivity and turns its yield list into chart
 * data. It walks List from last to first, making each WorthDate into an MM-dd label and collecting
 * the Yield values. It then passes both lists to the chart and sends message 1 so ChartHandler
 * redraws it. Failure refreshes the session.
 */
package com.melvitix.jnbankphone.product.fund;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

class YieldListCallback implements ResponseListener {
	final FundTreasureActivity activity;

	YieldListCallback(FundTreasureActivity fundtreasureactivity) {
		super();
		activity = fundtreasureactivity;
	}

	@Override
	public void onSuccess(Object response) {
        float max = 0;
        activity.loadingDialog.dismiss();
        JSONObject retObj = JsonUtil.parseObject((String) response);
        JSONArray jsonArr = retObj.getJSONArray("List");
        LinkedList<String> dateList = new LinkedList<String>();
        List<Double> valueList = new LinkedList<Double>();

        // min and max both start at 0, so min changes only for a negative yield and max only for a
        // positive one.
        float min = 0;
        // 倒序遍历，按日期先后填充图表数据
        for (int i = jsonArr.size() - 1; i >= 0; i--) {
            JSONObject jObj = jsonArr.getJSONObject(i);
            // Drops the first four characters and puts a dash after the next two, so 12340907
            // becomes 09-07.
            String temp = jObj.getString("WorthDate").substring(4);
            dateList.add(temp.substring(0, 2) + "-" + temp.substring(2));

            valueList.add(jObj.getDouble("Yield"));
            String yield = new DecimalFormat("#,##0.0000").format(jObj.getDouble("Yield"));
            // Set on every pass, so the label ends with the yield at index 0, the last one
            // processed, with four decimals.
            activity.rateView.setText(yield.toString());
            if (min > (jObj.getDouble("Yield")).floatValue()) {
                min = (jObj.getDouble("Yield")).floatValue();
            }
            if (max < (jObj.getDouble("Yield")).floatValue()) {
                max = (jObj.getDouble("Yield")).floatValue();
            }
        }

        double step = ((max - min) / 5);

        activity.chartView.setChartData(activity.chartView, activity.chartContainer, activity.rateView, dateList, valueList, 10.0, 2.0);

        // Code 1 is the message ChartHandler answers by invalidating the chart.
        activity.chartHandler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(Object response) {
		activity.refreshSession();
	}

}
