/*
 * Lets Volley's ImageLoader keep bitmaps in a shared LruCache keyed by request URL: ImageLoader
 * looks up getBitmap first and calls putBitmap once an image has loaded.
 */
package com.melvitix.jnbankphone.core.http;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class BitmapLruCacheAdapter implements ImageLoader.ImageCache {

    final HttpManager manager;

    private final LruCache cache;

    BitmapLruCacheAdapter(final HttpManager manager, final LruCache cache) {

        this.manager = manager;

        this.cache = cache;
    }

    @Override
    public void putBitmap(final String url, final Bitmap bitmap) {

        cache.put(url, bitmap);
    }

    @Override
    public Bitmap getBitmap(final String url) {

        // A miss returns null. The raw cache is cast, so only Bitmap values may sit under URL
        // keys.
        return (Bitmap) cache.get(url);
    }
}
