/*
 * Keeps cached files in one folder, created when the object is built. The folder is "newnews" on
 * external storage when that is mounted, and the app cache folder otherwise. Each URL maps to a
 * file in it named by the URL's hash code.
 */
package com.melvitix.jnbankphone.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class NewsCache {

	private File cacheDir;

	public NewsCache(Context context) {
		// 找到保存缓存的目录
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 如果有SD卡
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"newnews");
		} else {
			cacheDir = context.getCacheDir();// 缓存文件目录(内部存储)
		}
		if (!cacheDir.exists()) {// 如果缓存文件目录不存在，则自动创建一个
			cacheDir.mkdirs();
		}
	}
	/**
	 * 获取一个缓存文件
	 * 
	 * @param url
	 * @return
	 */
	public File getCacheFile(String url) {
		// Different URLs with equal hash codes share one file, and names can be negative, such as
		// "-42".
		String filename = String.valueOf(url.hashCode());
		File cacheFile = new File(cacheDir, filename);
		return cacheFile;
	}

	/**
	 * 删除所有的缓存文件
	 */
	public void clearCache() {
		File[] files = cacheDir.listFiles();// 获取缓存文件夹所有的缓存文件
		if (files == null) {
			return;
		}
		for (File file : files) {// 遍历缓存文件夹下所有的缓存文件
			file.delete();
		}
	}
}
