/*
 * Camera preview surface that receives an already opened Camera. It starts the preview once the
 * surface exists, and on each surface change restarts it using the largest supported preview and
 * picture sizes. A touch-down asks for autofocus, but only while the activity's capture button is
 * clickable.
 */
package com.melvitix.jnbankphone.account.identification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.melvitix.jnbankphone.R;

import java.io.IOException;
import java.util.List;

/**
 * 自定义摄像头页面
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class CameraPreview2 extends SurfaceView implements SurfaceHolder.Callback {
	private String tag = "ChangeCameraPreview";
	private int cameraIndex = 1;
	private Context activityContext;
	private SurfaceHolder holder;
	private Camera camera;

	public CameraPreview2(Context context, Camera camera) {
		super(context);
		this.activityContext = context;
		this.camera = camera;
		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(9)
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			// After a failure the camera is released and set to null, so later surfaceChanged
			// calls return early.
			camera.release();
			camera = null;
			Log.d(tag, "Error setting camera preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (this.holder.getSurface() == null || camera == null) {
			return;
		}
		try {
			// Parameters are changed only after the preview stops. Any exception from stopping is
			// ignored so reconfiguration still goes ahead.
			camera.stopPreview();
		} catch (Exception e) {
		}

		Camera.Parameters parameters = camera.getParameters();

		Camera.Size previewSize = findLargestSize(parameters
				.getSupportedPreviewSizes());
		parameters.setPreviewSize(previewSize.width, previewSize.height);

		Camera.Size pictureSize = findLargestSize(parameters
				.getSupportedPictureSizes());
		parameters.setPictureSize(pictureSize.width, pictureSize.height);

		camera.setParameters(parameters);

		try {
			camera.setPreviewDisplay(this.holder);
			camera.startPreview();
		} catch (Exception e) {
			Log.d(tag, "Error starting camera preview: " + e.getMessage());
		}
	}

	/**
	 * 查找尺寸列表中面积最大的尺寸
	 */
	private Camera.Size findLargestSize(List<Camera.Size> sizes) {
		// Reads the first entry directly, so the list must not be empty. A size replaces the
		// current one only if its area is strictly larger, so ties keep the earlier size. Example:
		// 640x480 (307200), 1280x720 (921600), 1280x960 (1228800) gives 1280x960.
		Camera.Size largestSize = sizes.get(0);
		int largestArea = sizes.get(0).height * sizes.get(0).width;
		for (Camera.Size s : sizes) {
			int area = s.width * s.height;
			if (area > largestArea) {
				largestArea = area;
				largestSize = s;
			}
		}
		return largestSize;
	}

	/**
	 * 拍摄时触发自动对焦
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The context must be the hosting Activity and its layout must contain button_capture.
			// While that button is not clickable, no focus is requested.
			Button button = (Button) ((Activity) activityContext)
					.findViewById(R.id.button_capture);
			if (button.isClickable()) {
				camera.autoFocus(null);
			}
		}
		// Every touch event is consumed, not only ACTION_DOWN.
		return true;
	}
}
