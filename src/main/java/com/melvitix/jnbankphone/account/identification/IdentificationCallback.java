/*
 * Handles the reply that describes existing identity photos. It closes the loading dialog, shows
 * the server's Mark text, builds four photo URLs from ImgUrl plus the returned names, and passes
 * them to uploadPhotos. If parsing yields null, or the request fails, it only closes the dialog.
 */
package com.melvitix.jnbankphone.account.identification;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.jnbankphone.core.dialog.JsonUtil;
import com.melvitix.jnbankphone.core.http.ResponseListener;

class IdentificationCallback implements ResponseListener {
	final RealNameIdentificationFragment fragment;

	IdentificationCallback(RealNameIdentificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object obj) {
		fragment.activity.loadingDialog.dismiss();
		JSONObject data = JsonUtil.parseJson((String) obj);
		if (data != null) {
			// 显示照片示例说明文字
			fragment.photoTipView.setText(data.getString("Mark"));

			fragment.imageBaseUrl = data.getString("ImgUrl");// 与其他4个字段拼接形成URL
			fragment.frontPhotoPath = fragment.imageBaseUrl
					+ data.getString("FrontImg");
			fragment.backPhotoPath = fragment.imageBaseUrl
					+ data.getString("ReverseImg");
			fragment.handPhotoPath = fragment.imageBaseUrl
					+ data.getString("FaceImg");
			fragment.specialPhotoName = data.getString("ImgName");// 特殊照片名
			fragment.randomPhotoPath = fragment.imageBaseUrl
					+ fragment.specialPhotoName;
			// ImageLoadThread appends bitmaps in list order, so this order makes front index 0,
			// back 1, face 2 and the specially named photo 3, the indices the click listeners and
			// FragmentHandler read.
			fragment.photoPaths.add(fragment.frontPhotoPath);
			fragment.photoPaths.add(fragment.backPhotoPath);
			fragment.photoPaths.add(fragment.handPhotoPath);
			fragment.photoPaths.add(fragment.randomPhotoPath);

			// 将图片路径传递到方法中进行分装URL拿到bitmap
			fragment.uploadPhotos(fragment.photoPaths);
			try {
				// Blocks the calling thread for one second after the paths are handed over.
				Thread.sleep(1 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Object message) {
		fragment.activity.loadingDialog.dismiss();
	}
}
