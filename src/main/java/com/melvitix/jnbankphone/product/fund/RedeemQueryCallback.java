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
      JSONObject localJSONObject1 = JsonUtil.parseObject((String)data);
      JSONArray localJSONArray = localJSONObject1.getJSONArray("BankList");
      JSONObject localJSONObject2 = localJSONObject1.getJSONObject("CardMap");
      // If neither flag is "Y", ask for card binding. If exactly one is "Y", build the bank lists
      // and continue. If both are "Y", ask for card activation (else branch), as the account tab
      // reads the same reply.
      if ((!"Y".equals(localJSONObject2.getString("CardExistFlag"))) && (!"Y".equals(localJSONObject2.getString("CardActiveFlag"))))
      {
        DialogUtil.showIconDialog(this.activity.activity, "提示", "亲，您还没有绑定提现卡,请先绑定提现卡!", new CardBindDialogCallback(this));
      }
      else if ((!"Y".equals(localJSONObject2.getString("CardExistFlag"))) || (!"Y".equals(localJSONObject2.getString("CardActiveFlag"))))
      {
        // The shared static lists are cleared before refilling, so banks from an earlier query are
        // not duplicated.
        Constant.accountList.clear();
        Constant.bankMapList.clear();
        Constant.withdrawContent = "";
        for (int i = 0; i < localJSONArray.size(); i++)
        {
          JSONObject localJSONObject3 = (JSONObject)localJSONArray.get(i);
          HashMap<String, String> map = new HashMap<>();
          map.put("BankName", localJSONObject3.getString("BankName"));
          map.put("BankId", localJSONObject3.getString("BankId"));
          // Every BankItem gets the literal first argument "i", not the loop index.
          Constant.accountList.add(new BankItem("i", localJSONObject3.getString("BankName")));
          Constant.bankMapList.add(map);
        }
        String str1 = localJSONObject1.getString("Content");
        String str2 = localJSONObject1.getString("msg");
        Constant.withdrawContent = str1;
        Bundle localBundle = new Bundle();
        localBundle.putString("PayerAcNo", localJSONObject1.getString("PayerAcNo"));
        localBundle.putString("PayeeAcNo", localJSONObject1.getString("PayeeAcNo"));
        localBundle.putString("OpenBankName", localJSONObject1.getString("OpenBankName"));
        localBundle.putString("OpenBankId", localJSONObject1.getString("OpenBankId"));
        localBundle.putString("InnerFlag", localJSONObject1.getString("InnerFlag"));
        localBundle.putString("PayerBankAcType", localJSONObject1.getString("PayerBankAcType"));
        localBundle.putString("PayeeBankAcType", localJSONObject1.getString("PayeeBankAcType"));
        // JurgeOk "F" stops here with the server message. The bank lists and withdrawContent have
        // already been updated.
        if ("F".equals(localJSONObject1.getString("JurgeOk")))
        {
          DialogUtil.showIconDialog(this.activity.activity, "提示", localJSONObject1.getString("msg"), new CardJudgeDialogCallback(this));
          return;
        }
        Constant localConstant1 = this.activity.activity.constant;
        // Content "S" opens withdrawal with the account bundle. "F" shows msg. Any other value,
        // including null, opens real-name identification.
        if ("S".equals(str1))
        {
          this.activity.activity.startActivityWithBundle(WithdrowActivity.class, localBundle);
          return;
        }
        Constant localConstant2 = this.activity.activity.constant;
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
