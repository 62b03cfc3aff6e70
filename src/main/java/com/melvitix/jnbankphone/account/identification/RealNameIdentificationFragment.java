/*
 * Collects four identification photos through the system camera and submits them: ID front, ID
 * back, face and a special photo. Each capture button builds a fresh timestamped JPEG path and
 * launches the camera with that path as EXTRA_OUTPUT. On success only, onActivityResult copies the
 * temp path to the matching photo path, decodes the file at half size, rotates it from its EXIF
 * tag, rewrites it under about 500 KB and shows it. Submit checks all four photo paths and hands
 * them, with the special photo name and token, to IdentificationRequestThread.
 */
package com.melvitix.jnbankphone.account.identification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class RealNameIdentificationFragment extends BaseFragment implements View.OnClickListener {

	
	/**
	 * Flow types chosen by the host activity; the no-arg constructor leaves type at 0, which is
	 * TYPE_OPEN_ACCOUNT.
	 */
	public static final int TYPE_OPEN_ACCOUNT = 0;
	public static final int TYPE_CHANGE_PHONE = 1;
	public static final int TYPE_RESET_PASSWORD = 2;
	public static final int TYPE_QUERY = 3;
	
	private static final int ACTION_NONE = 0;
	private static final int ACTION_SELECT = 1;

	/**
	 * Tell onActivityResult which of the four captures returned.
	 */
	private static final int REQUEST_CARD_FRONT = 213;
	private static final int REQUEST_CARD_BACK = 214;
	private static final int REQUEST_CARD_HAND = 215;
	private static final int REQUEST_CARD_RANDOM = 216;

	/* 组件区 */
	private View rootView;
	ImageView frontImage, backImage, frontBigImage, backBigImage, handBigImage;
	ImageView randomBigImage, handImage, randomImage;
	LinearLayout areaLayout;
	String specialPhotoName, extraName;
	private String extraValue, extraCode, extraMessage;
	TextView photoTipView;
	int type;
	Bundle extras;

	/**
	 * Temp paths are set when the camera is launched. The matching photo paths are copied from
	 * them only after a successful capture, and validatePhotos and submit read only the photo
	 * paths.
	 */
	private String frontTempPath, backTempPath, handTempPath, randomTempPath;
	String frontPhotoPath, backPhotoPath, handPhotoPath, randomPhotoPath;
	String imageBaseUrl;
	/**
	 * File URIs last handed to the camera for the face and special captures.
	 */
	private Uri handUri = null, randomUri = null;
	List<String> photoPaths = new ArrayList<String>();
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	public RealNameIdentificationFragment() {
		super();
	}

	/**
	 * Used by the host activities: type picks the flow and extras is the host intent's bundle,
	 * which may be null.
	 */
	public RealNameIdentificationFragment(int type, Bundle extras) {
		super();
		this.type = type;
		this.extras = extras;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout params on the layout's root element are not
		// applied.
		rootView = inflater.inflate(R.layout.real_name_identification, null);

		backImage = (ImageView) rootView.findViewById(R.id.iv_card_back);
		handImage = (ImageView) rootView.findViewById(R.id.iv_card_hand);
		frontImage = (ImageView) rootView.findViewById(R.id.iv_card_front);
		randomImage = (ImageView) rootView.findViewById(R.id.iv_card_random);

		frontBigImage = (ImageView) rootView.findViewById(R.id.iv_frontBig);
		backBigImage = (ImageView) rootView.findViewById(R.id.iv_backBig);
		handBigImage = (ImageView) rootView.findViewById(R.id.iv_handBig);
		randomBigImage = (ImageView) rootView.findViewById(R.id.iv_randomBig);

		areaLayout = (LinearLayout) rootView.findViewById(R.id.ll_area);
		photoTipView = (TextView) rootView.findViewById(R.id.tv_photo);

		rootView.findViewById(R.id.btn_idCardFront).setOnClickListener(this);
		rootView.findViewById(R.id.btn_idCardBack).setOnClickListener(this);
		rootView.findViewById(R.id.btn_idCardHand).setOnClickListener(this);
		rootView.findViewById(R.id.btn_idRandom).setOnClickListener(this);
		rootView.findViewById(R.id.ll_submitBtn).setOnClickListener(this);

		// Each time the view is built, the session is refreshed and then the IdentityGesture.do
		// request goes out.
		hostActivity.refreshSession();
		requestIdentityGesture();

		frontImage.setOnClickListener(new FrontPreviewClickListener(this));
		frontBigImage.setOnClickListener(new FrontThumbClickListener(this));
		backImage.setOnClickListener(new BackPreviewClickListener(this));
		backBigImage.setOnClickListener(new BackThumbClickListener(this));
		handImage.setOnClickListener(new FacePreviewClickListener(this));
		handBigImage.setOnClickListener(new FaceThumbClickListener(this));
		randomImage.setOnClickListener(new ExtraPreviewClickListener(this));
		randomBigImage.setOnClickListener(new ExtraThumbClickListener(this));

		return rootView;
	}

	private void requestIdentityGesture() {
		// The loading dialog is shown before the request is sent, and IdentificationCallback is
		// given this fragment.
		hostActivity.loadingDialog.show();
		hostActivity.sendRequest("IdentityGesture.do", null, true, new IdentificationCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submitBtn: {
			// Nothing is sent unless all four photos were captured; validatePhotos shows the alert
			// itself.
			if (validatePhotos()) {
				Map<String, Object> params = new HashMap<String, Object>();
				Map<String, List<File>> files = new HashMap<String, List<File>>();
				// Files travel as Object values next to plain strings in one params map.
				params.put("IdentityFront", new File(frontPhotoPath));
				params.put("IdentityBack", new File(backPhotoPath));
				params.put("Photo", new File(handPhotoPath));
				params.put("SpecialPhoto", new File(randomPhotoPath));
				params.put("SpecialPhotoName", specialPhotoName);
				params.put("_tokenName", hostActivity.responseText);
				hostActivity.loadingDialog.show();
				// The upload runs on its own thread, started only after the loading dialog is
				// shown on this one.
				IdentificationRequestThread requestThread = new IdentificationRequestThread(
						this, params);
				requestThread.start();
			}
			break;
		}

		case R.id.btn_idCardFront: {
			// Each capture gets a new timestamped file in the photo folder of the app's own external
			// files directory, not in shared storage. The camera app still writes it there.
			// The RealNameIdentification_ prefix is what validatePhotos looks for.
			frontTempPath = new File(hostActivity.appContext.getExternalFilesDir(null),
					"photo").getPath() + "/";
			frontTempPath += "RealNameIdentification_";
			frontTempPath += AppUtils.currentTimestamp() + ".jpg";
			// The photo path is set only once the camera returns a result.
			File file = new File(frontTempPath);
			// mkdirs is tried once and existence is checked again. If the folder is still missing,
			// an alert is shown and the camera is not started, so frontPhotoPath stays as it was.
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.getParentFile().exists()) {
				DialogUtil.showAlert(hostActivity, "创建目录失败");
				break;
			}
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(frontTempPath)));
			startActivityForResult(intent, REQUEST_CARD_FRONT);
		}
			break;

		case R.id.btn_idCardBack: {
			// Same steps as the front capture, using backTempPath and REQUEST_CARD_BACK.
			backTempPath = new File(hostActivity.appContext.getExternalFilesDir(null),
					"photo").getPath() + "/";
			backTempPath += "RealNameIdentification_"
					+ AppUtils.currentTimestamp() + ".jpg";
			File file = new File(backTempPath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.getParentFile().exists()) {
				DialogUtil.showAlert(hostActivity, "创建目录失败");
				break;
			}
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(backTempPath)));
			startActivityForResult(intent, REQUEST_CARD_BACK);
		}
			break;

		case R.id.btn_idCardHand: {
			// Same as the front capture, except the output URI is also kept in handUri.
			handTempPath = new File(hostActivity.appContext.getExternalFilesDir(null),
					"photo").getPath() + "/";
			handTempPath += "RealNameIdentification_";
			handTempPath += AppUtils.currentTimestamp() + ".jpg";
			File file = new File(handTempPath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.getParentFile().exists()) {
				DialogUtil.showAlert(hostActivity, "创建目录失败");
				break;
			}
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			handUri = Uri.fromFile(new File(handTempPath));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, handUri);
			startActivityForResult(intent, REQUEST_CARD_HAND);
		}
			break;

		case R.id.btn_idRandom: {
			// Same again for the special photo, keeping its URI in randomUri.
			randomTempPath = new File(hostActivity.appContext.getExternalFilesDir(null),
					"photo").getPath() + "/";
			randomTempPath += "RealNameIdentification_";
			randomTempPath += AppUtils.currentTimestamp() + ".jpg";
			File file = new File(randomTempPath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.getParentFile().exists()) {
				DialogUtil.showAlert(hostActivity, "创建目录失败");
				break;
			}
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			randomUri = Uri.fromFile(new File(randomTempPath));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, randomUri);
			startActivityForResult(intent, REQUEST_CARD_RANDOM);
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CARD_FRONT:
			// A cancelled capture leaves the previews as they were.
			if (Activity.RESULT_OK == resultCode) {
				try {
					// The photo path is set before decoding, so it stays set even if a later step
					// throws into the empty catch, which leaves the previews as they were.
					frontPhotoPath = frontTempPath;
					// Decodes at half size, rotates from EXIF and overwrites the same file, so the
					// file submitted later is this recompressed one.
					Bitmap bitmap = compressAndSave(decodeSampled(frontTempPath), frontTempPath);
					// When the returned bitmap reports zero bytes, the large view is filled
					// straight from the saved file; the small view gets the bitmap in every case.
					if (bitmap.getByteCount() == 0) {
						frontBigImage.setImageDrawable(Drawable.createFromPath(frontPhotoPath));
					}
					frontImage.setImageBitmap(bitmap);
				} catch (Exception e) {
				}
			}
			break;
		case REQUEST_CARD_BACK:
			// The back, face and special cases repeat the front steps with their own paths and
			// views.
			if (Activity.RESULT_OK == resultCode) {
				try {
					backPhotoPath = backTempPath;
					Bitmap bitmap = compressAndSave(decodeSampled(backTempPath), backTempPath);
					if (bitmap.getByteCount() == 0) {
						backBigImage.setImageDrawable(Drawable.createFromPath(backPhotoPath));
					}
					backImage.setImageBitmap(bitmap);
				} catch (Exception e) {
				}
			}
			break;
		case REQUEST_CARD_HAND:
			if (Activity.RESULT_OK == resultCode) {
				try {
					handPhotoPath = handTempPath;
					Bitmap bitmap = compressAndSave(decodeSampled(handTempPath), handTempPath);
					if (bitmap.getByteCount() == 0) {
						handBigImage.setImageDrawable(Drawable.createFromPath(handPhotoPath));
					}
					handImage.setImageBitmap(bitmap);
				} catch (Exception e) {
				}
			}
			break;
		case REQUEST_CARD_RANDOM:
			if (Activity.RESULT_OK == resultCode) {
				try {
					randomPhotoPath = randomTempPath;
					Bitmap bitmap = compressAndSave(decodeSampled(randomTempPath), randomTempPath);
					if (bitmap.getByteCount() == 0) {
						randomBigImage.setImageDrawable(Drawable.createFromPath(randomPhotoPath));
					}
					randomImage.setImageBitmap(bitmap);
				} catch (Exception e) {
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Each of the four paths must be non-null and contain the RealNameIdentification prefix the
	 * capture buttons use. Any single missing photo fails the whole check and shows one alert.
	 */
	private boolean validatePhotos() {
		boolean result = true;
		if (frontPhotoPath != null && frontPhotoPath.contains("RealNameIdentification")
				&& backPhotoPath != null && backPhotoPath.contains("RealNameIdentification")
				&& handPhotoPath != null && handPhotoPath.contains("RealNameIdentification")
				&& randomPhotoPath != null && randomPhotoPath.contains("RealNameIdentification")) {
		} else {
			DialogUtil.showAlert(hostActivity,
					"请上传完身份证正面、反面、脸部正面、随机特例照片后再提交。");
			result = false;
		}
		return result;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new FragmentHandler(this);
	/**
	 * Records the thread that constructed the fragment, since field initializers run as part of
	 * the constructor.
	 */
	private Thread creatorThread = Thread.currentThread();

	/**
	 * Loads the list passed in, not the photoPaths field, on a new ImageLoadThread and returns at
	 * once.
	 */
	public void uploadPhotos(List<String> photoPaths) {
		new ImageLoadThread(this, photoPaths).start();
	}

	/**
	 * Returns the rotated bitmap. If the file cannot be opened for writing, the input is returned
	 * unrotated, and write errors are only printed.
	 */
	public static Bitmap compressAndSave(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		Bitmap result = bitmap;
		try {
			// read the orientation before the stream truncates the file
			int angle = readExifRotation(path);
			out = new FileOutputStream(path);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			result = rotateBitmap(angle, bitmap);
			int quality = 100;
			result.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			// Lowers JPEG quality by 8 until the output is at most 500 KB in whole kilobytes;
			// integer division lets up to 513023 bytes pass. For example, 620 KB at 100 is redone
			// at 92, and 480 KB there stops. After quality 4 the next step is -4, which
			// Bitmap.compress rejects with IllegalArgumentException.
			while (baos.toByteArray().length / 1024 > 500) {
				quality -= 8;
				baos.reset();
				result.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			}
			try {
				// Only the final encoding is written; the larger attempts were discarded by reset.
				out.write(baos.toByteArray());
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Once opened, the stream is closed on every path, including after a write failure.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;

	}

	/**
	 * inSampleSize 2 halves each side: 4000x3000 decodes to 2000x1500, a quarter of the pixels.
	 * decodeFile returns null for a missing or undecodable file.
	 */
	public static Bitmap decodeSampled(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		options.inPurgeable = true;
		Bitmap result = BitmapFactory.decodeFile(path, options);
		return result;
	}

	/**
	 * Builds a new bitmap from the whole source with a rotation matrix and filtering. A 90 or 270
	 * turn swaps the sides, so 2000x1500 becomes 1500x2000. With angle 0, Bitmap.createBitmap may
	 * return the source itself.
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * Maps the EXIF orientation tag to degrees: only ROTATE_90, ROTATE_180 and ROTATE_270 give 90,
	 * 180 and 270. A missing tag, flipped or other values, and read errors all give 0.
	 */
	public static int readExifRotation(String filepath) {
		try {
			ExifInterface exifInterface = new ExifInterface(filepath);
			int orentation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			int angle = 0;
			switch (orentation) {
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			default:
				break;
			}
			return angle;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
