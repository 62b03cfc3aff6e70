/*
 * Handler for AppUpdater messages: code 1 shows outer.progress on outer.progressBar, code 2 calls
 * outer.complete, and other codes are ignored. It runs on the looper of the thread that creates
 * it.
 */
package com.melvitix.jnbankphone.util;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler{
	
	final AppUpdater outer;
	
	ProgressHandler(AppUpdater outer){
		this.outer = outer;
	}
	
	@Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 1: // 下载进度更新
            // The message carries no value, so whatever outer.progress holds when the message runs
            // is what gets shown.
            outer.progressBar.setProgress(outer.progress);
            break;
        case 2: // 下载完成
        	outer.complete();
            break;
        default:
            break;
        }
    };
}
