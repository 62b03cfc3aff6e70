/*
 * Base for plain activities: onCreate sets up the activity and application context, an image
 * manager, a request helper and a swipe detector, and the helper methods and listeners below use
 * them. Subclasses implement onSwipe, which the fling handler calls for a long, mostly horizontal
 * swipe. To get swipes, subclasses attach touchListener to the views that should detect them.
 * onDestroy releases the image manager.
 */
package com.melvitix.jnbankphone.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;
import com.melvitix.jnbankphone.core.http.HttpRequestManager;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.android.volley.toolbox.NetworkImageView;
import com.melvitix.jnbankphone.core.request.RequestHelper;

import java.util.Map;

public abstract class BaseActivity extends Activity {
	/**
	 * Set to this in onCreate and used as the Context for intents and for finish.
	 */
	public BaseActivity activity;
	public HttpRequestManager imageLoader;
	public RequestHelper requestSender;
	public Context appContext;
	
	private GestureDetector gestureDetector;
	/**
	 * Forwards touches to the detector created in onCreate, so a view should only receive this
	 * listener after onCreate has run.
	 */
	public GestureTouchListener touchListener = new GestureTouchListener();

	/**
	 * 滑动回调：1 向左滑动，0 向右滑动
	 */
	protected abstract void onSwipe(int direction);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		this.appContext = this.getApplicationContext();
		imageLoader = new HttpRequestManager(this.appContext);
		requestSender = new RequestHelper(this);
		gestureDetector = new GestureDetector(this, new SwipeGestureListener());
	}

	/**
	 * 
	 * @param url
	 * @param param
	 * @param isShowLoading
	 *            true 显示加载框 ；false 不显示加载框
	 * @param listener
	 */
	public void sendRequest(String url, Map<String, String> param,
			boolean isShowLoading, ResponseListener listener) {
		// This and sendSilentRequest pass the same arguments to the RequestHelper made in
		// onCreate; they differ only in which of its methods they call.
		requestSender.postForm(url, param, isShowLoading, listener);
	}

	public void sendSilentRequest(String url, Map<String, String> param,
			boolean isShowLoading, ResponseListener listener) {
		requestSender.postFormRaw(url, param, isShowLoading, listener);
	}

	public void loadImage(String url, ImageView imageView, int defaultImageResId, int errorImageResId) {
		imageLoader.loadImage(url, imageView, defaultImageResId, errorImageResId);
	}
	
	public void loadNetworkImage(String url, NetworkImageView imageView, int defaultImageResId, int errorImageResId) {
		imageLoader.loadNetworkImage(url, imageView, defaultImageResId, errorImageResId);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release runs only when onCreate created a manager, and the field is cleared afterwards.
		if(imageLoader != null) {
			imageLoader.release();
			imageLoader = null;
		}
	}

	protected void startActivityWithBundle(Class<?> clazz, Bundle data) {
		Intent intent = new Intent(activity, clazz);
		// The bundle's extras are copied into the intent only when it is non-null; null starts the
		// target with no extras.
		if (data != null) {
			intent.putExtras(data);
		}

		activity.startActivity(intent);
	}

	protected void finishActivity() {
		activity.finish();
		System.out.println("activity关闭动画    统一关闭方法");
	}

	/**
	 * 设置标头
	 * 
	 * @param title
	 */
	public void setHeadTitle(String title) {
		// Looks the views up in the current content view, so call this after setContentView;
		// layouts without a back button or title still work because each lookup is null-checked.
		ImageView headBack = (ImageView) this.findViewById(R.id.head_back);
		TextView headTitle = (TextView) this.findViewById(R.id.head_title);
		if (headBack != null)
			headBack.setOnClickListener(new BackClickListener());
		if (headTitle != null)
			headTitle.setText(title);
	}

	class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Only a click on the head_back view finishes the activity; any other view given this
			// listener is ignored.
			switch (arg0.getId()) {
			case R.id.head_back:
				finishActivity();
				break;

			default:
				break;
			}
		}

	}

	public class GestureTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}

	}

	class SwipeGestureListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent arg0) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent arg0, MotionEvent arg1,
				float arg2, float arg3) {
			// A swipe must cover a third of the screen width: on a 1080-pixel-wide screen the
			// minimum is 360, so a fling from x=800 to x=300 covers 500 and qualifies.
			int SWIPE_MIN_DISTANCE = AppInfoUtils.getScreenWidth(appContext) / 3;
			// Zero means any nonzero horizontal fling speed passes.
			int SWIPE_THRESHOLD_VELOCITY = 0;
			if (arg0 != null && arg1 != null) {
				if (arg0.getX() - arg1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(arg2) > SWIPE_THRESHOLD_VELOCITY) {
					// A fling that drifts more than 100 pixels vertically in either direction is
					// dropped before onSwipe is called.
					if(arg0.getY() - arg1.getY() > 100 || arg1.getY() - arg0.getY() > 100) return false;
					onSwipe(1);
				} else if (arg1.getX() - arg0.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(arg2) > SWIPE_THRESHOLD_VELOCITY){
					if(arg0.getY() - arg1.getY() > 100 || arg1.getY() - arg0.getY() > 100) return false;
					onSwipe(0);
				}
			}
			// Always false; a swipe reaches subclasses only through onSwipe.
			return false;
		}

		@Override
		public void onLongPress(MotionEvent arg0) {

		}

		@Override
		public boolean onScroll(MotionEvent arg0, MotionEvent arg1,
				float arg2, float arg3) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent arg0) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent arg0) {
			return false;
		}

	}
}
