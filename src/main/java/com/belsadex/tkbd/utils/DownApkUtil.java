/*
 * Downloads one URL with an asynchronous OkHttp call and streams the body into a file in saveDir.
 * Progress, success, failure and stop events are posted to the main thread through the handler, so
 * the OnDownloadListener runs on the UI thread. The cancleApp flag is checked before each chunk is
 * written and can be set from any thread while the download runs. Each call to download builds a
 * new OkHttpClient.
 */
package com.belsadex.tkbd.utils;

import android.os.Handler;
import android.os.Looper;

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
 * 下载安装包到 saveDir，文件名取 url 最后一个 "/" 之后的部分
 */
public class DownApkUtil {

    /**
     * Bound to the main looper, so every Runnable posted here calls the listener on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so a value set on the UI thread is seen by the OkHttp worker thread inside the read
     * loop.
     */
    private volatile boolean cancleApp = false;

    public void setCancleApp(boolean cancleApp) {
        this.cancleApp = cancleApp;
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status reports failure before any directory or file is created.
                    if (!response.isSuccessful()) {
                        failed(listener);
                        return;
                    }
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    final File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // at 0.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[2048];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        // When cancelled, the loop stops before writing the chunk it just read and
                        // reports onDownloadStop instead of success. The finally block still
                        // closes the streams and the response, and the bytes already written stay
                        // in the file.
                        if (cancleApp) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloadStop();
                                }
                            });
                            return;
                        }
                        fos.write(buf, 0, len);
                        sum += len;
                        // The multiplication is done in long so large files do not overflow. For
                        // example, sum 1024 of total 4096 gives 25. One progress message is posted
                        // per read of up to 2048 bytes.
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
                    // Any read or write error, including failing to open the target file, is
                    // reported as a plain failure without the exception.
                    failed(listener);
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                    // Closing the response releases the connection on every path, including the
                    // early returns for a bad status or a cancel.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts the failure to the main thread, because onFailure and onResponse run on an OkHttp
     * background thread.
     */
    private void failed(final OnDownloadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }
}
