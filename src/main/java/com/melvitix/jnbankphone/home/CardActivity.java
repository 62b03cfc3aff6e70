/*
 * Builds the bank-card screen inside a host activity. It wires the card views to one click
 * handler, attaches a BankCardAdapter backed by cardList, and sends the bind-account query, whose
 * callback receives this fragment. Card taps branch on depositCardCount and withdrawCardCount,
 * which start at 0. Depending on those counts, a tap opens the binding or verification screen with
 * extras, shows a blocking notice, or sends a pre-check request (card change, card add, withdraw)
 * whose callback carries the flow on. The shared static Constant.bindAcctList is cleared before
 * each bind-account query.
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

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.adapter.BankCardAdapter;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.core.view.SListView;
import com.melvitix.jnbankphone.system.model.TransferRecord;
import com.melvitix.jnbankphone.system.register.BindCardActivity;
import com.melvitix.jnbankphone.system.register.UnionCheckActivity;
import com.melvitix.jnbankphone.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams") public class CardActivity extends BaseFragment implements View.OnClickListener
{
    private View              rootView;

    LinearLayout withdrawCardLayout;

    ImageView                  addCardImage;

    private SessionState      accountInfo = new SessionState();

    /**
     * Handed to cardAdapter when the view is created; starts empty.
     */
    List<HashMap<String, String>> cardList   = new ArrayList<HashMap<String, String>>();

    BankCardAdapter           cardAdapter;

    private SListView         addCardList;

    TextView                  bankNameText;

    TextView                  acstateText;

    TextView                  withdrawText;

    TextView                  changeCardText;

    private TransferRecord    bindRecord  = null;

    ImageView                 bankLogoImage;

    TextView                  cardNoText;

    Bundle                    bundle;

    /**
     * Count of bound deposit cards. It starts at 0 and, with withdrawCardCount, decides the add
     * and change branches in onClick.
     */
    int                       depositCardCount;

    int withdrawCardCount;

    /**
     * Passed together with depositInnerflagList to the binding screen when a withdraw card is
     * added while deposit cards exist.
     */
    String[]                  depositNoList;

    String                    cardTag;

    String[]                  depositInnerflagList;

    List<String>              innerFlagList = new ArrayList<String>();

    ImageView                  addWithdrawCardImage;

    String                    cardSelection;

    private String            cardType;

    private String            cardNoState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.card, null);
        Intent intent = new Intent("Refresh Title");
        intent.putExtra("Title", "银行卡");
        activity.sendBroadcast(intent);
        withdrawCardLayout = (LinearLayout) rootView.findViewById(R.id.ll_withdrawCard);
        addCardImage = (ImageView) rootView.findViewById(R.id.iv_addCard);
        addWithdrawCardImage = (ImageView) rootView.findViewById(R.id.iv_addWithdrawCard);
        bankNameText = (TextView) rootView.findViewById(R.id.tv_bankName);
        bankLogoImage = (ImageView) rootView.findViewById(R.id.iv_bankLogo);
        cardNoText = (TextView) rootView.findViewById(R.id.tv_cardNo);
        addCardImage.setOnClickListener(this);
        addCardList = (SListView) rootView.findViewById(R.id.lv_addCardList);
        addWithdrawCardImage.setOnClickListener(this);
        acstateText = (TextView) rootView.findViewById(R.id.tv_acstate);
        withdrawText = (TextView) rootView.findViewById(R.id.tv_withdrow);
        changeCardText = (TextView) rootView.findViewById(R.id.tv_changeCard);
        acstateText.setOnClickListener(this);
        changeCardText.setOnClickListener(this);
        withdrawText.setOnClickListener(this);
        cardAdapter = new BankCardAdapter(activity, cardList);
        addCardList.setAdapter(cardAdapter);
        loadCardList();
        cardType = "deposit";
        return rootView;
    }

    public void loadBindAccounts()
    {
        // The shared static list is emptied first, so no entries from an earlier query remain
        // while this request is pending; CardAccountListLoadCallback gets this fragment and the
        // session.
        Constant.bindAcctList.clear();
        SessionState ss = activity.constant.getSession();
        activity.loadingDialog.show();
        activity.sendSilentRequest("BindAcctListQry.do", null, true, new CardAccountListLoadCallback(this, ss));
    }

    private void loadCardList()
    {
        loadBindAccounts();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.iv_addWithdrawCard:
            // A withdraw card can be added only when none is bound. With no deposit card, the
            // binding screen gets withdrawZero "03"; with deposit cards, it gets "04" plus their
            // numbers and inner flags. For example, counts 0 and 1 give "04". With a withdraw card
            // already bound, the tap does nothing.
            if(withdrawCardCount==0&&depositCardCount==0)
            {
                bundle = new Bundle();
                bundle.putString("Actype", "2");
                bundle.putString("withdrawZero", "03");
                activity.startActivityWithBundle(BindCardActivity.class, bundle);
            }
            else if(withdrawCardCount==0&&depositCardCount!=0)
            {
                bundle = new Bundle();
                bundle.putString("Actype", "2");
                bundle.putString("withdrawZero", "04");
                bundle.putStringArray("depostiNoList", depositNoList);
                bundle.putStringArray("depositInnerflagList", depositInnerflagList);
                activity.startActivityWithBundle(BindCardActivity.class, bundle);
            }
            break;
        case R.id.tv_withdrow:
            startWithdraw();
            break;
        case R.id.tv_acstate:
            bundle = new Bundle();
            // The verification screen is fed from the session's form data: memo as AcNo, code as
            // BankName and ext as innerFlag, with Actype "2". The deposit detail screen sends "1"
            // instead.
            bundle.putString("AcNo", activity.constant.getSession().getFormData().getMemo());
            bundle.putString("BankName", activity.constant.getSession().getFormData().getCode());
            bundle.putString("Actype", "2");
            bundle.putString("innerFlag", activity.constant.getSession().getFormData().getExt());
            activity.startActivityWithBundle(UnionCheckActivity.class, bundle);
            break;
        case R.id.tv_changeCard:
            // Changing the withdraw card is refused first while any deposit card exists, then
            // while any entry of Constant.stringList is "B". The return leaves onClick at the
            // first "B", so startBindCard runs only when neither rule applies; an empty list lets
            // it through.
            if(depositCardCount!=0)
            {
                DialogUtil.showConfirmDialog(activity, "提示", "请先解绑所有充值卡，然后才进行此操作！", new CardNoOpCallbackA(this));
            }
            else
            {
                for (int i = 0; i < Constant.stringList.size(); i++)
                {
                    if ("B".equals(Constant.stringList.get(i)))
                    {
                        DialogUtil.showConfirmDialog(activity, "提示", "绑卡正在受理中，不能更换提现卡！", new CardNoOpCallbackB(this));
                        return;
                    }
                }
                startBindCard();
            }
            
            break;
        case R.id.iv_addCard:
            // At most one deposit card is allowed: a count of 1 or more shows a notice instead of
            // sending the add request.
            if (depositCardCount >= 1)
            {
                DialogUtil.showConfirmDialog(activity, "提示", "您已经绑定了充值卡！", new CardNoOpCallbackC(this));
            }
            else
            {
                startCardAdd();
            }
            break;
        default:
            break;
        }
    }
    

    public void startBindCard()
    {
        activity.loadingDialog.show();
        activity.sendSilentRequest("BindCardPre.do", null, true, new CardChangeCallback(this));
    }

    /**
     * Sends Actype "1" with the card-add pre-check; CardBindCardCallback takes the response along
     * with this fragment.
     */
    private void startCardAdd()
    {
        activity.loadingDialog.show();
        Map<String, String> requestData = new HashMap<String, String>();
        requestData.put("Actype", "1");
        activity.sendSilentRequest("CardAddPre.do", requestData, true, new CardBindCardCallback(this));
    }
    
    /**
     * The same WithdrawPre.do pre-check the account screen sends, but answered here by
     * CardWithdrawCheckCallback.
     */
    public void startWithdraw()
    {
        activity.loadingDialog.show();
        activity.sendSilentRequest("WithdrawPre.do", null, true, new CardWithdrawCheckCallback(this));
    }
}
