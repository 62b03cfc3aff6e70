/*
 * Builds an on-screen keyboard whose typed keys are recorded as three-character key codes rather
 * than as characters, with a row of asterisks as the only visible echo. It has number, letter and
 * symbol layouts that share one root view. The caller must call getKeyView before initView,
 * because getKeyView creates the click listener and the root layout that initView fills. chaosKeys
 * can then reshuffle the existing letter and symbol buttons in place. Every key press goes through
 * BtnOnClickListener, which appends to the shared input buffer, switches layouts or shift state,
 * and reports progress through KeyBoardCallBack. Key order is drawn from lists in KeyBoardUtil,
 * and building a row consumes entries from those lists.
 */
package com.melvitix.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.inputview.SecurityEditTextAttrset;
import com.melvitix.inputview.SecurityKeyState;

import java.io.IOException;
import java.util.ArrayList;

public class KeyBoardView {
    /**
     * Screen size in pixels, read once in the constructor; every key width, height and margin
     * below is derived from these two values.
     */
    private int screen_w;
    private int screen_h;

    private LinearLayout layout_all;

    private Button btn_up;
    private Button btn_page;

    private Button normolKbd, numKbd, closeKbd;

    /**
     * Concatenation of the three-character codes of the keys typed so far, e.g. "100215140" after
     * three keys; the delete handler relies on each entry being exactly three characters.
     */
    private StringBuilder inputStr;
    /**
     * Number of keys accepted so far. It is kept equal to inputStr.length() / 3 and capped by
     * attrset.EDITTEXT_MAXLENGTH in everyInput.
     */
    private int inputCount = 0;

    /**
     * margin is the horizontal gap around letter and symbol keys (a twentieth of one key slot).
     * margin_number is the horizontal gap around number-pad keys; both use margin * 3 vertically.
     */
    private int margin;
    private int margin_number;


    /**
     * Pixel sizes for each key class. Type 1 is the wide shift, page and delete keys, type 2 is
     * one ordinary letter or symbol key, and type 3 is a number-pad key. Types 4 and 5 are
     * multiples of the type-2 width. Every height is one fourteenth of the screen height.
     */
    private int params_w_1;
    private int params_h_1;
    private int params_w_2;
    private int params_h_2;
    private int params_w_3;
    private int params_h_3;
    private int params_w_4;
    private int params_h_4;
    private int params_w_5;
    private int params_h_5;

    /**
     * Shared listener instances. btn_listener is created in getKeyView, so any button built before
     * that call would get a null click listener.
     */
    private BtnDeleteOnLongClickListener btn_long_delete_listener;
    private BtnOnClickListener btn_listener;

    private LinearLayout layout_number; //数字键盘
    private LinearLayout layout_letter; //字母键盘
    private LinearLayout layout_sumbol;// 符号键盘

    private EditText et;

    /**
     * Buttons in creation order, filled by getLetterKey, getSumbolNumberKey and getSumbolKey.
     * chaosKeys rewrites them by position, and the shift and page toggles relabel them through the
     * KeyBean kept in each button's tag.
     */
    private ArrayList<Button> letterButtons;
    private ArrayList<Button> sumbolNumberButtons;
    private ArrayList<Button> sumbolButtons;

    private Context context;
    private KeyBoardCallBack callBack;
    private SecurityEditTextAttrset attrset;

    /**
     * Supplies every key background drawable; many of its calls can throw IOException, which most
     * builders here pass on to their caller.
     */
    private SecurityKeyState keyState;
    private Vibrator vibrator;
    /**
     * Root view returned by getKeyView. It stacks the keyboard column under dialog_layout, which
     * holds the enlarged key preview btn_dialog shown while a key is touched.
     */
    private FrameLayout frameLayout;
    private Button btn_dialog;
    private LinearLayout dialog_layout;

    private int dip35, dip10, dip60;

    public KeyBoardView(Context context, KeyBoardCallBack callBack,
                        SecurityEditTextAttrset attrset) {
        this.context = context;
        this.callBack = callBack;
        this.attrset = attrset;
        // The context is cast to Activity to reach the window manager, so passing any other
        // Context type fails here with a ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screen_w = dm.widthPixels;
        screen_h = dm.heightPixels;

        // Integer division happens left to right before any scaling. For a 1080 x 1920 screen,
        // margin = 1080/11/20 = 98/20 = 4 and margin_number = 1080/13/6 = 83/6 = 13.
        margin = screen_w / 11 / 20;
        margin_number = screen_w / 13 / 6;


        // Continuing 1080 x 1920: 1080/11 = 98, so params_w_1 = (int)(98 * 1.45f) = 142,
        // params_w_2 = 98 and params_w_3 = 83 * 4 = 332. Every height is 1920/14 = 137.
        params_w_1 = (int) (screen_w / 11 * 1.45f);
        params_h_1 = screen_h / 14;
        params_w_2 = (int) screen_w / 11;
        params_h_2 = screen_h / 14;
        params_w_3 = (int) screen_w / 13 * 4;
        params_h_3 = screen_h / 14;
        // Both widths scale the already truncated params_w_2. With 98 this gives (int)(98 * 3.65f)
        // = 357 and (int)(98 * 6.95f) = 681.
        params_w_4 = (int) (params_w_2 * 3.65f);
        params_h_4 = screen_h / 14;
        params_w_5 = (int) (params_w_2 * 6.95f);
        params_h_5 = screen_h / 14;

        // Used only when attrset.ISVIBRATOR is set, for a 20 ms pulse on every click.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        keyState = new SecurityKeyState(context);
        letterButtons = new ArrayList<Button>();
        sumbolNumberButtons = new ArrayList<Button>();
        sumbolButtons = new ArrayList<Button>();
        dip35 = KeyBoardUtil.dip2px(context, 35);
        dip10 = KeyBoardUtil.dip2px(context, 10);
        dip60 = KeyBoardUtil.dip2px(context, 60);
    }

