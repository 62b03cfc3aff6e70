/*
 * Handles a reply for RedeemSuccessActivity by reading the two flags in its "CardMap". Depending
 * on them it shows a bind-card dialog or an activate-card dialog. Otherwise it fills the shared
 * Constant bank lists and goes on to the withdraw screen, a message dialog, or real-name
 * identification. Failure only dismisses the loading dialog.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Bundle;

import org.apache.commons.lang3.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.account.identification.RealNameIdentificationActivity;
import com.melvitix.jnbankphone.card.WithdrowActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.util.model.BankItem;

import java.util.HashMap;

class RedeemQueryCallback
  implements ResponseListener
{
  final RedeemSuccessActivity activity;

  RedeemQueryCallback(RedeemSuccessActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Object data)
  {
    this.activity.activity.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(Object data)
  {
    this.activity.activity.loadingDialog.dismiss();
    // A null payload, or one not accepted by StringUtils.isNotEmpty, ends here with only the loading dialog
    // dismissed.
    if ((data != null) && (StringUtils.isNotEmpty(data.toString())))
    {
      // A non-empty payload must parse to an object holding a "CardMap" object, because both flags
      // are read from it without a null check.
      JSONObject reply = JsonUtil.parseObject((String)data);
      JSONArray banks = reply.getJSONArray("BankList");
      JSONObject cardMap = reply.getJSONObject("CardMap");
      // If neither flag is "Y", ask for card binding. If exactly one is "Y", build the bank lists
      // and continue. If both are "Y", ask for card activation (else branch), as the account tab
      // reads the same reply.
      if ((!"Y".equals(cardMap.getString("CardExistFlag"))) && (!"Y".equals(cardMap.getString("CardActiveFlag"))))
      {
        DialogUtil.showIconDialog(this.activity.activity, "提示", "亲，您还没有绑定提现卡,请先绑定提现卡!", new CardBindDialogCallback(this));
      }
      else if ((!"Y".equals(cardMap.getString("CardExistFlag"))) || (!"Y".equals(cardMap.getString("CardActiveFlag"))))
      {
        // The shared lists are cleared first so that entries from an earlier reply don't pile up.
        // Each bank then adds one BankItem to accountList and one name and id map to bankMapList,
        // so the two lists stay in step index by index.
        Constant.accountList.clear();
        Constant.bankMapList.clear();
        Constant.withdrawContent = "";
        for (int i = 0; i < banks.size(); i++)
        {
          JSONObject bank = (JSONObject)banks.get(i);
          HashMap<String, String> map = new HashMap<>();
          map.put("BankName", bank.getString("BankName"));
          map.put("BankId", bank.getString("BankId"));
          Constant.accountList.add(new BankItem("i", bank.getString("BankName")));
          Constant.bankMapList.add(map);
        }
        String str1 = reply.getString("Content");
        String str2 = reply.getString("msg");
        // withdrawContent, reset to "" above, now holds the reply's Content. That value can be
        // null when the reply has no Content.
        Constant.withdrawContent = str1;
        Bundle extras = new Bundle();
        extras.putString("PayerAcNo", reply.getString("PayerAcNo"));
        extras.putString("PayeeAcNo", reply.getString("PayeeAcNo"));
        extras.putString("OpenBankName", reply.getString("OpenBankName"));
        extras.putString("OpenBankId", reply.getString("OpenBankId"));
        extras.putString("InnerFlag", reply.getString("InnerFlag"));
        extras.putString("PayerBankAcType", reply.getString("PayerBankAcType"));
        extras.putString("PayeeBankAcType", reply.getString("PayeeBankAcType"));
        // The checks run in order. JurgeOk "F" shows the msg dialog whatever Content holds.
        // Otherwise Content "S" opens WithdrowActivity with the account extras and Content "F"
        // shows the msg dialog. Any other Content, null included, opens real-name identification
        // with no extras.
        if ("F".equals(reply.getString("JurgeOk")))
        {
          DialogUtil.showIconDialog(this.activity.activity, "提示", reply.getString("msg"), new CardJudgeDialogCallback(this));
          return;
        }
        if ("S".equals(str1))
        {
          this.activity.activity.startActivityWithBundle(WithdrowActivity.class, extras);
          return;
        }
        if ("F".equals(str1))
        {
          DialogUtil.showIconDialog(this.activity.activity, "提示", str2, new CardResultDialogCallback(this));
          return;
        }
        this.activity.activity.startActivityWithBundle(RealNameIdentificationActivity.class, null);
        return;
      }
      else
      {
        DialogUtil.showIconDialog(this.activity.activity, "提示", "亲，请到我的银行卡页面激活提现卡后再进行提现操作哦!", new CardActivateDialogCallback(this));
      }
    }
  }
}
