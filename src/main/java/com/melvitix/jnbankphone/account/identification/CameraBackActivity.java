/*
 * Runs a capture screen with a live camera preview, a capture button that takes one JPEG shot, and
 * retake and confirm controls that appear after the shot. The camera is opened in onCreate,
 * released and nulled in onPause, and reopened with a fresh preview in onResume, so a paused
 * screen does not keep the camera open. Confirm returns the path held in picturePath to the caller
 * under the "PicturePath" extra; onClick only reads that field. savePhoto decodes JPEG bytes at
 * half size, recompresses them to about 500 KB, and stores the result under the app files
 * directory.
 */
package com.melvitix.jnbankphone.account.identification;

import org.apache.commons.lang3.StringUtils;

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

public class CameraBackActivity extends BaseFragmentActivity implements
		OnClickListener {
	private Camera camera;
	private CameraPreview cameraPreview;
	private FrameLayout previewContainer;
	private TextView cancelView;
	private TextView confirmView;
	private ImageView assistBgView;
	private Button captureButton;
	/**
	 * Built with a reference to this activity and passed to takePicture as the JPEG callback,
	 * which is the third argument.
	 */
	private Camera.PictureCallback pictureCallback = new CameraBackCallback(this);
	String picturePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savePhoto finds its folder through AppPaths.appContext, so this must be set before any
		// photo is saved.
		AppPaths.appContext = appContext;
		setContentView(R.layout.camera_back);
		previewContainer = (FrameLayout) findViewById(R.id.camera_preview);
		cancelView = (TextView) this.findViewById(R.id.tv_canncel);
		confirmView = (TextView) this.findViewById(R.id.tv_confirm);
		assistBgView = (ImageView) this.findViewById(R.id.iv_assistBg);
		captureButton = (Button) this.findViewById(R.id.button_capture);
		captureButton.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		// Without a camera the field stays null and no preview is added.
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
		//释放摄像头
		CameraManager.release(camera);
		// Clearing the field is what tells onResume to reopen the camera.
		camera = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 重新打开摄像头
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

			// The shutter and raw callbacks are null, so only the compressed JPEG data is
			// delivered. The capture button stays disabled until a retake.
			camera.takePicture(null, null, pictureCallback);
			confirmView.setVisibility(View.VISIBLE);
			cancelView.setVisibility(View.VISIBLE);
			assistBgView.setVisibility(View.GONE);
			captureButton.setClickable(false);
			break;

		// 点击重拍按钮
		case R.id.tv_canncel:
			// Attaches a fresh preview view to show the live image again and puts the controls
			// back into their pre-capture state.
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
			// isNotBlank rejects null, empty and whitespace-only paths, so confirming before a
			// path is available shows the retake toast instead.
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
			// mkdirs can fail without throwing, so the directory's existence is checked again
			// below.
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			// 检查目录是否创建成功
			if (!file.getParentFile().exists()) {
				DialogUtil.showAlert(CameraBackActivity.this, "创建目录失败");
				path = null;
			} else {
				fos = new FileOutputStream(file);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// inSampleSize为2表示宽高均缩小为原图的1/2
				opts.inSampleSize = 2;
				// With inSampleSize 2, a 4000x3000 capture decodes to 2000x1500, which is a
				// quarter of the pixels.
				Bitmap gt = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length, opts);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 压缩
				gt.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// 循环判断如果压缩后图片是否大于500kb,大于继续压缩
				int options = 100;
				// Integer division lets sizes up to 500 KB plus 1023 bytes pass. For example, 700
				// KB at quality 100 is retried at 92, then 84, and so on, stopping at the first
				// result of 500 KB or less.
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
				// The path is set only after the write and flush succeed. Any IOException caught
				// below resets it to null.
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
				// Closes the stream whether or not the write succeeded.
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * Swipe gestures are ignored on this screen.
	 */
	@Override
	protected void onSwipe(int direction) {
	}


}
