/*
 * Shows the result after binding an account. The user's own account appears on the deposit side,
 * with the name and AcNo taken from the session and the logo loaded from a fixed file. The
 * withdraw side shows the bank name and number from the intent extras. On start it fetches the
 * bound-account list through BindAcctListQry.do, and DepositCheckCallback handles the reply. A
 * query-reason dialog is built once and shown or closed by two buttons, and submit returns to
 * MainActivity.
 */
package com.melvitix.jnbankphone.system.register;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

public class DepositCheckActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView accountNoView;
	private TextView openBankNameView;
	private TextView queryReasonView;
	private LinearLayout submitLayout;
	private Dialog queryReasonDialog;
	private TextView backView;
	private TextView depositBankAddrView;
	private TextView depositBankNoView;
	ImageView withdrawBankLogo;
	private TextView withdrawUserNameView;
	private ImageView depositBankLogo;
	private TextView depositUserNameView;
	private TextView withdrawBankAddrView;
	private TextView withdrawBankNoView;
	private String bankName;
	String bankNo;
	private Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_check);
		setupHeader("结果", false);
		initViews();
		// The query runs after initViews, so every view is bound before the request goes out;
		// queryBindAccounts shows the loading dialog and does not hide it itself.
		queryBindAccounts();
		// The deposit-side logo is the TLOGO_URL prefix plus a fixed file name, with
		// progress_icon_2 passed in both drawable slots.
		activity.requestSender.loadImage(ApiConstants.TLOGO_URL+"jnrcb.png", depositBankLogo, R.drawable.progress_icon_2, R.drawable.progress_icon_2);
		refreshSession();
	}

	private void initViews() {

		queryReasonView = (TextView) findViewById(R.id.tv_quryReason);
		depositBankLogo = (ImageView) findViewById(R.id.iv_deposit_bankLogo);
		withdrawBankLogo = (ImageView) findViewById(R.id.iv_withdraw_bankLogo);
		depositUserNameView = (TextView) findViewById(R.id.tv_deposit_userName);
		depositBankNoView = (TextView) findViewById(R.id.tv_deposit_bankNo);
		depositBankAddrView = (TextView) findViewById(R.id.tv_deposit_bankNameAdress);
		withdrawUserNameView = (TextView) findViewById(R.id.tv_withdraw_userName);
		withdrawBankNoView = (TextView) findViewById(R.id.tv_withdraw_bankNo);
		withdrawBankAddrView = (TextView) findViewById(R.id.tv_withdraw_bankNameAdress);
		accountNoView = (TextView) findViewById(R.id.tv_accAcNo);
		openBankNameView = (TextView) findViewById(R.id.tv_open_bankName);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The account number is read under the key AccNo, while the bank fields use BankName
			// and BankNo. With no extras, these views keep their layout text and bankName and
			// bankNo stay null.
			accountNoView
					.setText(AppUtils.formatWithSpaces(bundle
							.getString("AccNo")));
			bankName = bundle.getString("BankName");
			bankNo = bundle.getString("BankNo");
			withdrawBankAddrView.setText(bundle.getString("BankName"));
			withdrawBankNoView.setText(bundle.getString("BankNo"));
		}
		// Both user names and the deposit account number come from the session rather than the
		// extras, so they are filled even when extras are absent.
		depositUserNameView.setText(activity.constant.getSession()
				.getUserName());
		withdrawUserNameView.setText(activity.constant.getSession()
				.getUserName());
		depositBankNoView.setText(activity.constant.getSession()
				.getAcNo());
		submitLayout = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitLayout.setOnClickListener(this);
		queryReasonView.setOnClickListener(this);
		// The dialog has to exist before onClick can show it, so it is built as the last step of
		// view setup.
		initQueryReasonDialog();
	}
	/**
	 * 查询银行账户夹
	 */
	public void queryBindAccounts(){
		activity.loadingDialog.show();
		// The request is sent with a null parameter map, and the callback receives this activity.
		activity.sendSilentRequest("BindAcctListQry.do", null, true, new DepositCheckCallback(this));
	}

	private void initQueryReasonDialog() {
		queryReasonDialog = new Dialog(activity, R.style.dialog);
		queryReasonDialog.setContentView(R.layout.qury_reason);
		backView = (TextView) queryReasonDialog.findViewById(R.id.tv_back);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			// splashState is set to 2 before MainActivity starts, and this screen finishes so Back
			// does not return to it.
			Constant.splashState = 2;
			activity.startActivityWithBundle(
					MainActivity.class, null);
			DepositCheckActivity.this.finish();
			break;
		case R.id.tv_quryReason:
			queryReasonDialog.show();
			break;
		// tv_back lives in the dialog's layout; its clicks arrive here because
		// initQueryReasonDialog registered this activity as its listener.
		case R.id.tv_back:
			queryReasonDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
