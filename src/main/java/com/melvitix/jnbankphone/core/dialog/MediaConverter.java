/*
 * Converts between byte arrays, streams, strings, Bitmaps and Drawables, with methods chaining
 * through each other: bytes are read as text via a stream, Drawables are rendered to a Bitmap
 * before compression, and Bitmaps are wrapped to become Drawables. The stream readers hold the
 * whole input in memory and do not close the stream they are given.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 类转换器
 * 
 */
public class MediaConverter {
	private static MediaConverter instance;
	final int bufferSize = 4096;
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards; the
	 * public constructor still allows separate instances.
	 */
	public static MediaConverter getInstance() {
		if(instance == null){
			instance = new MediaConverter();
			return instance;
		}else
			return instance;
	}
	public MediaConverter(){
		
	}
	public InputStream toInputStream(byte[] src){
		return new ByteArrayInputStream(src);
	}
	/**
	 * 字节数组转字符串
	 * @param src
	 * @return
	 */
	public String bytesToString(byte[] src){
		// Stays the empty string when reading or decoding throws, which includes a null array, so
		// callers get "" rather than an exception.
		String str = "";
		try {
			str = streamToUtf8String(toInputStream(src));
		} catch (Exception e) {
			
		}
		return str;
	}
	public Bitmap bytesToBitmap(byte[] src){
		// An empty array returns null without decoding; BitmapFactory also returns null for bytes
		// it cannot decode.
		if(src.length != 0){
			return BitmapFactory.decodeByteArray(src, 0, src.length);
		}
		return null;
	}
	public Drawable bytesToDrawable(byte[] src){
		return bitmapToDrawable(bytesToBitmap(src));
	}
	public InputStream drawableToStream(Drawable src){
		Bitmap bmp = drawableToBitmap(src);
		// Compresses as JPEG at quality 100, whereas drawableToBytes produces PNG, so transparency
		// is lost on this path.
		return bitmapToJpegStream(bmp);
	}
	public byte[] drawableToBytes(Drawable src){
		return bitmapToPngBytes(drawableToBitmap(src));
	}
	public Bitmap drawableToBitmap(Drawable src) {    
        // Needs a positive intrinsic width and height, since createBitmap rejects sizes of zero or
        // less; a non-opaque drawable gets ARGB_8888 to keep alpha, an opaque one the smaller
        // RGB_565.
        Bitmap bitmap = Bitmap
                .createBitmap(
                        src.getIntrinsicWidth(),
                        src.getIntrinsicHeight(),
                        src.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Drawing uses the drawable's bounds, so they are set to the full bitmap first; this also
        // changes the bounds of the caller's drawable.
        src.setBounds(0, 0, src.getIntrinsicWidth(), src.getIntrinsicHeight());
        src.draw(canvas);
        return bitmap;
    } 
	public byte[] bitmapToPngBytes(Bitmap src) {   
        ByteArrayOutputStream os = new ByteArrayOutputStream(); 
        src.compress(Bitmap.CompressFormat.PNG, 100, os);
        return os.toByteArray();
    } 
	public Drawable bitmapToDrawable(Bitmap src) {   
        BitmapDrawable b = new BitmapDrawable(src);  
        return b;  
    }
	public InputStream bitmapToPngStream(Bitmap src, int quality) {   
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
        src.compress(Bitmap.CompressFormat.PNG, quality, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    } 
	public InputStream bitmapToJpegStream(Bitmap src) {   
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    } 	
	public byte[] stringToBytes(String str){
		byte[] bytes = null;
		 try
	        {
	            bytes = str.getBytes("UTF-8");
	        } catch (UnsupportedEncodingException e)
	        {
	        }
	        return bytes;
	}
	public InputStream stringToStream(String str) throws Exception{
		// Encodes with the platform default charset, unlike stringToBytes, which fixes UTF-8.
		return new ByteArrayInputStream(str.getBytes());
	}
	public InputStream stringToCharsetStream(String str, String encoding) throws Exception{
		return new ByteArrayInputStream(str.getBytes(encoding));
	}
	public byte[] streamToBytes(InputStream is){
		// Create a byte[] from a InputStream
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] b = new byte[2 << 9];
		byte[] bs = null;
		int len;
		try {
			while ((len = is.read(b, 0, 1024)) != -1)
				data.write(b, 0, len);
			bs = data.toByteArray();
		} catch (Exception e) {
			// A read error is printed and null is returned, not the bytes read so far.
			e.printStackTrace();
		}
		return bs;
	}
	/**
	 * * 将InputStream转换成Bitmap 
	 */
	public Bitmap streamToBitmap(InputStream is) {   
        return BitmapFactory.decodeStream(is);
    } 
	
	public Drawable streamToDrawable(InputStream is){
		return bitmapToDrawable(streamToBitmap(is));
	}
	public String streamToCharsetString(InputStream is, String charsetname)throws Exception{
		ByteArrayOutputStream outstr = new ByteArrayOutputStream();   
        byte[] buffer = new byte[bufferSize];   
        int len;   
        while ((len = is.read(buffer,0,bufferSize)) != -1) {   
            outstr.write(buffer, 0, len);   
        }   
        // Bytes are decoded only after the whole stream is collected, so a multi-byte character
        // split across two 4096-byte reads still decodes correctly.
        return new String(outstr.toByteArray(),charsetname);
	}
	public String streamToUtf8String(InputStream is)throws Exception{
		ByteArrayOutputStream outstr = new ByteArrayOutputStream();   
        byte[] buffer = new byte[bufferSize];   
        int len;   
        while ((len = is.read(buffer,0,bufferSize)) != -1) {   
            outstr.write(buffer, 0, len);   
        }   
        return new String(outstr.toByteArray(),"UTF-8");
	}
}
