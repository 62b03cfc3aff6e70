/*
 * Drives the withdrawal input screen. onCreate reads the intent extras, refreshes the session and
 * builds the views. initViews starts the bound-account and balance queries, lays out the
 * bank-selection rows from the session form data's ext value, and wires clicks and text watchers.
 * The submit button runs checkInput, then the InnerFlag rules in onClick, then submitWithdraw,
 * which assembles the request parameters and hands them to WithdrawRequestCallback through a
 * random-token request. isFormValid reports whether the amount, SMS code and password are all
 * filled, and onDestroy stops the SMS countdown.
 */
package com.melvitix.jnbankphone.card;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.adapter.BankSpaceAdapter;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.TextViewCountDownTimer;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.system.model.TransferRecord;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.util.model.BankItem;
import com.melvitix.jnbankphone.util.picker.PopupUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资金提现输入页面
 */
public class WithdrowActivity extends FromBaseFragmentActivity implements View.OnClickListener {

	//--------------- UI成员变量
	private LinearLayout lineOneLayout, lineTwoLayout;//行组件
	private TextView chooseBankNameView;//选择开户行
	private TextView openBankNameView;//开户行
	private TextView bankNameView;//银行名称
	private TextView loanUseKeyView;
	TextView loanUseKey1View;
	TextView loanUseValue1View;
	TextView inAccountView;//转入账户
	TextView balanceView;//可用余额
	ClearEditText amountEdit;//提现金额
	private TextView bigMoneyView;
	private TextView loanUseValueView;
	SecurityEditText passwordEdit;//交易密码
	private ClearEditText verifyCodeEdit;//短信验证码
	private TextView sendSmsView;
	private TextView pwdLabel;
	private ClearEditText searchEdit;
	private TextView searchView, cancelView;
	private LinearLayout searchLayout;

