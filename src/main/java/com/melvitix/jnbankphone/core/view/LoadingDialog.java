/*
 * A dialog that shows a fixed title and a looping loading animation, with an optional timeout.
 * setTimeout or createDialog stores a delay and a listener. Each onStart schedules a
 * DialogTimeoutTask on a new Timer; the task messages the handler, and DialogTimeoutHandler calls
 * the listener and dismisses. onStop cancels the timer, so a dialog closed before the delay drops
 * its pending task. handler and listener are package-visible so those helper classes can reach
 * them.
 */
package com.melvitix.jnbankphone.core.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;

import java.util.Timer;

public class LoadingDialog extends Dialog {
	/** 
	* 失效监听接口 
	 */ 
	public interface OnTimeoutListener {
		void onTimeout(Dialog dialog);
	}

	private Context context;
	private String message;
	private TextView messageView;
	private LoadingDialog dialog;
	private Animation loadingAnimation;
	private ImageView loadingImage;
	/**
	 * Delay in milliseconds; 0 means no timer is started.
	 */
	private long timeout = 0;
	OnTimeoutListener listener = null;
	private java.util.Timer timer = null;
	/**
	 * Created with the dialog, so timeout messages are handled on the looper of the thread that
	 * built the dialog.
	 */
	Handler handler = new DialogTimeoutHandler(this);

	public LoadingDialog(Context context, String message) {
		super(context, R.style.dialog_style);
		this.context = context;
		this.message = message;
	}

	public LoadingDialog(Context context, int theme, String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
	}

	/** 
	 * 设置超时相关属性 
	 * @param timeout 超时时间（毫秒）
     * @param l 超时回调
     */ 
	public void setTimeout(long timeout, OnTimeoutListener l) {
		this.timeout = timeout;
		// A null listener keeps any earlier one, but the timeout value is replaced either way.
		if (l != null) {
			listener = l;
		}
	}

	/**
	 * 取消层显示
	 */
	@Override
	public void dismiss() {
		// Dismisses only a showing dialog, so both the timeout handler and callers can call this.
		if(this.isShowing()){
			super.dismiss();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_alert);
		messageView = (TextView) findViewById(R.id.title);
		// Whatever message holds, the title view gets the same fixed text.
		if (null != message) {
			messageView.setText("\u6b63\u5728\u64cd\u4f5c\u4e2d\uff0c\u8bf7\u7a0d\u7b49");
		}else{
			messageView.setText("\u6b63\u5728\u64cd\u4f5c\u4e2d\uff0c\u8bf7\u7a0d\u7b49");
		}
		loadingImage = (ImageView) findViewById(R.id.load);
		loadingAnimation = AnimationUtils
				.loadAnimation(context, R.anim.loading);
		loadingImage.startAnimation(loadingAnimation);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null){
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 显示dialog
	 */
	@Override
	public void show() {
		super.show();

		// On the first show, onCreate runs inside super.show and starts the animation itself. On
		// later shows the views already exist and the animation is restarted here.
		if (loadingImage != null && loadingAnimation != null) {
			loadingImage.startAnimation(loadingAnimation);
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		// Each start creates a new Timer, paired with the cancel in onStop.
		if (timeout != 0) {
			// 设置超时
			timer = new Timer();
			DialogTimeoutTask time = new DialogTimeoutTask(this);
			timer.schedule(time, timeout);
		}
	}

	/** 
	 * 创建对话框 
	 * @param context 上下文
	 * @param message 提示信息
	 * @param timeout 超时时间（毫秒），为0时不设置超时
	 * @param l 超时回调
     * @return 不可取消的加载对话框
     */ 
	public static LoadingDialog createDialog(Context context, String message, long timeout, OnTimeoutListener l) {
		LoadingDialog loading = new LoadingDialog(context, message);
		// With a timeout of 0, setTimeout is skipped, so the listener is not stored either.
		if (timeout != 0) {
			loading.setTimeout(timeout, l);
		}
		// Neither the back key nor a touch outside cancels the dialog; only dismiss or the timeout
		// closes it.
		loading.setCancelable(false);
		return loading;
	}
}
