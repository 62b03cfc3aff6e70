/*
 * Builds and shows the app's toasts and dialogs. AlertDialog builders cover the confirm,
 * two-button, labeled, single-button and plain alerts; their button clicks go to small listener
 * classes that call a ResponseListener with onSuccess(null) or onFailure(null), or a
 * DialogCallback with onConfirm or onCancel. Custom Dialog helpers inflate app layouts in the
 * R.style.dialog theme, fill their text views, attach listeners that report to an optional
 * callback and then dismiss, and stretch the window to full width. Two helpers also schedule an
 * automatic dismiss on a one-shot executor.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.http.ResponseListener;
import com.melvitix.jnbankphone.core.view.ProgressTimeoutDialog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DialogUtil {

	/**
	 *   调出消息框
	 */
	public static void showShortToast(Context context, String str) {		
		// Short and long toasts differ only in the duration constant passed on.
		showToastWithDuration(context, str, Toast.LENGTH_SHORT);		
	}
	
	public static void showLongToast(Context context, String str) {
	    showToastWithDuration(context, str, Toast.LENGTH_LONG);     
	}
	
	public static void showToastWithDuration(Context context, String str, int duration) {
	    // A plain TextView serves as the toast's custom view, so the toast_bg background and white
	    // text replace the system toast look.
	    TextView view = new TextView(context);
	    view.setText(str);
	    view.setBackgroundResource(R.drawable.toast_bg);
	    view.setTextColor(Color.WHITE);
	    Toast toast = new Toast(context);
	    // Anchored at the bottom centre, raised 80 px from the bottom edge.
	    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 80);
	    toast.setDuration(duration);
	    toast.setView(view);
	    toast.show();

	}

	/**
	 *   构建提示对话框
	 * @param context
	 * @return
	 */
	public static ProgressTimeoutDialog createProgressDialog(Context context, long timeout,String title, String message,
															 ProgressTimeoutDialog.ProgressTimeoutListener listener){
		// The timeout and listener are handed to ProgressTimeoutDialog. The dialog is returned
		// unshown, so the caller decides when to show and dismiss it.
		final ProgressTimeoutDialog progressDialog = ProgressTimeoutDialog
				.createProgressDialog(context, timeout, listener);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		// Because the back key cannot close it, only the caller or the timeout ends it.
		progressDialog.setCancelable(false);
		return progressDialog;
	}
	
	/**
	 *  弹出确认消息框
	 */
	public static void showConfirmDialog(Context context, String title, String message, ResponseListener callback) {
		// The button labels are fixed here; showTwoButtonDialog is the variant that takes
		// caller-supplied labels.
		AlertDialog.Builder confirm = new AlertDialog.Builder(context);
		confirm.setTitle(title);
		confirm.setIcon(android.R.drawable.ic_dialog_info);
		confirm.setMessage(message);
		// Non-cancelable: the back key and outside touches do nothing, so the dialog closes only
		// through one of its two buttons, and each button reports to the callback.
		confirm.setCancelable(false);
		// Positive calls onSuccess(null) and negative calls onFailure(null). Neither listener
		// checks for null, so the callback must be non-null.
		confirm.setPositiveButton("确定", new DefaultConfirmListener(callback));
		confirm.setNegativeButton("取消", new DefaultCancelListener(callback));
		confirm.show();
	}

	/**
	 *   弹出定制框
	 * @param context
	 * @param c_text
	 * @param n_text
	 * @param message
	 * @param callback
	 */
	public static void showTwoButtonDialog(Context context, String title, String message, String c_text, String n_text, ResponseListener callback) {
		// The same flow as showConfirmDialog, but the button texts come from c_text and n_text.
		AlertDialog.Builder confirm = new AlertDialog.Builder(context);
		confirm.setTitle(title);
		confirm.setIcon(android.R.drawable.ic_dialog_info);
		confirm.setMessage(message);
		confirm.setCancelable(false);
		confirm.setPositiveButton(c_text, new CustomConfirmListener(callback));
		confirm.setNegativeButton(n_text, new CustomCancelListener(callback));
		confirm.show();
	}

	/**
	 *   含有标题的对话框弹出函数
	 * @param context
	 * @param c_text
	 * @param n_text
	 * @param title
	 * @param message
	 * @param callback
	 */
	public static void showLabeledDialog(Context context, String c_text, String n_text, String title, String message, DialogCallback callback) {
		// Note the parameter order: the button labels come before the title and message. The
		// results go to a DialogCallback, with onConfirm for positive and onCancel for negative.
		AlertDialog.Builder confirm = new AlertDialog.Builder(context);
		confirm.setTitle(title);
		confirm.setIcon(android.R.drawable.ic_dialog_info);
		confirm.setMessage(message);
		confirm.setCancelable(false);
		confirm.setPositiveButton(c_text, new TitledConfirmListener(callback));
		confirm.setNegativeButton(n_text, new TitledCancelListener(callback));
		confirm.show();
	}

	/**
	 * There is only a positive button, so a press calls onConfirm and onCancel is never triggered
	 * from this dialog.
	 */
	public static void showSingleButtonDialog(Context context, String title, String message, DialogCallback callback){
		AlertDialog.Builder confirm = new AlertDialog.Builder(context);
		confirm.setTitle(title);
		confirm.setIcon(android.R.drawable.ic_dialog_info);
		confirm.setMessage(message);
		confirm.setCancelable(false);
		confirm.setPositiveButton("确定", new SingleConfirmListener(callback));

		confirm.show();
	}
	
	public static void showMessageDialog(Context context, Object msgObj) {
		// msgObj is cast to String, so any other type throws ClassCastException.
		// EmptyDialogCallback makes the button simply close the dialog.
		showSingleButtonDialog(context, "提示", (String)msgObj, new EmptyDialogCallback());
	}

	/**
	 * Delegates unchanged to showMessageDialog.
	 */
	public static void showMessage(Context context, Object msgObj) {
		showMessageDialog(context, msgObj);
	}

	public static void showAlert(Context context, String message) {
		AlertDialog.Builder confirm = new AlertDialog.Builder(context);
		confirm.setTitle("提示");
		confirm.setIcon(android.R.drawable.ic_dialog_info);
		confirm.setMessage(message);
		confirm.setCancelable(false);
		// The listener does nothing; the alert dismisses itself after the click.
		confirm.setPositiveButton("确定", new NoOpConfirmListener());

		confirm.show();
	}
	
	public static void showAutoDismissDialog(Context context, String message, long timeout) {
		AlertDialog.Builder confirm = new AlertDialog.Builder(context);
		confirm.setTitle("提示");
		confirm.setIcon(android.R.drawable.ic_dialog_info);
		confirm.setMessage(message);
		confirm.setCancelable(false);
		confirm.setPositiveButton("确定", new NoOpClickListener());
		// create is used instead of show so the dialog reference exists before showing and can be
		// handed to the dismiss task.
		AlertDialog confirmDialog = confirm.create();
		DismissAlertTask dismissTask = new DismissAlertTask(confirmDialog);
		// Each call makes its own single-thread executor, which runs the task once after timeout
		// milliseconds. shutdown rejects new work but still lets this already-delayed task run,
		// and then the thread ends.
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(dismissTask, timeout, TimeUnit.MILLISECONDS);
		executor.shutdown();
		confirmDialog.show();
	}
	
	/**
	 * Passes a null callback, so the button only dismisses.
	 */
	public static void showHintDialog(Context context, String hint, String message) {
      showIconDialog(context, hint, message, null);
	}
	
	public static void showIconDialog(Context context, String hint, String message, ResponseListener callback) {
        // No title bar; the layout must contain tv_hint, tv_back and tv_message, because a missing
        // id makes findViewById return null and the cast call throw.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_icon);
        ((TextView)dialog.findViewById(R.id.tv_hint)).setText(hint);
        ((TextView)dialog.findViewById(R.id.tv_back)).setOnClickListener(new ConfirmDismissListener(callback, dialog));
        Window dialogWindow = dialog.getWindow();
        // The window attributes are read, set to full width and written back; the width takes
        // effect only through setAttributes.
        LayoutParams lp = dialogWindow.getAttributes(); 
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        ((TextView)dialog.findViewById(R.id.tv_message)).setText(message);
        dialog.show();
 
	}

	/**
	 * This overload shows the custom icon dialog with a callback, while the two-argument showAlert
	 * shows a plain AlertDialog.
	 */
	public static void showAlert(Context context, String hint, String message, ResponseListener callback) {
		showIconDialog(context, hint, message, callback);
	}
	
	/**
	 * With a null callback, both buttons only dismiss.
	 */
	public static void showSettingDialog(Context context, String title, String message, String cancel, String confirm){
	    showSettingDialogCallback(context, title, message, cancel, confirm, null);
	}
	
	public static void showSettingDialogCallback(Context context, String title, String message,
	        String cancel, String confirm, ResponseListener callback){
	    final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gesture_show);
        ((TextView)dialog.findViewById(R.id.tv_hint)).setText(title);
        TextView confirmButton =  (TextView)dialog.findViewById(R.id.tv_setting);
        confirmButton.setText(confirm);
        // Confirm reports onSuccess(null) and cancel reports onFailure(null), each only when the
        // callback is non-null; both then dismiss.
        confirmButton.setOnClickListener(new SettingConfirmListener(callback, dialog));
        TextView cancelButton =   (TextView)dialog.findViewById(R.id.tv_cancle);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(new SettingCancelListener(callback, dialog));
        Window dialogWindow = dialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes(); 
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        ((TextView)dialog.findViewById(R.id.tv_message)).setText(message);
        dialog.show();
	}

	/**
	 * Delegates unchanged to showSettingDialogCallback.
	 */
	public static void showConfirm(Context context, String title, String message,
	        String cancel, String confirm, ResponseListener callback) {
	    showSettingDialogCallback(context, title, message, cancel, confirm, callback);
	}
	
	/**
	 * With a null callback, the button only closes the prompt.
	 */
	public static void showPromptDialog(Context context, String hint, String message){
       showPromptDialogCallback(context, hint, message, null);
	}
	
	public static void showPromptDialogCallback(Context context, String hint, String message, ResponseListener callback){
	    final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.prompt);
        ((TextView)dialog.findViewById(R.id.tv_hint)).setText(hint);
        ((TextView)dialog.findViewById(R.id.tv_back)).setOnClickListener(new PromptDismissListener(callback, dialog));
        Window dialogWindow = dialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes(); 
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        ((TextView)dialog.findViewById(R.id.tv_message)).setText(message);
        dialog.show();
	}
	
	/**
	 * Full-screen guide overlay: tapping the ll_guide container reports success, when there is a
	 * callback, and closes the overlay.
	 */
	public static void showGuideDialog(Context context, ResponseListener callback){
	    final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_my_acccount);
        ((LinearLayout)dialog.findViewById(R.id.ll_guide)).setOnClickListener(new GuideDismissListener(callback, dialog));
        Window dialogWindow = dialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes(); 
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = LayoutParams.MATCH_PARENT;
        // Unlike the message dialogs, the height is also MATCH_PARENT, so the overlay fills the
        // window.
        lp.height = LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
	}
	

	/**
	 * Same flow as showGuideDialog, but with the transparent layout and TransGuideDismissListener.
	 */
	public static void showTransparentGuideDialog(Context context, ResponseListener callback){
	    final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_my_acccount_trans);
        ((LinearLayout)dialog.findViewById(R.id.ll_guide)).setOnClickListener(new TransGuideDismissListener(callback, dialog));
        Window dialogWindow = dialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes(); 
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
	}
	

	/**
	 * 自动消失的对话框
	 * @param context
	 * @param hint
	 * @param message
	 * @param timeout
	 */
    public static void showTimedIconDialog(Context context, String hint, String message, long timeout, ResponseListener callback) {
        
        // Same setup as showIconDialog, but the button uses TimedDismissListener.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_icon);
        ((TextView)dialog.findViewById(R.id.tv_hint)).setText(hint);
        ((TextView)dialog.findViewById(R.id.tv_back)).setOnClickListener(new TimedDismissListener(callback, dialog));
        Window dialogWindow = dialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes(); 
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        ((TextView)dialog.findViewById(R.id.tv_message)).setText(message);
        dialog.show();
        
        // Scheduled after show. If the timer fires first, the dialog closes without calling the
        // callback. If the user taps first, the later dismiss finds the dialog already closed and
        // does nothing.
        DismissDialogTask dismissTask = new DismissDialogTask(dialog);
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(dismissTask, timeout, TimeUnit.MILLISECONDS);
        executor.shutdown();
 
    }
    
    /**
     * The two-way result used by the labeled and single-button alerts: onConfirm for the positive
     * button, onCancel for the negative one.
     */
    public static interface DialogCallback {
     	public void onConfirm();
    	public void onCancel();
    } 
 
}
