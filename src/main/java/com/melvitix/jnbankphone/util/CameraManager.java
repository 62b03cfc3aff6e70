package com.melvitix.jnbankphone.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Opens and releases the device camera.
 */
public class CameraManager {

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Opens the first back-facing camera.
     */
    public static Camera open() {
        return Camera.open();
    }

    /**
     * A null camera, as left when none was opened, is ignored.
     */
    public static void release(Camera camera) {
        if (camera != null) {
            camera.release();
        }
    }
}
