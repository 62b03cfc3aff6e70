/*
 * Provides a capture screen that shows a live camera preview, takes one JPEG on the capture
 * button, and then offers retake or confirm. It holds the camera from onCreate or onResume until
 * onPause, which releases it and clears the field so the next resume opens it again with a new
 * preview. Confirm sends picturePath back as the "PicturePath" extra with RESULT_OK; nothing in
 * this class assigns that field. savePhoto shrinks captured JPEG bytes by sampling and repeated
 * recompression and writes them to a timestamped file in a "photo/" folder.
 */
package com.melvitix.jnbankphone.account.identification;

import org.apache.commons.lang3.StringUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.CameraManager;
import com.melvitix.jnbankphone.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * NewApi suppresses lint warnings about calls that need a newer API level than the declared
 * minimum.
 */
@SuppressLint("NewApi")
public class CameraFrontActivity extends BaseFragmentActivity implements
		OnClickListener {
	private Camera camera;
	private CameraPreview cameraPreview;
	private FrameLayout previewContainer;
	private TextView cancelView;
	private TextView confirmView;
	private ImageView assistBgView;
	private Button captureButton;
	/**
	 * Receives this activity at construction and is given to takePicture as its JPEG callback.
	 */
	private Camera.PictureCallback pictureCallback = new CameraFrontCallback(this);
	String picturePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savePhoto reads AppPaths.appContext to find the files directory, so it has to be
		// assigned here first.
		AppPaths.appContext = appContext;
		setContentView(R.layout.camera_fount);
		previewContainer = (FrameLayout) findViewById(R.id.camera_preview);
		cancelView = (TextView) this.findViewById(R.id.tv_canncel);
		confirmView = (TextView) this.findViewById(R.id.tv_confirm);
		assistBgView = (ImageView) this.findViewById(R.id.iv_assistBg);
		captureButton = (Button) this.findViewById(R.id.button_capture);
		captureButton.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		// If the device reports no camera, the field stays null and the preview container stays
		// empty.
		if (CameraManager.hasCamera(this)) {
			//打开摄像头
			camera = CameraManager.open();
			cameraPreview = new CameraPreview(this, camera);
			previewContainer.addView(cameraPreview);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		//释放相机
		CameraManager.release(camera);
		// Setting the field to null makes onResume open the camera again.
		camera = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped on the first resume because onCreate already opened the camera. After a pause,
		// it replaces the preview that referred to the released camera.
		if (camera == null && CameraManager.hasCamera(this)) {
			camera = CameraManager.open();
			previewContainer.removeAllViews();
			cameraPreview = new CameraPreview(this, camera);
			previewContainer.addView(cameraPreview);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// 点击拍照按钮
		case R.id.button_capture:

			// Only the JPEG callback is supplied. Disabling the capture button prevents a second
			// shot until the user retakes.
			camera.takePicture(null, null, pictureCallback);
			confirmView.setVisibility(View.VISIBLE);
			cancelView.setVisibility(View.VISIBLE);
			assistBgView.setVisibility(View.GONE);
			captureButton.setClickable(false);
			break;

		// 点击重拍按钮
		case R.id.tv_canncel:
			// Replaces the frozen frame with a new live preview and hides the confirm and retake
			// controls again.
			previewContainer.removeAllViews();
			cameraPreview = new CameraPreview(this, camera);
			previewContainer.addView(cameraPreview);
			cancelView.setVisibility(View.GONE);
			confirmView.setVisibility(View.GONE);
			assistBgView.setVisibility(View.VISIBLE);
			captureButton.setClickable(true);
			break;

		// 点击确认按钮
		case R.id.tv_confirm:
			// A null, empty or whitespace-only path counts as no picture, which leads to the
			// retake toast.
			boolean flag = StringUtils.isNotBlank(picturePath);
			if (flag){
				Intent intent = new Intent();
				// 将照片路径放入extra传回
				intent.putExtra("PicturePath", picturePath);
				setResult(RESULT_OK, intent);
				finish();
				break;
			}else {
				Toast.makeText(this,"请重新拍照！",Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

	final String savePhoto(byte[] bytes) {
		String path = null;
		FileOutputStream fos = null;
		File file = null;
		try {

			String filepath = FileUtil.getFilesDirPath(AppPaths.appContext) + "photo/";
			String fileName = "RealNameIdentification_" + AppUtils.currentTimestamp()
					+ ".jpg";
			path = filepath + fileName;
			file = new File(path);
			// The check is repeated after mkdirs because mkdirs reports failure only through its
			// return value.
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			// 检查目录是否创建成功
			if (!file.getParentFile().exists()) {
				DialogUtil.showAlert(CameraFrontActivity.this, "创建目录失败");
				path = null;
			} else {
				fos = new FileOutputStream(file);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// inSampleSize为2表示宽高均缩小为原图的1/2
				opts.inSampleSize = 2;
				// A sample size of 2 halves each side, so a 3264x2448 image decodes as 1632x1224.
				Bitmap gt = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length, opts);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 压缩
				gt.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// 循环判断如果压缩后图片是否大于500kb,大于继续压缩
				int options = 100;
				// Sizes are counted in whole KB by integer division. For example, 650 KB at
				// quality 100 is re-encoded at 92 and then 84 until the output is 500 KB or less.
				while (baos.toByteArray().length / 1024 > 500) {
					// 重置baos即清空baos
					baos.reset();
					// 每次都减少8
					options -= 8;
					// 这里压缩options%，把压缩后的数据存放到baos中
					gt.compress(Bitmap.CompressFormat.JPEG, options, baos);
				}
				// 将压缩后的数据写入文件
				fos.write(baos.toByteArray());
				fos.flush();
				// Reached only after a successful write, so any exception leaves the method
				// returning null.
				path = file.getPath();
			}
		} catch (FileNotFoundException e) {
			path = null;
			Log.d("Camera", "File not found: " + e.getMessage());
		} catch (IOException e) {
			path = null;
			Log.d("Camera", "Error accessing file: " + e.getMessage());
		} finally {
			try {
				// The stream is closed on every exit path once it has been opened.
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * This screen ignores swipe gestures.
	 */
	@Override
	protected void onSwipe(int direction) {
	}
}
