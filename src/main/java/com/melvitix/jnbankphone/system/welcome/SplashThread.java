/*
 * Waits three seconds off the main thread, then clears Constant.splashState to typeNone, opens
 * MainActivity and finishes the welcome screen.
 */
package com.melvitix.jnbankphone.system.welcome;

import com.melvitix.jnbankphone.home.MainActivity;
import com.melvitix.jnbankphone.util.Constant;

class SplashThread extends Thread {

	final WelcomeActivity welcomeActivity;

	SplashThread(WelcomeActivity welcomeactivity) {
		welcomeActivity = welcomeactivity;
	}

	@Override
	public void run() {
		try {
			sleep(3000);
		} catch (InterruptedException interruptedexception) {

			// An interrupt only prints the trace, and navigation then happens at once.
			interruptedexception.printStackTrace();
		}
		Constant.splashState = Constant.typeNone;
		welcomeActivity.activity.startActivityWithBundle(MainActivity.class, null);
		welcomeActivity.finish();
	}
}
