/*
 * Static helpers that read device and app facts from a Context: network state, external storage,
 * screen size, the package's own version, and a map of device fields for request parameters.
 * Several methods only forward to another method under a second name, so both names give the same
 * result.
 */
package com.melvitix.jnbankphone.core.dialog;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.melvitix.jnbankphone.util.DeviceInfo;

public class AppInfoUtils {

    /**
     * True only when an active network exists and reports connected; with no active network
     * getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Only the read-write mounted state counts; a read-only mount gives false.
     */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Pixels, not density-independent units, as the current resources report them.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the app's own package; if that lookup fails the result is 0.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getClientType() {
        return "Android";
    }

    /** The device fields of AppUtils.buildDeviceInfoQuery, as a map. */
    public static Map<String, String> getDeviceInfo(Context context) {
        // DeviceID, PhoneNo and NetType are fixed literals, the same on every device; the other
        // four values come from DeviceInfo for this context.
        DeviceInfo info = new DeviceInfo(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("DeviceID", "1717171");
        map.put("MacAddr", info.getMacAddress());
        map.put("PhoneNo", "123456");
        map.put("PlatTpye", info.getOsName());
        map.put("DeviceName", info.getDeviceType());
        map.put("DeviceTpye", info.getModel());
        map.put("SysVersion", info.getSdkVersion());
        map.put("NetType", "wifi");
        return map;
    }

    public static Map<String, String> getClientParams(Context context) {
        return getDeviceInfo(context);
    }
}
