/*
 * Fills CardActivity's card screen from a card-list reply, in which TxList holds withdrawal cards
 * and CzList holds deposit cards. One withdrawal card is copied into a TransferRecord that is
 * saved through the session store and shown in the card header. Each deposit card becomes a map
 * added to activity.cardList and to Constant.depositCardList. Card states are gathered in
 * innerFlagList and Constant.stringList, and Constant.activatedFlag ends as "Y" when the header
 * card has innerFlag "0" or any gathered state is "N".
 */
package com.melvitix.jnbankphone.home;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.system.model.TransferRecord;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;

class CardAccountListLoadCallback implements ResponseListener {

    final CardActivity activity;
    /**
     * Receives the header card's TransferRecord through setFormData. The visibility checks below
     * read form data from host.constant.getSession() instead.
     */
    private final SessionState accountStore;

    CardAccountListLoadCallback(CardActivity activity, SessionState accountStore) {
        this.activity = activity;
        this.accountStore = accountStore;
    }

    @Override
    public void onSuccess(Object data) {
        // Reset before parsing, so a null or empty reply leaves the flag empty.
        Constant.activatedFlag = "";
        activity.host.loadingDialog.dismiss();
        if (data != null && StringUtils.isNotEmpty(data.toString())) {
            JSONObject jobj1 = JsonUtil.toJsonObject((String) data);
            JSONArray jsonArray = jobj1.getJSONArray("TxList");
            // The counts are kept on the activity for CardBindCardCallback, which uses them to
            // choose between withdrawZero "00" and "01".
            activity.withdrawCardCount = jsonArray.size();
            JSONArray jsonArray2 = jobj1.getJSONArray("CzList");
            activity.depositCardCount = jsonArray2.size();
            Constant.stringList.clear();
            activity.cardList.clear();
            activity.innerFlagList.clear();
            // The lists are cleared and the adapter is notified right away, so stale deposit cards
            // disappear even when CzList is empty.
            activity.cardAdapter.notifyDataSetChanged();
            if (jsonArray.size() > 0) {
                activity.addWithdrawCardImage.setVisibility(View.GONE);
                activity.withdrawCardLayout.setVisibility(View.VISIBLE);
                // Only one withdrawal card is shown, picked by Constant.retryCountA. That
                // index must be below TxList's size, or get() throws.
                JSONObject json = (JSONObject) jsonArray.get(Constant.retryCountA);
                TransferRecord record = new TransferRecord();
                // TransferRecord fields serve as slots: type holds openBankId, amount
                // currencyCode, payee alias, memo the card number, reference bankAcType, channel
                // state, code BankName, note logoName, extra name, ext innerFlag, fee acchannal
                // and status seq.
                record.setType(json.getString("openBankId"));
                Constant.openBankId = json.getString("openBankId");
                record.setAmount(json.getString("currencyCode"));
                record.setPayee(json.getString("alias"));
                record.setMemo(json.getString("no"));
                activity.cardSelection = json.getString("no");
                // The number on screen is masked in the middle and then spaced into groups.
                // cardSelection keeps the full number, which CardBindCardCallback sends as bankNo.
                activity.cardNoText.setText(AppUtils.formatWithSpaces(AppUtils.maskMiddle(json.getString("no"))));
                record.setReference(json.getString("bankAcType"));
                record.setChannel(json.getString("state"));
                record.setCode(json.getString("BankName"));
                activity.bankNameText.setText(json.getString("BankName"));
                String logoName = json.getString("logoName");
                record.setNote(logoName);
                // The logo URL is WLOGO_URL followed by logoName.
                activity.host.requestSender.loadImage(ApiConstants.WLOGO_URL + logoName,
                        (ImageView) activity.bankLogoImage, R.drawable.progress_icon_2, R.drawable.progress_icon_2);
                record.setExtra(json.getString("name"));
                record.setExt(json.getString("innerFlag"));
                activity.cardTag = json.getString("innerFlag");
                record.setFee(json.getString("acchannal"));
                record.setStatus(json.getString("seq"));
                this.accountStore.setFormData(record);
                activity.withdrawText.setVisibility(View.VISIBLE);
                activity.changeCardText.setVisibility(View.VISIBLE);
                Constant.stringList.add(json.getString("state"));
                Constant.activatedFlag = "";
                activity.innerFlagList.add(json.getString("state"));
                // Ext holds innerFlag and Channel holds state. With innerFlag "1": state "N" shows
                // withdraw and hides acstate, "B" hides both, and any other state shows acstate
                // only. With innerFlag "0", withdraw is shown and activatedFlag becomes "Y". Any
                // other innerFlag keeps the visibility set above.
                if ("1".equals(activity.host.constant.getSession().getFormData().getExt())) {
                    if ("N".equals(activity.host.constant.getSession().getFormData().getChannel())) {
                        activity.acstateText.setVisibility(View.GONE);
                        activity.withdrawText.setVisibility(View.VISIBLE);
                    } else if ("B".equals(activity.host.constant.getSession().getFormData().getChannel())) {
                        activity.acstateText.setVisibility(View.GONE);
                        activity.withdrawText.setVisibility(View.GONE);
                    } else {
                        activity.acstateText.setVisibility(View.VISIBLE);
                        activity.withdrawText.setVisibility(View.GONE);
                    }
                } else if ("0".equals(activity.host.constant.getSession().getFormData().getExt())) {
                    activity.acstateText.setVisibility(View.GONE);
                    activity.withdrawText.setVisibility(View.VISIBLE);
                    Constant.activatedFlag = "Y";
                }
            } else {
                // With no withdrawal card, the add-card image takes the place of the header
                // layout.
                activity.addWithdrawCardImage.setVisibility(View.VISIBLE);
                activity.withdrawCardLayout.setVisibility(View.GONE);
            }
            if (jsonArray2.size() > 0) {
                if (jsonArray2.size() >= 1) {
                    activity.addCardImage.setVisibility(View.GONE);
                } else {
                    activity.addCardImage.setVisibility(View.VISIBLE);
                }
                // The arrays are reallocated to CzList's size, so index i matches cardList entry
                // i, whose deposit number and innerFlag are stored by position.
                activity.depositNoList = new String[jsonArray2.size()];
                activity.depositInnerflagList = new String[jsonArray2.size()];
                for (int i = 0; i < jsonArray2.size(); i++) {
                    JSONObject objx = (JSONObject) jsonArray2.get(i);
                    HashMap<String, String> mapx = new HashMap<String, String>();
                    mapx.put("openBankId", objx.getString("openBankId"));
                    mapx.put("currencyCode", objx.getString("currencyCode"));
                    mapx.put("alias", objx.getString("alias"));
                    mapx.put("no", objx.getString("no"));
                    mapx.put("bankAcType", objx.getString("bankAcType"));
                    mapx.put("state", objx.getString("state"));
                    mapx.put("BankName", objx.getString("BankName"));
                    mapx.put("logoName", objx.getString("logoName"));
                    mapx.put("name", objx.getString("name"));
                    mapx.put("innerFlag", objx.getString("innerFlag"));
                    mapx.put("acchannal", objx.getString("acchannal"));
                    // Map keys copy the JSON field names, except seq, which is stored as AcSeq.
                    mapx.put("AcSeq", objx.getString("seq"));
                    // These lists are appended to without clearing here; at the start stringList,
                    // cardList and innerFlagList are cleared.
                    Constant.depositCardList.add(mapx);
                    Constant.stringList.add(objx.getString("state"));
                    activity.cardList.add(mapx);
                    activity.innerFlagList.add(objx.getString("state"));
                    activity.depositNoList[i] = objx.getString("no");
                    activity.depositInnerflagList[i] = objx.getString("innerFlag");
                }
                activity.cardAdapter.notifyDataSetChanged();
            }
            // Any card in state "N" marks the flag
            if (activity.innerFlagList.size() > 0) {
                for (int m = 0; m < activity.innerFlagList.size(); m++) {
                    if ("N".equals(activity.innerFlagList.get(m))) {
                        Constant.activatedFlag = "Y";
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Object data) {
        // A failure leaves the previous lists and views as they were and only closes the loading
        // dialog.
        activity.host.loadingDialog.dismiss();
    }
}
