/*
 * Counts down on a text view: each tick disables it and shows a retry label with the seconds left,
 * and the end, or a reset, re-enables it and restores the idle text.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TextViewCountDownTimer extends CountDownTimer {	
	private TextView view ;
	private long interval = 1000;
	private String idleText = "获取动态码";
	
	public TextViewCountDownTimer(long millisInFuture, long countDownInterval, TextView view) {
		// One millisecond is removed so the first tick's seconds stay below the full count; e.g.
		// 60000 ms at 1000 ms steps starts at 59999 ms, shown as 59.
		super(millisInFuture - 1, countDownInterval);
		this.view  = view;
		this.interval = countDownInterval;
		// The idle text is shown as soon as the timer is built, before start is called.
		view.setText(idleText);
	}

	@Override
	public void onFinish() {
		view.setClickable(true);
		view.setText(idleText);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.setClickable(false);
		// The seconds are whole, from integer division; e.g. 4500 ms left at 1000 ms steps shows
		// 4.
		view.setText("重新获取(" + millisUntilFinished / interval + "秒)");
	}
	
	/**
	 * A cancelled CountDownTimer does not call onFinish, so it is called by hand to restore the
	 * view.
	 */
	public void cancelAndReset() {
		cancel();
		onFinish();
	}

	public void reset() {
		cancelAndReset();
	}
}
