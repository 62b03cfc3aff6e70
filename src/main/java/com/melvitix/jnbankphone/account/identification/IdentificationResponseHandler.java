/*
 * Handles the server reply to the identity upload and dismisses the loading dialog first. On
 * rejection it shows the server's error text. On acceptance it sends message 0 to FragmentHandler
 * and finishes the activity. On failure it shows only messages tagged showerror_, then refreshes
 * the session.
 */
package com.melvitix.jnbankphone.account.identification;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

/**
 * 网络请求的回调
 *
 */
class IdentificationResponseHandler implements ResponseListener {
	final IdentificationRequestThread thread;

	IdentificationResponseHandler(IdentificationRequestThread thread) {
		this.thread = thread;
	}

	@Override
	public void onSuccess(Object message) {
		thread.fragment.activity.loadingDialog.dismiss();
		JSONObject data = JsonUtil.parseJson((String) message);
		// extras is replaced before the null check, so any earlier bundle is dropped even when the
		// reply cannot be parsed.
		thread.fragment.extras = new Bundle();
		if (data == null) {
			return;
		}
		if (thread.fragment.type == 3) {
			thread.fragment.extras.putString("PhotoCheckSeq", data
					.getString("PhotoCheckSeq"));
		}
		// 如果返回false 则验证不成功 返回的是错误信息
		if ("false".equals(data.getString("succFlag"))) {
			DialogUtil.showAlert(thread.fragment.activity,
					data.getString("ErrorMsg"));
		} else {
			// 成功，跳转至结果页面
			thread.fragment.handler.sendEmptyMessage(0);
			// 关闭当前画面
			thread.fragment.activity.finish();
		}
	}

	@Override
	public void onFailure(Object message) {
		thread.fragment.activity.loadingDialog.dismiss();
		if (message != null) {
			// Example: "showerror_Photo unclear" displays "Photo unclear"; a failure message
			// without the prefix shows no alert.
			if (message.toString().startsWith("showerror_")) {
				DialogUtil.showAlert(thread.fragment.activity, message
						.toString().substring("showerror_".length()));
			}
		}
		thread.fragment.activity.refreshSession();
	}
}
