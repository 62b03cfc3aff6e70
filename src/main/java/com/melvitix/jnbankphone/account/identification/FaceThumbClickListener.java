/*
 * Closes the enlarged face photo: the area layout is shown, handBigImage is hidden, and the
 * handImage thumbnail is reset from the local file or from bitmaps index 2.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 消除头像面
 *
 */
class FaceThumbClickListener implements View.OnClickListener {
	final RealNameIdentificationFragment fragment;

	FaceThumbClickListener(RealNameIdentificationFragment fragmentAction) {
		this.fragment = fragmentAction;
	}

	@Override
	public void onClick(View v) {
		fragment.areaLayout.setVisibility(View.VISIBLE);// 显示框
		fragment.handBigImage.setVisibility(View.GONE);

		// 判断该照片路径是否为我们本地拍摄的照片的路径，如果是则以本地方式摄取图片，否则使用已下载的图片
		if (fragment.handPhotoPath.contains("RealNameIdentification")) {
			Drawable image = Drawable.createFromPath(fragment.handPhotoPath);
			fragment.handImage.setImageDrawable(image);
		} else {
			// Uses the same index as FacePreviewClickListener, so the preview and the thumbnail
			// read one bitmap.
			fragment.handImage.setImageBitmap((Bitmap) fragment.bitmaps.get(2));
		}
	}
}
