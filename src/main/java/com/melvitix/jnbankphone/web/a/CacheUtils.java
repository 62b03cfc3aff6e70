/*
 * Static helpers for Handler messages, query strings, emptiness checks, the cache directory and
 * string reversal; none of them keeps state.
 */
package com.melvitix.jnbankphone.web.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import com.melvitix.jnbankphone.core.dialog.AppInfoUtils;

import java.io.File;
import java.util.Map;

/**
 * 缓存等常用辅助方法
 * 
 */
public class CacheUtils {
	public static final String CACHE_DIR_NAME = "NativeCache";

	/**
	 * 返回Message对象
	 */
	public static Message obtainMessage(int what, Bundle data) {
		Message msg = new Message();
		msg.what = what;
		msg.setData(data);
		return msg;
	}

	/**
	 * 构建url参数
	 */
	public static String buildQueryString(String url, Map<String, String> params) {
		// This changes the caller's map: null or empty values become a single space, and every
		// space is then sent as %20, e.g. url "a?" with {k: "x y"} gives "a?k=x%20y".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (isEmpty(entry.getValue())) {
				entry.setValue(" ");
			}
			url += entry.getKey() + "=" + entry.getValue().replaceAll(" ", "%20") + "&";
		}
		// Drops the trailing '&'; with an empty map it drops the url's own last character instead.
		return url.substring(0, url.length() - 1);
	}

	public static boolean isEmpty(String str) {
		if (str == null || str.length() == 0 || "".equals(str)) {
			return true;
		}
		return false;
	}

	/**
	 * 获取缓存目录
	 */
	public static File getCacheDir(Activity context) {
		File cacheDir;
		// External storage is used when available, giving <external root>/NativeCache; otherwise
		// the directory is the app-private NativeCache from getDir.
		if (AppInfoUtils.isSdCardAvailable()) {
			File sd = Environment.getExternalStorageDirectory();
			cacheDir = new File(sd + "/" + CacheUtils.CACHE_DIR_NAME);
		} else {
			cacheDir = context.getDir(CACHE_DIR_NAME, Context.MODE_PRIVATE);
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}

	/**
	 * 字符串参数反转字符串
	 */
	public static String reverse3(String text) {
		return new StringBuffer(text).reverse().toString();
	}
}
