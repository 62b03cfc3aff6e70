/*
 * Sends the personal-info update once the preceding reply arrives. It reads the address, postcode,
 * email and telephone fields, the typed phone code, the token and the chosen job, posts
 * PersonalInfo.do, and passes itself to SetPersonResultCallback, which reaches the activity
 * through owner.owner.
 */
package com.melvitix.jnbankphone.account;

import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.util.HashMap;
import java.util.Map;

class SetPersonSubmitCallback implements ResponseListener {
    
    final SetPersonActivity owner;
    
    SetPersonSubmitCallback(SetPersonActivity owner) {
        
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object respMsg) {
        
        Map<String, String> formData3 = new HashMap<String, String>();
        formData3.put("Addr", owner.addressField.getText().toString());
        formData3.put("Post", owner.postcodeField.getText().toString());
        formData3.put("Email", owner.emailField.getText().toString());
        formData3.put("Phone", owner.telephoneField.getText().toString());
        formData3.put("_pTokenName", owner.phoneCodeField.getText()
                .toString());
        formData3.put("_tokenName", owner.responseText);
        // Userduty comes from the activity's formData under the key job, cast to String; if that
        // key is absent the request map holds null.
        formData3.put("Userduty", (String) owner.formData.get("job"));
        owner.sendSilentRequest("PersonalInfo.do", formData3, true, new SetPersonResultCallback(this));
    }
    
    @Override
    public void onFailure(Object respMsg) {
        
    }
}
