/*
 * Opens the enlarged front photo. If frontPhotoPath contains the RealNameIdentification marker,
 * the image is decoded from that file; otherwise it comes from bitmaps index 0, the first bitmap
 * ImageLoadThread appends.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 正面预览照片
 *
 */
class FrontPreviewClickListener implements View.OnClickListener {
	final RealNameIdentificationFragment fragment;

	FrontPreviewClickListener(RealNameIdentificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 设置显示后的前端照片frontBigImage可见
		fragment.frontBigImage.setVisibility(View.VISIBLE);
		// 判断该照片路径是否为我们本地拍摄的照片的路径，如果是则以本地方式摄取图片，否则使用已下载的图片
		if (fragment.frontPhotoPath.contains("RealNameIdentification")) {
			Drawable image = Drawable.createFromPath(fragment.frontPhotoPath);
			fragment.frontBigImage.setImageDrawable(image);
		} else {
			fragment.frontBigImage.setImageBitmap((Bitmap) fragment.bitmaps.get(0));
		}
	}
}
