/*
 * Shows the enlarged extra photo when clicked. If randomPhotoPath contains the
 * RealNameIdentification marker, the image is decoded from that local file; otherwise it comes
 * from index 3 of the fragment's bitmaps, the slot FragmentHandler assigns to randomImage.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 预览额外增加面
 *
 */
class ExtraPreviewClickListener implements View.OnClickListener {
	final RealNameIdentificationFragment fragment;

	ExtraPreviewClickListener(RealNameIdentificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.randomBigImage.setVisibility(View.VISIBLE);

		// 判断该照片路径是否为我们本地拍摄的照片的路径，如果是则以本地方式摄取图片，否则使用已下载的图片
		if (fragment.randomPhotoPath.contains("RealNameIdentification")) {
			Drawable image = Drawable.createFromPath(fragment.randomPhotoPath);
			fragment.randomBigImage.setImageDrawable(image);
		} else {
			fragment.randomBigImage.setImageBitmap((Bitmap) fragment.bitmaps.get(3));
		}
	}
}
