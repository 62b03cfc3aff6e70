// Stand-in for the UnionPay SDK pay screen (the real SDK is not available): it answers "fail" unless a test has set the next answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static String nextResult = "fail";

    /**
     * Sets the answer ("success", "fail" or "cancel") for the next payment only. Without this call
     * every payment answers "fail".
     */
    public static void setNextResult(String result) {
        nextResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tn = getIntent().getStringExtra("tn");
        String result = nextResult;
        nextResult = "fail";
        // Without a transaction number nothing can be paid.
        if (tn == null || tn.length() == 0) {
            result = "fail";
        }
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
