/*
 * Fills the personal-info form from the server's reply. On success it parses the JSON, copies the
 * name, mobile number, address, postcode, email and telephone into the activity's views, and
 * selects the job spinner entry that matches Userduty. Failure only refreshes the session.
 */
package com.melvitix.jnbankphone.account;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class SetPersonLoadCallback implements ResponseListener {
    
    final SetPersonActivity owner;
    
    SetPersonLoadCallback(SetPersonActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        owner.loadingDialog.dismiss();
        JSONObject body = JsonUtil.toJsonObject((String) respMsg);
        owner.usernameView.setText(body.getString("CifName"));
        owner.phoneView.setText(body.getString("mobilePhone"));
        owner.addressField.setText(body.getString("Addr"));
        owner.postcodeField.setText(body.getString("Post"));
        owner.emailField.setText(body.getString("Email"));
        owner.telephoneField.setText(body.getString("Phone"));
        String userDuty = body.getString("Userduty");
        // The loop does not stop at a match, so the last equal entry wins: with professions
        // {"A","B","A"} and Userduty "A", setSelection is called with 0 and then 2, ending on 2.
        // If nothing matches, the spinner keeps its current selection.
        for (int i = 0; i < owner.professions.length; i++) {
            if ((owner.professions[i]).equals(userDuty)) {
                owner.jobSpinner.setSelection(i, true);
            }
        }
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
        owner.refreshSession();
    }
}
