/*
 * Builds the account screen inside a host activity. On view creation it wires the layout's views
 * to one click handler, shows the formatted user id and decides whether the real-name prompt is
 * shown. It then sends two background requests: the bind-account list query, followed by the
 * member-account query. Each request shows the host's loading dialog and hands its response to a
 * callback object that receives this fragment. Clicks either open other screens directly or, for
 * deposit and withdraw, first send a pre-check request whose callback carries the flow on. The
 * three dialog helpers share one title and button pair and differ only in message and callback.
 */
package com.melvitix.jnbankphone.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.CancelSignProductActivity;
import com.melvitix.jnbankphone.account.MoneyTreasureListActivity;
import com.melvitix.jnbankphone.account.UpdateSignProductActivity;
import com.melvitix.jnbankphone.account.identification.RealNameIdentificationActivity;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.product.fund.BuyFundActivity;
import com.melvitix.jnbankphone.product.fund.FundTransDetailActivity;
import com.melvitix.jnbankphone.product.fund.RedeemFundActivity;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the click listener for every clickable view wired in onCreateView, and
 * onClick tells them apart by view id.
 */
@SuppressLint("InflateParams") public class AccountFragment extends BaseFragment implements View.OnClickListener
{
    private TextView accNoText;
    
    TextView accNoStateText;
    
    private LinearLayout redeemLayout;
    
    private LinearLayout contiueBuyLayout;
    
    private LinearLayout cancleLayout;
    
    private LinearLayout getMoneyLayout;
    
    private LinearLayout changeMoneyLayout;
    
    private View       rootView;
    
    private JSONObject responseJson;
    
    private LinearLayout transDetailLayout;
    
    private boolean    isFirstLoad = true;
    
    private ImageView  depositImage;
    
    private ImageView  withdrawImage;
    
    private LinearLayout realNameLayout;
    
    private ImageView  cancelImage;
    private ImageView  goRealImage;
    
    LinearLayout       ylcAreaLayout;
    
    LinearLayout       fundAreaLayout;
    
    LinearLayout       redLineLayout;
    
    LinearLayout       noAreaLayout;
    
    LinearLayout       redLine2Layout;
    
    TextView           lookText;
    
    TextView           noProductText;
    
    TextView           recvedIntText;
    
    TextView           qbalanceText;
    
    TextView           wholeMoneyText;
    
    TextView           fundCodeText;
    
    TextView           fundBuyMoneyText;
    
    TextView           fundWholeMoneyText;
    
    TextView           fundNoMoneyText;
    
    TextView           qlcBuyMoneyText;
    
    TextView           ylcWholeFitText;
    
    TextView           leastMoneyText;
    
    /**
     * Passed as the RemainAmount extra when the change-amount entry is tapped. Nothing in this
     * class assigns it, so it is passed as null unless another object in the package sets it
     * first.
     */
    String             remainAmount;
    
    int                fundCount;
    
    int                ylcCount;
    
    String[]           fundCodes;
    
    String[]           fundNames;
    
    String[]           fundInnerFlags;
    
    String             productState;
    
    List<String>       bindAccountList = new ArrayList<String>();
    
    String             bindCardNo;
    
    String             bindBankName;
    
    String             bindState;
    