    /**
     * 重新排列已有键盘按钮（按乱序设置）
     *
     * @throws IOException
     */
    public void chaosKeys() throws IOException {
        // Resets the key lists in KeyBoardUtil, the input buffer, and the shift and symbol-page
        // flags. The reshuffle below draws from fresh lists, and every label comes out lowercase
        // or page one.
        initData();
        Button button = null;
        KeyBean bean = null;
        int index = 0;
        // Reapplying ids 138 and 156 with the flags just reset gives btn_up the unshifted
        // background and btn_page the first-page background. initView must have run, or both
        // buttons are still null.
        LinearLayout.LayoutParams params_chaos_1 = new LinearLayout.LayoutParams(
                params_w_1, params_h_1);
        setButtonParams(btn_up, 138, "", params_chaos_1);
        setButtonParams(btn_page, 156, "", params_chaos_1);

        LinearLayout.LayoutParams params_chaos_2 = new LinearLayout.LayoutParams(
                params_w_2, params_h_2);

        //字母键盘乱序
        int[] letterPre = new int[]{10, 9, 7};
        // Walks letterButtons in the same row order getLetterKey filled them (10, 9, then 7
        // buttons). index is never reset between rows, so it keeps advancing across all 26
        // buttons.
        for (int j = 1; j <= 3; j++) {
            int index_letter = 0;
            ArrayList<KeyBean> list = KeyBoardUtil.Key_letters.get(j);
            int k_letter = 0;
            while (k_letter < letterPre[j - 1]) {
                button = letterButtons.get(index);
                index = index + 1;
                int position = 0;
                // Mode 0 always takes the head of the row list and later removes that same entry,
                // so the original order is kept.
                if (attrset.RandomKey == 0) {//固定不乱序
                    bean = list.get(0);
                } else if (attrset.RandomKey == 1) {//相同行乱序
                    // Math.random() is in [0, 1), so the product truncates to 0 .. size-1. For a
                    // row of 10, a draw of 0.37 gives index 3.
                    index_letter = (int) (list.size() * Math.random());
                    bean = list.get(index_letter);
                } else if (attrset.RandomKey == 2) {//随机乱序
                    int row;
                    do {
                        // Mode 2 picks row 1, 2 or 3 at random for each button, so keys can leave
                        // their home row. Because each chosen entry is removed, the loop keeps
                        // drawing until it hits a row that still has keys.
                        row = (int) (1 + Math.random() * 3);
                        list = KeyBoardUtil.Key_letters.get(row);
                    } while (list.size() <= 0);
                    position = list.size();
                    index_letter = (int) (Math.random() * position);
                    bean = list.get(index_letter);
                }
                String letter;
                if (KeyBoardUtil.isLOWERCASE) {
                    letter = bean.getName();
                } else {
                    letter = bean.getOther_name();
                }
                setButtonParams(button, bean.getId(), letter, params_chaos_2);
                button.setTag(bean);
                // Removing the chosen entry guarantees each KeyBean lands on exactly one button.
                list.remove(index_letter);
                k_letter += 1;
            }
        }

        //符号键盘数字行乱序
        int size = KeyBoardUtil.Key_numbers.size();
        // The loop runs once per entry in the freshly initialised number list and indexes
        // sumbolNumberButtons with the same counter. That list must therefore be no longer than
        // the digit row built by getSumbolNumberKey. Modes 1 and 2 both shuffle only within this
        // row.
        for (int i = 0; i < size; i++) {
            int sumbol_number_index = 0;
            button = sumbolNumberButtons.get(i);
            ArrayList<KeyBean> list = KeyBoardUtil.Key_numbers;
            if (attrset.RandomKey == 0) {//固定不乱序
                bean = list.get(0);
            } else if (attrset.RandomKey == 1
                    || attrset.RandomKey == 2) {//相同行乱序
                sumbol_number_index = (int) (list.size() * Math.random());
                bean = list.get(sumbol_number_index);
            }
            setButtonParams(button, bean.getId(), bean.getName(), params_chaos_2);
            button.setTag(bean);
            list.remove(sumbol_number_index);
        }

        //符号键盘乱序
        int sumbol_index = 0;
        // Symbol rows 2 and 3 reuse letterPre[1] and letterPre[2], i.e. 9 and 7 buttons, matching
        // the counts initView passes to getSumbolKey.
        for (int j = 2; j <= 3; j++) {
            int pre_index = 0;
            ArrayList<KeyBean> sub_list = KeyBoardUtil.Key_sumbols.get(j);
            int k_pre = 0;
            while (k_pre < letterPre[j - 1]) {
                button = sumbolButtons.get(sumbol_index);
                sumbol_index = sumbol_index + 1;
                int position = 0;
                if (attrset.RandomKey == 0) {//固定不乱序
                    bean = sub_list.get(0);
                } else if (attrset.RandomKey == 1) {//相同行乱序
                    pre_index = (int) (sub_list.size() * Math.random());
                    bean = sub_list.get(pre_index);
                } else if (attrset.RandomKey == 2) {//随机乱序
                    int row;
                    do {
                        // (int)(2 + r * 2) yields only 2 or 3, the two symbol rows that hold
                        // movable keys.
                        row = (int) (2 + Math.random() * 2);
                        sub_list = KeyBoardUtil.Key_sumbols.get(row);
                    } while (sub_list.size() <= 0);
                    position = sub_list.size();
                    pre_index = (int) (Math.random() * position);
                    bean = sub_list.get(pre_index);
                }
                String sumbol;
                // Labels follow the current symbol page flag, which initData has just reset to the
                // first page.
                if (KeyBoardUtil.isSYMBOL_ONE) {
                    sumbol = bean.getName();
                } else {
                    sumbol = bean.getOther_name();
                }
                setButtonParams(button, bean.getId(), sumbol, params_chaos_2);
                button.setTag(bean);
                sub_list.remove(pre_index);
                k_pre += 1;
            }
        }
    }

