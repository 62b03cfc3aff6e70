/*
 * Shows the outcome of product signing from the extras that ConfirmCallback passed. When
 * litter3Flag is "Y", a hint dialog opens on top. The screen shows the balance the account must
 * reach, which is the typed amount plus 100, along with the session's account number. Its buttons
 * set the static Constant.splashState to 1 or 2 before starting MainActivity.
 */
package com.melvitix.jnbankphone.product;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

public class SignProductResultActivity extends BaseFragmentActivity
  implements View.OnClickListener
{
  private String leastMoney;
  private TextView messageText;
  private TextView leastMoneyText;
  private TextView accountNoText;
  private LinearLayout okButton;
  private LinearLayout cancelButton;
  private Dialog hintDialog;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sign_product_result);
    super.setupHeader("签约", false);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      if ("Y".equals(bundle.get("litter3Flag")))
      {
        if (bundle.get("litter3Flag") != null)
          showHintDialog();
      }
      this.leastMoney = bundle.getString("leastMoney");
    }
    // Adds 100 to the normalized amount; for a normalized value of "500", moneyStr is 600.0 and
    // the message shows "600.0" because a double is concatenated.
    double moneyStr = 100.0D + Double.parseDouble(AppUtils.normalizeAmount(this.leastMoney));
    this.leastMoneyText = ((TextView)findViewById(R.id.tv_leastMoney));
    this.accountNoText = ((TextView)findViewById(R.id.tv_accNo));
    this.accountNoText.setText(AppUtils.formatAccountNo(this.activity.constant.getSession().getAccountNo()));
    this.leastMoneyText.setText("您的电子账户可用余额需达到" + moneyStr + "元后才可自动转存。");
    findViewById(R.id.ll_qryAccount).setOnClickListener(this);
    }

  /**
   * Builds a new dialog on each call and routes both of its buttons to this activity's onClick.
   */
  private void showHintDialog()
  {
    this.hintDialog = new Dialog(this.activity, R.style.dialog);
    this.hintDialog.setContentView(R.layout.hint_dialog);
    this.okButton = ((LinearLayout)this.hintDialog.findViewById(R.id.btn_ok));
    this.messageText = ((TextView)this.hintDialog.findViewById(R.id.tv_message));
    this.messageText.setText("恭喜您获得2000元”分享有礼“大红包，红包将在活动结束后X个工作日内以话费方式充值至您注册手机号。");
    this.okButton.setOnClickListener(this);
    this.cancelButton = ((LinearLayout)this.hintDialog.findViewById(R.id.btn_no));
    this.cancelButton.setOnClickListener(this);
    this.hintDialog.show();
  }

  public void onClick(View v)
  {
    // btn_ok only closes the dialog. btn_no closes it, sets splashState to 1 and starts
    // MainActivity without finishing this screen. ll_qryAccount sets splashState to 2, starts
    // MainActivity and finishes this screen.
    switch (v.getId())
    {
    case R.id.btn_ok:
      this.hintDialog.dismiss();
      break;
    case R.id.btn_no:
      this.hintDialog.dismiss();
      Constant.splashState = 1;
      this.activity.startActivityWithBundle(MainActivity.class, null);
      break;
    case R.id.ll_qryAccount:
      Constant.splashState = 2;
      this.activity.startActivityWithBundle(MainActivity.class, null);
      finish();
    }
  }
}
