/*
 * Handles the account-list response for the withdraw screen. It parses the JSON and copies one
 * entry of "TxList" into a TransferRecord stored as session form data, then shows its card number.
 * It also rebuilds the shared Constant.cardList from every entry of "CzList". It shares
 * accountLoaded with WithdrawBalanceLoadedCallback, which sets submittedFlag, so the activity's
 * loading dialog is dismissed by whichever of the two runs last.
 */
package com.melvitix.jnbankphone.card;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.system.model.TransferRecord;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class AccountListCallback implements ResponseListener {
    final WithdrowActivity activity;
    /**
     * Session that receives the parsed account as its form data.
     */
    private final SessionState accountHolder;

    AccountListCallback(WithdrowActivity activity, SessionState accountHolder) {
        this.activity = activity;
        this.accountHolder = accountHolder;
    }

    @Override
    public void onSuccess(Object response) {
        activity.activity.loadingDialog.dismiss();
        // Returns on a null response or one whose text is empty, before any parsing; a loading
        // dialog has already been dismissed just above.
        if (response == null || !StringUtils.isNotEmpty(response.toString())) {
            return;
        }
        JSONObject jsonObject = JsonUtil.toJsonObject((String) response);
        JSONArray accountArray = jsonObject.getJSONArray("TxList");
        JSONArray cardArray = jsonObject.getJSONArray("CzList");
        if (accountArray.size() > 0) {
            // Only one account is used, taken at the index held in Constant.retryCountA; the rest
            // of TxList is ignored.
            JSONObject account = (JSONObject) accountArray.get(Constant.retryCountA);
            TransferRecord record = new TransferRecord();
            record.setType(account.getString("openBankId"));
            record.setAmount(account.getString("currencyCode"));
            record.setPayee(account.getString("alias"));
            record.setMemo(account.getString("no"));
            record.setReference(account.getString("bankAcType"));
            record.setChannel(account.getString("state"));
            record.setCode(account.getString("BankName"));
            record.setNote(account.getString("logoName"));
            record.setExtra(account.getString("name"));
            record.setExt(account.getString("innerFlag"));
            record.setFee(account.getString("acchannal"));
            record.setStatus(account.getString("seq"));
            accountHolder.setFormData(record);
            // Marks the account half of the two-part load as done; it is checked below together
            // with submittedFlag.
            activity.accountLoaded = true;
            // The card number shown is read back from the form data on the activity's session and
            // formatted with spaces for display.
            String no = AppUtils.formatWithSpaces(activity.constant.getSession().getFormData().getMemo());
            activity.inAccountView.setText(no);
        }
        // Dismisses only when the balance has also arrived; if the balance callback ran first, it
        // found accountLoaded false and left the dialog for this point.
        if (activity.accountLoaded && activity.submittedFlag) {
            activity.loadingDialog.dismiss();
        }
        // The shared card list is emptied before the size check, so a response with an empty
        // CzList leaves no cards from an earlier load.
        Constant.cardList.clear();
        if (cardArray.size() <= 0) {
            return;
        }
        for (int i = 0; i < cardArray.size(); i++) {
            JSONObject card = (JSONObject) cardArray.get(i);
            HashMap<String, String> item = new HashMap<>();
            item.put("openBankId", card.getString("openBankId"));
            item.put("currencyCode", card.getString("currencyCode"));
            item.put("alias", card.getString("alias"));
            item.put("no", card.getString("no"));
            item.put("bankAcType", card.getString("bankAcType"));
            item.put("state", card.getString("state"));
            item.put("BankName", card.getString("BankName"));
            item.put("logoName", card.getString("logoName"));
            item.put("name", card.getString("name"));
            item.put("innerFlag", card.getString("innerFlag"));
            item.put("acchannal", card.getString("acchannal"));
            // The server's "seq" is stored under "AcSeq" in these maps, while the other keys keep
            // their JSON names.
            item.put("AcSeq", card.getString("seq"));
            Constant.cardList.add(item);
        }
    }

    @Override
    public void onFailure(Object error) {
        // Failure only clears the loading dialog; accountLoaded and the card list stay as they
        // were.
        activity.loadingDialog.dismiss();
    }
}
