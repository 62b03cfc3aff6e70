/*
 * Receives each picture from the camera and stores what CameraBackActivity.savePhoto returns for
 * those bytes as the activity's picturePath.
 */
package com.melvitix.jnbankphone.account.identification;

import android.hardware.Camera;

class CameraBackCallback implements Camera.PictureCallback {

	final CameraBackActivity activity;
	
	CameraBackCallback(CameraBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		activity.picturePath = activity.savePhoto(data);
	}
}
