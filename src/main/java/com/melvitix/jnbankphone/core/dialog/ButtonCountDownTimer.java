/*
 * Counts down on a button: each tick disables it and shows the whole seconds left, and the end, or
 * cancelAndReset, re-enables it and restores the fixed idle label.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.os.CountDownTimer;
import android.widget.Button;

public class ButtonCountDownTimer extends CountDownTimer {	

	private Button button;
	private long interval = 1000;
	
	public ButtonCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
		// One millisecond is removed so the integer division in onTick stays under the full count;
		// e.g. 60000 ms at 1000 ms steps starts at 59999 ms, shown as 59.
		super(millisInFuture - 1, countDownInterval);
		this.button = button;
		this.interval = countDownInterval;
	}

	@Override
	public void onFinish() {
		button.setClickable(true);
		button.setText("发送验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
		button.setText(millisUntilFinished / interval + "秒");
	}
	
	/**
	 * Cancelling stops the ticks but does not run onFinish, so it is called by hand to restore the
	 * clickable button and its label.
	 */
	public void cancelAndReset() {
		cancel();
		onFinish();
	}
}
