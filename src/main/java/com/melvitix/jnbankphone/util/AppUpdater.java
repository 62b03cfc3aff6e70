package com.melvitix.jnbankphone.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.model.SimpleRecord;
import com.melvitix.jnbankphone.core.request.RequestHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a new version, downloads its APK with a progress bar and opens the installer. A forced
 * update (IsForcedUpdate "Y") can only be taken or the app closed.
 */
public class AppUpdater implements DialogInterface.OnClickListener, Runnable {

    /**
     * Told when the update prompt is closed without updating; both names mean that.
     */
    public interface UpdateListener {

        default void onDismiss() {
            onCancel();
        }

        default void onCancel() {
        }
    }

    final BaseFragmentActivity activity;

    Dialog dialog;

    ProgressBar progressBar;

    /** Downloaded share in percent. */
    int progress;

    private final Handler handler;

    private SimpleRecord record;

    private UpdateListener listener;

    private File apkFile;

    private volatile boolean cancelled;

    public AppUpdater(BaseFragmentActivity activity) {
        this.activity = activity;
        this.handler = new ProgressHandler(this);
    }

    /**
     * record: kind = VersionName, name = ApkURL, id = IsForcedUpdate, value = UpdateHint.
     */
    public void showUpdateDialog(SimpleRecord record, UpdateListener listener) {
        this.record = record;
        this.listener = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(record.getKind());
        builder.setMessage(record.getValue());
        builder.setPositiveButton("更新", this);
        if (isForced()) {
            builder.setNegativeButton("退出", new ProcessKillClickListener(this));
            builder.setOnKeyListener(new KeyEventIgnorer(this));
        } else {
            builder.setNegativeButton("取消", new DismissClickListener(this));
            builder.setOnKeyListener(new KeyEventIgnorer2(this));
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void checkUpdate(SimpleRecord record, UpdateListener listener) {
        showUpdateDialog(record, listener);
    }

    private boolean isForced() {
        return "Y".equals(record.getId());
    }

    /**
     * "更新": swaps the prompt for the progress dialog and starts the download.
     */
    @Override
    public void onClick(DialogInterface prompt, int which) {
        prompt.dismiss();
        progressBar = (ProgressBar) LayoutInflater.from(activity).inflate(R.layout.progressbar, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(progressBar);
        if (isForced()) {
            builder.setNegativeButton("退出", new ProcessKillClickListener2(this));
        } else {
            builder.setNegativeButton("取消", new DismissClickListener(this));
        }
        builder.setOnKeyListener(new KeyEventIgnorer3(this));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        apkFile = new File(FileUtil.getSdCardPath(activity) + "update.apk");
        new Thread(this).start();
    }

    /**
     * Download thread: reports progress (message 1) and the end (message 2) to the UI thread.
     */
    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(record.getName()).openConnection();
            conn.setConnectTimeout(RequestHelper.connectTimeout);
            conn.setReadTimeout(RequestHelper.connectTimeout);
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(apkFile);
            byte[] buffer = new byte[4096];
            long count = 0;
            int read;
            while (!cancelled && (read = is.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
                count += read;
                if (length > 0) {
                    progress = (int) (count * 100 / length);
                    handler.sendEmptyMessage(1);
                }
            }
            fos.close();
            is.close();
            conn.disconnect();
            if (!cancelled) {
                handler.sendEmptyMessage(2);
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new DownloadFailedNotice(this));
        }
    }

    /**
     * Closes the updater's dialog, stops a running download and tells the listener.
     */
    void dismissDialog() {
        cancelled = true;
        if (dialog != null) {
            dialog.dismiss();
        }
        listener.onDismiss();
    }

    /**
     * The APK is in place: closes the progress dialog and opens the installer.
     */
    void complete() {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
