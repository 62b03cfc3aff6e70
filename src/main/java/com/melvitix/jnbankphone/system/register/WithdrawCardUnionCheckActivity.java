/*
 * Drives UnionPay online verification for a withdrawal card. A tap on submit creates a Handler on
 * the UI thread and starts a worker thread. The worker's run builds a map with the AcNo extra and
 * Actype "3" and requests a random number through WithdrawBindValCallback. handleMessage treats
 * msg.obj as a transaction number: it shows payMessage when payStatus is "F" and otherwise
 * launches payment with that number. onActivityResult reads pay_result: success records "S" in
 * payResult and opens DepositOpenSucessActivity, while fail and cancel show the same alert.
 */
package com.melvitix.jnbankphone.system.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 银联在线绑卡验证
 */
public class WithdrawCardUnionCheckActivity extends BaseFragmentActivity implements View.OnClickListener, Handler.Callback,Runnable{

	private LinearLayout submitLayout;
	private CheckBox agreeCheckBox;
	private TextView unusedText;
	/**
	 * Created in onClick on the UI thread, so messages sent to it are handled there by
	 * handleMessage; it stays null until the first tap.
	 */
	Handler handler = null;
	private String payResult;
	private static final String GATEWAY_URL = "http://203.0.113.10:8080/sim/gettn";

	/**
	 * A payStatus of "F" makes handleMessage show payMessage instead of starting payment; the
	 * empty default lets payment start.
	 */
	String payStatus = "";
	String payMessage = "";
	private Context context = null;

	/**
	 * 支付状态码
	 * */
	private final String payCode = "00";

	public static final int STATUS_FAILED = -1;

	public static final int STATUS_OK = 0;

	public static final int STATUS_CANCELLED = 2;

	/**
	 * Starts the same worker as a submit tap, but without creating the handler first.
	 */
	public void startPayThread(){
		new Thread(this).start();
	}
	
	/**
	 * 调用银联支付SDK
	 */
	public void startUnionPay(Activity activity, String tn, String environment) {
		com.unionpay.a_2.a(activity,
				PayActivity.class, null, null, tn, environment);
	}

	/*
	 * 接收handler信息
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Log.e(TAG, " " + msg.obj);
		final String tnString;
		tnString = (String) msg.obj;
		if ("F".equals(payStatus)){// 弹出提示框告知用户错误信息
			DialogUtil.showAlert(activity, payMessage);
		}
		else{// 调用银联支付
			startUnionPay(WithdrawCardUnionCheckActivity.this, tnString, "00");
		}
		// Returning false lets the Handler also run its own handleMessage, which does nothing for
		// a plain Handler built with a callback.
		return false;
	}

	/*
	 * 返回数据接口
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent means no result was delivered, so nothing is recorded.
		if (data == null) {
			return;
		}
		String str = data.getExtras().getString("pay_result");
		// Compared ignoring case; any other value falls through without a dialog.
		if (str.equalsIgnoreCase("success")) {
			// This "S" is what submitBindCard sends as Result; payResult stays null until a
			// success arrives.
			payResult = "S";
			activity.startActivityWithBundle(DepositOpenSucessActivity.class, null);
		} else if (str.equalsIgnoreCase("fail")) {
			// 支付失败！
			DialogUtil.showAlert(activity, "银联支付失败!");
		} else if (str.equalsIgnoreCase("cancel")) {
			// 交易取消
			DialogUtil.showAlert(activity, "银联支付失败!");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.union_check);
		setupHeader("银联在线验证", false);
		initViews();
		refreshSession();
	}

	/**
	 * 银联绑卡提交
	 */
	private void submitBindCard() {

		loadingDialog.show();

		Map<String, String> map = new HashMap<String, String>();
		map.put("Result", payResult);
		

		sendSilentRequest("BindCardFront.do", map, true,
				new WithdrawUnionCheckCallback(
						WithdrawCardUnionCheckActivity.this));

	}

	/**
	 * 初始化-绑定组件
	 */
	private void initViews() {
		
		submitLayout = (LinearLayout)findViewById(R.id.ll_submitBtn);
		
		submitLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			context = this;
			handler = new Handler(this);
			// 调用银联支付
			new Thread(this).start();
			break;
		}
	}
	
	 public static final String TAG = "PayDemo";
	@Override
	public void run() {
		// Runs on the worker thread, so the intent extra is read and the random-number request is
		// started off the UI thread.
		Map<String, String> map = new HashMap<String, String>();
		map.put("AcNo", getIntent().getStringExtra("AcNo"));
		map.put("Actype", "3");
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,
				new WithdrawBindValCallback(
						WithdrawCardUnionCheckActivity.this,map));
	}
}
