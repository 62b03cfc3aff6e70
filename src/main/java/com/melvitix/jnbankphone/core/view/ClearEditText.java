/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties the text when a touch is released over that icon. Every constructor ends
 * in init, which loads the icon and registers this object as its own focus and text listener.
 * Those callbacks keep the focused flag and the icon's visibility in step. A static helper also
 * builds a horizontal shake animation.
 */
package com.melvitix.jnbankphone.core.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.melvitix.jnbankphone.R;

public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	// 聚焦时
	private boolean focused;
	// 删除按钮的引用
	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 设置删除图标按钮资源
	 */
	private void init() {
		// drawleft,drawtop,drawright,drawbottom
		clearDrawable = getCompoundDrawables()[2];
		// The bundled icon is used only when the layout gave no right drawable.
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(
					R.drawable.caclebtn_03);
		}
		// setCompoundDrawables draws each drawable with its own bounds, so they must be set here
		// or the icon would not appear.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		// 默认设置隐藏图标
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// While the icon is hidden the right slot is null, so a tap near the right edge does
			// not clear the text.
			if (getCompoundDrawables()[2] == null){
				return super.onTouchEvent(event);
			}

			// The icon band runs from the right edge of the text area (width minus total right
			// padding, which includes the drawable) to just inside the plain right padding; an
			// ACTION_UP whose x falls in that band counts as a tap on the icon.
			boolean t = (event.getX() > getWidth() - getTotalPaddingRight())
					&& (event.getX() < getWidth() - getPaddingRight());
			if (t) {
				this.setText("");
			}
		}

		return super.onTouchEvent(event);

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// onTextChanged reads this flag, so typing only toggles the icon while the field is
		// focused.
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 * 
	 * @param visible 是否显示清除图标
	 */
	protected void setClearIconVisible(boolean visible) {

		// The left, top and bottom drawables are kept and only the right one is swapped.
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (focused) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 设置晃动动画
	 */
	public void startShake() {
		this.setAnimation(createShakeAnimation(5));
	}

	/**
	 * 创建晃动动画
	 * 
	 * @param counts
	 *            1秒钟晃动多少下
	 * @return 晃动动画
	 */
	public static Animation createShakeAnimation(int counts) {
		// CycleInterpolator是一个周期次数循环器，
		// 动画效果与正弦函数y=Asin(wx+b)有关，A对应最大幅度值，w对应次数，b对应初始角度。
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		// CycleInterpolator(counts) makes the 10-pixel shift swing between -10 and +10 pixels
		// counts times over the 1000 ms duration, so 5 gives five swings in one second.
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
