/*
 * Shows a live camera preview on a SurfaceView and triggers autofocus on touch. The constructor
 * registers the view as its own SurfaceHolder callback. Once the surface exists, surfaceCreated
 * starts the preview turned by 90 degrees, and surfaceChanged stops and restarts it after each
 * change. The Camera is supplied by the caller, and the view releases it only when attaching the
 * preview fails.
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

@SuppressLint("ClickableViewAccessibility")
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements
		SurfaceHolder.Callback {
	private String tag = "CameraPreview";

	private SurfaceHolder holder;
	private Camera camera;
	private int orientation = 1;
	private Context context;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		this.context = context;
		this.camera = camera;
		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		holder = getHolder();
		holder.addCallback(this);
		// deprecated setting
		holder.setType(3);
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(9)
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Turns only the displayed preview by 90 degrees; picture data delivered to callbacks
			// is not rotated by this call.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			// The camera is released and the field cleared here, the only place this view releases
			// it.
			camera.release();
			camera = null;
			Log.d(tag, "Error setting camera preview: " + e.getMessage());

		}
	}

	/**
	 * Nothing is stopped or released when the surface goes away.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
			int height) {
		// There is nothing to re-attach until a surface exists.
		if (holder.getSurface() == null) {
			// preview surface does not exist
			return;
		}

		// stop preview before making changes
		try {
			camera.stopPreview();
		} catch (Exception e) {
			// ignore: tried to stop a non-existent preview
		}
		try {
			// start preview with new settings
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			Log.d(tag, "Error starting camera preview: " + e.getMessage());
		}
	}

	/**
	 * Picks the size with the largest width times height. Only a strictly larger area replaces the
	 * current pick, so on ties the earliest entry wins. For example, 640x480 (307200) and 1280x720
	 * (921600) yield 1280x720. An empty list throws at list.get(0).
	 */
	private Camera.Size getLargestSize(List<Camera.Size> list) {
		int size = 0;
		Camera.Size result = list.get(0);
		int area = list.get(0).height * list.get(0).width;
		for (Camera.Size s : list) {
			size = s.width * s.height;
			if (size > area) {
				area = size;
				result = s;
			}
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Focuses only while the capture button is clickable. The context must be an Activity
			// whose layout holds R.id.button_capture, or the casts and lookup fail.
			if (((Button) ((Activity) context)
					.findViewById(R.id.button_capture)).isClickable()) {
				camera.autoFocus(null);
			}
		}
		// Returning true consumes every touch event, including moves and releases, not just the
		// press.
		return true;
	}

}
