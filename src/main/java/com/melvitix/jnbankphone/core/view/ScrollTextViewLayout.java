/*
 * A LinearLayout that cycles its first child TextView through an array of strings, sliding each
 * one in from below and out upward. setTexts starts the loop by posting ScrollInRunnable on the
 * shared handler. The in and out runnables and their animation listeners then reschedule each
 * other through that handler and read the package-visible fields here. onFinishInflate picks the
 * text view, and onLayout records its height, which sets the slide distance.
 */
package com.melvitix.jnbankphone.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;

/**
 * 滚动文本自定义布局控件
 * 可通过scrollText样式属性配置滚动时长
 */
public class ScrollTextViewLayout extends LinearLayout {
	int duration = 500;
	String[] texts;
	int index = 0;
	TextView textView;
	int textHeight;
	Handler handler = new ScrollTextHandler(this);
	Runnable scrollInRunnable = new ScrollInRunnable(this);
	Runnable scrollOutRunnable = new ScrollOutRunnable(this);
	
	public ScrollTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.scrollText);
		// Index 0 is the first attribute of the scrollText styleable; it falls back to 500 ms when
		// the attribute is unset.
		this.duration = array.getInteger(0, 500);
	}
	
	public String[] getTexts() {
		return texts;
	}



	public void setTexts(String[] texts) {
		this.texts = texts;
		// Needs textView from onFinishInflate. A single text is shown at once without animation,
		// while two or more start the loop after one duration. An empty array fails at texts[0].
		if(this.texts.length < 2){
			textView.setText(this.texts[0]);
		}else{
			handler.postDelayed(scrollInRunnable, duration);
		}
	}



	public int getDuration() {
		return duration;
	}



	public void setDuration(int duration) {
		this.duration = duration;
	}



	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The first child must be a TextView, or the cast fails.
		this.textView = (TextView) this.getChildAt(0);
	}



	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Refreshed on every layout pass; each runnable reads it when its slide starts.
		this.textHeight = this.textView.getHeight();
	}

	/**
	 * 开始进入
	 */
	protected void startScrollIn() {
		this.post(this.scrollInRunnable);
	}
	
	/**
	 * 开始离开
	 */
	protected void startScrollOut() {
		this.post(this.scrollOutRunnable);
	}

}
