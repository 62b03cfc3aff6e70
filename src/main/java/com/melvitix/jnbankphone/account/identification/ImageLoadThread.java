/*
 * Downloads each URL in list order, decodes it into a Bitmap appended to fragment.bitmaps, then
 * sends message 1 so FragmentHandler fills the four thumbnails.
 */
package com.melvitix.jnbankphone.account.identification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 图片加载
 *
 */
class ImageLoadThread extends Thread {
	private final List urls;
	final RealNameIdentificationFragment fragment;

	ImageLoadThread(RealNameIdentificationFragment fragment, List urls) {
		this.fragment = fragment;
		this.urls = urls;
	}

	@Override
	public void run() {

		try {

			Thread.currentThread();

			for (int i = 0; i < this.urls.size(); i++) {

				String url = (String) urls.get(i);
				HttpURLConnection conn = (HttpURLConnection) new URL(url)
						.openConnection();
				conn.setConnectTimeout(6 * 1000);
				conn.setDoInput(true);
				conn.setUseCaches(false);
				InputStream is = conn.getInputStream();
				// decodeStream returns null for data it cannot decode, and that null is still
				// appended, so indices stay aligned with urls.
				Bitmap bm = BitmapFactory.decodeStream(is);
				fragment.bitmaps.add(bm);
				is.close();

			}
			Message msg = new Message();
			msg.obj = fragment.bitmaps;
			msg.what = 1;
			// 将得到的图片传过去设置给每个ImageView
			fragment.handler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
