/*
 * Changes the login password on a form holding the old password, the new one, its confirmation and
 * an SMS code. onCreate builds the views first and only then creates the 60-second countdown on
 * the send-code button. Clicking send-code asks SmsTokenRequester for a code under
 * "sms.FirstLogin.P" and clears the code box when the request reports success. Clicking submit
 * runs validateInputs, and on success submitChange shows the loading dialog and requests a random
 * value with SetChangeLoginPwdSubmitCallback. onDestroy releases the three secure inputs and
 * cancels the timer.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.AppUtils;
import org.apache.commons.lang3.StringUtils;

public class SetChangeLoginPwdActivity extends
        FromBaseFragmentActivity implements View.OnClickListener {
    SecurityEditText oldPwdInput;
    SecurityEditText newPwdInput;
    SecurityEditText confirmPwdInput;
    ClearEditText verifyCodeInput;
    private TextView sendCodeButton;
    TextViewCountDownTimer codeTimer;
    private String pendingText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_loginpwd);
        setupHeader("修改登录密码", false);
        initViews();
        // The timer runs 60000 ms in 1000 ms ticks, giving 60 one-second steps. It must come after
        // initViews, because sendCodeButton would still be null before that call.
        codeTimer = new TextViewCountDownTimer(60000L, 1000L, sendCodeButton);
        refreshSession();
    }

    private void initViews() {
        submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
        submitButton.setOnClickListener(this);
        submitButton.setClickable(false);
        // 老登录密码
        oldPwdInput = (SecurityEditText) findViewById(R.id.et_set_oldloginpwd);
        oldPwdInput.initialize(AppUtils.createPinAttrset(),
                new BaseFragmentActivity.KeyboardShowListener(oldPwdInput));
        // 新登录密码
        newPwdInput = (SecurityEditText) findViewById(R.id.et_set_newloginpwd);
        newPwdInput.initialize(AppUtils.createPinAttrset(),
                new BaseFragmentActivity.KeyboardShowListener(newPwdInput));
        // 确认登录密码
        confirmPwdInput = (SecurityEditText) findViewById(R.id.et_set_confirmnewloginPassword);
        confirmPwdInput.initialize(AppUtils.createPinAttrset(),
                new BaseFragmentActivity.KeyboardShowListener(confirmPwdInput));
        // 短信
        verifyCodeInput = (ClearEditText) findViewById(R.id.et_set_loginpwdVerifyCode);
        // The send-code TextView also serves as the countdown display handed to the timer.
        sendCodeButton = (TextView) findViewById(R.id.set_loginpwdcodebn);
        sendCodeButton.setOnClickListener(this);
        // 输入框变化的监听
        oldPwdInput.addTextChangedListener(this);
        newPwdInput.addTextChangedListener(this);
        confirmPwdInput.addTextChangedListener(this);
        // All four inputs report text changes to this activity, including the plain ClearEditText
        // used for the SMS code.
        verifyCodeInput.addTextChangedListener(this);
        refreshSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        oldPwdInput.onDestroy();
        newPwdInput.onDestroy();
        confirmPwdInput.onDestroy();
        // The null check covers a teardown that happens before onCreate reached the timer's
        // construction.
        if (codeTimer != null) {
            codeTimer.cancelAndReset();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submitBtn:
                if (validateInputs()) {
                    submitChange();
                }
                break;
            case R.id.set_loginpwdcodebn:
                // The returned flag decides whether the old code is cleared; a false result leaves
                // the box untouched.
                boolean flag = SmsTokenRequester.getInstance().sendPhoneTokenSimple(activity, "sms.FirstLogin.P", codeTimer);
                if (flag) {
                    verifyCodeInput.setText("");
                }
                break;
            default:
                break;
        }
    }

    /*
     * 检查登录密码和短信验证码是否为空
     */
    @Override
    public boolean isFormValid() {
        String oldpwd = oldPwdInput.getText().toString();
        String newpwd = newPwdInput.getText().toString();
        String confirmpwd = confirmPwdInput.getText().toString();
        String sms = verifyCodeInput.getText().toString();
        // All four fields must be non-blank, and whitespace-only text counts as blank.
        return !StringUtils.isBlank(oldpwd) && !StringUtils.isBlank(newpwd) && !StringUtils.isBlank(confirmpwd) && !StringUtils.isBlank(sms);
    }

    /*
     * 提交数据
     */
    private void submitChange() {
        loadingDialog.show();
        // submitChange sends no form data itself; it passes this activity to the callback.
        SmsTokenRequester.getInstance().requestCsiiRandom(activity, new SetChangeLoginPwdSubmitCallback(this));
    }

    /*
     * 检查原输入框与新输入框
     */
    public boolean validateInputs() {
        // Walks the fields in screen order and stops at the first failure, which shows one confirm
        // dialog and returns false. The old, new and confirmation passwords each check verify()
        // for -1 (empty message) and then -2 (length message). After that, the SMS code must be
        // non-empty and exactly 6 characters long. Example: a code of "12345" passes the empty
        // check but has length 5, so the length hint from resources is shown.
        boolean result = false;
        if (oldPwdInput.verify() == -1)

            DialogUtil.showConfirmDialog(activity, "提示", "原登录密码不能为空！", new SetChangeLoginPwdPlaceholderCallback(this));

        else if (oldPwdInput.verify() == -2)
            DialogUtil.showConfirmDialog(activity, "提示", "原登录密码长度不符！", new SetChangeLoginPwdIdleCallback(this));

        else if (newPwdInput.verify() == -1)
            DialogUtil.showConfirmDialog(activity, "提示", "新登录密码不能为空！", new SetChangeLoginPwdBlankCallback(this));
        else if (newPwdInput.verify() == -2)
            DialogUtil.showConfirmDialog(activity, "提示", "新登录密码长度不符！", new SetChangeLoginPwdSilentCallback(this));
        else if (confirmPwdInput.verify() == -1)
            DialogUtil.showConfirmDialog(activity, "提示", "确认登录密码不能为空！", new SetChangeLoginPwdNoOpCallback(this));
        else if (confirmPwdInput.verify() == -2)
            DialogUtil.showConfirmDialog(activity, "提示", "确认登录密码长度不符！", new SetChangeLoginPwdStubCallback(this));
        else if ("".equals(verifyCodeInput.getText().toString())) {
            // Only the exact empty string is caught here; whitespace-only input falls through to
            // the length check.
            DialogUtil.showConfirmDialog(activity, "提示", activity.getResources().getString(R.string.sms_null_hint),
                    new SetChangeLoginPwdEmptyCallback(this));
        } else if (verifyCodeInput.getText().toString().length() != 6) {
            DialogUtil.showConfirmDialog(activity, "提示", activity.getResources().getString(R.string.sms_length_hint),
                    new SetChangeLoginPwdDummyCallback(this));
        } else {
            result = true;
        }
        return result;
    }
}