	// ----------------- 业务逻辑组件
	private PopupWindow loanPopup;//弹出框
	/**
	 * Popup for the city list, opened from the city view only when cityList's size differs from
	 * Constant.emptyListSize.
	 */
	PopupWindow otherPopup;//弹出框
	private List<BankItem> bankList;//银行列表
	private BankSpaceAdapter helper;
	/**
	 * Countdown of 60 s with 1 s ticks on the send-SMS view. It is created at the end of initViews
	 * and cancelled in onDestroy.
	 */
	TextViewCountDownTimer smsTimer;//短信验证码按钮计时器
	//--------------- 数据来源
	private Bundle extras;// 页面传入数据
    /**
     * Starts empty, so tapping the city view opens nothing until entries are added to it.
     */
    List<BankItem> cityList = new ArrayList<BankItem>();
	// -----------------查询银行
	private List<BankItem> otherBankList;
	private String pendingValue;
	private String selectedBank;
	/**
	 * Array length is fixed from Constant.bankNameList's size when the activity object is
	 * constructed.
	 */
	private String[] bankCodes = new String[Constant.bankNameList.size()];
	//---------------state
	boolean busy = false;
	boolean submittedFlag = false;
	boolean accountLoaded = false;
	private Spinner accountSpinner, bankSpinner;
	private ArrayAdapter<String> bankAdapter;
	private List<BankItem>selectedBanks = new ArrayList<BankItem>();
	/**
	 * Set from the InnerFlag extra each time submitWithdraw runs with a non-null extras bundle.
	 */
	String innerFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrow);
		setupHeader("提现",false);
		// A missing bundle is replaced by an empty one. The InnerFlag checks in onClick then read
		// null and fall through to the bound-card message instead of throwing.
		extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		// The session is refreshed before initViews, which reads its form data.
		refreshSession();
		initViews();
	}

	public void initViews(){
		// The bound-account query goes out before any view is looked up.
		queryBindAccounts();
		lineOneLayout = (LinearLayout)findViewById(R.id.ll_line1);
		lineTwoLayout = (LinearLayout)findViewById(R.id.ll_line2);
		cancelView = (TextView)findViewById(R.id.tv_cancle);
		bigMoneyView = (TextView)findViewById(R.id.tv_bigMoney);
		searchEdit = (ClearEditText)findViewById(R.id.et_search);
		searchView = (TextView)findViewById(R.id.tv_search);
		searchLayout = (LinearLayout)findViewById(R.id.ll_search);
		chooseBankNameView = (TextView)findViewById(R.id.tv_chooseBankName);
		openBankNameView = (TextView)findViewById(R.id.tv_openBankName);
		bankNameView = (TextView)findViewById(R.id.tv_bankName);
		loanUseKeyView = (TextView)findViewById(R.id.tv_loanUseKey);
		loanUseValueView = (TextView)findViewById(R.id.tv_loanUseValue);
		loanUseKey1View = (TextView)findViewById(R.id.tv_loanUseKey1);
		loanUseValue1View = (TextView)findViewById(R.id.tv_loanUseValue1);
		inAccountView = (TextView)findViewById(R.id.tv_inAccount);
		balanceView = (TextView)findViewById(R.id.tv_balance);
		amountEdit = (ClearEditText)findViewById(R.id.et_amount);
		pwdLabel = (TextView)findViewById(R.id.tv_pwd);
		verifyCodeEdit = (ClearEditText)findViewById(R.id.et_phoneVerifyCode);
		sendSmsView = (TextView)findViewById(R.id.tv_sendSmsCode);
		passwordEdit = (SecurityEditText)findViewById(R.id.et_transPassword);
		passwordEdit.initialize(AppUtils.createDigitAttrset(), new BaseFragmentActivity.KeyboardShowListener(passwordEdit));
		
		// The account popup fills loanUseValueView from Constant.accountList. onClick opens it
		// only when that list is non-null and its size differs from Constant.emptyListSize.
		loanPopup = PopupUtil.createPopup(activity, loanUseKeyView, loanUseValueView, Constant.accountList);
		TransferRecord record = activity.app.getSession().getFormData();
		// ext "0" hides every bank-selection view and row. ext "1" shows them all except the
		// search layout, which appears after the choose-bank view is tapped. Any other value
		// leaves the inflated layout as it is. Both handled cases ask for a 6-digit transaction
		// password.
		if("0".equals(record.getExt())){
			loanUseValueView.setVisibility(View.GONE);
			openBankNameView.setVisibility(View.GONE);
			chooseBankNameView.setVisibility(View.GONE);
			bankNameView.setVisibility(View.GONE);
			lineOneLayout.setVisibility(View.GONE);
			lineTwoLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			pwdLabel.setText("交易密码");
			passwordEdit.setHint("请输入6位数字交易密码");
			
		}else if("1".equals(record.getExt())){
			openBankNameView.setVisibility(View.VISIBLE);
			chooseBankNameView.setVisibility(View.VISIBLE);
			loanUseValueView.setVisibility(View.VISIBLE);
			pwdLabel.setText("交易密码");
			passwordEdit.setHint("请输入6位数字交易密码");
			lineOneLayout.setVisibility(View.VISIBLE);
			lineTwoLayout.setVisibility(View.VISIBLE);
			bankNameView.setVisibility(View.VISIBLE);
		}
		// The form's code, when present, replaces the text of the account view.
		if(activity.app.getSession().getFormData().getCode() != null){
			loanUseValueView.setText(activity.app.getSession().getFormData().getCode());
		}
		dataHelper.query(activity, new WithdrawBalanceLoadedCallback(this));
		AppUtils.addTextWatcherToView(amountEdit, bigMoneyView);//给金额输入框设置监听
		//------------------------事件绑定------------------------------------
		loanUseValueView.setOnClickListener(this);
		loanUseValue1View.setOnClickListener(this);
		chooseBankNameView.setOnClickListener(this);
		searchView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		submitButton = (LinearLayout) findViewById(R.id.ll_submitBtn);
		submitButton.setOnClickListener(this);
		// Submit starts disabled. The activity itself is registered below as the text watcher for
		// the amount, code, password and city views.
		submitButton.setClickable(false);
		
		amountEdit.addTextChangedListener(this);
		verifyCodeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		loanUseValue1View.addTextChangedListener(this);
		// 发送短信验证码
		sendSmsView.setOnClickListener(this);
		smsTimer = new TextViewCountDownTimer(60000L, 1000L,
				sendSmsView);
	}
	
	//查询绑定账户
	public void queryBindAccounts() {
		SessionState session = activity.app.getSession();
		activity.loadingDialog.show();
		// Shows the loading dialog, then sends the query without extra parameters.
		// AccountListCallback receives the reply together with the session fetched first.
		activity.sendSilentRequest("BindAcctListQry.do", null, true,new AccountListCallback(this,session));
	}
  //查询银行
	private void queryBankList() {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		// The city typed in searchEdit and Constant.openBankId are the two query parameters;
		// BankListCallback handles the reply.
		params.put("openBankNameValue", searchEdit.getText().toString());
		params.put("queryBank", Constant.openBankId);
		sendSilentRequest("BankInfoListQuery.do",params,true,new BankListCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sendSmsCode:
			// Requests an SMS token under the given key with smsTimer counting down on the button,
			// and clears any code typed earlier.
			SmsTokenRequester.getInstance().sendPhoneTokenSimple(activity, "sms.FirstLogin.P", smsTimer);
			verifyCodeEdit.setText("");
			break;
		case R.id.ll_submitBtn:
			// Submit rules, checked only after checkInput passes. InnerFlag "1" needs a chosen
			// city and a form type equal to Constant.openBankId. InnerFlag "0" submits
			// directly. Any other case shows the bound-card message.
			if(checkInput()){
			// For example, InnerFlag "1" with an empty city view stops here with a prompt. With a
			// city chosen but a form type different from Constant.openBankId, it falls to the
			// bound-card message.
			if ("1".equals(extras.get("InnerFlag"))&&loanUseValue1View.getText().toString().length()<=0) {
				DialogUtil.showIconDialog(activity, "提示","请输入所在的城市并搜索！",new WithdrawIdleCallback(this));
			}
			else if ("1".equals(extras.get("InnerFlag"))&&Constant.openBankId.equals(activity.app.getSession().getFormData().getType())) {
				submitWithdraw();
			}
			else if("0".equals(extras.get("InnerFlag"))){
				submitWithdraw();

			}else{
				DialogUtil.showIconDialog(activity, "提示","您绑定的是"+activity.app.getSession().getFormData().getCode()+"卡不能选择别的银行进行提现！！！",new WithdrawStubCallback(this));
			
			
			}
			}
			break;
		case R.id.tv_cancle:
		    // Cancel clears the chosen city and puts the search field and search button back in
		    // place of the city view and cancel button.
		    loanUseValue1View.setText(""); 
			searchEdit.setVisibility(View.VISIBLE);
			loanUseValue1View.setVisibility(View.GONE);
			searchView.setVisibility(View.VISIBLE);	
        	cancelView.setVisibility(View.GONE);
			break;
		case R.id.tv_loanUseValue:
			if(Constant.accountList!=null&&Constant.emptyListSize!=Constant.accountList.size())
			PopupUtil.showPopup(v, loanPopup);
			break;
		case R.id.tv_chooseBankName:
			openBankNameView.setVisibility(View.VISIBLE);
			chooseBankNameView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_loanUseValue1:
			if(cityList!=null&&Constant.emptyListSize!=cityList.size())
			PopupUtil.showPopup(v, otherPopup);
			break;
		case R.id.tv_search:
			// The bank search is sent first. The city view then takes searchEdit's place and the
			// cancel button replaces the search button.
			queryBankList();
			searchEdit.setVisibility(View.GONE);
			loanUseValue1View.setVisibility(View.VISIBLE);
			searchView.setVisibility(View.GONE);
			cancelView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	private boolean checkInput() {
		
		boolean result = false;
		// Checks run in order and stop at the first failure: an amount above 0, then verify()
		// codes -1 and -2, each with its own dialog. Commas are stripped before parsing, so
		// "1,000.50" is tested as 1000.5.
		if(Double.parseDouble(amountEdit.getText().toString().replaceAll(",", ""))<=0){
			DialogUtil.showIconDialog(activity, "提示",
					"提现金额要大于0哦，请重新输入!", new WithdrawPlaceholderCallback(this));
		}
		else if (passwordEdit.verify() == -1) {
			DialogUtil.showIconDialog(activity, "提示",
					"请输入6位数字交易密码!", new PasswordEmptyCallback(this));
		} else if (passwordEdit.verify() == -2) {
			DialogUtil.showIconDialog(activity, 
					"提示", "请输入6位数字交易密码!", new PasswordLengthCallback(this));
		}else {
			result = true;
		}
		return result;
	}
	
	/**
	 * 提交参数
	 */
	public void submitWithdraw(){
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		String money = AppUtils.removeCommas(amountEdit.getText().toString());//将数字字符串格式化
		// Reads the intent extras again rather than the extras field, so a null bundle skips all
		// account parameters and the InnerFlag handling.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {//上一个页面传过来的参数
			innerFlag = extras.getString("InnerFlag");
			params.put("PayeeAcNo", extras.getString("PayeeAcNo"));//转入账户
			params.put("PayerAcNo", extras.getString("PayerAcNo"));//转出账户
			params.put("PayerBankAcType", extras.getString("PayerBankAcType"));//账户类型
			params.put("PayeeBankAcType", extras.getString("PayeeBankAcType"));//转入账户类型
			params.put("PayeeBankAcType", extras.getString("PayeeBankAcType"));
			// InnerFlag "1" adds WithdrawType "B" and a BankCode taken from the Constant.listC
			// entry at Constant.selectedBankIndex. If listC is empty, it closes the dialog,
			// prompts for a bank and returns without sending anything.
			if ("1".equals(extras.getString("InnerFlag"))) {
		      params.put("WithdrawType", "B");
		      if(Constant.listC.size()<=0){
		    	  loadingDialog.dismiss();
		    	  DialogUtil.showIconDialog(activity, "提示","请选择银行",new BankNotSelectedCallback(this));//未选择银行时提示
		    	  return;
		      }
		      params.put("BankCode", (String) Constant.listC.get(Constant.selectedBankIndex).get("bankCode"));
			}
		}
		// Amount, the session id under the key balance, the SMS code and responseText are added
		// whatever the flag.
		params.put("Amount", money);
		params.put("balance", app.getSession().getSessionId());
		params.put("_pTokenName", verifyCodeEdit.getText().toString());
		params.put("_tokenName", responseText);
		// The parameters are not sent here; they are handed to WithdrawRequestCallback, which is
		// passed to the random-token request.
		SmsTokenRequester.getInstance().requestCsiiRandom(activity,new WithdrawRequestCallback(this,params));
	}
	@Override
	public boolean isFormValid() {
		String money = amountEdit.getText().toString();
		String verifyCode = verifyCodeEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if (StringUtils.isEmpty(money)||StringUtils.isEmpty(verifyCode)||StringUtils.isEmpty(password))
			return false;
		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled and reset only if initViews got far enough to create it.
		if (smsTimer != null)
			smsTimer.cancelAndReset();
	}
}