    public View getKeyView() throws IOException {
        // Must run before initView: it creates btn_listener, layout_all and the preview views that
        // initView and the touch listener use.
        btn_listener = new BtnOnClickListener();
        //整理键盘布局整体布局
        layout_all = new LinearLayout(context);
        // Vertical column whose children are stacked at the bottom; initView later adds the
        // optional echo field and the three keyboard layouts to it.
        layout_all.setGravity(Gravity.BOTTOM);
        layout_all.setOrientation(LinearLayout.VERTICAL);
        layout_all.setBackgroundColor(0xffe3e3e3);

        //放大键盘
        btn_dialog = new Button(context);
        btn_dialog.setGravity(Gravity.CENTER);
        // The preview is 42 x 52 dp. The touch listener repeats these same numbers to centre it
        // over a key, so the two must stay in step.
        int w_dp = KeyBoardUtil.dip2px(context, 42);
        int h_dp = KeyBoardUtil.dip2px(context, 52);
        FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams(
                w_dp, h_dp);
        btn_dialog.setLayoutParams(dialog_params);
        // screen_w is in raw pixels, so only screens 320 px wide or narrower get the smaller text.
        if (screen_w <= 320) {
            btn_dialog.setTextSize(20);
        } else {
            btn_dialog.setTextSize(32);
        }
        btn_dialog.setTypeface(Typeface.DEFAULT);

        int dp10 = KeyBoardUtil.dip2px(context, 10);
        btn_dialog.setPadding(0, 0, 0, dp10);
        btn_dialog.setTextColor(Color.WHITE);
        // A missing preview background is only logged, and the preview is still built without it.
        try {
            Drawable drawable = keyState.getDrawable(context, KeyBoardUtil.Other_Key_Press);
            btn_dialog.setBackgroundDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        final LinearLayout lv = new LinearLayout(context);
        lv.setOrientation(LinearLayout.VERTICAL);
        //键盘顶部工具栏布局
        if (attrset.KBD_TYPE == 1 || attrset.KBD_TYPE == 3) {
            LinearLayout normolLayout = new LinearLayout(context);
            normolLayout
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            w_dp));
            if (attrset.isShowTopUtil) {
                normolLayout.setBackgroundColor(0xffc4c4c4);
                normolKbd = new Button(context);
                normolKbd.setId(10001);
                normolKbd.setText("基本键盘");
                if (screen_w <= 320) {
                    normolKbd.setTextSize(10);
                } else {
                    normolKbd.setTextSize(12);
                }
                // h_dp and w_dp are reassigned to the 62 x 25 dp toolbar button size, which all
                // three toolbar buttons and the spacer arithmetic below use.
                h_dp = KeyBoardUtil.dip2px(context, 25);
                w_dp = KeyBoardUtil.dip2px(context, 62);
                normolKbd
                        .setLayoutParams(new FrameLayout.LayoutParams(w_dp, h_dp));
                normolKbd.setPadding(0, 0, 0, 0);
                normolKbd.setOnClickListener(btn_listener);

                //数字键盘
                numKbd = new Button(context);
                numKbd.setId(10002);
                numKbd.setText("数字键盘");
                if (screen_w <= 320) {
                    numKbd.setTextSize(10);
                } else {
                    numKbd.setTextSize(12);
                }
                numKbd.setLayoutParams(new FrameLayout.LayoutParams(w_dp, h_dp));
                numKbd.setPadding(0, 0, 0, 0);
                numKbd.setOnClickListener(btn_listener);

                //关闭键盘
                closeKbd = new Button(context);
                // The close button carries id 111, so a click on it runs the same confirm branch
                // in BtnOnClickListener as the keyboard's confirm key.
                closeKbd.setId(111);
                closeKbd.setLayoutParams(new FrameLayout.LayoutParams(w_dp, h_dp));
                Drawable drawable = keyState.getDrawable(context, KeyBoardUtil.Top_Kbd_Close);
                closeKbd.setBackgroundDrawable(drawable);
                closeKbd.setOnClickListener(btn_listener);

                // 工具栏按钮之间的透明间隔
                Button button_11 = new Button(context);
                // Transparent buttons used only as spacers between the toolbar buttons.
                button_11.setWidth(margin * 3);
                button_11.setBackgroundColor(Color.TRANSPARENT);

                Button button_12 = new Button(context);
                button_12.setWidth(margin * 3);
                button_12.setBackgroundColor(Color.TRANSPARENT);

                Button button_13 = new Button(context);
                // The last spacer takes what remains of the width. At density 3 on a 1080 px
                // screen, 62 dp = 186 px, so 1080 - 4*5 - 186*3 = 502 px.
                button_13.setWidth(screen_w - margin * 5 - w_dp * 3);
                button_13.setBackgroundColor(Color.TRANSPARENT);

                Drawable drawable1 = keyState.getDrawable(context, KeyBoardUtil.Top_Kbd_Up);
                Drawable drawable2 = keyState.getDrawable(context, KeyBoardUtil.Top_Kbd_Down);
                // The basic-keyboard button starts with the "down" background and the number
                // button with the "up" one; the 10001 and 10002 click cases swap these two.
                numKbd.setBackgroundDrawable(drawable1);
                normolKbd.setBackgroundDrawable(drawable2);


                normolLayout.addView(button_11);
                normolLayout.addView(normolKbd);
                normolLayout.addView(button_12);
                normolLayout.addView(numKbd);
                normolLayout.addView(button_13);
                normolLayout.addView(closeKbd);


                lv.addView(normolLayout);
            } else {
                // Without the toolbar, a transparent row of the same height is added only when
                // touch previews are on, leaving empty space above the top key row.
                normolLayout.setBackgroundColor(0);

                if (attrset.isTouchAlert) lv.addView(normolLayout);
            }
        }

        // The key area always sits below the optional toolbar row.
        lv.addView(layout_all);

        dialog_layout = new LinearLayout(context);
        // The preview starts hidden. The touch listener shows it and moves it by padding, and the
        // preview's own position is never changed.
        dialog_layout.setVisibility(View.GONE);
        dialog_layout.addView(btn_dialog);

