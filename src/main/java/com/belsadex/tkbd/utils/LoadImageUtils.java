/*
 * Saves an image into the "zxm" folder under getSDPath in one of two ways. loadImage fetches a URL
 * with an asynchronous OkHttp call and streams it to disk, posting progress, success and failure
 * to the main thread through the shared handler. loadBase64Image decodes a base64 text and writes
 * it synchronously, so its callbacks run on the caller's thread. Both report through the nested
 * OnDownloadListener, whose failure callback carries the exception and which has no stop callback.
 */
package com.belsadex.tkbd.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网页长按保存图片：网络图片或 base64 图片保存到 getSDPath/zxm，回调在主线程
 */
public class LoadImageUtils {

    /**
     * Static and bound to the main looper, so it is shared by every loadImage call and always
     * delivers on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 下载网络图片，文件名取 url 最后一段
     */
    public static void loadImage(Context context, String url, final OnDownloadListener listener) {
        // The target folder is resolved on the caller's thread but only created once a response
        // arrives.
        final File dir = new File(FileUtils.getSDPath(context) + "/zxm");
        String[] split = url.split("\\?")[0].split("/");
        final String fileName = split[split.length - 1];
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into an IOException, such as "HTTP 404", so
                        // it goes through the same catch block and failure path as I/O errors.
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    final File file = new File(dir, fileName);
                    is = response.body().byteStream();
                    // An unknown length gives -1, and progress then stays at 0. Otherwise sum 512
                    // of total 2048 gives 25.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[2048];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloading(progress);
                            }
                        });
                    }
                    fos.flush();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // The exception, including the HTTP status text built above, is handed to
                    // onDownloadFailed on the main thread.
                    failed(listener, e);
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                    // The response is closed in every case, so the connection is released even
                    // after the status exception.
                    response.close();
                }
            }
        });
    }

    /**
     * 保存 base64 图片（可带 "data:image/png;base64," 前缀）为 fileName
     */
    public static void loadBase64Image(Context context, String base64, String fileName, OnDownloadListener listener) {
        FileOutputStream fos = null;
        try {
            // Keeps only what follows the first comma: "data:image/png;base64,AAAA" gives "AAAA".
            // Without a comma, indexOf returns -1, so the whole text is decoded.
            String data = base64.substring(base64.indexOf(",") + 1);
            // Invalid base64 makes decode throw IllegalArgumentException, which is caught below
            // together with I/O errors.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            File dir = new File(FileUtils.getSDPath(context) + "/zxm");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            // Called synchronously on the caller's thread, before the stream is closed in the
            // finally block.
            listener.onDownloadSuccess(file);
        } catch (IOException | IllegalArgumentException e) {
            listener.onDownloadFailed(e);
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Moves the failure callback from the OkHttp worker thread to the main thread.
     */
    private static void failed(final OnDownloadListener listener, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloadFailed(Exception e);

        void onDownloading(int progress);
    }
}
