/*
 * Message handler for MainActivity. On a message whose what is 1, it picks the next screen from
 * Constant.splashState. With 2, it opens IdentityCheckActivity when the session is not dirty and
 * otherwise puts an AccountFragment in R.id.main. With 3, it puts a SettingFragment there. Any
 * other value or message is ignored.
 */
package com.melvitix.jnbankphone.home;

import android.os.Handler;
import android.os.Message;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.system.register.IdentityCheckActivity;
import com.melvitix.jnbankphone.util.Constant;

class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            switch (Constant.splashState) {
                case 2:
                    if (!this.activity.constant.getSession().getDirty()) {
                        this.activity.startActivityWithBundle(IdentityCheckActivity.class, null);
                        return;
                    } else {
                        this.activity.replaceFragment(new AccountFragment(), R.id.main, 1);
                        return;
                    }
                case 3:
                    this.activity.replaceFragment(new SettingFragment(), R.id.main, 1);
                    return;
                // Other states, such as 0 or 1, land here and leave the screen as it is.
                default:
                    return;
            }
        }
    }
}
