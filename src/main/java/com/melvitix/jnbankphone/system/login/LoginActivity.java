/*
 * Runs the account login screen: onCreate either hands off to the gesture lock or builds the form,
 * prefills the username and loads a captcha. A valid submit sends CsiiRandom.do through
 * LoginSubmitCallback, which then sends login.do. LoginResponseCallback stores the session and
 * calls handleGestureSetup, after setting gestureSetupType, or handleGestureUnlock. State shared
 * with the callbacks lives in public or package fields and in the "lock" preferences, whose
 * ISOPENGES flag and lock_key value steer the gesture branches.
 */
package com.melvitix.jnbankphone.system.login;

import org.apache.commons.lang3.StringUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.ResetLoginPwdActivity;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.MediaConverter;
import com.melvitix.jnbankphone.core.dialog.ReverseUtil;
import com.melvitix.jnbankphone.core.view.Base64Util;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.system.gesturelock.LockActivity;
import com.melvitix.jnbankphone.system.register.IdentityCheckActivity;
import com.melvitix.jnbankphone.system.register.OpenAccountBindCardActivity;
import com.melvitix.jnbankphone.system.register.RegisterActivity;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户登录
 *
 */
public class LoginActivity extends FromBaseFragmentActivity implements View.OnClickListener {

	/**
	 * 打开登录页面的入口方式
	 */
	public static final String ENTRANCE_EXTRA = "entrance";
	/**
	 * Entrance modes come from the ENTRANCE_EXTRA extra; onCreate forces 3 when ischangeuser is
	 * true. LoginResponseCallback's no-gesture branch opens the main screen only for these two
	 * values.
	 */
	public static final int ENTRANCE_NORMAL = 0;
	public static final int ENTRANCE_CHANGE_USER = 3;

	public ClearEditText usernameInput;
	public SecurityEditText passwordInput;
	public ClearEditText verifyCodeInput;
	public ImageView verifyCodeImage;
	public ImageView tipImage;
	/**
	 * "1" for an account not yet opened, "2" for no bound card. It stays null until
	 * LoginResponseCallback sets it just before calling handleGestureSetup.
	 */
	String gestureSetupType;
	int entranceMode = ENTRANCE_NORMAL;
	/**
	 * When true, initViews prefills the saved username and a successful login saves it again; when
	 * false, a successful login clears the saved value.
	 */
	public boolean rememberUsername = true;

	private ImageView logoImage;

	/**
	 * Constant objects
	 */
	public Constant app;
	private TextView forgetPwdText;

