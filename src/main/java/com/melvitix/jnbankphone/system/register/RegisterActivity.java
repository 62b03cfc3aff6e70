/*
 * Collects a phone number, a login password entered twice and an SMS code, and starts
 * registration. initViews binds the views, gives both password fields a PIN-style secure keyboard
 * and registers this activity as the text watcher on all four inputs. isFormValid reports whether
 * all four inputs are non-blank, and the submit button starts unclickable. A tap on submit runs
 * validateInput, which stops at the first bad field with a dialog; only after it passes is a
 * random number requested with RegisterSubmitCallback. requestRegister sends another random-number
 * request whose callback receives the login id and device info map.
 */
package com.melvitix.jnbankphone.system.register;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

/**
 * 用户登录信息
 */
public class RegisterActivity extends FromBaseFragmentActivity implements
        View.OnClickListener {


    /**
     * 说明
     */
    private LinearLayout introduceLayout;
    /**
     * 表情
     */
    private LinearLayout expressionLayout;
    /**
     * 表情Image
     */
    private ImageView expressionImage;
    /**
     * 表情TextView
     */
    private TextView expressionText;
    private LinearLayout lineLayout;

    /**
     * 手机号码输入框
     */
    ClearEditText phoneNumInput;
    /**
     * 登录密码
     */
    SecurityEditText passwordInput;
    /**
     * 确认密码
     */
    SecurityEditText passwordConfirmInput;
    /**
     * 手机校验码
     */
    ClearEditText phoneVerifyCodeInput;

    /**
     * 取短信验证码
     */
    private TextView sendSmsCodeText;
    /**
     * 60秒计时器
     */
    TextViewCountDownTimer smsCountDown;


    /**
     * Static, so one bitmap is shared by every instance and outlives the activity; no method of
     * this class reads or writes it.
     */
    public static Bitmap avatarBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register);
        setupHeader("登录信息", false);

        initViews();
        refreshSession();
    }

    /**
     * 获取页面Button/EditText
     */
    public void initViews() {
        lineLayout = (LinearLayout) findViewById(R.id.ll_line);
        introduceLayout = (LinearLayout) findViewById(R.id.ll_introduce);
        expressionLayout = (LinearLayout) findViewById(R.id.ll_expreesion);

        expressionImage = (ImageView) findViewById(R.id.iv_expreesion);
        expressionText = (TextView) findViewById(R.id.tv_expreesion);

        // 登录密码初始化及键盘点击监听器
        phoneNumInput = (ClearEditText) findViewById(R.id.et_phoneNum);
        passwordInput = (SecurityEditText) findViewById(R.id.et_loginPassword);
        passwordConfirmInput = (SecurityEditText) findViewById(R.id.et_loginPasswordConfirm);

        // Each password field gets the PIN attribute set and its own KeyboardShowListener, bound
        // to that same field rather than shared.
        passwordInput.initialize(AppUtils.createPinAttrset(), new BaseFragmentActivity.KeyboardShowListener(passwordInput));
        passwordConfirmInput.initialize(AppUtils.createPinAttrset(), new BaseFragmentActivity.KeyboardShowListener(passwordConfirmInput));


        sendSmsCodeText = (TextView) findViewById(R.id.tv_sendSmsCode);
        phoneVerifyCodeInput = (ClearEditText) findViewById(R.id.et_phoneVerifyCode);


        expressionText.setOnClickListener(this);

        submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
        // Starts unclickable so an empty form cannot be submitted before any text has been typed.
        submitButton.setClickable(false);
        submitButton.setOnClickListener(this);
        // 对每个EditText添加TextChangeListener，动态监测按钮可点击性
        phoneNumInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        passwordConfirmInput.addTextChangedListener(this);
        phoneVerifyCodeInput.addTextChangedListener(this);

        sendSmsCodeText.setOnClickListener(this);

        // 60000 ms in 1000 ms steps gives 60 one-second ticks shown on the send-code text;
        // onDestroy cancels and resets it.
        smsCountDown = new TextViewCountDownTimer(
                60000L, 1000L, sendSmsCodeText);

    }

    /**
     * 登陆/注册事件响应函数
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 发送短信验证码点击事件
            case R.id.tv_sendSmsCode:
                // Sends the phone number exactly as typed, before validateInput has checked its
                // format. The template key "sms.FirstLogin.P", the countdown timer and a
                // RegisterClearFieldCallback for this activity go with it.
                SmsTokenRequester.getInstance().sendExistPhoneTokenNj(activity,
                        phoneNumInput.getText().toString(),
                        "sms.FirstLogin.P", smsCountDown,
                        new RegisterClearFieldCallback(RegisterActivity.this));
                break;
            // 点击提交后，校验输入并请求随机数
            case R.id.ll_submitBtn:
                // validateInput shows its own dialog on failure, so nothing is sent then. On
                // success a random number is requested first and RegisterSubmitCallback continues.
                if (validateInput())
                    sendSilentRequest("CsiiRandom.do", null, true, new RegisterSubmitCallback(RegisterActivity.this));
                break;
            // 点击表情时，展开说明内容
            case R.id.tv_expreesion:
                // Expands the explanation: the intro and separator line become visible and the
                // expression row is hidden; no branch here hides them again.
                introduceLayout.setVisibility(View.VISIBLE);
                expressionLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    public void requestRegister() {
        // LoginId is the raw phone field. AppInfoUtils.getDeviceInfo entries are merged after it,
        // so a device-info key named LoginId would overwrite it.
        Map<String, String> map = new HashMap<String, String>();
        map.put("LoginId", phoneNumInput.getText().toString());
        map.putAll(AppInfoUtils.getDeviceInfo(appContext));
        // The loading dialog is shown before the request. The random-number call itself carries no
        // parameters; the map travels only inside LoginAfterRegisterCallback.
        loadingDialog.show();
        sendSilentRequest("CsiiRandom.do",
                null, true, new LoginAfterRegisterCallback(RegisterActivity.this, map));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if the timer was never created.
        if (smsCountDown != null)
            smsCountDown.cancelAndReset();
    }

    /**
     * Checks fields in a fixed order and reports only the first failure, each with its own dialog
     * callback: blank phone, password missing (verify -1), password length (verify -2),
     * confirmation missing, mismatch, blank SMS code, then phone format. Because the format check
     * comes last, a malformed number such as "12345" is only reported once every other field
     * passes.
     */
    private boolean validateInput() {
        String message = null;
        if (StringUtils.isBlank(phoneNumInput.getText().toString())) {
            message = "请输入手机号码";
            DialogUtil.showIconDialog(activity, "提示",
                    message, new RegisterEmptyCallback(this));
            return false;
        } else if (passwordInput.verify() == -1) {
            message = "请输入登录密码";
            DialogUtil.showIconDialog(activity, "提示",
                    message, new RegisterStubCallbackI(this));
            return false;
        } else if (passwordInput.verify() == -2) {
            message = "登录密码长度不符!";
            DialogUtil.showIconDialog(activity, "提示",
                    message, new RegisterStubCallbackJ(this));
            return false;
        } else if (passwordConfirmInput.verify() == -1) {
            message = "请输入确认密码";
            DialogUtil.showIconDialog(activity, "提示",
                    message, new RegisterStubCallbackK(this));
            return false;
        } else if (!passwordInput.getText().toString()
                .equals(passwordConfirmInput.getText().toString())) {
            message = "密码与确认密码不一致";
            DialogUtil.showIconDialog(activity, "提示",
                    message, new RegisterStubCallbackL(this));
            return false;
        } else if (StringUtils.isBlank(phoneVerifyCodeInput.getText().toString())) {
            message = "请输入手机动态码";
            DialogUtil.showIconDialog(activity, "提示",
                    message, new RegisterStubCallbackM(this));
            return false;
        }
        else if (!phoneNumInput.getText().toString().matches("^[1][3-8]+\\d{9}")) {
            message = "手机号码格式不正确！";
            DialogUtil.showIconDialog(activity, "提示",
                    message, new RegisterStubCallbackN(this));
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public boolean isFormValid() {
        // StringUtils.isBlank treats null, empty and whitespace-only text alike, so a field
        // holding only spaces counts as empty here.
        String phone = phoneNumInput.getText().toString();
        String password = passwordInput.getText().toString();
        String passwordConfirm = passwordConfirmInput.getText().toString();
        String phoneVerify = phoneVerifyCodeInput.getText().toString();
        if (StringUtils.isBlank(password) || StringUtils.isBlank(passwordConfirm)
                || StringUtils.isBlank(phoneVerify) || StringUtils.isBlank(phone)) {
            return false;
        }
        return true;
    }
}
