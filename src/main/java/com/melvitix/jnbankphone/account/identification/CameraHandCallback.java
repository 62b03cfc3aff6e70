/*
 * Receives each picture from the camera and stores the result of saving its bytes in the
 * activity's picturePath, with a global flag choosing the save method.
 */
package com.melvitix.jnbankphone.account.identification;

import android.hardware.Camera;

import com.melvitix.jnbankphone.util.Constant;

class CameraHandCallback implements Camera.PictureCallback {
	
	final CameraHandActivity activity;

	CameraHandCallback(CameraHandActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Only a flag value of 1 saves through savePhotoRotated; any other value uses plain
		// savePhoto.
		if (Constant.cameraRotateFlag == 1) {
			activity.picturePath = activity.savePhotoRotated(data);
		} else {
			activity.picturePath = activity.savePhoto(data);
		}
	}
}
