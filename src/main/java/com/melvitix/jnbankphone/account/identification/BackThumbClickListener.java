/*
 * Hides the enlarged back-side image and shows the area layout again, then refreshes the backImage
 * thumbnail from the local file or from the cached bitmap.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 关闭反面预览
 *
 */
class BackThumbClickListener implements View.OnClickListener {
	final RealNameIdentificationFragment fragment;

	BackThumbClickListener(RealNameIdentificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.areaLayout.setVisibility(View.VISIBLE);// 显示框
		fragment.backBigImage.setVisibility(View.GONE);

		// 判断该照片路径是否为我们本地拍摄的照片的路径，如果是则以本地方式摄取图片，否则使用已下载的图片
		if (fragment.backPhotoPath.contains("RealNameIdentification")) {
			Drawable image = Drawable.createFromPath(fragment.backPhotoPath);
			fragment.backImage.setImageDrawable(image);
		} else {
			// Index 1 is the same slot that FragmentHandler assigns to backImage, so both paths
			// read one bitmap.
			fragment.backImage.setImageBitmap((Bitmap) fragment.bitmaps.get(1));
		}
	}
}
