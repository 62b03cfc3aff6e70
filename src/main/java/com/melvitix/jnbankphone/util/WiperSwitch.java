/*
 * Draws an on/off switch from three bitmaps: a background for each state and a slider on top. The
 * view sizes itself to the open background. onTouch tracks the finger in currentX while touching
 * is set and redraws. On release it sets checked from where the finger lifted and tells the
 * listener. onDraw places the background and slider from currentX, touching and checked.
 */
package com.melvitix.jnbankphone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvitix.jnbankphone.R;

public class WiperSwitch extends View implements View.OnTouchListener{

	private Bitmap closeBitmap;
	private Bitmap openBitmap;
	private Bitmap slideBitmap;
	private float currentX;
	private boolean touching=false; //是否正在滑动
	private boolean checked=false;
	private float downX;
	private OnChangedListener listener;
	private Rect openRect=null;
	private Rect closeRect=null;

	public WiperSwitch(Context context) {
		super(context);
		loadBitmaps();
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	public void loadBitmaps () {
		openBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.more_sign_o_bg);
		closeBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.more_sign_c_bg);
		slideBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.more_sign_oc);
		this.setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint=new Paint();
		// Uses integer division: with an open bitmap 90 px wide, the background switches at
		// currentX 30.
		if (currentX < openBitmap.getWidth() / 3) {
			canvas.drawBitmap(closeBitmap, matrix, paint);
		}else {
			canvas.drawBitmap(openBitmap, matrix, paint);
		}
		float left=0; //图片滑块左上边的位置
		if (this.touching){ //是否正在滑动
			if (currentX >= openBitmap.getWidth()){
				left=(openBitmap.getWidth()-2-slideBitmap.getWidth())/3;
			} else{
				left=currentX-(slideBitmap.getWidth()-2)/3; //中间滑动
			}
		} else {
			if (checked){ //如果打开，放在右边
				// The resting positions keep a 2 px margin; with widths of 90 and 40, the checked
				// slider sits at 46.
				left=openBitmap.getWidth()-2-slideBitmap.getWidth()-2;
			} else { //如果关闭，放在左边
				left=2;
			}
		}
		if (left < 0){ //防止超过最左边
			left = 0;
		}
		//防止超过最右边
		else if (left >openBitmap.getWidth()-slideBitmap.getWidth()-2){
			left=openBitmap.getWidth()-slideBitmap.getWidth()-2;
		}
		canvas.drawBitmap(slideBitmap, left, 2, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			currentX=event.getX();
			break;
		case MotionEvent.ACTION_DOWN:
			// A press outside the bitmap is refused, so touching stays false and the slider does
			// not follow.
			if (event.getX()>closeBitmap.getWidth() || event.getY()>closeBitmap.getHeight()){
				return false;//只有触摸到图片上才有效
			}
			touching=true;
			downX=event.getX();
			currentX=downX;
			break;
		case MotionEvent.ACTION_UP:
			touching=false;
			// Uses the same one-third threshold as onDraw: a release at x 50 with width 90 checks
			// the switch and stores currentX 48. The listener is told on every release, even when
			// the state is unchanged.
			if (event.getX()>=openBitmap.getWidth()/3) {
				checked = true;
				currentX = openBitmap.getWidth()-2-slideBitmap.getWidth();
			}else {
				checked = false;
				currentX = 2;
			}

			if (listener!=null){
				listener.onChanged(WiperSwitch.this, checked);
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	public void setOnChangedListener(OnChangedListener listener){
		this.listener=listener;
	}

	public interface OnChangedListener{
		void onChanged(WiperSwitch wiperSwitch, boolean checkState);
	}

	public void setChecked(boolean checked) {
		// Neither calls the listener nor invalidates, so the new state appears at the next draw.
		if (checked) {
			currentX = closeBitmap.getWidth()-2;
		}else {
			currentX = (float)0;
		}
		this.checked = checked;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,
							 int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Overrides whatever size super.onMeasure chose with the open bitmap's size.
		setMeasuredDimension(openBitmap.getWidth(), openBitmap.getHeight());
	}
}
