/*
 * A ProgressDialog with the same optional timeout scheme as LoadingDialog. onStart schedules a
 * ProgressTimeoutTask on a new Timer after the stored delay. The task messages the handler, and
 * ProgressTimeoutHandler calls the listener and dismisses. onStop cancels the timer, so a dialog
 * closed before the delay drops its pending task.
 */
package com.melvitix.jnbankphone.core.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

public class ProgressTimeoutDialog extends ProgressDialog {
	public static final String TAG = "ProgressDialog";
	
	/** 
	 * 失效监听接口 
	 */ 
	public interface ProgressTimeoutListener {
		void onTimeout(ProgressTimeoutDialog progress);
	}
	
	private long timeout = 0;
	
	/** 
	 * 超时监听回调 
	 */ 
	ProgressTimeoutListener listener = null;
	private java.util.Timer timer = null; 
	
	/**
	 * Bound to the looper of the thread that creates the dialog, where the timeout callback then
	 * runs.
	 */
	Handler handler = new ProgressTimeoutHandler(this);
	
	public ProgressTimeoutDialog(Context context) {
		super(context); 
	} 
	
	/** 
	 * 设置超时相关属性 
	 * @param timeout 超时时间（毫秒）
	 * @param l 超时回调
	 */ 
	public void setTimeout(long timeout, ProgressTimeoutListener l) {
		this.timeout = timeout;
		// Null keeps the earlier listener. With no listener at all, the handler neither calls back
		// nor dismisses.
		if (l != null) {
			this.listener = l;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A timeout of 0 starts no timer.
		if (this.timeout != 0) {
			// 设置超时 
			this.timer = new java.util.Timer();
			ProgressTimeoutTask time = new ProgressTimeoutTask(this);
			timer.schedule(time, this.timeout);
		}
	}
	
	/** 
	 * 创建对话框 
	 * @param context 上下文
	 * @param timeout 超时时间（毫秒），为0时不设置超时
	 * @param l 超时回调
	 * @return 进度对话框
	 */ 
	public static ProgressTimeoutDialog createProgressDialog(Context context, 
			long timeout, ProgressTimeoutListener l) {
		
		ProgressTimeoutDialog progressDialog = new ProgressTimeoutDialog(context);
		// With 0, setTimeout is skipped and the listener is dropped. Unlike
		// LoadingDialog.createDialog, cancelability stays at its default.
		if (timeout != 0) {
			progressDialog.setTimeout(timeout, l);
		}
		
		return progressDialog;
	}
}
