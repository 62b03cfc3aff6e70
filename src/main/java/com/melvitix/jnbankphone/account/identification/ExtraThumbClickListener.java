/*
 * Hides the enlarged extra photo and shows the area layout again. It then reloads the randomImage
 * thumbnail: from the local file when randomPhotoPath contains the RealNameIdentification marker,
 * otherwise from index 3 of the cached bitmaps.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 去除额外副面
 *
 */
class ExtraThumbClickListener implements View.OnClickListener {
	final RealNameIdentificationFragment fragment;

	ExtraThumbClickListener(RealNameIdentificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.areaLayout.setVisibility(View.VISIBLE);
		fragment.randomBigImage.setVisibility(View.GONE);

		// 判断该照片路径是否为我们本地拍摄的照片的路径，如果是则以本地方式摄取图片，否则使用已下载的图片
		if (fragment.randomPhotoPath.contains("RealNameIdentification")) {
			Drawable image = Drawable.createFromPath(fragment.randomPhotoPath);
			fragment.randomImage.setImageDrawable(image);
		} else {
			fragment.randomImage.setImageBitmap((Bitmap) fragment.bitmaps.get(3));
		}
	}
}
