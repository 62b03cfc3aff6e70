/*
 * Runs gesture-pattern setup in two steps: the user draws a pattern of at least four cells, then
 * draws it again to confirm. Each detected pattern is mirrored on nine small dot images. When the
 * second drawing matches, the session's status value is saved as "lock_key" in the "lock"
 * preferences. The first pattern is then encoded and sent to gesPassAdd.do with the page token,
 * and GestureSetupCallback handles the reply. The "del" text drops the first drawing and goes back
 * to the drawing step. The token is fetched in onCreate, so it must be in place before a pattern
 * is confirmed.
 */
package com.melvitix.jnbankphone.system.gesturelock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockSetupActivity extends BaseFragmentActivity implements View.OnClickListener, LockPatternView.OnPatternListener{
	private static final String TAG = "LockSetupActivity";

	/**
	 * step holds one of these three modes; updateStep sets the prompt, input state and delete
	 * button for it.
	 */
	private static final int MODE_DRAW = 1;

	private static final int MODE_CONFIRM = 2;

	private static final int MODE_DONE = 3;

	/**
	 * Holds a copy of the first accepted drawing; null means the page is still waiting for that
	 * first drawing.
	 */
	private List<LockPatternView.Cell> firstPattern;

	private List<String> keyList;

	private LockPatternView patternView;

	private boolean patternConfirmed = false;

	private int step;

	private TextView guideText;

	TextView errorText;

	private ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9;

	private ImageView[] dotViews = new ImageView[9];

	private TextView deleteText;

	private String currentKey = "";

	private StringBuffer patternBuffer = new StringBuffer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_setup);

		patternView = (LockPatternView) findViewById(R.id.lock_pattern);
		errorText = (TextView) findViewById(R.id.tv_errMsg);
		guideText = (TextView) findViewById(R.id.guide);
		deleteText = (TextView) findViewById(R.id.del);
		patternView.setOnPatternListener(this);
		dot1 = (ImageView) findViewById(R.id.iv_circle1);
		dot2 = (ImageView) findViewById(R.id.iv_circle2);
		dot3 = (ImageView) findViewById(R.id.iv_circle3);
		dot4 = (ImageView) findViewById(R.id.iv_circle4);
		dot5 = (ImageView) findViewById(R.id.iv_circle5);
		dot6 = (ImageView) findViewById(R.id.iv_circle6);
		dot7 = (ImageView) findViewById(R.id.iv_circle7);
		dot8 = (ImageView) findViewById(R.id.iv_circle8);
		dot9 = (ImageView) findViewById(R.id.iv_circle9);
		deleteText.setOnClickListener(this);
		step = MODE_DRAW;
		// step must be set before updateStep, which reads it to set up the first screen.
		updateStep();
		initPage();
	}

	/**
	 * gesPassAdd.do sends responseText as _tokenName, so the token is fetched when the page opens.
	 */
	private void initPage() {
		refreshSession();
	}
	
	@SuppressWarnings("deprecation")
	private void updateStep() {
		switch (step) {
			case MODE_DRAW:
				// Dropping firstPattern makes the next detected pattern count as a new first
				// drawing, not as a confirmation.
				firstPattern = null;
				patternConfirmed = false;
				patternView.clearPattern();
				patternView.enableInput();
				guideText.setText("绘制解锁图案");
				deleteText.setVisibility(View.GONE);
				break;
	
			case MODE_CONFIRM:
				patternView.clearPattern();
				patternView.enableInput();
				guideText.setText("确认绘制解锁图案");
				// The delete option is shown only while confirming, so the user can start over.
				deleteText.setVisibility(View.VISIBLE);
				break;
	
			case MODE_DONE:
				// The dots are all reset and input is locked, so nothing more can be drawn while
				// the request is sent.
				if (patternConfirmed) {
					dot1.setImageResource(R.drawable.small_gesture_lock2);
					dot2.setImageResource(R.drawable.small_gesture_lock2);
					dot3.setImageResource(R.drawable.small_gesture_lock2);
					dot4.setImageResource(R.drawable.small_gesture_lock2);
					dot5.setImageResource(R.drawable.small_gesture_lock2);
					dot6.setImageResource(R.drawable.small_gesture_lock2);
					dot7.setImageResource(R.drawable.small_gesture_lock2);
					dot8.setImageResource(R.drawable.small_gesture_lock2);
					dot9.setImageResource(R.drawable.small_gesture_lock2);
					patternView.disableInput();
				} else {
					patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					patternView.enableInput();
				}
				break;
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public void onPatternStart() {
		

	}

	@Override
	public void onPatternCleared() {
		

	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		

	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		// All nine dots are reset first, so only cells of the current drawing stay highlighted.
		dot1.setImageResource(R.drawable.small_gesture_lock2);
		dot2.setImageResource(R.drawable.small_gesture_lock2);
		dot3.setImageResource(R.drawable.small_gesture_lock2);
		dot4.setImageResource(R.drawable.small_gesture_lock2);
		dot5.setImageResource(R.drawable.small_gesture_lock2);
		dot6.setImageResource(R.drawable.small_gesture_lock2);
		dot7.setImageResource(R.drawable.small_gesture_lock2);
		dot8.setImageResource(R.drawable.small_gesture_lock2);
		dot9.setImageResource(R.drawable.small_gesture_lock2);
		keyList = new ArrayList<String>();
		keyList.clear();
		for (int i = 0; i < pattern.size(); i++) {
			int a = pattern.get(i).getRow() * 3;
			int b = pattern.get(i).getColumn();
			// Cell index is row * 3 + column on a three-column grid; for example row 1, column 2
			// gives 5, which lights dot6.
			int key = a + b;
			currentKey = new StringBuilder(String.valueOf(key)).toString();
			patternBuffer.append(currentKey);
			keyList.add(currentKey);
			if("0".equals(currentKey)){
				dot1.setImageResource(R.drawable.small_gesture_lock1);
			}else if("1".equals(currentKey)){
				dot2.setImageResource(R.drawable.small_gesture_lock1);
			}else if("2".equals(currentKey)){
				dot3.setImageResource(R.drawable.small_gesture_lock1);
			}else if("3".equals(currentKey)){
				dot4.setImageResource(R.drawable.small_gesture_lock1);
			}else if("4".equals(currentKey)){
				dot5.setImageResource(R.drawable.small_gesture_lock1);
			}else if("5".equals(currentKey)){
				dot6.setImageResource(R.drawable.small_gesture_lock1);
			}else if("6".equals(currentKey)){
				dot7.setImageResource(R.drawable.small_gesture_lock1);
			}else if("7".equals(currentKey)){
				dot8.setImageResource(R.drawable.small_gesture_lock1);
			}else if("8".equals(currentKey)){
				dot9.setImageResource(R.drawable.small_gesture_lock1);
			}
		}

		// A drawing shorter than four cells is refused in either step; firstPattern is left as it
		// was, so a short confirm attempt keeps the first drawing.
		if (pattern.size() < 4) {
			errorText.setText(getResources().getString(R.string.lockpattern_recording_incorrect_too_short));
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		} else if (firstPattern == null) {
			// The cells go into a new list, so the saved first drawing is held apart from the list
			// passed in.
			firstPattern = new ArrayList<LockPatternView.Cell>(pattern);
			step = MODE_CONFIRM;
			
			updateStep();
		} else if (firstPattern.equals(pattern)) {
			patternConfirmed = true;
			step = MODE_DONE;
			//成功
			updateStep();
			
			
			SharedPreferences gs = getSharedPreferences("lock", Activity.MODE_PRIVATE);
			// The key is written before the server replies, so it is stored even if gesPassAdd.do
			// later fails.
			gs.edit().putString("lock_key", activity.constant.getSession().getStatus()).commit();
			Map<String,String> params = new HashMap<String, String>();
			params.put("UserId", activity.constant.getSession().getStatus());
			params.put("NewGesPassword", AppUtils.encodePattern(firstPattern));
			params.put("_tokenName", responseText);
			activity.loadingDialog.show();
			activity.sendSilentRequest("gesPassAdd.do", params, true, new GestureSetupCallback(this));
			
		} else {
			// On a mismatch the step stays MODE_CONFIRM and firstPattern is kept, so the user can
			// try to confirm again or tap delete.
			patternConfirmed = false;
			DialogUtil.showShortToast(appContext, getResources().getString(R.string.text_set_lock_confirm_faliure));
		}
	}

	@Override
	protected void onSwipe(int mode) {
		

	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Going back to MODE_DRAW drops the saved first drawing through updateStep.
		case R.id.del:
			step = MODE_DRAW;
			updateStep();
			break;
		}

	}


}