	/**
	 * With the gesture flag on (it defaults to true), StringUtils.isNotBlank holding for the saved lock_key, and no
	 * user switch, the screen hands off to LockActivity with result 101. It never inflates its
	 * layout on that path, so every view field stays null.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		//获取是否切换用户
		boolean ischange=getIntent().getBooleanExtra("ischangeuser", false);
		//判断手势是否解锁以及是否退出登陆
		SharedPreferences preferences=getSharedPreferences("lock",MODE_PRIVATE);
		boolean ISOPENGES = preferences.getBoolean("ISOPENGES", true);
		String password = preferences.getString("lock_key", null);
		if(ISOPENGES&&StringUtils.isNotBlank(password)&&!ischange){
			Intent intent =new Intent(LoginActivity.this,LockActivity.class);
			startActivity(intent);
			setResult(101);
			finishWithAnimation();
		}else{
		setContentView(R.layout.login_layout);

		Intent intent = getIntent();
		if(intent!=null){
			if(ischange){
				entranceMode = 3;
			}else{
				entranceMode = intent.getIntExtra(ENTRANCE_EXTRA, ENTRANCE_NORMAL);
			}
		} else {
			entranceMode = ENTRANCE_NORMAL;
		}

		// The application object must be a Constant; it supplies the preference reads and writes
		// used here and in LoginResponseCallback.
		app = (Constant)this.getApplicationContext();

		initViews();
		}
	}

	private void initViews() {
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		// Submit starts unclickable. The activity itself is the text watcher on all three inputs,
		// and isFormValid checks those same three fields.
		submitButton.setClickable(false);
		forgetPwdText = (TextView) findViewById(R.id.forgetpwd); // 忘记密码

		forgetPwdText.setOnClickListener(this);

		usernameInput = (ClearEditText) findViewById(R.id.et_username);
		passwordInput = (SecurityEditText) findViewById(R.id.se_password);
		verifyCodeInput = (ClearEditText) findViewById(R.id.et_verify);
		verifyCodeImage = (ImageView) findViewById(R.id.iv_veryCodeImage);


		usernameInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		verifyCodeInput.addTextChangedListener(this);

		findViewById(R.id.tv_registerBtn).setOnClickListener(this);
		submitButton.setOnClickListener(this);
		verifyCodeImage.setOnClickListener(this);

		// The saved name is stored encoded. Reading undoes LoginResponseCallback's steps in the
		// opposite order: ReverseUtil.reverse2, Base64 decode, then bytes to string.
		if(rememberUsername){
			String username = app.getPrefString("username");
			username = ReverseUtil.reverse2(username);
			byte[] userbyte =  Base64Util.decode(username);
			String userString = MediaConverter.getInstance().bytesToString(userbyte);
			usernameInput.setText(userString);
		}

		BaseFragmentActivity.KeyboardShowListener listener = new BaseFragmentActivity.KeyboardShowListener(passwordInput);
		passwordInput.initialize(AppUtils.createPinAttrset(),listener);
		// A non-empty acno extra is set after the remembered name, so it replaces it.
		if (getIntent().getExtras() != null) {
			String username = getIntent().getStringExtra("acno");
			if (username != null && !"".equals(username)) {
				usernameInput.setText(username);
			}
		}
		refreshCaptcha();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (passwordInput != null) {
			passwordInput.onDestroy();
		}
	}

	@Override
	protected void onSwipe(int direction) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn: // 登录
			if (validateInput()) {
				submitLogin();
			}
			break;
		case R.id.iv_veryCodeImage: // 验证码刷新
			refreshCaptcha();
			break;
		// Reset-password finishes the login screen, while register leaves it on the back stack.
		case R.id.forgetpwd:
			// 跳转到重置登录密码
			startActivityWithBundle(ResetLoginPwdActivity.class, null);
			finish();
			break;
		case R.id.tv_registerBtn: // 注册
			startActivityWithBundle(RegisterActivity.class, null);
			break;
		}
	}

	public void refreshCaptcha() {
		// CaptchaCallback puts the returned image in place and empties the code field.
		sendBaseUrlRequest("GenTokenImg.do", null, true, new CaptchaCallback(LoginActivity.this));
	}

	public void submitLogin() {
		Map bodyParams = new HashMap();
		bodyParams.put("LoginId", usernameInput.getText().toString());
		// The password is not sent here; LoginSubmitCallback adds it once CsiiRandom.do answers.
		bodyParams.put("_vTokenName", verifyCodeInput.getText().toString());
		loadingDialog.show();
		sendSilentRequest("CsiiRandom.do", null, true, new LoginSubmitCallback(LoginActivity.this, bodyParams));
	}

	/**
	 * Checks run in order and stop at the first failure, which shows a single message. The order
	 * is: empty username, verify() returning -1 (empty password), verify() returning -2 (too
	 * short), then a blank code. For example, an empty username with an empty password only
	 * reports the username.
	 */
	public boolean validateInput() {
		boolean flag = false;

		String username = usernameInput.getText().toString();
		String verify = verifyCodeInput.getText().toString();
		// 验证非空
		if (("").equals(username)) {
			// 用户名不能为空
			DialogUtil.showMessage(activity,
					getResources().getString(R.string.auth_login_username));
		} else if (passwordInput.verify()==-1) {
			DialogUtil.showAlert(activity, "提示", "登录密码不能为空！", new PasswordEmptyCallback(LoginActivity.this));
		}else if (passwordInput.verify()==-2) {
			DialogUtil.showAlert(activity, "提示", "Hi,登录密码至少需要八位！", new PasswordLengthCallback(LoginActivity.this));
		} else if (StringUtils.isBlank(verify)) {
			DialogUtil.showAlert(activity, "提示",
					getResources().getString(R.string.auth_login_verify), new VerifyCodeEmptyCallback(LoginActivity.this));
		}else{
			flag = true;
		}
		return flag;
	}

