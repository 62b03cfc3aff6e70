/*
 * Base for fragment-hosting screens. It bundles header setup, network and image calls, fragment
 * transactions, slide animations, swipe detection and keyboard-driven scrolling. onCreate must run
 * first: it casts the application context to Constant and creates the request helper, loading
 * dialog, content container and gesture detector that the other methods use. Result callbacks are
 * stored in resultCallback and fired from onActivityResult, and refreshSession's response lands in
 * responseText through FragmentResponseCallback. onDestroy dismisses a showing loading dialog and
 * releases the request helper.
 */
package com.melvitix.jnbankphone.core.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvitix.inputview.KeyboardIsShowInterface;
import com.melvitix.inputview.SecurityEditText;
import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.http.SmsTokenRequester;
import com.android.volley.toolbox.NetworkImageView;
import com.melvitix.jnbankphone.core.request.HttpUploadTask;
import com.melvitix.jnbankphone.core.request.RequestHelper;
import com.melvitix.jnbankphone.core.view.LoadingDialog;
import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.home.MyAccountActivity;
import com.melvitix.jnbankphone.product.fund.TransDetailActivity;
import com.melvitix.jnbankphone.system.model.CardInfo;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.AccountLoader;
import com.melvitix.jnbankphone.util.Constant;

import java.io.File;
import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public abstract class BaseFragmentActivity extends FragmentActivity{
	
	/**
	 * Set to this in onCreate and used as the Context for intents, transition animations and
	 * finish.
	 */
	public BaseFragmentActivity activity;
	public Context appContext;

	/**
	 * 滑动回调：1 向左滑动，0 向右滑动
	 */
	protected void onSwipe(int direction) {}
	
	/**
	 * Holds only the callback from the latest startActivityForResultWithCallback; it is not
	 * cleared after firing, so any later result code 101 runs it again.
	 */
	public ActivityResultCallback resultCallback;
	public interface ActivityResultCallback {
		public void onResultReceived();
	}
	
	public interface ResultCallback {
		public void onResult(CardInfo card);
	}
	
	public LoadingDialog loadingDialog;
	public RequestHelper requestSender;
	public AccountLoader dataHelper;
	public HttpUploadTask httpTask;
	protected View contentView;
	public Constant constant;
	public Constant app;
	public LinearLayout headLayout;
	public LinearLayout moreButton;
	public LinearLayout myAccountButton;
	public View scrollContainer;
	
	private GestureDetector gestureDetector;

	private PopupWindow sidePopupWindow;
	private PopupWindow dropdownPopupWindow;
	private PopupWindow tipPopupWindow;
	
	/**
	 * Per-instance counter: the first call returns "1", the next "2", and a new activity instance
	 * starts again at 1.
	 */
	private int requestCounter = 0;
	public String nextRequestId() {
		return String.valueOf(++requestCounter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		this.appContext = this.getApplicationContext();
		// The application class must be Constant or a subclass, or this cast throws; constant and
		// app then hold the same object.
		constant = (Constant) appContext;
		app = constant;
		dataHelper = new AccountLoader();
		requestSender = new RequestHelper(this);
		// The dialog's timeout callback goes to FragmentDialogListener.
		loadingDialog = LoadingDialog.createDialog(activity, "", 55000L, new FragmentDialogListener(this));
		// The window's content root, which KeyboardShowListener scrolls to keep a secure input
		// field above the keyboard.
		scrollContainer = this.getWindow().getDecorView().findViewById(android.R.id.content);
		gestureDetector = new GestureDetector(this, new SwipeGestureListener());
	}

	/**
	 * The layout must contain head_back, head_myAccount and head_more, plus head_title off the
	 * home page, because none of these lookups is null-checked. The home page hides back and wires
	 * the account and more buttons. Other pages show back with the title and hide both buttons.
	 * All three buttons share one FragmentClickListener.
	 */
	public void setupHeader(String pageTitle, boolean isHomePage) {
		FragmentClickListener headClickListener = new FragmentClickListener();
		if(isHomePage) {
			this.findViewById(R.id.head_back).setVisibility(View.GONE);
			this.findViewById(R.id.head_myAccount).setVisibility(View.VISIBLE);
			myAccountButton = (LinearLayout)this.findViewById(R.id.head_myAccount);
			myAccountButton.setOnClickListener(headClickListener);
			moreButton = (LinearLayout)this.findViewById(R.id.head_more);
			moreButton.setOnClickListener(headClickListener);
		} else {
			this.findViewById(R.id.head_back).setOnClickListener(headClickListener);
			this.findViewById(R.id.head_back).setVisibility(View.VISIBLE);
			((TextView)this.findViewById(R.id.head_title)).setText(pageTitle);
			moreButton = (LinearLayout)this.findViewById(R.id.head_more);
			myAccountButton = (LinearLayout)this.findViewById(R.id.head_myAccount);
			myAccountButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 发送请求
	 * @param url
	 * @param param
	 * @param isShowLoading  true 显示加载框 ；false 不显示加载框
	 * @param listener
	 */
	public void sendRequest(String url, Map<String, String> param, boolean isShowLoading, ResponseListener listener){
		requestSender.postForm(url, param, isShowLoading, listener);
	}   
	
	public void sendSilentRequest(String url, Map<String, String> param, boolean isShowLoading, ResponseListener listener){
		requestSender.postFormRaw(url, param, isShowLoading, listener);
	}   
	
	public void sendUploadRequest(String url, Map<String, String> param, Map<String, File> fileMap, boolean isShowLoading, ResponseListener listener){
		requestSender.uploadFilesRaw(url, param, fileMap, isShowLoading, listener);
	}
	
	public void sendAsyncRequest(String url, Map<String,Object> params, boolean isShowLoading,ResponseListener listener){

		// Each call builds a new task that replaces the one in httpTask, so only the latest stays
		// reachable from the activity.
		httpTask =  new HttpUploadTask(url,listener,isShowLoading,activity);
		httpTask.execute(params);
		
	}
	
	public void loadImage(String url, ImageView imageView, int defaultImageResId, int errorImageResId) {
		requestSender.loadImage(url, imageView, defaultImageResId, errorImageResId);
	}
	
	public void loadNetworkImage(String url, NetworkImageView imageView, int defaultImageResId, int errorImageResId) {
		requestSender.loadNetworkImage(url, imageView, defaultImageResId, errorImageResId);
	}
	
	public void sendBaseUrlRequest(String apiPath, Map<String, String> param, boolean isShowLoading, ResponseListener listener) {
		// Plain concatenation: nothing is inserted between the two parts, so apiPath must supply
		// any separator BASE_URL lacks.
		String fullUrl = ApiConstants.BASE_URL + apiPath;
		requestSender.postData(fullUrl, param, isShowLoading, listener);
	}
	
	public void sendRawRequest(String url, Map<String, String> param, boolean isShowLoading, ResponseListener listener) {
		requestSender.postData(url, param, isShowLoading, listener);
	}
	
	@Override
	protected void onDestroy() {
	  // Dismissing a still-showing dialog before the window goes away avoids Android's
	  // leaked-window error; the request helper is released only after super.onDestroy.
	  if(loadingDialog != null && loadingDialog.isShowing()) {
		  loadingDialog.dismiss();
	  }

	  super.onDestroy();
	  requestSender.release();
	}

	public void startActivityWithBundle(Class<?> clazz, Bundle data) {
		Intent intent = new Intent(activity, clazz);
		if(data != null) {
			intent.putExtras(data);
		}

		activity.startActivity(intent);
		// Called right after startActivity so the new screen slides in from the right;
		// finishWithAnimation plays the reverse pair.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean handled = false;
         // Back always finishes with the slide animation and returns true, so super never sees it;
         // other keys fall through to the default handling.
         if(keyCode == KeyEvent.KEYCODE_BACK) {
        	 finishWithAnimation();
        	 handled = true;
         } 
        return !handled ? super.onKeyDown(keyCode, event) : handled;  
    }

	public void finishWithAnimation() {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
	/**
	 * 启动Activity，返回结果码为101时执行回调
	 * @param clazz
	 * @param data
	 * @param callback
	 */
	public void startActivityForResultWithCallback(Class<?> clazz, Bundle data,ActivityResultCallback callback){
		resultCallback = callback;
		Intent intent = new Intent(activity, clazz);
		if(data != null) {
			intent.putExtras(data);
		}
		// Request code 100 is not checked on return: onActivityResult switches on the result code
		// alone, so a 101 from any launched activity fires the callback.
		startActivityForResult(intent, 100);
	} 
	
	public void replaceFragment(Fragment fragment, int id, int statckFlag) {
		FragmentManager fragmentManage = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManage.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);//打开过渡效果
		// The back-stack entry is named by the flag as text; for example, 3 becomes "3".
		transaction.addToBackStack(String.valueOf(statckFlag));
		transaction.replace(id, fragment);
		// commitAllowingStateLoss does not throw after state is saved, though the change may be
		// lost on restore; addFragment's plain commit throws IllegalStateException in that case.
		transaction.commitAllowingStateLoss();
	}
	
	public void addFragment(Fragment fragment, int id, int statckFlag) {
		FragmentManager fragmentManage = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManage.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);//打开过渡效果
		transaction.addToBackStack(String.valueOf(statckFlag));
		transaction.add(id, fragment);
		transaction.commit();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode) {
		case 101:
			if(resultCallback != null) {			
				resultCallback.onResultReceived();
			}
			break;
		default:
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	class FragmentClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.head_back:
				
				// With debugMode on, back just closes this screen; otherwise it opens MainActivity
				// with the forward slide without finishing this activity.
				if(Constant.debugMode) {
					finishWithAnimation();
				}else {
					
					activity.startActivityWithBundle(MainActivity.class, null);
				}
				
				break;
			case R.id.head_myAccount://查看所有账户  
				activity.startActivityWithBundle(MyAccountActivity.class, null);

				break;
			case R.id.head_more://查看更多
				activity.startActivityWithBundle(TransDetailActivity.class, null);
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * Subclasses attach this to views that should report swipes; it relies on the detector made in
	 * onCreate.
	 */
	public GestureTouchListener touchListener = new GestureTouchListener(); 
	
	public class GestureTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}

	}

	class SwipeGestureListener implements GestureDetector.OnGestureListener {


		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// On a 1080-pixel-wide screen the minimum is 360. A fling from x=800 to x=300 covers
			// 500 and yields onSwipe(1) if vertical drift stays within 100 pixels; a fling from
			// x=300 to x=800 yields onSwipe(0).
			int SWIPE_MIN_DISTANCE = AppInfoUtils.getScreenWidth(appContext) / 3;
			// Zero means any nonzero horizontal fling speed qualifies.
			int SWIPE_THRESHOLD_VELOCITY = 0;
			if (e1 != null && e2 != null) {
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// More than 100 pixels of vertical drift in either direction means the fling
					// is not treated as horizontal and is ignored.
					if(e1.getY() - e2.getY() > 100 || e2.getY() - e1.getY() > 100) return false;
					onSwipe(1);

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if(e1.getY() - e2.getY() > 100 || e2.getY() - e1.getY() > 100) return false;
					onSwipe(0);
					
				}
			}
			// Always false; swipes reach subclasses only through onSwipe.
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}
	
	public void refreshSession(){
		// The token response arrives in FragmentResponseCallback, which writes it to responseText.
		SmsTokenRequester.getInstance().requestGenToken(activity, new FragmentResponseCallback(this));
	}
	
	public void openActivity(Class<?> clazz, Bundle data){
		startActivityWithBundle(clazz, data);
	}
	/**
	 * True while the secure keyboard is up; set and cleared by KeyboardShowListener.
	 */
	public boolean keyboardShown = false;
	/**
	 * Passed to a SecurityEditText so the page scrolls up when its keyboard opens and back when it
	 * closes.
	 */
	public class KeyboardShowListener implements KeyboardIsShowInterface {

		public SecurityEditText editText;

		public KeyboardShowListener(SecurityEditText editText) {
			this.editText = editText;
		}

		@Override
		public void KeyboardShow() {
			keyboardShown = true;
			// Tline is 49% of screen height and Dline is the space from the field's top to the
			// screen bottom. On a 2000-pixel screen Tline is 980: a field at y=1500 gives Dline
			// 500, so the content scrolls up 480 pixels. A field at y=800 gives 1200, and nothing
			// moves.
			int[] location = new int[2];
			editText.getLocationOnScreen(location);

			// 输入框低于屏幕高度的49%时上移内容
			int Tline = (int) (AppInfoUtils
					.getScreenHeight(appContext) * 0.49);
			int Dline = AppInfoUtils
					.getScreenHeight(appContext)
					- location[1];
			if (Dline < Tline) {
				scrollContainer.scrollTo(0, Tline
						- Dline);
			}
		}

		@Override
		public void keyboardClose() {
			keyboardShown = false;
			// Closing always returns to the unscrolled position, whatever offset the show step
			// applied.
			scrollContainer.scrollTo(0,0);
		}

	}
	/**
	 * Starts empty; refreshSession's success callback overwrites it with the response.
	 */
	public String responseText = "";
}
