/*
 * Shows one deposit card's detail from the intent extras: bank name, masked number, inner flag and
 * state. Those extras decide which of the deposit and verification entries are visible, and the
 * bind-account list is refreshed each time the screen is created. Taps start a deposit pre-check,
 * open union verification with Actype "1", or open the unbind screen unless the card's state is
 * "B".
 */
package com.melvitix.jnbankphone.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.card.DepositCardUnbindActivity;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.system.register.UnionCheckActivity;
import com.melvitix.jnbankphone.util.AppUtils;

public class DepositCardDetailActivity extends BaseFragmentActivity implements View.OnClickListener
{
    private TextView      bankNameText;

    private TextView      cardNoText;
    
    ImageView           bankLogoImage;
    
    private String        bankName;
    
    String        accountNo;
    
    private LinearLayout  depositCardLayout;
    
    private LinearLayout  depositStateLayout;
    
    private LinearLayout  unbindCardLayout;
    
    private Bundle        extras;
    
    private String        cardState;
    
    private String        innerFlag;
    
    private String        actype;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcard_detail);
        setupHeader("银行卡", false);
        initViews();
    }
    
    private void initViews()
    {
        bankLogoImage = (ImageView) findViewById(R.id.iv_bankLogo);
        bankNameText = (TextView) findViewById(R.id.tv_bankName);
        cardNoText = (TextView) findViewById(R.id.tv_cardNo);
        depositCardLayout = (LinearLayout) findViewById(R.id.ll_depositCard);
        depositStateLayout = (LinearLayout) findViewById(R.id.ll_depositState);
        unbindCardLayout = (LinearLayout) findViewById(R.id.ll_unbindCard);
        // Without extras every field stays null and both entries keep their layout visibility; the
        // listeners are still attached and the list request is still sent.
        extras = getIntent().getExtras();
        if (extras != null)
        {   
            bankName = extras.getString("BankName");
            actype = extras.getString("Actype");
            accountNo = extras.getString("AcNo");
            innerFlag = extras.getString("innerFlag");
            cardState = extras.getString("State");
            // Only the last four digits of AcNo are displayed.
            cardNoText.setText(AppUtils.lastFourDigits(extras.getString("AcNo")));
            bankNameText.setText(extras.getString("BankName"));
            // With inner flag "1", state N shows only the deposit entry, B hides both entries, and
            // U shows only the verification entry; any other state leaves both as laid out. With
            // inner flag "0", deposit is shown and verification hidden whatever the state. For
            // example, flag "1" with state "U" shows only ll_depositState.
            if("1".equals(extras.getString("innerFlag")))
            {
                if ("N".equals(extras.getString("State")))
                {
                    depositStateLayout.setVisibility(View.GONE);
                    depositCardLayout.setVisibility(View.VISIBLE);
                }
                else if ("B".equals(extras.getString("State")))
                {
                    depositStateLayout.setVisibility(View.GONE);
                    depositCardLayout.setVisibility(View.GONE);
                }
                else if ("U".equals(extras.getString("State")))
                {
                    depositStateLayout.setVisibility(View.VISIBLE);
                    depositCardLayout.setVisibility(View.GONE);
                }
            }
            else if("0".equals(extras.getString("innerFlag")))
            {
                depositCardLayout.setVisibility(View.VISIBLE);
                depositStateLayout.setVisibility(View.GONE);
            }
            
        }
        depositCardLayout.setOnClickListener(this);
        depositStateLayout.setOnClickListener(this);
        unbindCardLayout.setOnClickListener(this);
        loadBindAccounts();
    }
    
    @Override
    public void onClick(View v)
    {
        Bundle bundle;
        switch (v.getId())
        {
        case R.id.ll_depositCard:
            startDeposit();
            break;
        case R.id.ll_depositState:
            bundle = new Bundle();
            bundle.putString("AcNo", accountNo);
            bundle.putString("BankName", bankName);
            bundle.putString("innerFlag", innerFlag);
            bundle.putString("Actype", "1");
            activity.startActivityWithBundle(UnionCheckActivity.class, bundle);
            break;
        case R.id.ll_unbindCard:
            bundle = new Bundle();
            bundle.putString("CardNo", accountNo);
            bundle.putString("BankName", bankName);
            // A card in state "B" cannot be unbound; a notice is shown instead of opening the
            // unbind screen.
            if("B".equals(cardState))
            {
                DialogUtil.showConfirmDialog(activity, "提示", "绑卡正在受理中，不能解绑充值卡！", new DepositCardDetailCallback(this));
            }
            else
            {
                activity.startActivityWithBundle(DepositCardUnbindActivity.class, bundle);
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Runs at the end of initViews; DepositCardListCallback receives the response together with
     * this activity.
     */
    public void loadBindAccounts()
    {
        activity.loadingDialog.show();
        activity.sendSilentRequest("BindAcctListQry.do", null, true, new DepositCardListCallback(this));
    }
    
    /**
     * The same PayTransferPre.do request the account screen sends, answered here by
     * DepositCardCheckCallback.
     */
    public void startDeposit()
    {
        activity.loadingDialog.show();
        activity.sendSilentRequest("PayTransferPre.do", null, true, new DepositCardCheckCallback(this));
    }
}
