/*
 * Screen that changes the retained amount for the account held in the session. It shows the signed
 * account number with spaces added and the RemainAmount passed in the intent. It then takes a
 * trade password and a new least amount. Submitting checks only the password through verify, then
 * sends CsiiRandom.do and passes the prepared LeastAmount and token map to
 * UpdatePreserveAmountCallback.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class UpdateSignProductActivity extends FromBaseFragmentActivity implements View.OnClickListener {

    SecurityEditText transPwdField;

    ClearEditText leastAmountField;

    private TextView signAccountView;

    private TextView remainAmountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.update_sign_product);
        this.setupHeader("留存金额修改", false);
        initViews();
        refreshSession();
    }

    /**
     * 初始化View
     */
    public void initViews() {
        this.remainAmountView = (TextView) findViewById(R.id.tv_remainAmount);

        this.transPwdField = (SecurityEditText) findViewById(R.id.et_transPassword);
        // The password field uses digit-only attributes and a KeyboardShowListener bound to
        // itself.
        this.transPwdField.initialize(AppUtils.createDigitAttrset(), new KeyboardShowListener(this.transPwdField));
        this.leastAmountField = (ClearEditText) findViewById(R.id.et_leastAmount);

        this.signAccountView = (TextView) findViewById(R.id.tv_signAc);
        final String nick = constant.getSession().getSignAccountNo();
        // The session's signed account number is shown with spaces inserted by
        // AppUtils.formatWithSpaces.
        String accountNo = AppUtils.formatWithSpaces(nick);
        this.signAccountView.setText(accountNo);

        // Input formatting comes from the watcher; submitUpdate later strips commas from this
        // field before sending it.
        AppUtils.addAmountTextWatcher(this.leastAmountField);

        Bundle extras = getIntent().getExtras();
        // Without extras, remainAmountView keeps the text from the layout.
        if (extras != null) {
            String remainAmount = extras.getString("RemainAmount");
            this.remainAmountView.setText(AppUtils.formatAmountYuan(remainAmount));
        }

        this.submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
        this.submitButton.setOnClickListener(this);
        // Placed after setOnClickListener, which would otherwise leave the button clickable.
        this.submitButton.setClickable(false);
        this.transPwdField.addTextChangedListener(this);
        this.leastAmountField.addTextChangedListener(this);
    }

    /**
     * 提交按钮点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submitBtn:
                if (this.validateInput()) {
                    this.submitUpdate();
                }
                break;
            default:
                break;
        }
    }

    //交易密码校验
    private boolean validateInput() {
        // Becomes true only when verify returns neither -1 nor -2; the least amount is not checked
        // here beyond isFormValid.
        boolean isTransPwdBlank = false;

        // verify is called again in the next branch, so an input failing neither check reaches the
        // else.
        if (this.transPwdField.verify() == -1) {
            DialogUtil.showIconDialog(this.activity, "提示", "请输入交易密码",
                    new UpdateSignProductIdleCallback(this));
        } else if (this.transPwdField.verify() == -2) {
            DialogUtil.showIconDialog(this.activity, "提示", "交易密码长度不符!",
                    new UpdateSignProductIdleCallbackTwo(this));
        } else {
            isTransPwdBlank = true;
        }

        return isTransPwdBlank;
    }

    /**
     * 提交金额修改请求
     */
    public void submitUpdate() {
        this.loadingDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        // removeCommas gives the plain number, for example 1,000.00 becomes 1000.00.
        param.put("LeastAmount", AppUtils.removeCommas(this.leastAmountField.getText().toString()));
        param.put("_tokenName", this.responseText);
        // CsiiRandom.do itself carries no parameters; param goes, together with this activity, to
        // UpdatePreserveAmountCallback for the follow-up request.
        this.sendSilentRequest("CsiiRandom.do", null, true,
                new UpdatePreserveAmountCallback(this, param));
    }

    /**
     * 判断表单输入合法性
     *
     * @return 交易密码和留存金额均不为空时返回 true
     */
    @Override
    public boolean isFormValid() {
        String trPwd = this.transPwdField.getText().toString();
        String tm = this.leastAmountField.getText().toString();
        // Both inputs must hold non-whitespace text; a password with an empty amount returns
        // false.
        if (StringUtils.isBlank(trPwd) || StringUtils.isBlank(tm)) {
            return false;
        }
        return true;
    }
}
