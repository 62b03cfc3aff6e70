/*
 * Builds key background drawables from image files in the app's assets. Each decoded drawable is
 * cached by file name in the static map KeyBoardUtil.drawables, so keys that use the same image
 * share one instance. setKeyBackground combines three images into a StateListDrawable, and
 * setNomKeyBackground returns a single cached image.
 */
package com.melvitix.inputview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.melvitix.keyboard.KeyBoardUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class SecurityKeyState extends View{

    /**
     * Only the one-argument constructor sets this. setKeyBackground and setNomKeyBackground pass
     * it to getDrawable, which needs it to open assets.
     */
    private Context context;

    public SecurityKeyState(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SecurityKeyState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityKeyState(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * keydrawable needs at least three asset names: index 0 for the normal state, 1 for focused
     * and 2 for pressed.
     */
    public StateListDrawable setKeyBackground(String[]
                                                      keydrawable) throws IOException {
        // StateListDrawable uses the first added state set that matches. Pressed-and-enabled
        // therefore wins over focused-and-enabled, and the empty set added last catches every
        // remaining state.
        StateListDrawable setKeyBackground = new StateListDrawable();// 创建StateListDrawable对象
        BitmapDrawable selectDrawable = getDrawable(context, keydrawable[0]);
        BitmapDrawable selectDrawableClick = getDrawable(context,
                keydrawable[1]);
        BitmapDrawable selectDrawableNom = getDrawable(context, keydrawable[2]);
        // 添加选中状态时的显示图片
        setKeyBackground.addState(new int[]{android.R.attr.state_pressed,
                android.R.attr.state_enabled}, selectDrawableNom);
        setKeyBackground.addState(new int[]{android.R.attr.state_focused,
                android.R.attr.state_enabled}, selectDrawableClick);
        setKeyBackground.addState(new int[]{android.R.attr.state_enabled},
                selectDrawable);
        setKeyBackground.addState(new int[]{android.R.attr.state_focused},
                selectDrawableClick);
        setKeyBackground.addState(new int[]{}, selectDrawable);
        return setKeyBackground;
    }

    /**
     * 通过流获取图片，并缓存到 KeyBoardUtil.drawables
     */
    public BitmapDrawable getDrawable(Context context, String name)
            throws IOException {
        BitmapDrawable drawable = null;
        // The shared cache is created lazily on first use.
        if (KeyBoardUtil.drawables == null) {
            KeyBoardUtil.drawables = new HashMap<String, BitmapDrawable>();
        }
        // A name seen before returns the stored instance without reading the asset again.
        if (KeyBoardUtil.drawables.containsKey(name)) {
            drawable = KeyBoardUtil.drawables.get(name);
        } else {
            // A missing asset makes open throw IOException, and nothing is cached for that name.
            InputStream open = context.getAssets().open(name);
            Bitmap decodeStream = BitmapFactory.decodeStream(open);
            drawable = new BitmapDrawable(decodeStream);
            KeyBoardUtil.drawables.put(name, drawable);
        }
        return drawable;

    }

    public BitmapDrawable setNomKeyBackground(String nomkeydrawable)
            throws IOException {
        BitmapDrawable selectDrawableNom = getDrawable(context, nomkeydrawable);
        return selectDrawableNom;
    }


}
