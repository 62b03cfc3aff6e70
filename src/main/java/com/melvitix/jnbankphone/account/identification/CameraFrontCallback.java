/*
 * Receives each picture from the camera and stores what CameraFrontActivity.savePhoto returns for
 * those bytes as the activity's picturePath.
 */
package com.melvitix.jnbankphone.account.identification;

import android.hardware.Camera;

class CameraFrontCallback implements Camera.PictureCallback {

	final CameraFrontActivity activity;
	
	CameraFrontCallback(CameraFrontActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		activity.picturePath = activity.savePhoto(data);
	}

}
