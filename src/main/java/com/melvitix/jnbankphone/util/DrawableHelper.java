/*
 * Makes drawables from other drawables: pressed-state selectors, scaled copies, tinted copies,
 * view and screen snapshots, and a text watermark. The tinting step redraws a BitmapDrawable's
 * bitmap onto a new ARGB_8888 bitmap through a paint coloured 0x40222222. copyWithPaint does this,
 * and tintDrawable repeats it inline. getInstance lazily creates one shared instance, and since
 * the class keeps no other state, its methods don't depend on each other.
 */
package com.melvitix.jnbankphone.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.melvitix.jnbankphone.core.dialog.MediaConverter;

public class DrawableHelper {
	
	private static DrawableHelper instance;
	
	/*****单例********/
	public static DrawableHelper getInstance(){
		if(instance == null){
			instance = new DrawableHelper();
		}
		return instance;
	}
	/**
	 * 用画笔重绘图片
	 * @param drawable
	 * @param paint
	 */
	private Drawable copyWithPaint(Drawable drawable, Paint paint){
		// Only BitmapDrawable inputs work here; any other drawable type throws ClassCastException
		// at this cast.
		BitmapDrawable   bmpDraw=(BitmapDrawable)drawable;
		Bitmap srcBitmap = bmpDraw.getBitmap();
		Bitmap desBitmap = Bitmap.createBitmap(bmpDraw.getIntrinsicWidth(), bmpDraw.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(desBitmap);
		// When drawing a bitmap, the paint's alpha sets the opacity, so alpha 0x40 (64 of 255)
		// draws the copy at about a quarter opacity.
		canvas.drawBitmap(srcBitmap, 0, 0, paint);
		return new BitmapDrawable(desBitmap);
	}
	/**
	 * 绘制选中的样子
	 * @param drawable
	 */
	private StateListDrawable buildStateDrawable(Drawable drawable){
		StateListDrawable stateDrawable = new StateListDrawable();
		Paint paint = new Paint();
		paint.setColor(0x40222222);
		Drawable pressedDrawable = copyWithPaint(drawable, paint);
		// StateListDrawable picks the first state set that matches, so pressed plus enabled must
		// come first. For example, a pressed enabled view gets the tinted copy, while a disabled
		// view falls through to the empty set and shows the original.
		stateDrawable.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled}, pressedDrawable);
		stateDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable);
		stateDrawable.addState(new int[]{}, drawable);
		return stateDrawable;
	}

	public StateListDrawable createStateDrawable(Drawable original ){
		return buildStateDrawable(original);
	}
	
	public Drawable scaleDrawable(Drawable drawable, int targetW, int targetH) {
		
		int intrW = drawable.getIntrinsicWidth();
	
		int intrH = drawable.getIntrinsicHeight();
		
		Bitmap b = MediaConverter.getInstance().drawableToBitmap(drawable);
	
		Matrix matrix = new Matrix();
		// The two scales are computed separately, so the aspect ratio isn't kept. For example,
		// 100x50 scaled to 200x200 gives scaleW 2.0 and scaleH 4.0. Both intrinsic dimensions must
		// be positive.
		float scaleW = (float)targetW / (float)intrW;
		float scaleH = (float)targetH / (float)intrH;
		matrix.postScale(scaleW, scaleH);
		b = Bitmap.createBitmap(b, 0, 0, intrW, intrH, matrix, true);
		BitmapDrawable result = new BitmapDrawable(b);
		return result;
		
	}
	
	public Drawable bitmapToDrawable(Bitmap bitmap, Activity activity){
		// A throwaway ImageView built on the activity's context turns the bitmap into a drawable.
		ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(bitmap);
		return imageView.getDrawable();
	}
	
	public StateListDrawable createTintedStateDrawable(Drawable original){
		Paint paint = new Paint();
		paint.setColor(0x40222222);
		Drawable tinted = copyWithPaint(original, paint);
		StateListDrawable result = buildSelector(original, tinted);
		return result;
	}
	
	public StateListDrawable createStateSelector(Drawable original, Drawable tinted){
		return buildSelector(original, tinted);
	}
	
	private StateListDrawable buildSelector(Drawable original, Drawable tinted){
		StateListDrawable result = new StateListDrawable();
		// Pressed, focused and checked each show the tinted drawable, and the empty set listed
		// last is the fallback. Unlike buildStateDrawable, enabled is not required, so a disabled
		// but pressed view still shows the tinted drawable.
		result.addState(new int[]{android.R.attr.state_pressed}, tinted);
		result.addState(new int[]{android.R.attr.state_focused}, tinted);
		result.addState(new int[]{android.R.attr.state_checked}, tinted);
		result.addState(new int[]{}, original);
		return result;
	}
	
	
	public Drawable captureView(View view){
		view.setDrawingCacheEnabled(true);
		Drawable result = null;
		// The drawing cache is null when the view has zero size, for example before layout, and
		// the method then returns null.
		if( view.getDrawingCache() != null ){
			// The copy is made before the cache is disabled, because disabling the cache destroys
			// its bitmap.
			Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
			view.setDrawingCacheEnabled(false);
			result = new BitmapDrawable(bitmap);
		}
		return result;
	}
	
	public Drawable tintDrawable(Drawable drawable, Activity activity){
		Paint defaultTintPaint = new Paint();
		defaultTintPaint.setColor(0x40222222);
		BitmapDrawable   bmpDraw=(BitmapDrawable)drawable;
		Bitmap srcBitmap = bmpDraw.getBitmap();
		// This is the same redraw as copyWithPaint, but the result is wrapped through
		// bitmapToDrawable.
		Bitmap desBitmap = Bitmap.createBitmap(bmpDraw.getIntrinsicWidth(), bmpDraw.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(desBitmap);
		canvas.drawBitmap(srcBitmap, 0, 0, defaultTintPaint);
		return bitmapToDrawable(desBitmap, activity);
	}
	
	public Drawable drawWatermark(Drawable drawable, String str, Activity activity){
		Bitmap original = MediaConverter.getInstance().drawableToBitmap(drawable);
		int width = original.getWidth(); 
        int height = original.getHeight(); 
        Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
        Canvas canvas = new Canvas(icon);

        Paint photoPaint = new Paint();
        canvas.drawBitmap(original, 0, 0, photoPaint);
        
        // This reuses the paint already used for the photo, so the red colour and size 50 apply
        // only to the text drawn afterwards.
        Paint textPaint = photoPaint;
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(50);
        // The baseline uses integer math: a 300x500 bitmap puts the text at x 100 and y 500/5*3 =
        // 300.
        canvas.drawText(str, width / 3, height / 5 * 3, textPaint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
		return bitmapToDrawable(icon, activity);
	}
	
	public static Bitmap captureScreen(FragmentActivity activity) {
		View v = activity.getWindow().getDecorView();
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap bitmap = v.getDrawingCache();
		
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible frame is the number of rows cut off the top of the capture.
		int statusBarHeight = rect.top;
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight()
				- statusBarHeight;
		// The crop must stay inside the cached bitmap. For example, with a 1920 display height and
		// a 72 status bar, height is 1848, but a 1900-row bitmap clamps it to 1828.
		if(statusBarHeight + height > bitmap.getHeight()){
			height = bitmap.getHeight() - statusBarHeight;
		}
		bitmap = Bitmap
				.createBitmap(bitmap, 0, statusBarHeight, width, height);

		// The cache is destroyed only after the cropped bitmap has been made from it.
		v.destroyDrawingCache();
		return bitmap;
	}
}