    String             bindAcNo;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, which is why the lint warning is suppressed, so the root's
        // XML layout params are not resolved against the container.
        rootView = inflater.inflate(R.layout.account, null);
        // Broadcasts this screen's title under the action "Refresh Title" for any receiver
        // registered for that action; the fragment does not wait for a reply.
        Intent intent = new Intent("Refresh Title");
        intent.putExtra("Title", "我的账户");
        activity.sendBroadcast(intent);
        lookText = (TextView) rootView.findViewById(R.id.tv_look);
        noProductText = (TextView) rootView.findViewById(R.id.tv_noProduct);
        lookText.setOnClickListener(this);
        recvedIntText = (TextView) rootView.findViewById(R.id.tv_recvedInt);
        qbalanceText = (TextView) rootView.findViewById(R.id.tv_qbalance);
        wholeMoneyText = (TextView) rootView.findViewById(R.id.tv_account_wholeMoney);
        changeMoneyLayout = (LinearLayout) rootView.findViewById(R.id.ll_changeMoney);
        getMoneyLayout = (LinearLayout) rootView.findViewById(R.id.ll_getMoney);
        cancleLayout = (LinearLayout) rootView.findViewById(R.id.ll_cancle);
        qlcBuyMoneyText = (TextView) rootView.findViewById(R.id.tv_qlc_buyMoney);
        ylcWholeFitText = (TextView) rootView.findViewById(R.id.tv_ylc_wholeFit);
        leastMoneyText = (TextView) rootView.findViewById(R.id.tv_leastMoney);
        changeMoneyLayout.setOnClickListener(this);
        getMoneyLayout.setOnClickListener(this);
        cancleLayout.setOnClickListener(this);
        contiueBuyLayout = (LinearLayout) rootView.findViewById(R.id.ll_contiueBuy);
        redeemLayout = (LinearLayout) rootView.findViewById(R.id.ll_reedom);
        transDetailLayout = (LinearLayout) rootView.findViewById(R.id.ll_transDetail);
        fundCodeText = (TextView) rootView.findViewById(R.id.tv_fundCode);
        fundBuyMoneyText = (TextView) rootView.findViewById(R.id.tv_fund_buyMoney);
        fundWholeMoneyText = (TextView) rootView.findViewById(R.id.tv_fund_wholeMoney);
        fundNoMoneyText = (TextView) rootView.findViewById(R.id.tv_fund_noMoney);
        contiueBuyLayout.setOnClickListener(this);
        redeemLayout.setOnClickListener(this);
        transDetailLayout.setOnClickListener(this);
        ylcAreaLayout = (LinearLayout) rootView.findViewById(R.id.ll_ylcArea);
        fundAreaLayout = (LinearLayout) rootView.findViewById(R.id.ll_fundArea);
        redLineLayout = (LinearLayout) rootView.findViewById(R.id.ll_redLine);
        noAreaLayout = (LinearLayout) rootView.findViewById(R.id.ll_noArea);
        redLine2Layout = (LinearLayout) rootView.findViewById(R.id.ll_redLine2);
        realNameLayout = (LinearLayout) rootView.findViewById(R.id.ll_realName);
        cancelImage = (ImageView) rootView.findViewById(R.id.iv_cancel);
        goRealImage = (ImageView) rootView.findViewById(R.id.iv_go_real);
        accNoText = (TextView) rootView.findViewById(R.id.tv_accNo);
        accNoStateText = (TextView) rootView.findViewById(R.id.tv_accNoState);
        // The account number shown is the session's user id run through the spacing formatter; it
        // is set once here and not refreshed by anything later in this class.
        accNoText.setText(AppUtils.formatWithSpaces(activity.constant.getSession().getUserId()));
        rootView.findViewById(R.id.iv_deposit).setOnClickListener(this);
        rootView.findViewById(R.id.iv_withdraw).setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        goRealImage.setOnClickListener(this);
        // Decide whether the real-name identification prompt is shown
        if (!activity.constant.getSession().getLoggedIn())
        {
            // Reached only when the session is not logged in. Upload states "S" and "F" both hide
            // the prompt; any other value, including null, shows it, because equals is called on
            // the literal.
            if ("S".equals(Constant.uploadIdentity))
            {
                realNameLayout.setVisibility(View.GONE);
            }
            else if ("F".equals(Constant.uploadIdentity))
            {
                realNameLayout.setVisibility(View.GONE);
            }
            else
            {
                realNameLayout.setVisibility(View.VISIBLE);
                // When the prompt is shown, the realNameSource marker picks the flag. "more" keeps
                // loggedIn false and clears the marker so it applies just once; anything else sets
                // loggedIn true, which makes this whole block skip on the next onCreateView.
                if ("more".equals(Constant.realNameSource))
                {
                    activity.constant.getSession().setLoggedIn(false);
                    Constant.realNameSource = "";
                }
                else
                {
                    activity.constant.getSession().setLoggedIn(true);
                }
            }
        }
        // The bind-account query is sent before the member-account query. Nothing here waits for
        // the first response before sending the second, and each call shows the loading dialog
        // again.
        loadBindAccounts();
        loadMemberAccount();
        return rootView;
    }

    /**
     * Two-button dialog with the account_share message; button handling lives in
     * AccountFragmentLoginRetryCallback, which is given this fragment.
     */
    final void showShareDialog()
    {
        String info = getResources().getString(R.string.account_share);
        DialogUtil.showTwoButtonDialog(activity, "中奖信息", info, "确定", "更多", new AccountFragmentLoginRetryCallback(this));
    }

    /**
     * Same dialog layout with the account_openAccount message, handled by
     * AccountFragmentReturnCallback.
     */
    final void showOpenAccountDialog()
    {
        String info = getResources().getString(R.string.account_openAccount);
        DialogUtil.showTwoButtonDialog(activity, "中奖信息", info, "确定", "更多", new AccountFragmentReturnCallback(this));
    }

    /**
     * Same dialog layout with the account_buy message, handled by ReturnToMainCallback.
     */
    final void showBuyDialog()
    {
        String info = getResources().getString(R.string.account_buy);
        DialogUtil.showTwoButtonDialog(activity, "中奖信息", info, "确定", "更多", new ReturnToMainCallback(this));
    }

    /**
     * Shows the loading dialog before sending a request with no parameters; AccountInfoCallback
     * receives the response together with this fragment.
     */
    private void loadMemberAccount()
    {
        activity.loadingDialog.show();
        activity.sendSilentRequest("MemberAccountPre.do", null, true, new AccountInfoCallback(this));
    }
    
    /**
     * Empties the shared static Constant.bindAcctList before querying, so nothing from a previous
     * query lingers in it while this one is in flight. Unlike the other requests in this class,
     * this one passes false as the third argument.
     */
    public void loadBindAccounts()
    {
        SessionState ss = activity.constant.getSession();
        Constant.bindAcctList.clear();
        activity.loadingDialog.show();
        activity.sendSilentRequest("BindAcctListQry.do", null, false, new AccountDetailCallback(this, ss));
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.iv_go_real:
            activity.startActivityWithBundle(RealNameIdentificationActivity.class, null);
            break;
        case R.id.iv_cancel:
            realNameLayout.setVisibility(View.GONE);
            break;
        case R.id.iv_deposit:
            // Deposit and withdraw go ahead only when the session's dirty flag is true; otherwise
            // the tap does nothing and shows no message.
            if (activity.constant.getSession().getDirty())
            {
                startDeposit();
            }
            break;
        case R.id.iv_withdraw:
            if (activity.constant.getSession().getDirty())
            {
                startWithdraw();
            }
            break;
        case R.id.tv_look:
            // Resets the static splash state to 0 before opening MainActivity.
            Constant.splashState = 0;
            activity.startActivityWithBundle(MainActivity.class, null);
            break;
        case R.id.ll_changeMoney:
            Bundle bundl = new Bundle();
            bundl.putString("RemainAmount", remainAmount);
            activity.startActivityWithBundle(UpdateSignProductActivity.class, bundl);
            break;
        case R.id.ll_getMoney:
            activity.startActivityWithBundle(MoneyTreasureListActivity.class, null);
            break;
        case R.id.ll_cancle:
            activity.startActivityWithBundle(CancelSignProductActivity.class, null);
            break;
        case R.id.ll_contiueBuy:
            activity.startActivityWithBundle(BuyFundActivity.class, null);
            break;
        case R.id.ll_reedom:
            activity.startActivityWithBundle(RedeemFundActivity.class, null);
            break;
        case R.id.ll_transDetail:
            activity.startActivityWithBundle(FundTransDetailActivity.class, null);
            break;
        default:
            break;
        }
    }
    
    /**
     * Only starts the deposit flow by sending the PayTransferPre.do pre-check; CardCheckCallback
     * receives the result and decides what follows.
     */
    public void startDeposit()
    {
        activity.loadingDialog.show();
        activity.sendSilentRequest("PayTransferPre.do", null, true, new CardCheckCallback(this));
    }
    
    /**
     * Only starts the withdraw flow by sending the WithdrawPre.do pre-check;
     * AccountWithdrawCheckCallback decides what follows.
     */
    public void startWithdraw()
    {
        activity.loadingDialog.show();
        activity.sendSilentRequest("WithdrawPre.do", null, true, new AccountWithdrawCheckCallback(this));
    }
}
