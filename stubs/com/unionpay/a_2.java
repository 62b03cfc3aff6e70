// Stand-in for the UnionPay payment SDK entry point (the real SDK is not available): it only opens the stand-in pay screen.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    /** Request code the pay screen is started with; its answer comes back in onActivityResult. */
    public static final int REQUEST_CODE = 10;

    /**
     * Starts the pay screen for the transaction number tn. spId and sysProvider are not used by
     * the stand-in; mode is handed on as the SDK does.
     */
    public static void a(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
