/*
 * Shows the activation result under the "激活结果" header using the union_check layout. Withdrawal
 * details come from the AccNo, BankName and BankNo extras, and deposit details come from the
 * session theme and userId. It loads the deposit bank logo and sends BindAcctListQry.do to
 * BindDepositLogoCallback. The submit button sets the splash state, opens MainActivity and
 * finishes, and the reason link toggles a dialog whose back button is handled by the same onClick.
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

public class BindDepositCheckActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * backButton is found inside the reason dialog, not in the union_check layout.
	 */
	private TextView accountNoView, quryReasonView, backButton;
	private LinearLayout submitLayout;
	private Dialog reasonDialog;
	private ImageView depositBankLogo;
	/**
	 * Package-private and not assigned an image within this class.
	 */
	ImageView withdrawBankLogo;
	private TextView depositUserNameView, depositBankNoView,
			depositBankAddrView, withdrawUserNameView, withdrawBankNoView,
			withdrawBankAddrView, openBankNameView;
	private Bundle bundle;
	private String bankName;
	String bankNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.union_check);
		this.setupHeader("激活结果", false);
		initViews();
		refreshSession();
	}

	private void initViews() {
		quryReasonView = (TextView) this.findViewById(R.id.tv_quryReason);
		depositBankLogo = (ImageView) this
				.findViewById(R.id.iv_deposit_bankLogo);
		withdrawBankLogo = (ImageView) this
				.findViewById(R.id.iv_withdraw_bankLogo);

		depositUserNameView = (TextView) this
				.findViewById(R.id.tv_deposit_userName);
		depositBankNoView = (TextView) this
				.findViewById(R.id.tv_deposit_bankNo);
		depositBankAddrView = (TextView) this
				.findViewById(R.id.tv_deposit_bankNameAdress);
		withdrawUserNameView = (TextView) this
				.findViewById(R.id.tv_withdraw_userName);
		withdrawBankNoView = (TextView) this
				.findViewById(R.id.tv_withdraw_bankNo);
		withdrawBankAddrView = (TextView) this
				.findViewById(R.id.tv_withdraw_bankNameAdress);
		accountNoView = (TextView) this.findViewById(R.id.tv_accAcNo);
		openBankNameView = (TextView) this.findViewById(R.id.tv_open_bankName);

		Bundle bundle = this.getIntent().getExtras();
		if (null != bundle) {
			// The extras are displayed through formatWithSpaces; if there are no extras, these
			// views keep their layout text.
			accountNoView.setText(AppUtils.formatWithSpaces(bundle
					.getString("AccNo")));
			bankName = bundle.getString("BankName");
			bankNo = bundle.getString("BankNo");
			withdrawBankAddrView.setText(bundle.getString("BankName"));
			withdrawBankNoView.setText(AppUtils.formatWithSpaces(bundle
					.getString("BankNo")));

		}

		// Both holder-name views show the same session theme value.
		depositUserNameView.setText(activity.constant.getSession().getTheme());
		withdrawUserNameView.setText(activity.constant.getSession().getTheme());// 显示户名
		depositBankNoView.setText(AppUtils.formatWithSpaces(activity.constant
				.getSession().getUserId()));

		submitLayout = (LinearLayout) this.findViewById(R.id.ll_submitBtn);
		submitLayout.setOnClickListener(this);
		quryReasonView.setOnClickListener(this);

		// Creates the dialog before the user can tap the reason link, which calls
		// reasonDialog.show().
		initReasonDialog();
		this.queryBindAccounts();
		submitLayout = (LinearLayout) this.findViewById(R.id.ll_submitBtn);
		// Builds the logo URL from the base constant plus a file name, with one drawable passed
		// for both fallback arguments.
		activity.loadImage(ApiConstants.TLOGO_URL + "jnrcb.png",
				depositBankLogo, R.drawable.progress_icon_2,
				R.drawable.progress_icon_2);
		submitLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// tv_back comes from the dialog's layout, reaching this handler because initReasonDialog
		// registers the activity as its listener.
		switch (v.getId()) {
		case R.id.ll_submitBtn:
			// 转到首页
			Constant.splashState = 2;
			this.activity.openActivity(MainActivity.class, null);
			finish();
			break;
		case R.id.tv_quryReason:
			reasonDialog.show();
			break;
		case R.id.tv_back:
			reasonDialog.dismiss();
			break;
		}

	}

	/**
	 * 查询绑定卡列表
	 */
	public void queryBindAccounts() {
		this.activity.loadingDialog.show();
		// Sends no parameters under the loading dialog, and the response goes to
		// BindDepositLogoCallback.
		this.activity.sendSilentRequest("BindAcctListQry.do", null,
				true, new BindDepositLogoCallback(BindDepositCheckActivity.this));
	}

	/**
	 * 初始化原因对话框
	 */
	private void initReasonDialog() {
		// Styled with R.style.dialog and filled from the qury_reason layout.
		reasonDialog = new Dialog(activity, R.style.dialog);
		reasonDialog.setContentView(R.layout.qury_reason);
		backButton = (TextView) reasonDialog.findViewById(R.id.tv_back);
		backButton.setOnClickListener(this);
	}
}
