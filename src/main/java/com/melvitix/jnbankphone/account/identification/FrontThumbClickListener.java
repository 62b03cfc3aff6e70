/*
 * Closes the enlarged front photo, shows the area layout again and reloads the frontImage
 * thumbnail.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 消除前端面预览照片
 *
 */
class FrontThumbClickListener implements View.OnClickListener {
	final RealNameIdentificationFragment fragment;

	FrontThumbClickListener(RealNameIdentificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.areaLayout.setVisibility(View.VISIBLE);
		fragment.frontBigImage.setVisibility(View.GONE);
		// The marker picks the source: a path containing RealNameIdentification is decoded from
		// disk, and any other path uses bitmaps index 0.
		if (fragment.frontPhotoPath.contains("RealNameIdentification")) {
			Drawable image = Drawable.createFromPath(fragment.frontPhotoPath);
			fragment.frontImage.setImageDrawable(image);
		} else {
			fragment.frontImage.setImageBitmap((Bitmap) fragment.bitmaps.get(0));
		}

	}

}
