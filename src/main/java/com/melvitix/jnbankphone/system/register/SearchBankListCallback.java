/*
 * Fills SearchBankNameActivity's bank list from the search reply. It closes the loading dialog,
 * wraps one string of each array element in a SessionToken as its token, appends it to
 * owner.bankList and refreshes the adapter.
 */
package com.melvitix.jnbankphone.system.register;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.system.model.SessionToken;

class SearchBankListCallback implements ResponseListener {

    SearchBankListCallback(SearchBankNameActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(Object response) {
        this.owner.loadingDialog.dismiss();
        JSONObject jsonObject = JsonUtil.parseObject(response.toString());
        JSONArray bankArray = jsonObject.getJSONArray("");
        // An empty array adds nothing, but the adapter is still notified. Entries are appended, so
        // items from earlier replies stay unless the owner clears the list.
        if (bankArray.size() > 0) {
            for (int i = 0; i < bankArray.size(); i++) {
                // Each array element must be a JSON object, or the cast throws ClassCastException.
                JSONObject bankObj = (JSONObject) bankArray.get(i);
                SessionToken session = new SessionToken();
                session.setToken(bankObj.getString(""));
                this.owner.bankList.add(session);
            }
        }
        this.owner.bankAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFailure(Object response) {
        // Failure closes the dialog and leaves the list unchanged.
        this.owner.loadingDialog.dismiss();
    }

    final SearchBankNameActivity owner;
}
