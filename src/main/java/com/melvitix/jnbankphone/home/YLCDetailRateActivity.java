/*
 * Screen holding eight rate TextViews. onCreate sets the layout and header, and bindViews looks up
 * each view. loadRateData then shows the loading dialog and sends a silent WanaMoney.do request,
 * whose reply goes to a RateDetailCallback built on this activity.
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class YLCDetailRateActivity extends BaseFragmentActivity {

    TextView fiveYearRate;
    TextView threeYearRate;
    TextView twoYearRate;
    TextView oneYearRate;
    TextView sixMonthRate;
    TextView threeMonthRate;
    TextView sevenDayRate;
    TextView oneDayRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ylc_rate_detal);
        setupHeader("收益详情",false);
        bindViews();
    }

    private void bindViews() {
        fiveYearRate = (TextView) findViewById(R.id.tv_fiveYearRate);
        threeYearRate = (TextView) findViewById(R.id.tv_threeYearRate);
        twoYearRate = (TextView) findViewById(R.id.tv_twoYearRate);
        oneYearRate = (TextView) findViewById(R.id.tv_oneYearRate);
        sixMonthRate = (TextView) findViewById(R.id.tv_sixMonthRate);
        threeMonthRate = (TextView) findViewById(R.id.tv_threeMonthRate);
        sevenDayRate = (TextView) findViewById(R.id.tv_sevenDayRate);
        oneDayRate = (TextView) findViewById(R.id.tv_oneDayRate);
        // This call runs only after all eight fields are assigned, so they are set before the
        // request goes out.
        loadRateData();
    }

    public void loadRateData(){
        activity.loadingDialog.show();
        activity.sendSilentRequest("WanaMoney.do",null,false,new RateDetailCallback(this));
    }
}
