/*
 * Binds a new mobile number to the account after SMS verification. initViews wires the phone and
 * code inputs, the send-code and submit buttons, and a 60-second countdown on the send-code
 * button. A send-code click requests a public token for the typed number. A submit click runs
 * validateInputs, and on success submitChange shows the loading dialog and posts the new and old
 * numbers, the SMS code and a stored token to BindMobPhoneModify.do. onDestroy cancels the
 * countdown.
 */
package com.melvitix.jnbankphone.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class SetChangeNewPhoneActivity extends
            FromBaseFragmentActivity implements View.OnClickListener {
    ClearEditText phoneInput;
    private ClearEditText codeInput;
    private TextView sendCodeButton;
    TextViewCountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melvitix.jnbankphone.R.layout.set_change_newphone_input);
        setupHeader("修改手机号", false);
        initViews();
    }

    public void initViews() {
        phoneInput = (ClearEditText) findViewById(R.id.et_newphonenumber);
        codeInput = (ClearEditText) findViewById(R.id.et_newphoneCode);
        sendCodeButton = (TextView) findViewById(R.id.phoneCode);
        sendCodeButton.setOnClickListener(this);
        // 提交按钮
        submitButton = (LinearLayout) findViewById(com.melvitix.jnbankphone.R.id.ll_submitBtn);
        submitButton.setOnClickListener(this);
        submitButton.setClickable(false);
        // 输入框输入文字的监听
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
        // 获取验证码倒计时
        codeTimer = new TextViewCountDownTimer(60000L, 1000L, sendCodeButton);
        refreshSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a teardown that happens before initViews assigned the timer.
        if (codeTimer != null) {
            codeTimer.cancelAndReset();
        }
    }

    /**
     * 
     * 检查输入
     */
    public boolean validateInputs() {
        // Checks run in order, and the first failure shows a confirm dialog and returns false.
        // They are a blank phone number, then an empty code, then a code whose length is not 6.
        // Example: phone "123" with code "1234" passes the first two checks and fails the last, so
        // the length hint is shown.
        boolean result = false;
        if (StringUtils.isBlank(phoneInput.getText().toString())) {
            DialogUtil.showConfirmDialog(activity, "提示", "请输入手机号码", new SetChangeNewPhonePlaceholderCallback(this));
        } else if ("".equals(codeInput.getText().toString())) {
            DialogUtil.showConfirmDialog(activity, "提示", activity.getResources().getString(R.string.sms_null_hint),
                    new SetChangeNewPhoneIdleCallback(this));

        } else if (codeInput.getText().toString().length() != 6) {
            DialogUtil.showConfirmDialog(activity, "提示", activity.getResources().getString(R.string.sms_length_hint),
                    new SetChangeNewPhoneBlankCallback(this));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 提交数据
     * */
    public void submitChange() {
        loadingDialog.show();
        // The map keys are the names sent in the request. _pTokenName carries the SMS code,
        // _tokenName the inherited responseText value, MobilePhone the typed number and
        // OldMobilePhone the number in the current session.
        Map<String, String> params = new HashMap<>();
        params.put("_pTokenName", codeInput.getText().toString());
        params.put("_tokenName", responseText);
        params.put("MobilePhone", phoneInput.getText().toString());
        params.put("OldMobilePhone", constant.getSession().getMobilePhone());
        // The same params map is handed to the callback, so it sees exactly what was sent.
        sendSilentRequest("BindMobPhoneModify.do", params, true, new SetChangeNewPhoneSubmitCallback(this, params));
    }

    /*
     * 监听事件 @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.melvitix.jnbankphone.R.id.ll_submitBtn:// 点击确定
                if (validateInputs()) {
                    submitChange();
                }
                break;
            case com.melvitix.jnbankphone.R.id.phoneCode:
                // The code goes to the number currently typed in phoneInput, not the session's
                // number, and the countdown timer is passed along with it.
                boolean flag = SmsTokenRequester.getInstance().sendCreatePublicToken(activity, "sms.UpdatePhone.U",phoneInput.getText().toString(), codeTimer);
                if (flag) {
                    codeInput.setText("");
                }
                break;
        }
    }

    /*
     * 检查手机号和验证码是否为空
     */
    @Override
    public boolean isFormValid() {
        String phonenumber = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        // Both fields must be non-blank; a whitespace-only field makes this return false.
        return !StringUtils.isBlank(phonenumber) && !StringUtils.isBlank(code);
    }
}
