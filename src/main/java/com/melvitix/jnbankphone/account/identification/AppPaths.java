package com.melvitix.jnbankphone.account.identification;

import android.content.Context;

/**
 * The application context under whose files directory the camera screens save their photos.
 */
class AppPaths {
	static Context appContext;
}