	/**
	 * 物理键位响应方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// 拦截重写系统返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed. An open keyboard is closed first, and only a later press
			// asks to exit, or finishes at once in debug mode.
			if (keyboardShown == true) {
				passwordInput.keyBoardClose();
			} else {
				if (!Constant.debugMode) {
					DialogUtil.showConfirm(activity, "提示", "确定要退出客户端吗？", "取消", "退出", new ExitConfirmCallback(LoginActivity.this));
				} else {
					LoginActivity.this.finish();
				}
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * A saved lock_key, even an empty one, skips the prompt and goes straight to identity check or
	 * bind card by gestureSetupType. With no key, the user is asked to set a gesture first and
	 * GestureSetupCallback continues from there. With a saved key, any type other than "1" or "2"
	 * does nothing.
	 */
	public void handleGestureSetup() {
		SharedPreferences preferences=getSharedPreferences("lock",MODE_PRIVATE);
		String password = preferences.getString("lock_key", null);
		if(password!=null){
			if("1".equals(gestureSetupType)){
				finishWithAnimation();
				startActivityWithBundle(IdentityCheckActivity.class, null);
			}else if("2".equals(gestureSetupType)){
				finishWithAnimation();
				startActivityWithBundle(com.melvitix.jnbankphone.system.register.OpenAccountBindCardActivity.class, null);
			}
		}else{
			DialogUtil.showConfirm(activity, "提示", getResources().getString(R.string.gestrue), "取消", "设置手势", new GestureSetupCallback(LoginActivity.this));
		}
	}
	/*
	 * 如果保存的手势密码为空，则提示设置手势
	 * 如果保存的值和账号一致，则跳转主页面
	 * 如果保存的值和账号不一致，则提示重新设置手势
	 */
	public void handleGestureUnlock() {
		SharedPreferences preferences=getSharedPreferences("lock",MODE_PRIVATE);
		String password = preferences.getString("lock_key", null);
		// Example: lock_key "abc" with typed name "abc" opens the main screen while login stays
		// open; typed "xyz" instead asks to reset the gesture.
		if(password!=null){
			if(!password.equals(usernameInput.getText().toString())){
				DialogUtil.showConfirm(activity, "提示", getResources().getString(R.string.gestrue), "取消", "设置手势", new GestureResetCallback(LoginActivity.this));
			}else{
				Intent intent =new Intent(activity,MainActivity.class);
				startActivity(intent);
			}
		}
		// A null key means no gesture was saved, so the user is offered one.
		if(password==null||password==""){
			DialogUtil.showConfirm(activity, "提示", getResources().getString(R.string.gestrue), "取消", "设置手势", new GestureResetPromptCallback(LoginActivity.this));
		}
	}
	/**
	 * 检测表单数据是否都已填写
	 */
	@Override
	public boolean isFormValid(){
		// Unlike validateInput, this shows nothing and checks the raw password text for blankness
		// instead of calling verify().
		boolean flag = true;

		String username = usernameInput.getText().toString();
		String verify = verifyCodeInput.getText().toString();
		String password = passwordInput.getText().toString();

		//验证账号
		if (StringUtils.isBlank(username)) {
			flag = false;
		}
		//验证码
		if (StringUtils.isBlank(verify)) {
			flag = false;
		}
		//验证密码
		if(StringUtils.isBlank(password)){
			flag = false;
		}
		return flag;
	}
}
