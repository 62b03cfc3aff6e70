/*
 * Camera screen that captures one photo and returns its saved path. onCreate picks the front or
 * back camera by Constant.frontCameraFlag when exactly two cameras exist, then hosts the preview.
 * Capture requests a JPEG through CameraHandCallback and swaps the shutter for confirm and cancel.
 * Confirm finishes with RESULT_OK and the picturePath field; cancel restores the preview. The two
 * save methods decode at half scale, rotate, recompress until under a size cap and write the file,
 * returning its path or null.
 */
package com.melvitix.jnbankphone.account.identification;

import org.apache.commons.lang3.StringUtils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.CameraManager;
import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 说明： 相机主界面
 */
@SuppressLint("NewApi")
@TargetApi(9)
public class CameraHandActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Opened in onCreate only when a camera exists, used by the capture and cancel branches, and
	 * released in onDestroy.
	 */
	private Camera camera;
	private CameraPreview2 cameraPreview;
	private FrameLayout previewContainer;
	private Button captureButton;
	private TextView tvCancel,tvConfirm;
	private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
	/**
	 * Checked by confirm; only a non-blank value lets the screen finish with a result.
	 */
	String picturePath;
	private Bitmap rotatedBitmap, originalBitmap;

	/**
	 * Every capture hands this callback the JPEG bytes; it holds a reference to this activity.
	 */
	private Camera.PictureCallback pictureCallback = new CameraHandCallback(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The save methods look up the files directory through this shared context.
		AppPaths.appContext = appContext;
		setContentView(R.layout.camera_hand);

		previewContainer = (FrameLayout) findViewById(R.id.camera_preview);
		tvCancel = (TextView) findViewById(R.id.tv_canncel);
		tvConfirm = (TextView) findViewById(R.id.tv_confirm);
		captureButton = (Button) findViewById(R.id.button_capture);
		captureButton.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		if (CameraManager.hasCamera(this)) {
			// The default camera is replaced only when selection below finds a match.
			camera = CameraManager.open();
			Camera.CameraInfo info = new Camera.CameraInfo();
			int n = Camera.getNumberOfCameras();

			// 查询 本机是否具备多摄像头
			if (n == 2) {

				// Stops at the first camera whose facing matches: 1 (front) when the flag is 1,
				// otherwise 0 (back). With any camera count other than 2 the default stays.
				for (int i = 0; i < n; i++) {
					Camera.getCameraInfo(i, info);

					if (Constant.frontCameraFlag == 1) {
						if (info.facing == 1) {
							// The open default is released before Camera.open(i), since it cannot
							// be reopened while held.
							camera.stopPreview();
							camera.release();
							camera = null;
							camera = Camera.open(i);
							break;

						}
					} else {
						if (info.facing == 0) {
							camera.stopPreview();
							camera.release();
							camera = null;
							camera = Camera.open(i);
							break;

						}

					}

				}
			}

			// Created only inside the has-camera branch, so without a camera the container stays
			// empty.
			cameraPreview = new CameraPreview2(this, camera);
			previewContainer.addView(cameraPreview);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases before super.onDestroy(), so the camera is freed while the activity is still
		// intact.
		CameraManager.release(camera);
		super.onDestroy();
	}

	@Override
	protected void onSwipe(int direction) {

	}

	/**
	 * Produces a new filtered bitmap turned clockwise; a 90-degree turn of 1632x1224 yields
	 * 1224x1632.
	 */
	public static Bitmap rotateBitmap(int orientation, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(orientation);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Returns the saved file path, or null when the directory cannot be created (an alert is
	 * shown) or when writing fails (only logged).
	 */
	final String savePhoto(byte[] data) {
		FileOutputStream outputStream = null;

		String path = null;
		try {
			String cmbDir = FileUtil.getFilesDirPath(AppPaths.appContext);
			String photoDir = cmbDir + "photo/";
			String fileName = photoDir + "RealNameIdentification_" + AppUtils.currentTimestamp()
					+ ".jpg";
			File photo = new File(fileName);

			// The directory is checked again after mkdirs rather than relying on its return value.
			if (!photo.getParentFile().exists()) {
				photo.getParentFile().mkdirs();
			}
			if (photo.getParentFile().exists()) {
				outputStream = new FileOutputStream(photo);
			} else {
				DialogUtil.showAlert(CameraHandActivity.this, "创建目录失败");

				return null;
			}

			if (outputStream != null) {
				// 避免oom
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decoding at half width and height cuts memory use to a quarter, e.g. 3264x2448
				// becomes 1632x1224.
				options.inSampleSize = 2;

				originalBitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length, options);
				rotatedBitmap = rotateBitmap(90, originalBitmap);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int quality = 100;
				rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// The KB value is truncated, so encoding stops once the output drops below 513024
				// bytes; quality falls 100, 90, 80, and so on.
				while ((baos.toByteArray().length / 1024) > 500) { // 判断如果图片大于500k,进行压缩
					baos.reset();// 重置baos即清空baos
					quality -= 10;
					rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality,
							baos);
				}
				outputStream.write(baos.toByteArray());
				outputStream.flush();
				// Reached only after a successful write and flush; an exception leaves path null.
				path = photo.getPath();
			}
		} catch (java.io.FileNotFoundException e) {
			Log.d("Camera", "File not found: " + e.getMessage());
		} catch (IOException e) {
			Log.d("Camera", "Error accessing file: " + e.getMessage());
		} finally {
			// Also runs on the early null return; it closes only a stream that was opened.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return path;
	}

	/**
	 * Differs from savePhoto only in turning 270 degrees and in its looser cap: it stops below
	 * 1001 KB, stepping quality down by 8 (100, 92, 84, and so on).
	 */
	final String savePhotoRotated(byte[] data) {
		FileOutputStream outputStream = null;

		String path = null;
		try {
			String cmbDir = FileUtil.getFilesDirPath(AppPaths.appContext);
			String photoDir = cmbDir + "photo/";
			String fileName = photoDir + "RealNameIdentification_"+ AppUtils.currentTimestamp()
					+ ".jpg";
			File photo = new File(fileName);

			if (!photo.getParentFile().exists()) {
				photo.getParentFile().mkdirs();
			}
			if (photo.getParentFile().exists()) {
				outputStream = new FileOutputStream(photo);
			} else {
				DialogUtil.showAlert(CameraHandActivity.this, "创建目录失败");
				return null;
			}

			if (outputStream != null) {
				// 避免oom
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				originalBitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length, options);
				rotatedBitmap = rotateBitmap(270, originalBitmap);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int quality = 100;
				rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				while ((baos.toByteArray().length / 1024) > 1000) { // 判断如果图片大于1000k,进行压缩
					baos.reset();// 重置baos即清空baos
					quality -= 8;
					rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality,
							baos);
				}
				outputStream.write(baos.toByteArray());
				outputStream.flush();
				path = photo.getPath();
			}
		} catch (java.io.FileNotFoundException e) {
			Log.d("Camera", "File not found: " + e.getMessage());
		} catch (IOException e) {
			Log.d("Camera", "Error accessing file: " + e.getMessage());
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return path;
	}

	@SuppressLint("NewApi")
	@TargetApi(9)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_capture:
			// Only the JPEG callback is supplied; the shutter and raw slots are null.
			camera.takePicture(null, null, pictureCallback);
			tvConfirm.setVisibility(View.VISIBLE);
			tvCancel.setVisibility(View.VISIBLE);
			// Capture is blocked until cancel, so a second request cannot start while a shot is
			// pending review.
			captureButton.setClickable(false);
			break;
		case R.id.tv_canncel:
			// A new preview view on the same camera replaces the old one, and the capture button
			// is enabled again.
			previewContainer.removeAllViews();
			cameraPreview = new CameraPreview2(this, camera);
			previewContainer.addView(cameraPreview);
			tvCancel.setVisibility(View.GONE);
			tvConfirm.setVisibility(View.GONE);
			captureButton.setClickable(true);
			break;
		case R.id.tv_confirm:
			 // A blank path gives a toast asking for a retake instead of returning an empty
			 // result.
			 if (StringUtils.isNotBlank(picturePath)) {	
			Intent intent = new Intent();
			intent.putExtra("PicturePath", picturePath);
			setResult(Activity.RESULT_OK, intent);
			finish();
			 }else {
				 Toast.makeText(this, "请重新拍照！", Toast.LENGTH_LONG).show();
			 }
			break;
		default:
			break;
		}

	}

	/**
	 * Turns the EXIF orientation tag into degrees. A missing tag, a mirrored or transposed value,
	 * or an IOException all leave the result 0.
	 */
	public static int readExifRotation(String imagePath) {
		int orientation = 0;
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_NORMAL:
				orientation = 0;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				orientation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				orientation = 270;
				break;

			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return orientation;
	}

}
