/*
 * Builds the slide-out side menu. onCreateView inflates left_menu, caches its views and makes this
 * fragment the click listener for six menu rows. onResume fills either the logged-in panel or the
 * logged-out panel, chosen by activity.constant.isBusy(); the logged-in panel shows a greeting,
 * session fields, an activation label and a spaced account number. Each row click passes a fixed
 * menu number to the host activity through MenuSelectListener. It then repaints the row
 * backgrounds so only the clicked row carries the highlight colour.
 */
package com.melvitix.jnbankphone.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;
import com.melvitix.jnbankphone.util.DateUtil;

@SuppressLint({ "ResourceAsColor", "InflateParams" })
public class LeftMenuFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private LinearLayout unloginArea, loginArea, accountDetailLayout,
			transDetailLayout, settingLayout, aboutUsLayout, exitLayout,
			downloadLayout;
	private TextView exitOrEntryText;
	private TextView welcomeText, virtualAcNoText, lastLoginTimeText,
			activateStateText;
	private ImageView identificationImage;
	// Host activity, cast in onAttach; every row click is reported through it.
	private MenuSelectListener menuListener;

	@Override
	public void onAttach(Activity activity) {
		// Throws ClassCastException if the host activity does not implement MenuSelectListener, so
		// any host of this fragment must implement it.
		menuListener = (MenuSelectListener) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout_ attributes on the root element of left_menu are
		// not applied against a container here.
		rootView = inflater.inflate(R.layout.left_menu, null);
		identificationImage = (ImageView) rootView
				.findViewById(R.id.iv_identification);
		welcomeText = (TextView) rootView.findViewById(R.id.tv_welcomeInfo);
		virtualAcNoText = (TextView) rootView.findViewById(R.id.tv_virtualAcNo);
		lastLoginTimeText = (TextView) rootView
				.findViewById(R.id.tv_lastLoginTime);
		activateStateText = (TextView) rootView
				.findViewById(R.id.tv_activateState);

		unloginArea = (LinearLayout) rootView.findViewById(R.id.ll_unloginArea);
		loginArea = (LinearLayout) rootView.findViewById(R.id.ll_loginArea);

		accountDetailLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_accountDetail);
		transDetailLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_transDetail);
		settingLayout = (LinearLayout) rootView.findViewById(R.id.ll_setting);
		aboutUsLayout = (LinearLayout) rootView.findViewById(R.id.ll_aboutUs);
		downloadLayout = (LinearLayout) rootView.findViewById(R.id.ll_download);
		exitLayout = (LinearLayout) rootView.findViewById(R.id.ll_exit);

		exitOrEntryText = (TextView) rootView.findViewById(R.id.tv_exit_or_entry);
		// The label is set here as well as in onResume so it is right as soon as the view exists;
		// isBusy() true shows the log-out text (退出登录), false the log-in text (立即登录).
		if (activity.constant.isBusy()) {
			exitOrEntryText.setText("退出登录");
		} else {
			exitOrEntryText.setText("立即登录");
		}

		accountDetailLayout.setOnClickListener(this);
		transDetailLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		downloadLayout.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-checked on every resume because the login state can change while the menu is hidden;
		// both branches toggle the two areas so exactly one of loginArea and unloginArea is
		// visible.
		if (activity.constant.isBusy()) {
			exitOrEntryText.setText("退出登录");
			final SessionState session = activity.constant.getSession();
			loginArea.setVisibility(View.VISIBLE);
			unloginArea.setVisibility(View.GONE);
			String greeting = DateUtil.greeting();
			// Without getDirty() the greeting stands alone; with it, a full-width comma and
			// session.getTheme() follow, giving greeting + "，" + theme.
			if (!activity.constant.getSession().getDirty()) {
				welcomeText.setText(greeting);
			} else {
				welcomeText.setText(new StringBuilder(String.valueOf(greeting)).append("，")
						.append(session.getTheme()).toString());
			}
			lastLoginTimeText.setText(session.getSkin());
			// When getDirty() is false, the identification image, activation label and account
			// number keep whatever state the layout or an earlier resume left them in.
			if (session.getDirty()) {
				// Only a token exactly equal to "S" makes the image visible, and nothing in this
				// method hides it again.
				if ("S".equals(session.getToken()))
					identificationImage.setVisibility(View.VISIBLE);
				activateStateText.setVisibility(View.VISIBLE);
				// Reads the static Constant.activatedFlag, not the session: "Y" gives 已激活
				// (activated), any other value, including null, gives 未激活.
				if ("Y".equals(Constant.activatedFlag))
					activateStateText.setText("已激活");
				else
					activateStateText.setText("未激活");
				virtualAcNoText
						.setText(AppUtils.formatWithSpaces(session.getUserId()));
			}
		} else {
			unloginArea.setVisibility(View.VISIBLE);
			loginArea.setVisibility(View.GONE);
			exitOrEntryText.setText("立即登录");
		}
	}

	@Override
	public void onClick(View v) {
		// Each case reports its menu number (account 1, transactions 2, settings 3, about 4, exit
		// 5, download 6). It then sets the clicked row to #781f21 and the other five rows to 0, a
		// fully transparent colour, so at most one row stays highlighted.
		switch (v.getId()) {
		case R.id.ll_transDetail:
			menuListener.onMenuSelected(2);
			accountDetailLayout.setBackgroundColor(0);
			transDetailLayout.setBackgroundColor(Color
					.parseColor("#781f21"));
			settingLayout.setBackgroundColor(0);
			aboutUsLayout.setBackgroundColor(0);
			downloadLayout.setBackgroundColor(0);
			exitLayout.setBackgroundColor(0);
			break;
		case R.id.ll_accountDetail:
			menuListener.onMenuSelected(1);
			accountDetailLayout.setBackgroundColor(Color
					.parseColor("#781f21"));
			transDetailLayout.setBackgroundColor(0);
			settingLayout.setBackgroundColor(0);
			aboutUsLayout.setBackgroundColor(0);
			downloadLayout.setBackgroundColor(0);
			exitLayout.setBackgroundColor(0);
			break;
		case R.id.ll_setting:
			menuListener.onMenuSelected(3);
			accountDetailLayout.setBackgroundColor(0);
			transDetailLayout.setBackgroundColor(0);
			settingLayout.setBackgroundColor(Color
					.parseColor("#781f21"));
			aboutUsLayout.setBackgroundColor(0);
			downloadLayout.setBackgroundColor(0);
			exitLayout.setBackgroundColor(0);
			break;
		case R.id.ll_aboutUs:
			menuListener.onMenuSelected(4);
			accountDetailLayout.setBackgroundColor(0);
			transDetailLayout.setBackgroundColor(0);
			settingLayout.setBackgroundColor(0);
			aboutUsLayout.setBackgroundColor(Color
					.parseColor("#781f21"));
			downloadLayout.setBackgroundColor(0);
			exitLayout.setBackgroundColor(0);
			break;
		case R.id.ll_exit:
			// The label shows the state at the moment of the click, before 5 is reported; any
			// login change the host makes in onMenuSelected appears after the next onResume.
			if (activity.constant.isBusy()) {
				exitOrEntryText.setText("退出登录");
			} else {
				exitOrEntryText.setText("立即登录");
			}
			menuListener.onMenuSelected(5);
			accountDetailLayout.setBackgroundColor(0);
			transDetailLayout.setBackgroundColor(0);
			settingLayout.setBackgroundColor(0);
			aboutUsLayout.setBackgroundColor(0);
			downloadLayout.setBackgroundColor(0);
			exitLayout.setBackgroundColor(Color.parseColor("#781f21"));
			break;
		case R.id.ll_download:
			menuListener.onMenuSelected(6);
			accountDetailLayout.setBackgroundColor(0);
			transDetailLayout.setBackgroundColor(0);
			settingLayout.setBackgroundColor(0);
			aboutUsLayout.setBackgroundColor(0);
			downloadLayout.setBackgroundColor(Color
					.parseColor("#781f21"));
			exitLayout.setBackgroundColor(0);
			break;

		default:
			break;
		}
	}

	// Implemented by the host activity; menu is one of the numbers 1 to 6 sent from onClick.
	public interface MenuSelectListener {
		void onMenuSelected(int menu);
	}

}
