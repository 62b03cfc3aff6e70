/*
 * Final screen after a trade password change. Its back button sets Constant.splashState to 3,
 * opens MainActivity with no extras and finishes this screen.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

public class SetChangeTradePwdSuccessActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.set_traderesult_success);
        this.setupHeader("修改交易密码", false);
        this.findViewById(R.id.ll__reset_loginpwd_backBtn)
                .setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // 具体点击事件
        switch (v.getId()) {
            case R.id.ll__reset_loginpwd_backBtn:
                // 返回主界面
                Constant.splashState = 3;
                startActivityWithBundle(MainActivity.class, null);
                // finish removes this result screen, so back navigation from MainActivity does not
                // show it again.
                finish();
                break;
            default:
                break;
        }
    }
}
