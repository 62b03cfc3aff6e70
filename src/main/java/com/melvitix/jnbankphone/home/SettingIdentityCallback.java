/*
 * Shows the identity-verification status on SettingFragment from a reply. It stores the
 * UploadIdentity code in Constant.uploadIdentity and the reply's msg in the fragment's
 * placeholderText.
 */
package com.melvitix.jnbankphone.home;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.util.Constant;

import org.apache.commons.lang3.StringUtils;

class SettingIdentityCallback implements ResponseListener {
    final SettingFragment fragment;

    SettingIdentityCallback(SettingFragment p) {
        this.fragment = p;
    }

    @Override
    public void onSuccess(Object responseBody) {
        this.fragment.activity.loadingDialog.dismiss();
        // A null or blank body skips all updates, so the status label and the shared code keep
        // their old values.
        if (responseBody != null && StringUtils.isNotBlank(responseBody.toString())) {
            JSONObject jsonObject = JsonUtil.parseObject((String) responseBody);
            String uploadIdentity = jsonObject.getString("UploadIdentity");
            jsonObject.getString("msg");
            this.fragment.placeholderText = jsonObject.getString("msg");
            Constant.uploadIdentity = uploadIdentity;
            // S sets the label to verified and F sets it to under review. Any other code,
            // including a missing one, sets it to not verified.
            if ("S".equals(uploadIdentity)) {
                this.fragment.activeText.setText("已认证");
            } else if ("F".equals(uploadIdentity)) {
                this.fragment.activeText.setText("审核中");
            } else {
                this.fragment.activeText.setText("未认证");
            }
        }
    }

    @Override
    public void onFailure(Object responseBody) {
        this.fragment.activity.loadingDialog.dismiss();
    }
}
