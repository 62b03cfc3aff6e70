/*
 * Caches bitmaps by URL behind soft references, so the garbage collector may reclaim them.
 * getBitmap returns null both for unknown keys and for reclaimed ones.
 */
package com.melvitix.jnbankphone.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache{

	private HashMap<String, SoftReference<Bitmap>> cache;
	
	public BitmapCache(){
		cache = new HashMap<String, SoftReference<Bitmap>>();
	}
	
	public Bitmap getBitmap(String url){
		if(!cache.containsKey(url)){
			return null;
		}
		SoftReference<Bitmap> ref = cache.get(url);
		// A reclaimed entry stays mapped until putBitmap replaces it or clearCache runs.
		return ref.get();
	}
	
	public void putBitmap(String url, Bitmap bitmap){
		cache.put(url, new SoftReference<Bitmap>(bitmap));
	}
	
	public void clearCache(){
		cache.clear();
	}
	
}