        // FrameLayout draws later children on top, so the preview overlays the keys.
        frameLayout = new FrameLayout(context);
        frameLayout.addView(lv);
        frameLayout.addView(dialog_layout);
        return frameLayout;
    }

    public void initData() {
        // Resets the typed-key count and buffer, rebuilds the shared key lists in KeyBoardUtil,
        // and returns to lowercase and the first symbol page. Both initView and chaosKeys call it
        // first, and it leaves the echo field's text untouched.
        inputCount = 0;
        inputStr = new StringBuilder();
        KeyBoardUtil.initNumberKey();
        KeyBoardUtil.initLetterKey();
        KeyBoardUtil.initSymbolKey();
        KeyBoardUtil.isLOWERCASE = true;
        KeyBoardUtil.isSYMBOL_ONE = true;
    }

    public void initView() throws IOException {
        // Requires getKeyView to have run first, since the layouts built here are added to
        // layout_all.
        initData();
        btn_long_delete_listener = new BtnDeleteOnLongClickListener(); // 删除键长按事件

        LinearLayout.LayoutParams params_match_parent = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // 全屏参数

        // 整理数字，字母，符号键盘布局三个大的布局
        layout_number = new LinearLayout(context);
        layout_number.setOrientation(LinearLayout.VERTICAL);
        layout_letter = new LinearLayout(context);
        layout_letter.setOrientation(LinearLayout.VERTICAL);
        layout_sumbol = new LinearLayout(context);
        layout_sumbol.setOrientation(LinearLayout.VERTICAL);
        // 整理显示文本框
        et = new EditText(context);
        et.setGravity(Gravity.RIGHT);
        et.setEnabled(false);// 不可点击
        et.setTextSize(17);
        et.setTextColor(Color.BLACK);

        //数字键盘
        layout_number.addView(getNumberKey(params_match_parent, 3));
        layout_number.addView(getNumberKey(params_match_parent, 3));
        layout_number.addView(getNumberKey(params_match_parent, 3));
        layout_number.addView(getNumberKeyLast(params_match_parent));
        //字母键盘
        layout_letter.addView(getLetterKey(params_match_parent, 1, 10));
        layout_letter.addView(getLetterKey(params_match_parent, 2, 9));
        layout_letter.addView(getLetterKey(params_match_parent, 3, 7));
        layout_letter.addView(getLetterKeyLast(params_match_parent));
        //符号键盘
        KeyBoardUtil.initNumberKey();
        layout_sumbol.addView(getSumbolNumberKey(params_match_parent, 10));
        layout_sumbol.addView(getSumbolKey(params_match_parent, 2, 9));
        layout_sumbol.addView(getSumbolKey(params_match_parent, 3, 7));
        layout_sumbol.addView(getSumbolKeyLast(params_match_parent));


        // The echo field is added first so that it appears above whichever keyboard layout is
        // visible.
        if (attrset.KBD_IS_EditText) {
            layout_all.addView(et);
        }
        // Top padding comes from the attribute set, in pixels as setPadding expects.
        layout_all.setPadding(0, attrset.KEYBOARD_PADDINGTOP, 0, 0);
        layout_all.addView(layout_number);
        layout_all.addView(layout_letter);
        layout_all.addView(layout_sumbol);
        //键盘显示类别
        switch (attrset.KBD_TYPE) {
            case 1:// 字母键盘
                layout_number.setVisibility(View.GONE);
                layout_letter.setVisibility(View.VISIBLE);
                layout_sumbol.setVisibility(View.GONE);
                break;
            case 2:// 数字键盘
                layout_number.setVisibility(View.VISIBLE);
                layout_letter.setVisibility(View.GONE);
                layout_sumbol.setVisibility(View.GONE);
                break;
            case 3:// 字母键盘
                layout_number.setVisibility(View.GONE);
                layout_letter.setVisibility(View.VISIBLE);
                layout_sumbol.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置字母数字符号键盘按钮
     */
    public void setButtonParams(Button btn, int id, String text,
                                LinearLayout.LayoutParams param) throws IOException {
        // Styles a letter, symbol or control key by its id. Each call writes the same margins into
        // the passed params object, so all buttons sharing one object get identical spacing, e.g.
        // 4 px beside and 12 px above and below on a 1080 x 1920 screen.
        btn.setPadding(0, 0, 0, 0);
        param.setMargins(margin, margin * 3, margin, margin * 3);
        // 设置背景
        Drawable drawable = null;
        switch (id) {
            case 110:// 删除按钮
                btn.setOnLongClickListener(btn_long_delete_listener);
                drawable = keyState.setKeyBackground(KeyBoardUtil.del_bg);
                btn.setBackgroundDrawable(drawable);
                break;
            case 111:// 确定按钮
                drawable = keyState.setKeyBackground(KeyBoardUtil.letterConfirm);
                btn.setBackgroundDrawable(drawable);
                break;
            // For the shift id the background goes onto the btn_up field, not btn, so btn_up must
            // already refer to this button (getLetterKey assigns it first). The background shows
            // the pressed state when uppercase is active.
            case 138: // 大小写切换按钮
                if (KeyBoardUtil.isLOWERCASE) {
                    drawable = keyState.setNomKeyBackground(KeyBoardUtil.shift);
                    btn_up.setBackgroundDrawable(drawable);
                } else {
                    drawable = keyState.setNomKeyBackground(KeyBoardUtil.shift_press);
                    btn_up.setBackgroundDrawable(drawable);
                }
                break;
            case 139://英文、符号键盘切换
                drawable = keyState.setNomKeyBackground(KeyBoardUtil.special_char);
                btn.setBackgroundDrawable(drawable);
                break;
            case 156:
                drawable = keyState.setNomKeyBackground(KeyBoardUtil.special_change_1);
                btn.setBackgroundDrawable(drawable);
                break;
            case 157://数字输入
                drawable = keyState.setNomKeyBackground(KeyBoardUtil.abc);
                btn.setBackgroundDrawable(drawable);
                break;
            case 161:
                drawable = keyState.setKeyBackground(KeyBoardUtil.space);
                btn.setBackgroundDrawable(drawable);
                break;
            default:
                drawable = keyState.setKeyBackground(KeyBoardUtil.key_bg);
                btn.setBackgroundDrawable(drawable);
                break;
        }
        // The preview touch listener is attached only to keys styled here, so number-pad keys
        // never show a preview.
        if (attrset.isTouchAlert) btn.setOnTouchListener(new BtnOnTouchListener());
        btn.setId(id);
        btn.setText(text);
        if (screen_w <= 320) {
            btn.setTextSize(18);
        } else {
            btn.setTextSize(20);
        }
        btn.setTextColor(Color.BLACK);
        btn.setTypeface(Typeface.DEFAULT);
        btn.setOnClickListener(btn_listener);
        btn.setLayoutParams(param);
    }

    /**
     * 设置数字按钮
     */
    public void setButtonParamsForNum(Button btn, int id, String text,
                                      LinearLayout.LayoutParams param) throws IOException {
        // Number-pad variant with its own backgrounds and margin_number side gaps. It attaches no
        // touch listener, so no preview appears for these keys.
        btn.setPadding(0, 0, 0, 0);
        param.setMargins(margin_number, margin * 3, margin_number, margin * 3);
        // 手机数字键盘背景颜色
        switch (id) {
            case 110:// 删除按钮
                btn.setOnLongClickListener(btn_long_delete_listener);
                btn.setBackgroundDrawable(keyState.setKeyBackground(KeyBoardUtil.del_num_bg));
                break;
            case 111:
                // Keyboard type 3 uses a different confirm background, matching the layout where
                // confirm moves to the left of the last row and acts as a switch back to letters.
                if (attrset.KBD_TYPE == 3) {
                    btn.setBackgroundDrawable(keyState.setKeyBackground(KeyBoardUtil.confirm_num_bg));
                } else {
                    btn.setBackgroundDrawable(keyState.setKeyBackground(KeyBoardUtil.confirm_num_bg1));
                }
                break;
            default:
                btn.setBackgroundDrawable(keyState.setKeyBackground(KeyBoardUtil.key_num_bg));
                break;
        }
        btn.setId(id);
        btn.setText(text);
        if (screen_w <= 320) {
            btn.setTextSize(18);
        } else {
            btn.setTextSize(20);
        }
        btn.setTextColor(Color.BLACK);
        btn.setTypeface(Typeface.DEFAULT);
        btn.setOnClickListener(btn_listener);
        btn.setLayoutParams(param);
    }


    public LinearLayout getTabKeyBoardKey(LinearLayout.LayoutParams params) throws IOException {
        // Builds a row with letter, digit and close buttons that share one wrap-content params
        // object. A weight-1 empty TextView between them pushes the close button to the right
        // edge.
        LinearLayout.LayoutParams params_except = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        Button btn_char = new Button(context);
        setButtonParams(btn_char, 158, "英文", params_except);
        Button btn_number = new Button(context);
        setButtonParams(btn_number, 159, "数字", params_except);
        TextView t = new TextView(context);
        t.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        Button btn_close = new Button(context);
        setButtonParams(btn_close, 160, "关闭", params_except);
        layout.addView(btn_char);
        layout.addView(btn_number);
        layout.addView(t);
        layout.addView(btn_close);
        return layout;
    }

    /**
     * 获取符号键盘中的数字行
     */
    public LinearLayout getSumbolNumberKey(LinearLayout.LayoutParams params,
                                           int pre) throws IOException {
        // Builds the symbol keyboard's digit row from KeyBoardUtil.Key_numbers, so the list must
        // hold at least pre entries. initView rebuilds it just before this call.
        LinearLayout.LayoutParams params_sumbol = new LinearLayout.LayoutParams(
                params_w_2, params_h_2);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        ArrayList<KeyBean> keyList = KeyBoardUtil.Key_numbers;
        int index = 0;
        for (int i = 0; i < pre; i++) {
            Button btn = new Button(context);
            KeyBean bean = null;
            // Mode 0 keeps list order because index stays 0 and the head is removed. Modes 1 and 2
            // both shuffle only within this row.
            if (attrset.RandomKey == 0) {//固定不乱序
                bean = keyList.get(0);
            } else if (attrset.RandomKey == 1
                    || attrset.RandomKey == 2) {//相同行乱序
                int size = keyList.size();
                index = (int) (Math.random() * size);
                bean = keyList.get(index);
            }
            setButtonParams(btn, bean.getId(), bean.getName(), params_sumbol);
            layout.addView(btn);
            btn.setTag(bean);
            sumbolNumberButtons.add(btn);
            // Removing the drawn entry makes each digit appear once. With 10 entries, a draw of
            // 0.95 gives index 9 and leaves 9 for the next button.
            keyList.remove(index);
        }
        return layout;
    }

    /**
     * 获取符号键盘一行
     */
    public LinearLayout getSumbolKey(LinearLayout.LayoutParams params,
                                     int page, int pre) throws IOException {
        LinearLayout.LayoutParams params_sumbol = new LinearLayout.LayoutParams(
                params_w_2, params_h_2);
        LinearLayout.LayoutParams params_sumbol_1 = new LinearLayout.LayoutParams(
                params_w_1, params_h_1);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);

        // Only row 3 gets the page-toggle key on its left and delete on its right, sized with the
        // wider type-1 params.
        if (page == 3) {
            btn_page = new Button(context);
            setButtonParams(btn_page, 156, "", params_sumbol_1);
            layout.addView(btn_page);
        }

        int index = 0;
        ArrayList<KeyBean> keyList = KeyBoardUtil.Key_sumbols.get(page);
        for (int i = 0; i < pre; i++) {
            Button btn = new Button(context);
            KeyBean bean = null;
            if (attrset.RandomKey == 0) {//固定不乱序
                bean = keyList.get(0);
            } else if (attrset.RandomKey == 1) {//相同行乱序
                index = (int) (keyList.size() * Math.random());
                bean = keyList.get(index);
            } else if (attrset.RandomKey == 2) {//随机乱序
                int row;
                do {
                    // In mode 2, keyList is replaced by a random symbol row (2 or 3) for each
                    // button, so symbols can swap rows. The draw repeats until the chosen row
                    // still has entries.
                    row = (int) (2 + Math.random() * 2);
                    keyList = KeyBoardUtil.Key_sumbols.get(row);
                } while (keyList.size() <= 0);
                int position = keyList.size();
                index = (int) (Math.random() * position);
                bean = keyList.get(index);
            }
            String text;
            if (KeyBoardUtil.isSYMBOL_ONE) {
                text = bean.getName();
            } else {
                text = bean.getOther_name();
            }
            setButtonParams(btn, bean.getId(), text, params_sumbol);
            btn.setTag(bean);
            layout.addView(btn);
            sumbolButtons.add(btn);
            // Removes from whichever row list the key was drawn from, which in mode 2 may not be
            // the page passed in.
            keyList.remove(index);
        }

        if (page == 3) {
            Button btn_delete = new Button(context);
            setButtonParams(btn_delete, 110, "", params_sumbol_1);
            layout.addView(btn_delete);
        }
        return layout;
    }

    /**
     * 获取符号键盘最后一行
     */
    public LinearLayout getSumbolKeyLast(LinearLayout.LayoutParams params)
            throws IOException {
        // Last row widths: on a 1080 x 1920 screen w = (int)(357 * 1.45f) = 517 and w1 = (int)(98
        // * 2.55f) = 249. Switch key, space and confirm then take 249 + 517 + 249 = 1015 px before
        // margins.
        int w = (int) (params_w_4 * 1.45f);
        int w1 = (int) (params_w_2 * 2.55f);
        LinearLayout.LayoutParams params_1 = new LinearLayout.LayoutParams(w1,
                params_h_4);
        LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(w1,
                params_h_4);
        LinearLayout.LayoutParams params_sp = new LinearLayout.LayoutParams(w,
                params_h_4);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        Button btn_letter = new Button(context);
        Button btn_ok = new Button(context);
        Button btn_space = new Button(context);
        // Id 157 returns to the number pad, 161 is the space key and 111 is confirm.
        setButtonParams(btn_letter, 157, "", params_1);
        layout.addView(btn_letter);
        setButtonParams(btn_space, 161, "", params_sp);
        layout.addView(btn_space);
        setButtonParams(btn_ok, 111, "", params_2);
        layout.addView(btn_ok);
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * 获取字母键盘一行
     */
    public LinearLayout getLetterKey(LinearLayout.LayoutParams params, int page,
                                     int pre) throws IOException {
        // Builds one letter row from KeyBoardUtil.Key_letters for the given page, appending its
        // buttons to letterButtons in order for chaosKeys and the shift toggle.
        LinearLayout.LayoutParams params_letter = new LinearLayout.LayoutParams(
                params_w_2, params_h_2);
        LinearLayout.LayoutParams params_letter_1 = new LinearLayout.LayoutParams(
                params_w_1, params_h_1);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);

        // Row 3 is framed by shift on the left and delete on the right. btn_up is assigned before
        // setButtonParams because the shift branch there styles btn_up directly.
        if (page == 3) {
            btn_up = new Button(context);
            setButtonParams(btn_up, 138, "", params_letter_1);
            layout.addView(btn_up);
        }

        int index_letter = 0;
        KeyBean bean = null;
        ArrayList<KeyBean> list = KeyBoardUtil.Key_letters.get(page);
        for (int i = 0; i < pre; i++) {
            Button btn = new Button(context);
            if (attrset.RandomKey == 0) {//固定不乱序
                bean = list.get(0);
            } else if (attrset.RandomKey == 1) {//相同行乱序
                index_letter = (int) (list.size() * Math.random());
                bean = list.get(index_letter);
            } else if (attrset.RandomKey == 2) {//随机乱序
                int row;
                do {
                    // (int)(1 + r * 3) yields 1, 2 or 3, so in mode 2 letters can move between all
                    // three rows.
                    row = (int) (1 + Math.random() * 3);
                    list = KeyBoardUtil.Key_letters.get(row);
                } while (list.size() <= 0);
                int position = list.size();
                index_letter = (int) (Math.random() * position);
                bean = list.get(index_letter);
            }
            String letter;
            // Labels follow the shift flag, which initData resets to lowercase before the rows are
            // built.
            if (KeyBoardUtil.isLOWERCASE) {
                letter = bean.getName();
            } else {
                letter = bean.getOther_name();
            }
            setButtonParams(btn, bean.getId(), letter, params_letter);
            btn.setTag(bean);
            layout.addView(btn);
            letterButtons.add(btn);
            list.remove(index_letter);
        }

        if (page == 3) {// 删除
            Button btn_delete = new Button(context);
            setButtonParams(btn_delete, 110, "", params_letter_1);
            layout.addView(btn_delete);
        }
        return layout;
    }

    /**
     * 获取字母键盘最后一行
     */
    public LinearLayout getLetterKeyLast(LinearLayout.LayoutParams params)
            throws IOException {
        int w = (int) (params_w_4 * 1.45f);
        int w1 = (int) (params_w_2 * 2.55f);
        LinearLayout.LayoutParams params_1 = new LinearLayout.LayoutParams(w1,
                params_h_4);
        LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(w1,
                params_h_4);
        LinearLayout.LayoutParams params_sp = new LinearLayout.LayoutParams(w,
                params_h_4);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        Button btn_num = new Button(context);
        Button btn_ok = new Button(context);
        Button btn_space = new Button(context);
        // Same widths as the symbol last row, with id 139 instead of 157 on the left key, which
        // switches to symbols or, for type 3, to the number pad.
        setButtonParams(btn_num, 139, " ", params_1);
        layout.addView(btn_num);
        setButtonParams(btn_space, 161, "", params_sp);
        layout.addView(btn_space);
        setButtonParams(btn_ok, 111, " ", params_2);
        layout.addView(btn_ok);
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * 获取数字键盘一行
     */
    public LinearLayout getNumberKey(LinearLayout.LayoutParams params, int per)
            throws IOException {
        // Builds a number-pad row of per keys drawn from Key_numbers without replacement. In mode
        // 0 index stays 0, so the keys keep list order.
        LinearLayout.LayoutParams params_number = new LinearLayout.LayoutParams(
                params_w_3, params_h_3);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(params);
        int index = 0;
        for (int i = 0; i < per; i++) {
            Button btn = new Button(context);
            KeyBean bean = null;
            if (attrset.RandomKey == 0) {//固定不乱序
                bean = KeyBoardUtil.Key_numbers.get(0);
            } else {
                int size = KeyBoardUtil.Key_numbers.size();
                // Any mode other than 0 shuffles here, unlike the letter and symbol rows, which
                // check each mode explicitly.
                index = (int) (Math.random() * size);
                bean = KeyBoardUtil.Key_numbers.get(index);
            }
            setButtonParamsForNum(btn, bean.getId(), bean.getName(),
                    params_number);
            layout.addView(btn);
            KeyBoardUtil.Key_numbers.remove(index);
        }
        return layout;
    }

    /**
     * 获取数字键盘最后一行
     */
    public LinearLayout getNumberKeyLast(LinearLayout.LayoutParams params)
            throws IOException {
        LinearLayout.LayoutParams params_number = new LinearLayout.LayoutParams(
                params_w_3, params_h_3);
        LinearLayout layout = new LinearLayout(context);
        // Reads the first remaining number entry without removing it, after the three rows above
        // have consumed theirs, so this call must follow them.
        KeyBean bean = KeyBoardUtil.Key_numbers.get(0);
        Button btn_delete = new Button(context);
        Button btn_ok = new Button(context);
        Button btn_special = new Button(context);
        setButtonParamsForNum(btn_delete, 110, "", params_number);
        setButtonParamsForNum(btn_ok, 111, "", params_number);
        setButtonParamsForNum(btn_special, bean.getId(), bean.getName(),
                params_number);
        // Type 3 mirrors the last row, putting confirm on the left and delete on the right.
        if (attrset.KBD_TYPE == 3) {
            layout.addView(btn_ok);
            layout.addView(btn_special);
            layout.addView(btn_delete);
        } else {
            layout.addView(btn_delete);
            layout.addView(btn_special);
            layout.addView(btn_ok);
        }
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * 每输入一个有值ID
     */
    public void everyInput(String data) {
        // Once the count reaches attrset.EDITTEXT_MAXLENGTH, further keys are dropped silently
        // with no callback. For a maximum of 6, the sixth key is accepted and the seventh ignored.
        if (inputCount < attrset.EDITTEXT_MAXLENGTH) {
            inputCount += 1;
            if (inputStr == null) {
                inputStr = new StringBuilder();
            }
            // data is always a three-character key code from the click handler, so the buffer
            // grows by three characters per key.
            inputStr.append(data);
            callBack.everyInput(inputCount);
            updateInput();
        }
    }

    public void updateInput() {
        StringBuilder builder = new StringBuilder();
        // The echo shows only one asterisk per key, e.g. a count of 3 gives "***".
        for (int i = 0; i < inputCount; i++) {
            builder.append("*");
        }
        et.setText(builder.toString());
    }

    /**
     * 清除输入
     */
    public void clearInputStr() {
        // Resets the count, the buffer and the echo together so the three stay consistent.
        inputCount = 0;
        inputStr = new StringBuilder();
        et.setText("");
    }

    public StringBuilder getInputStr() {
        return inputStr;
    }

    /**
     * Long-pressing a delete key clears everything and notifies the callback before the local
     * buffer is reset.
     */
    class BtnDeleteOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            callBack.deleteAll();
            clearInputStr();
            // Returning false leaves the long press unconsumed, so the ordinary click can still
            // fire on release; with the count now zero, the delete branch then does nothing.
            return false;
        }
    }

    /**
     * Shows the enlarged preview over the touched key while the finger is down or moving, and
     * hides it on any other action.
     */
    class BtnOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // Keys with blank labels, such as shift, delete and space, get no preview.
                if (v instanceof Button && !TextUtils.isEmpty(((Button) v).getText().toString().trim())) {
                    dialog_layout.setVisibility(View.VISIBLE);
                    btn_dialog.setText(((Button) v).getText());
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    // If either window coordinate comes back as 0, both are replaced by the
                    // top-left of the view's global visible rectangle.
                    if (location[0] == 0 || location[1] == 0) {
                        Rect frame = new Rect();
                        v.getGlobalVisibleRect(frame);
                        location[0] = frame.left;
                        location[1] = frame.top;
                    }
                    int width = KeyBoardUtil.dip2px(context, 42);
                    // Centres the 42 dp preview over the key. At density 3 the preview is 126 px,
                    // so a 98 px key at x = 100 gives 100 + (98 - 126) / 2 = 86.
                    int x = location[0] + (v.getWidth() - width)/2;
                    int height = KeyBoardUtil.dip2px(context, 52);
                    // Places the preview a full 52 dp above the key's top edge. The preview is
                    // moved by padding its container rather than by changing its own position.
                    int y = location[1] - height;
                    dialog_layout.setPadding(x, y, 0, 0);
                }
            } else {
                dialog_layout.setVisibility(View.GONE);
            }

            // Returning false lets the button still receive the event, so press states and clicks
            // work normally.
            return false;
        }
    }

    /**
     * Central dispatcher for every key. It maps the clicked view's id to a key code, a layout
     * switch or a callback, so the ids given in setButtonParams and setButtonParamsForNum must
     * match the cases here.
     */
    class BtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (attrset.ISVIBRATOR) {
                vibrator.vibrate(20);
            }

            // Ids 100 to 109 append their own id as the code. Letter ids 112 to 137 and symbol ids
            // 140 to 155 append their id on the first state, or the id plus 100 when shifted or on
            // the second symbol page.
            switch (v.getId()) {
                case 100:
                    everyInput("100");
                    break;
                case 101:
                    everyInput("101");
                    break;
                case 102:
                    everyInput("102");
                    break;
                case 103:
                    everyInput("103");
                    break;
                case 104:
                    everyInput("104");
                    break;
                case 105:
                    everyInput("105");
                    break;
                case 106:
                    everyInput("106");
                    break;
                case 107:
                    everyInput("107");
                    break;
                case 108:
                    everyInput("108");
                    break;
                case 109:
                    everyInput("109");
                    break;
                case 110://删除
                    if (inputCount > 0) {
                        inputCount -= 1;
                        updateInput();
                        // Each code is three characters, so removing three from the end undoes
                        // exactly one key. For example, "100215140" with count 3 becomes "100215"
                        // with count 2.
                        for (int i = 0; i < 3; i++) {// 每个键值占3个字符
                            inputStr.deleteCharAt(inputStr.length() - 1);
                        }
                        callBack.everyDelete(inputCount);
                    }
                    break;
                case 111://确定
                    // For keyboard type 3, confirm on the visible number pad only returns to the
                    // letter layout; the finish callback fires only when confirm is pressed
                    // elsewhere.
                    if (attrset.KBD_TYPE == 3 && layout_number.getVisibility() == View.VISIBLE) {
                        layout_number.setVisibility(View.GONE);
                        layout_letter.setVisibility(View.VISIBLE);
                        layout_sumbol.setVisibility(View.GONE);
                    } else {
                        callBack.inputFinishBack();
                    }
                    break;
                // Example: id 112 appends "112" in lowercase and "212" in uppercase, so the stored
                // code tells the two cases apart.
                case 112:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("112");
                    } else {
                        everyInput("212");
                    }
                    break;
                case 113:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("113");
                    } else {
                        everyInput("213");
                    }
                    break;
                case 114:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("114");
                    } else {
                        everyInput("214");
                    }
                    break;
                case 115:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("115");
                    } else {
                        everyInput("215");
                    }
                    break;
                case 116:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("116");
                    } else {
                        everyInput("216");
                    }
                    break;
                case 117:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("117");
                    } else {
                        everyInput("217");
                    }
                    break;
                case 118:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("118");
                    } else {
                        everyInput("218");
                    }
                    break;
                case 119:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("119");
                    } else {
                        everyInput("219");
                    }
                    break;
                case 120:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("120");
                    } else {
                        everyInput("220");
                    }
                    break;
                case 121:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("121");
                    } else {
                        everyInput("221");
                    }
                    break;
                case 122:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("122");
                    } else {
                        everyInput("222");
                    }
                    break;
                case 123:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("123");
                    } else {
                        everyInput("223");
                    }
                    break;
                case 124:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("124");
                    } else {
                        everyInput("224");
                    }
                    break;
                case 125:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("125");
                    } else {
                        everyInput("225");
                    }
                    break;
                case 126:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("126");
                    } else {
                        everyInput("226");
                    }
                    break;
                case 127:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("127");
                    } else {
                        everyInput("227");
                    }
                    break;
                case 128:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("128");
                    } else {
                        everyInput("228");
                    }
                    break;
                case 129:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("129");
                    } else {
                        everyInput("229");
                    }
                    break;
                case 130:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("130");
                    } else {
                        everyInput("230");
                    }
                    break;
                case 131:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("131");
                    } else {
                        everyInput("231");
                    }
                    break;
                case 132:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("132");
                    } else {
                        everyInput("232");
                    }
                    break;
                case 133:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("133");
                    } else {
                        everyInput("233");
                    }
                    break;
                case 134:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("134");
                    } else {
                        everyInput("234");
                    }
                    break;
                case 135:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("135");
                    } else {
                        everyInput("235");
                    }
                    break;
                case 136:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("136");
                    } else {
                        everyInput("236");
                    }
                    break;
                case 137:
                    if (KeyBoardUtil.isLOWERCASE) {
                        everyInput("137");
                    } else {
                        everyInput("237");
                    }
                    break;
                case 138:// 大小写切换键
                    if (KeyBoardUtil.isLOWERCASE) {
                        try {
                            btn_up.setBackgroundDrawable(keyState.setNomKeyBackground(KeyBoardUtil.shift_press));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        KeyBoardUtil.isLOWERCASE = false;
                        // Relabels every letter button from the KeyBean in its tag, so the flag,
                        // the shift background and the labels change together.
                        for (int index = 0; index < letterButtons.size(); index++) {
                            Button button = letterButtons.get(index);
                            KeyBean bean = (KeyBean) button.getTag();
                            button.setText(bean.getOther_name());
                        }
                    } else {
                        try {
                            btn_up.setBackgroundDrawable(keyState.setNomKeyBackground(KeyBoardUtil.shift));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        KeyBoardUtil.isLOWERCASE = true;
                        for (int index = 0; index < letterButtons.size(); index++) {
                            Button button = letterButtons.get(index);
                            KeyBean bean = (KeyBean) button.getTag();
                            button.setText(bean.getName());
                        }
                    }
                    break;
                // For keyboard type 3 this key switches to the number pad, and the symbol layout
                // is reached only by other keyboard types.
                case 139://英文、符号键盘切换
                    if (attrset.KBD_TYPE == 3) {
                        layout_number.setVisibility(View.VISIBLE);
                        layout_letter.setVisibility(View.GONE);
                        layout_sumbol.setVisibility(View.GONE);
                    } else {
                        layout_number.setVisibility(View.GONE);
                        layout_letter.setVisibility(View.GONE);
                        layout_sumbol.setVisibility(View.VISIBLE);
                    }
                    break;
                // Symbol codes follow the page flag: the first page sends the id itself and the
                // second page sends the id plus 100, e.g. 140 becomes "240".
                case 140:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("140");
                    } else {
                        everyInput("240");
                    }
                    break;
                case 141:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("141");
                    } else {
                        everyInput("241");
                    }
                    break;
                case 142:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("142");
                    } else {
                        everyInput("242");
                    }
                    break;
                case 143:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("143");
                    } else {
                        everyInput("243");
                    }
                    break;
                case 144:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("144");
                    } else {
                        everyInput("244");
                    }
                    break;
                case 145:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("145");
                    } else {
                        everyInput("245");
                    }
                    break;
                case 146:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("146");
                    } else {
                        everyInput("246");
                    }
                    break;
                case 147:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("147");
                    } else {
                        everyInput("247");
                    }
                    break;
                case 148:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("148");
                    } else {
                        everyInput("248");
                    }
                    break;
                case 149:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("149");
                    } else {
                        everyInput("249");
                    }
                    break;
                case 150:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("150");
                    } else {
                        everyInput("250");
                    }
                    break;
                case 151:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("151");
                    } else {
                        everyInput("251");
                    }
                    break;
                case 152:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("152");
                    } else {
                        everyInput("252");
                    }
                    break;
                case 153:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("153");
                    } else {
                        everyInput("253");
                    }
                    break;
                case 154:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("154");
                    } else {
                        everyInput("254");
                    }
                    break;
                case 155:
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        everyInput("155");
                    } else {
                        everyInput("255");
                    }
                    break;
                // Toggles the symbol page flag, the page key background and every symbol label.
                // The digit row on the symbol keyboard keeps its labels, since those buttons are
                // not in sumbolButtons.
                case 156: // 符号键盘切换
                    if (KeyBoardUtil.isSYMBOL_ONE) {
                        KeyBoardUtil.isSYMBOL_ONE = false;
                        try {
                            btn_page.setBackgroundDrawable(keyState.setNomKeyBackground(KeyBoardUtil.special_change_2));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        for (int index = 0; index < sumbolButtons.size(); index++) {
                            Button button = sumbolButtons.get(index);
                            KeyBean bean = (KeyBean) button.getTag();
                            button.setText(bean.getOther_name());
                        }
                    } else {
                        KeyBoardUtil.isSYMBOL_ONE = true;
                        try {
                            btn_page.setBackgroundDrawable(keyState.setNomKeyBackground(KeyBoardUtil.special_change_1));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        for (int index = 0; index < sumbolButtons.size(); index++) {
                            Button button = sumbolButtons.get(index);
                            KeyBean bean = (KeyBean) button.getTag();
                            button.setText(bean.getName());
                        }
                    }
                    break;
                // Switches to the number pad without changing the toolbar backgrounds.
                case 157://切换至数字键盘
                    layout_number.setVisibility(View.VISIBLE);
                    layout_letter.setVisibility(View.GONE);
                    layout_sumbol.setVisibility(View.GONE);
                    break;
                // The callback runs first, then the keyboard resets to the letter layout for the
                // next time it is shown.
                case 160://关闭键盘，即关闭窗口
                    callBack.keyBoardClose();
                    layout_number.setVisibility(View.GONE);
                    layout_letter.setVisibility(View.VISIBLE);
                    layout_sumbol.setVisibility(View.GONE);
                    break;
                // Toolbar basic-keyboard button: shows letters and swaps the two toolbar
                // backgrounds so this button looks selected. A failed drawable load is only logged
                // after the layout has already switched.
                case 10001://基本键盘
                    layout_number.setVisibility(View.GONE);
                    layout_letter.setVisibility(View.VISIBLE);
                    layout_sumbol.setVisibility(View.GONE);
                    try {
                        Drawable drawable1 = keyState.getDrawable(context,
                                KeyBoardUtil.Top_Kbd_Down);
                        normolKbd.setBackgroundDrawable(drawable1);
                        Drawable drawable2 = keyState.getDrawable(context,
                                KeyBoardUtil.Top_Kbd_Up);
                        numKbd.setBackgroundDrawable(drawable2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Toolbar number button: the mirror of the case above, showing the number pad and
                // marking this button as selected.
                case 10002://数字键盘
                    layout_number.setVisibility(View.VISIBLE);
                    layout_letter.setVisibility(View.GONE);
                    layout_sumbol.setVisibility(View.GONE);
                    try {
                        Drawable drawable3 = keyState.getDrawable(context,
                                KeyBoardUtil.Top_Kbd_Up);
                        normolKbd.setBackgroundDrawable(drawable3);
                        Drawable drawable4 = keyState.getDrawable(context,
                                KeyBoardUtil.Top_Kbd_Down);
                        numKbd.setBackgroundDrawable(drawable4);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }

    }
}
