/*
 * Password field that keeps the system soft keyboard away and instead shows a custom KeyBoardView,
 * added as a bottom overlay window through the WindowManager. A click, or gaining focus while no
 * overlay is visible, runs createKeyBoard and then keyBoardShow. The keyboard reports each
 * keystroke through the KeyBoardCallBack methods, which mask the field with one asterisk per
 * character. keyBoardClose copies the keyboard's collected input into inputStr and removes the
 * overlay; verify then checks that input and getSecurityText encrypts it. initialize must supply a
 * SecurityEditTextAttrset before the keyboard is shown, because showing, checking and encrypting
 * all read it.
 */
package com.melvitix.inputview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melvitix.encryptionPlatform.PowerEnterEncryptionPlatform;
import com.melvitix.keyboard.KeyBoardCallBack;
import com.melvitix.keyboard.KeyBoardView;

import java.io.IOException;
import java.lang.reflect.Method;

public class SecurityEditText extends EditText implements View.OnClickListener,
        View.OnFocusChangeListener, KeyBoardCallBack {

    /**
     * Keyboard logic built by createKeyBoard. keyBoardClose and onDestroy set it back to null, so
     * a later show must create a new one.
     */
    private KeyBoardView keyBoardView;

    private Context context;

    /**
     * Root view of the keyboard overlay. While it is non-null it is attached to windowmanager, and
     * isKeyViewShow also requires it to be VISIBLE.
     */
    private View keyView;
    private WindowManager windowmanager;

    /**
     * Snapshot of the keyboard's input, taken in keyBoardClose. deleteAll resets it to empty and
     * onDestroy to null, and getSecurityText returns null while it is null.
     */
    private String inputStr;// 最后输入的字符串

    /**
     * Configuration set by initialize. keyBoardShow, verify and getSecurityText read it without a
     * null check.
     */
    private SecurityEditTextAttrset attrset;
    private KeyboardIsShowInterface isShowInterface;
    /**
     * Used by getSecurityText for encryption and by verify for the MATCHES format check.
     */
    private PowerEnterEncryptionPlatform platform = new PowerEnterEncryptionPlatform();

    /**
     * 初始化界面
     *
     * @param context
     */
    public SecurityEditText(Context context) {
        this(context, null);
    }

    /**
     * 初始化界面
     *
     * @param context
     * @param attrs
     */
    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        /**
         * 不处理长按事件
         */
        setLongClickable(false);

        // Routes clicks and focus changes to this view's own onClick and onFocusChange, which open
        // and close the overlay.
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        // 单行输入
        setSingleLine();
        // 文本密码输入类型
        int inputType = InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        // The password input type hides the characters, but displayCursor, called next, may
        // replace it with TYPE_NULL.
        setInputType(inputType);
        // 设置禁止快照
        disabledScreenShot(context);
        // 调用禁止获取系统键盘，显示光标方法
        displayCursor(context);

    }

    /**
     * 根据用户之前序列化加密方法，获取密码
     *
     * @param plainText 用户的明文
     * @return
     */
    public String getSecurityText(String plainText) {
        // Returns null until deleteAll (run by keyBoardShow) or keyBoardClose has given inputStr a
        // value.
        if (inputStr == null)
            return null;
        // ENCRYPTTYPE selects the routine: 1 passes plainText and the typed input to CSIIEncrypt,
        // and 2 additionally needs PLATFORMKEY. Any other value falls through to an empty string.
        if (attrset.ENCRYPTTYPE == 1) {// 序列化1
            return platform.CSIIEncrypt(plainText, inputStr);
        } else if (attrset.ENCRYPTTYPE == 2) {// 序列化2
            // Without PLATFORMKEY, a fixed message text is returned in place of ciphertext.
            if (attrset.PLATFORMKEY != null)
                return platform.CSIIPINEncrypt(attrset.PLATFORMKEY, plainText,
                        inputStr);
            else
                return "PLATFORMKEY can not null";
        }
        return "";
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closing here removes the overlay from the WindowManager before this view leaves the
        // window, and it captures the typed input into inputStr.
        if (isKeyViewShow())
            keyBoardClose();
        super.onDetachedFromWindow();
    }

    /**
     * 防止截屏，去除启动应用时预览画面
     *
     * @param context
     */
    public void disabledScreenShot(Context context) {
        // The cast requires the context to be an Activity. FLAG_SECURE then blocks screenshots of
        // that whole Activity window and hides it in the recent-apps preview.
        Activity activity = (Activity) context;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 禁止获取系统键盘，显示光标
     *
     * @param context
     */
    public void displayCursor(Context context) {
        // Counts failed reflection attempts: 0 means the first method worked, 1 sends control to
        // the fallback, and 2 means both failed.
        int value = 0;
        // On API level 10 and below, TYPE_NULL keeps the system keyboard from editing the field.
        if (Build.VERSION.SDK_INT <= 10) {
            setInputType(InputType.TYPE_NULL);
        } else {
            Activity activity = (Activity) context;
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Class<? extends SecurityEditText> cls = getClass();
            try {// 反射掉Android的键盘
                // getMethod finds only public methods. Calling setShowSoftInputOnFocus(false) lets
                // the field take focus and show a cursor without opening the system keyboard.
                Method method = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(this, false);
            } catch (Exception e) {
                value += 1;
                e.printStackTrace();
            }
            try {
                // 上面的方法反射失败时，改为反射这个方法
                if (value >= 1) {
                    // Tried only after the first lookup failed, using the alternate method name
                    // with the same boolean argument.
                    Method method2 = cls.getMethod("setSoftInputShownOnFocus",
                            boolean.class);
                    method2.setAccessible(true);
                    method2.invoke(this, false);
                }
            } catch (Exception e) {
                value += 1;
                e.printStackTrace();
            }

            // If neither method could be called, TYPE_NULL is the remaining way to keep the system
            // keyboard away.
            if (value >= 2) {// 上面两个都反射不了，那就禁止输入
                setInputType(InputType.TYPE_NULL);
            }

        }
    }

    /**
     * 此方法用于初始化
     *
     * @param attrset
     */
    public void initialize(SecurityEditTextAttrset attrset) {
        // Sets the configuration without a show/close listener. It must run before the field is
        // clicked or focused.
        this.attrset = attrset;
    }

    /**
     * 此方法用于初始化 ，需要设置键盘是否被打开的回调
     *
     * @param attrset
     * @param kibubbleinterface
     */
    public void initialize(SecurityEditTextAttrset attrset,
                           KeyboardIsShowInterface kibubbleinterface) {
        this.attrset = attrset;
        this.isShowInterface = kibubbleinterface;
    }

    /**
     * 此方法需要在Activity 的onDestroy方法中调用
     */
    public void onDestroy() {
        // Acts only while an overlay is still attached. After keyBoardClose, keyView is null and
        // the overlay has already been removed.
        if (windowmanager != null && keyView != null) {
            inputStr = null;
            attrset = null;
            windowmanager.removeView(keyView);
            keyView = null;
            keyBoardView = null;
        }
    }

    /**
     * The guard keeps a second click from adding another overlay on top of the visible one.
     */
    @Override
    public void onClick(View v) {
        // 如果已经被打开则不在继续创建和启动！
        if (!isKeyViewShow()) {
            /**
             * 创建键盘
             */
            createKeyBoard();
            /**
             * 打开键盘
             */
            keyBoardShow();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus with no visible overlay opens one. Every other case goes to keyBoardClose,
        // including focus arriving while the overlay is already visible; keyBoardClose does
        // nothing when no overlay exists.
        if (hasFocus && !isKeyViewShow()) {
            /** 创建键盘,建议使用异步创建 */
            createKeyBoard();
            keyBoardShow();
        } else {
            keyBoardClose();
        }
    }

    /**
     * 打开键盘
     */
    public void keyBoardShow() {
        // Dismisses any system keyboard bound to this window before the custom one appears.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软件盘
        imm.hideSoftInputFromWindow(getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // When KBDRANDOM is set, key positions are shuffled on each show. A failed shuffle is only
        // logged, and the keyboard still opens.
        if (attrset.KBDRANDOM) {// 如果随机按键则字母和数字混淆
            try {
                keyBoardView.chaosKeys();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Each show starts from empty: the field text, inputStr and the keyboard's buffer are all
        // cleared.
        deleteAll();
        // createKeyBoard added the overlay as GONE, and isKeyViewShow only counts it once it is
        // VISIBLE here.
        keyView.setVisibility(VISIBLE);

        if (isShowInterface != null)
            isShowInterface.KeyboardShow();
    }

    /**
     * 关闭键盘
     */
    @Override
    public void keyBoardClose() {
        if (keyView != null) {
            // Captures the input before the keyboard object is dropped, since inputStr is the only
            // copy kept afterwards.
            inputStr = keyBoardView.getInputStr().toString();
            keyView.setVisibility(GONE);
            // Detaches and forgets the overlay so the next open builds a fresh one. The keyView
            // null check makes repeated closes do nothing.
            windowmanager.removeView(keyView);
            keyBoardView = null;
            keyView = null;
            if (isShowInterface != null)
                isShowInterface.keyboardClose();
        }
    }

    /**
     * 做校验
     *
     * @return <br/>
     * errorcode:-1 输入为空 <br/>
     * errorcode:-2 非法长度 <br/>
     * errorcode:-3 非法字符<br/>
     */
    public int verify() {
        // 0 means every check passed. Lengths are compared against three times the configured
        // limits: with the defaults 12 and 6, an inputStr of 18 to 36 characters passes, while one
        // of 17 gets -2. The format check runs only when MATCHES is set.
        int errorcode = 0;
        // Closing first refreshes inputStr from the keyboard if it is still open.
        keyBoardClose();
        // 1、表单非空校验
        if (inputStr == null || inputStr.equals("")) {
            errorcode = -1;
        } else {
            // 2、校验长度
            if (inputStr.length() > (attrset.EDITTEXT_MAXLENGTH * 3)
                    || inputStr.length() < (attrset.EDITTEXT_MINLENGTH * 3))
                errorcode = -2;
            else
                // 3、这边判断是否符合密码规则
                if (attrset.MATCHES != null) {
                    // CheckFormat applies the MATCHES rule to inputStr, and any negative result
                    // maps to -3.
                    int temp = platform.CheckFormat(attrset.MATCHES, inputStr);
                    if (temp < 0)// 小于0表示不符合密码规则
                        errorcode = -3;
                }
        }

        return errorcode;
    }

    /**
     * Builds the keyboard in onPreExecute, which runs on the UI thread, and swallows any
     * exception. doInBackground does nothing and returns null.
     */
    class KeyTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            try {
                createKeyBoard();
            } catch (Exception e) {
            }
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
        }

    }

    @Override
    public void inputFinishBack() {
        // Called by the keyboard when entry finishes. Closing captures the input into inputStr.
        keyBoardClose();
    }

    @Override
    public void everyInput(int i) {
        // i is the current input length. The field is redrawn as i asterisks with the cursor after
        // the last one; for example, i = 3 gives "***" with selection 3.
        updateEditText(i);
        setSelection(i);
    }

    @Override
    public void everyDelete(int i) {
        updateEditText(i);
        setSelection(i);

    }

    @Override
    public void deleteAll() {
        // Skipped when no keyboard exists, in which case inputStr keeps its value.
        if (keyBoardView != null) {
            setText("");
            inputStr = "";
            keyBoardView.clearInputStr();
        }
    }

    public void updateEditText(int i) {
        // Builds the mask from the count alone, so the field never holds the real characters. An i
        // of 0 or less yields empty text.
        StringBuilder sb = new StringBuilder();

        for (int j = 0; j < i; j++) {
            sb.append("*");
        }

        setText(sb.toString());
    }

    /**
     * 是否显示了密码键盘
     *
     * @return
     */
    public boolean isKeyViewShow() {
        // True only when the overlay exists and is VISIBLE. A created but still GONE overlay
        // counts as not shown.
        if (keyView != null && keyView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * 创建密码键盘
     */
    public void createKeyBoard() {
        // Each call builds a new KeyBoardView with this view as its callback and adds another
        // overlay, so callers check isKeyViewShow first.
        keyBoardView = new KeyBoardView(context, this, attrset);
        windowmanager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Full-width, content-height window. FLAG_NOT_FOCUSABLE keeps input focus out of the
        // overlay, so this field keeps its cursor.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1000,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        wlp.gravity = Gravity.BOTTOM;// 键盘在下
        try {
            keyView = keyBoardView.getKeyView();
            keyBoardView.initView();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The overlay is added hidden; keyBoardShow makes it visible after clearing the input.
        windowmanager.addView(keyView, wlp);
        keyView.setVisibility(View.GONE);
    }

}
