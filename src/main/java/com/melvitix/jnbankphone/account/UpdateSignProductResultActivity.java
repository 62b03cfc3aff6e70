/*
 * Result screen for the retained amount change that shows LeastAmount from the intent followed by
 * 元; its query button closes the screen.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class UpdateSignProductResultActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView amountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.update_sign_product_result);
        this.setupHeader("留存金额修改", false);
        this.amountView = (TextView) findViewById(R.id.tv_money);
        findViewById(R.id.ll_qryAccount).setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String amount = extras.getString("LeastAmount");
            // The amount is shown exactly as received with 元 appended, for example 1000 becomes
            // 1000元.
            this.amountView.setText(amount + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_qryAccount:
                // finish returns to the previous screen in the back stack without starting another
                // activity.
                finish();
                break;
        }
    }
}
