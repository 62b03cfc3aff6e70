package com.melvitix.jnbankphone.util;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.dialog.DialogUtil;

/**
 * Run on the UI thread when the APK download fails; confirming closes the progress dialog.
 */
class DownloadFailedNotice implements Runnable {

    final AppUpdater outer;

    DownloadFailedNotice(AppUpdater outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        DialogUtil.showIconDialog(outer.activity, "提示", outer.activity.getString(R.string.internetexpetion), new ResultCallback(outer));
    }
}
