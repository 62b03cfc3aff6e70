/*
 * Each onCreateView announces the tab title through the "Refresh Title" broadcast and fills the
 * name and phone from the activity's session. It then wires every row to onClick and starts the
 * identity-state request behind the loading dialog. onClick either opens a screen, or asks a
 * two-choice question whose answer goes to a callback given this fragment. For the real-name row,
 * it decides from Constant.uploadIdentity.
 */
package com.melvitix.jnbankphone.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.account.SetChangeLoginPwdActivity;
import com.melvitix.jnbankphone.account.SetPersonActivity;
import com.melvitix.jnbankphone.account.identification.RealNameIdentificationActivity;
import com.melvitix.jnbankphone.core.base.BaseFragment;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.system.AboutActivity;
import com.melvitix.jnbankphone.system.gesturelock.LockSetupActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 设置 tab: name and phone of the customer, real-name status from UploadIdentity.do, and the
 * rows that change the login password, trade password, phone and personal data, or log out.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private TextView userNameText;
	private TextView phoneNumberText;
	/**
	 * Package-private, so other classes of this package can reach them; placeholderText is the
	 * text the real-name row shows in states S and F.
	 */
	TextView activeText;
	String placeholderText;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters are not applied; the
		// matching lint warning is suppressed above.
		rootView = inflater.inflate(R.layout.setting, null);
		// The fragment does not set its title itself; it broadcasts the "Refresh Title" action
		// with the tab title in the Title extra.
		Intent intent = new Intent("Refresh Title");
		intent.putExtra("Title", "设置");
		activity.sendBroadcast(intent);

		userNameText = (TextView) rootView.findViewById(R.id.tv_userName);
		phoneNumberText = (TextView) rootView.findViewById(R.id.tv_phoneNumber);
		activeText = (TextView) rootView.findViewById(R.id.tv_active);
		// Read once here; a name or phone changed later in the session shows only when the view is
		// built again.
		SessionState session = activity.constant.getSession();
		userNameText.setText(session.getTheme());
		phoneNumberText.setText(session.getHint());

		rootView.findViewById(R.id.ll_real_name).setOnClickListener(this);
		rootView.findViewById(R.id.ll_set_phoneNumber).setOnClickListener(this);
		rootView.findViewById(R.id.ll_set_password).setOnClickListener(this);
		rootView.findViewById(R.id.ll_set_tradepwd).setOnClickListener(this);
		rootView.findViewById(R.id.ll_real_identify).setOnClickListener(this);
		rootView.findViewById(R.id.ll_update_gesture).setOnClickListener(this);
		rootView.findViewById(R.id.ll_about_us).setOnClickListener(this);
		rootView.findViewById(R.id.ll_exit_login).setOnClickListener(this);

		// Called after activeText is looked up, so that field is already set by the time a reply
		// can be handled.
		loadIdentityState();
		return rootView;
	}

	/**
	 * UploadIdentity.do is sent with no parameters; SettingIdentityCallback shows the status.
	 */
	private void loadIdentityState() {
		activity.loadingDialog.show();
		activity.sendSilentRequest("UploadIdentity.do", null, true, new SettingIdentityCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Rows are told apart by view id; ll_real_name opens SetPersonActivity, while
		// ll_set_phoneNumber asks about the old number.
		switch (v.getId()) {
		case R.id.ll_real_name:
			activity.startActivityWithBundle(SetPersonActivity.class, null);
			break;
		case R.id.ll_set_password:
			activity.startActivityWithBundle(SetChangeLoginPwdActivity.class, null);
			break;
		case R.id.ll_set_tradepwd:
			// 记得 opens the change screen, 忘记了 the reset with identity photos.
			DialogUtil.showSettingDialogCallback(activity, "提示", "您是否记得原交易密码？", "忘记了", "记得",
					new SettingChangeTradePwdCallback(this));
			break;
		case R.id.ll_set_phoneNumber:
			// 在使用 opens the change screen, 不在使用 the reset with identity photos.
			DialogUtil.showSettingDialogCallback(activity, "提示", "您的原手机号码是否仍在使用？", "不在使用", "在使用",
					new SettingChangePhoneCallback(this));
			break;
		case R.id.ll_real_identify:
			// "S" (verified) and "F" (under review) show the server's message; any other state
			// opens the identification screen.
			if ("S".equals(Constant.uploadIdentity) || "F".equals(Constant.uploadIdentity)) {
				DialogUtil.showMessageDialog(activity, placeholderText);
			} else {
				activity.startActivityWithBundle(RealNameIdentificationActivity.class, null);
			}
			break;
		case R.id.ll_update_gesture:
			activity.startActivityWithBundle(LockSetupActivity.class, null);
			break;
		case R.id.ll_about_us:
			activity.startActivityWithBundle(AboutActivity.class, null);
			break;
		case R.id.ll_exit_login:
			// The two labels are "取消" and "确认退出"; what each choice does is up to
			// SettingLogoutCallback.
			DialogUtil.showSettingDialogCallback(activity, "提示", "是否确认退出登录？", "取消", "确认退出",
					new SettingLogoutCallback(this));
			break;
		default:
			break;
		}
	}
}
