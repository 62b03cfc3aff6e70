/*
 * Shows the enlarged back-side image when clicked. If backPhotoPath contains the
 * RealNameIdentification marker, the image is decoded from that local file; otherwise it uses the
 * second cached bitmap, which is index 1 in the fragment's bitmaps list.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 预览反面
 *
 */
class BackPreviewClickListener implements View.OnClickListener {
	final RealNameIdentificationFragment fragment;

	BackPreviewClickListener(RealNameIdentificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.backBigImage.setVisibility(View.VISIBLE);

		if (fragment.backPhotoPath.contains("RealNameIdentification")) {
			Drawable image = Drawable.createFromPath(fragment.backPhotoPath);
			fragment.backBigImage.setImageDrawable(image);
		} else {
			fragment.backBigImage.setImageBitmap((Bitmap) fragment.bitmaps.get(1));
		}
	}
}
