package com.melvitix.jnbankphone.core.request;

import android.os.AsyncTask;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.http.ResponseListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads form fields and files as one multipart POST off the UI thread. The reply goes through
 * the activity's RequestHelper.handleResponse on the UI thread; a failure reaches the listener as
 * "showerror_上传失败".
 */
public class HttpUploadTask extends AsyncTask<Map<String, Object>, Void, Void> {

    private final String url;

    private final ResponseListener listener;

    private final boolean showLoading;

    private final BaseFragmentActivity activity;

    public HttpUploadTask(String url, ResponseListener listener, boolean showLoading, BaseFragmentActivity activity) {
        this.url = url;
        this.listener = listener;
        this.showLoading = showLoading;
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Map<String, Object>... params) {
        Map<String, String> fields = new HashMap<String, String>();
        Map<String, File> files = new HashMap<String, File>();
        for (Map.Entry<String, Object> entry : params[0].entrySet()) {
            if (entry.getValue() instanceof File) {
                files.put(entry.getKey(), (File) entry.getValue());
            } else {
                fields.put(entry.getKey(), (String) entry.getValue());
            }
        }
        activity.requestSender.uploadFiles(url, fields, files, showLoading, listener);
        return null;
    }
}
