/*
 * Static helpers for files, storage paths and bitmaps. The read helpers copy a stream into a
 * ByteArrayOutputStream through a 1024-byte buffer, then return or decode the bytes.
 * writeStringToFile encodes to UTF-8 and passes the bytes to writeBytesToFile, which creates any
 * missing folders and the file before writing. The bitmap helpers compress to PNG or JPEG in
 * memory.
 */
package com.melvitix.jnbankphone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;

public class FileUtil {

    /**
     * 获取文件类型
     * 
     * @param file
     * @return
     */
    public static String getMimeType(File file) {
        // The type is looked up from the file name alone through the JDK's FileNameMap, so the
        // contents are never read. An unknown extension gives null.
        return URLConnection.getFileNameMap().getContentTypeFor(file.getPath());
    }

    /**
     * 返回SD卡路径
     * 
     * @param cxt
     * @return
     */
    public static String getSdCardPath(Context cxt) {
        if (cxt == null) {
            return "";
        }
        // With external storage mounted, returns the external root plus a separator. Otherwise it
        // returns only the separator, which is the file-system root. The context is used only for
        // the null test.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory() + File.separator;
        }
        return File.separator;
    }

    /**
     * 返回内部存储路径
     * 
     * @param cxt
     * @return
     */
    public static String getFilesDirPath(Context cxt) {
        if (cxt == null) {
            return "";
        }
        return cxt.getFilesDir().getPath() + File.separator;
    }

    /**
     * 判断文件是否存在
     * 
     * @param context
     * @param filePath
     * @return
     */
    public static boolean fileExists(Context context, String filePath) {
        // The context argument is not used; only the path is checked.
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 读文件为string
     * 
     * @param fileName SD卡路径或者应用目录下的内部路径
     * @return
     * @throws IOException
     */
    public static String readFileAsString(String fileName) throws IOException {
        byte[] bytes = readFileBytes(fileName);
        // Decodes with the platform default charset, whereas readStreamAsString and
        // writeStringToFile name UTF-8 explicitly.
        return new String(bytes);
    }

    /**
     * 根据输入流读取为string
     * 
     * @param inputStream
     * @return
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public static String readStreamAsString(InputStream inputStream)
            throws UnsupportedEncodingException, IOException {
        // 读取字 符流
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        StringBuffer stringBuffer = new StringBuffer();
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteStream.write(buffer, 0, len);
        }
        stringBuffer.append(byteStream.toString("UTF-8"));
        // Closes the caller's stream after a full read, so the caller must not reuse it. If read
        // throws, the stream is left open.
        inputStream.close();
        return stringBuffer.toString();
    }

    /**
     * 读文件为byte[]
     * 
     * @param fileName SD卡路径或者应用目录下的内部路径
     * @return
     * @throws IOException
     */
    public static byte[] readFileBytes(String fileName) throws IOException {
        InputStream inputStream = new FileInputStream(fileName);
        // 接受读取的内容
        byte[] buffer = new byte[1024];
        // 读取字 符流
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        byte[] retBytes = out.toByteArray();
        out.close();
        // Both streams are closed only after a full read; an IOException from read leaves the
        // FileInputStream open.
        inputStream.close();
        return retBytes;
    }

    /**
     * 把内容写入文件
     * 
     * @param string
     * @param file 完整路径
     * @throws IOException
     */
    public static void writeStringToFile(String string, String file, boolean append)
            throws IOException {
        writeBytesToFile(string.getBytes("UTF-8"), file, append);
    }

    public static void writeBytesToFile(final byte[] bytes, String file, boolean append)
            throws IOException {
        // Null or empty input writes nothing and creates no file, so an existing file is neither
        // created nor truncated.
        if (bytes != null && bytes.length != 0) {
            File tempFile = new File(file);
            // The path must have a parent folder part; mkdirs creates every missing level.
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            // With append false, any existing contents are replaced.
            FileOutputStream output = new FileOutputStream(tempFile, append);
            output.write(bytes);
            output.flush();
            output.close();
        }
    }

    public static InputStream openAsset(Context cxt, String fileName) throws IOException {
        // The returned stream belongs to the caller, who must close it.
        return cxt.getAssets().open(fileName);
    }

    public static byte[] bitmapToPng(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

    public static byte[] bitmapToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 100 asks for the highest JPEG quality, which gives the largest output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }
}
