package com.melvitix.jnbankphone.core.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.melvitix.jnbankphone.core.request.RequestHelper;
import com.melvitix.jnbankphone.util.Constant;

import java.util.Map;

/**
 * Sends form posts and image requests through the app's queue and keeps the session cookie.
 */
public class HttpRequestManager extends HttpManager {

    /** Form fields, the reply text decrypted. */
    public static final int REQUEST_TYPE_FORM = 1;

    /** Sent the same way as REQUEST_TYPE_FORM. */
    public static final int REQUEST_TYPE_RAW = 2;

    /**
     * The session cookie, "name=value;" per cookie, kept from every reply and sent with every
     * request. Static, because a new manager is built per screen.
     */
    public static volatile String COOKIE_HEADER = "";

    /** Number of bitmaps kept in memory per manager. */
    private static final int IMAGE_CACHE_SIZE = 20;

    private final ImageLoader imageLoader;

    public HttpRequestManager(Context context) {
        super(context);
        imageLoader = new ImageLoader(requestQueue, new BitmapLruCacheAdapter(this, new LruCache(IMAGE_CACHE_SIZE)));
    }

    /**
     * Keeps one Set-Cookie value in Constant.params under its name and rebuilds COOKIE_HEADER.
     */
    static synchronized void keepCookie(String setCookie) {
        String cookie = setCookie.split(";")[0].trim();
        int nameEnd = cookie.indexOf('=');
        Constant.params.put(nameEnd > 0 ? cookie.substring(0, nameEnd) : cookie, cookie);
        COOKIE_HEADER = Constant.joinValues();
    }

    /**
     * Posts the fields; the listener gets the decrypted reply text or a fixed failure message.
     */
    public void send(String url, int type, Map<String, String> params, ResponseListener listener) {
        add(new FormRequest(url, params, new HttpStringResponseListener(this, listener),
                new HttpErrorListener(this, listener)));
    }

    /**
     * Fetches an image; the listener gets the Bitmap. The fields go in the query string.
     */
    public void send(String url, Map<String, String> params, ResponseListener listener) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        add(new ImageRequest(builder.build().toString(), new HttpBitmapResponseListener(this, listener), 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new HttpNetworkErrorListener(this, listener)));
    }

    private void add(Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(RequestHelper.connectTimeout, 0, 1f));
        request.setTag(this);
        requestQueue.add(request);
    }

    public void loadImage(String url, ImageView imageView, int defaultImage, int errorImage) {
        imageLoader.get(url, ImageLoader.getImageListener(imageView, defaultImage, errorImage));
    }

    public void displayImage(String url, ImageView imageView, int defaultImage, int errorImage) {
        loadImage(url, imageView, defaultImage, errorImage);
    }

    public void loadNetworkImage(String url, NetworkImageView imageView, int defaultImage, int errorImage) {
        imageView.setDefaultImageResId(defaultImage);
        imageView.setErrorImageResId(errorImage);
        imageView.setImageUrl(url, imageLoader);
    }

    /**
     * Drops the requests this manager sent that have not been answered yet.
     */
    public void cancelAll() {
        requestQueue.cancelAll(this);
    }

    public void release() {
        cancelAll();
    }
}
