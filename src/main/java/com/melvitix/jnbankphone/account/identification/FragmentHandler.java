/*
 * Handler through which background work reports back to the fragment. Message 0 follows a
 * successful submission: it sets the session photo check to F and opens the result screen chosen
 * by fragment.type. Message 1 follows the image download and copies bitmaps 0 to 3 into the front,
 * back, hand and random thumbnails.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.melvitix.jnbankphone.account.ResetChangePhoneSuccessActivity;
import com.melvitix.jnbankphone.account.ResetNewTradePwdActivity;
import com.melvitix.jnbankphone.system.register.RegisterResultActivity;

/**
 * 增加Handler回调
 *
 */
class FragmentHandler extends Handler {
	final RealNameIdentificationFragment fragment;

	FragmentHandler(RealNameIdentificationFragment fragmentAction) {
		this.fragment = fragmentAction;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 交易成功 跳转
			fragment.activity.constant.getSession().setPhotoChecked("F");
			// Only type 3 forwards fragment.extras, which IdentificationResponseHandler fills with
			// PhotoCheckSeq. Any other type still sets the flag but opens no screen.
			switch (fragment.type) {
			case 0:// 开户
				fragment.activity.startActivityWithBundle(
						RegisterResultActivity.class, null);
				break;
			case 1:// 实名认证
				fragment.activity
						.startActivityWithBundle(
								RealNameIdentificationResultActivity.class,
								null);

				break;
			case 2:// 重置绑定手机号码
				fragment.activity.startActivityWithBundle(
						ResetChangePhoneSuccessActivity.class, null);
				break;
			case 3:
				fragment.activity.startActivityWithBundle(
						ResetNewTradePwdActivity.class, fragment.extras);
				break;
			default:
				break;
			}

			break;
		case 1:
			// 图片赋值到各个ImageView
			this.fragment.frontImage.setImageBitmap((Bitmap) fragment.bitmaps.get(0));
			this.fragment.backImage.setImageBitmap((Bitmap) fragment.bitmaps.get(1));
			this.fragment.handImage.setImageBitmap((Bitmap) fragment.bitmaps.get(2));
			this.fragment.randomImage.setImageBitmap((Bitmap) fragment.bitmaps.get(3));
			break;
		default:
			break;
		}
	}
}
