/*
 * Screen for signing the product. initViews binds the widgets, highlights the agreement title and
 * starts the submit button as unclickable. A submit click validates the password and then runs a
 * two-request chain. CsiiRandom.do goes out with SubmitCallback, which encrypts the password with
 * that response and sends SignPrdCofirm.do. ConfirmCallback then opens the result screen. The
 * request map built in requestRandom is carried through both callbacks rather than sent with the
 * first request.
 */
package com.melvitix.jnbankphone.product;

import com.melvitix.jnbankphone.core.dialog.DialogUtil;

import org.apache.commons.lang3.StringUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.web.NormalWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class SignProductActivity extends FromBaseFragmentActivity
  implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
  /**
   * The two edit fields are package-private because SubmitCallback encrypts the password from
   * passwordEdit and ConfirmCallback reads the typed amount from leastAmountEdit.
   */
  SecurityEditText passwordEdit;
  ClearEditText leastAmountEdit;
  private CheckBox agreementCheckBox;
  private TextView agreementText;
  private TextView accountNoText;
  private String agreementString;
  private SpannableStringBuilder agreementSpan;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sign_product);
    super.setupHeader("签约", false);
    initViews();
    super.refreshSession();
  }

  public void initViews()
  {
    this.agreementString = "我已阅读并同意《“优利存”产品客户服务协议";
    // Highlight the agreement title inside the consent text
    int start = this.agreementString.indexOf("“优利存”产品客户服务协议");
    // The consent prefix before the title is 8 characters and the title is 13, so start is 8 and
    // end is 21, which is the whole string's length; the blue span therefore runs to the end of
    // the text.
    int end = "“优利存”产品客户服务协议".length() + start;
    this.agreementSpan = new SpannableStringBuilder(this.agreementString);
    this.agreementSpan.setSpan(new ForegroundColorSpan(Color.rgb(76, 136, 222)), start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.accountNoText = ((TextView)findViewById(R.id.tv_availbleNo));
    this.passwordEdit = ((SecurityEditText)findViewById(R.id.et_transPassword));
    this.leastAmountEdit = ((ClearEditText)findViewById(R.id.et_leastAmount));
    this.agreementCheckBox = ((CheckBox)findViewById(R.id.cb_anonymity));
    this.agreementText = ((TextView)findViewById(R.id.tv_agreement));
    this.agreementText.setOnClickListener(this);
    this.agreementText.setText(this.agreementSpan);
    this.passwordEdit.initialize(AppUtils.getSecurityInputConfig(),
        new BaseFragmentActivity.KeyboardShowListener(this.passwordEdit));
    AppUtils.setupAmountInput(this.leastAmountEdit);
    this.submitButton = ((LinearLayout)findViewById(R.id.ll_submitBtn));
    this.submitButton.setOnClickListener(this);
    // Submit starts unclickable; the listeners registered below, including onCheckedChanged
    // calling refreshSubmitButton, are how the form state is re-checked later.
    this.submitButton.setClickable(false);
    this.leastAmountEdit.addTextChangedListener(this);
    this.agreementCheckBox.addTextChangedListener(this);
    this.passwordEdit.addTextChangedListener(this);
    this.agreementCheckBox.setOnCheckedChangeListener(this);
    // Shows the formatted account number taken from the current session.
    this.accountNoText.setText(AppUtils.formatAccountNo(this.activity.constant.getSession().getAccountNo()));
  }

  public void onClick(View v)
  {
    // Submit goes through checkInputValid before any request is sent; the agreement text opens a
    // web view with its title, URL and agreement type "2".
    switch (v.getId())
    {
    case R.id.ll_submitBtn:
      if (checkInputValid())
        requestRandom();
      break;
    case R.id.tv_agreement:
      Bundle b = new Bundle();
      b.putString("WebTitle", "服务协议");
      b.putString("WebUrl", ApiConstants.AGREEMENT_URL);
      b.putString("agrementType", "2");
      startActivityWithBundle(NormalWebViewActivity.class, b);
    }
  }

  /**
   * verify() returning -1 means an empty password and -2 a wrong length; each shows a dialog and
   * blocks the submit, and any other value lets it through.
   */
  private boolean checkInputValid()
  {
    int point = this.passwordEdit.verify();
    if (point == -1)
    {
      DialogUtil.showIconDialog(this.activity, "提示", "请输入交易密码",
          new EmptyPasswordCallback(this));
      return false;
    }
    if (point == -2)
    {
      DialogUtil.showIconDialog(this.activity, "提示", "交易密码长度不符!",
          new InvalidPasswordLengthCallback(this));
      return false;
    }
    return true;
  }

  /**
   * Shows the loading dialog before the first request; it is dismissed by ConfirmCallback on
   * success or by SubmitCallback on failure.
   */
  public void requestRandom()
  {
    this.activity.loadingDialog.show();
    Map params = new HashMap();
    params.put("LeastAmount", AppUtils.normalizeAmount(this.leastAmountEdit.getText().toString()));
    params.put("ProductCode", "JNIntelligentDeposit");
    params.put("_tokenName", responseText);
    // No parameters go with this request; the map rides inside SubmitCallback and is sent with the
    // confirm request once PassWd has been added.
    sendSilentRequest("CsiiRandom.do", null, true, new SubmitCallback(this,
          params));
  }

  public void onCheckedChanged(CompoundButton v, boolean flag)
  {
    // Only the agreement checkbox is handled; checking or unchecking it re-evaluates the submit
    // button.
    switch (v.getId())
    {
    case R.id.cb_anonymity:
      refreshSubmitButton();
      break;
    }
  }

  /**
   * All three must hold: an amount, a password, and a ticked agreement. StringUtils.isBlank also
   * treats whitespace-only text as empty, so an amount of "   " makes the form invalid.
   */
  @Override
  public boolean isFormValid()
  {
    String minAmount = this.leastAmountEdit.getText().toString();
    String password = this.passwordEdit.getText().toString();
    return !StringUtils.isBlank(minAmount) && !StringUtils.isBlank(password)
        && this.agreementCheckBox.isChecked();
  }
}
