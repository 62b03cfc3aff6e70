/*
 * Opens the enlarged face photo. If handPhotoPath contains the RealNameIdentification marker, the
 * image is decoded from that file; otherwise it comes from bitmaps index 2, which FragmentHandler
 * assigns to handImage.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 预览头像面
 *
 */
class FacePreviewClickListener implements View.OnClickListener {
	final RealNameIdentificationFragment fragment;

	FacePreviewClickListener(RealNameIdentificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.handBigImage.setVisibility(View.VISIBLE);// 设置头像面大图handBigImage可见
		// 判断该照片路径是否为我们本地拍摄的照片的路径，如果是则以本地方式摄取图片，否则使用已下载的图片
		if (fragment.handPhotoPath.contains("RealNameIdentification")) {
			Drawable image = Drawable.createFromPath(fragment.handPhotoPath);
			fragment.handBigImage.setImageDrawable(image);
		} else {
			fragment.handBigImage.setImageBitmap((Bitmap) fragment.bitmaps.get(2));
		}
	}
}
