/*
 * Downloads a list of image URLs into a folder on a background thread and reports back through a
 * Handler that loadPics creates on the calling thread. The thread sends message 2 with each saved
 * File. It then sends 1 if all downloads succeed, or 0 at the first failure. The handler collects
 * the files and calls the listener unless onDestory has been called. Separate helpers save a
 * Bitmap as a PNG and draw a View into a Bitmap.
 */
package com.belsadex.tkbd.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoadImgUtils {
    /**
     * Once this is set, handler messages no longer reach the listener, but running downloads still
     * write their files.
     */
    private boolean onDestory = false;

    //下载图片
    public void loadPics(List<String> pics, String destFileDir, OnDownloadListener listener) {
        DownLoadThread thread = new DownLoadThread(pics, destFileDir);
        final OnDownloadListener onDownloadListener = listener;
        final List<File> files = new ArrayList<>();
        // new Handler() binds to the calling thread's Looper, so the caller needs one. It also
        // replaces the handler field that the download thread sends to.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (onDestory) {
                    return;
                }
                // Messages are handled in the order they were sent. Every message 2 is therefore
                // processed before the final 1, and files is complete when onDownloadSuccess
                // receives it.
                if (msg.what == 1) {
                    onDownloadListener.onDownloadSuccess(files);
                } else if (msg.what == 0) {
                    onDownloadListener.onDownloadFailed();
                } else if (msg.what == 2) {
                    files.add((File) msg.obj);
                }
            }
        };
        thread.start();
    }

    public Handler handler;

    class DownLoadThread extends Thread {
        private List<String> pics;
        private String destFileDir;

        public DownLoadThread(List<String> pics, String destFileDir) {
            this.pics = pics;
            this.destFileDir = destFileDir;
        }

        @Override
        public void run() {
            super.run();
            loadPics();
        }

        public void loadPics() {
            boolean s = true;
            // Downloads run one at a time and stop at the first failure. Files saved before that
            // failure stay on disk. An empty list sends 1 at once, so success is reported with no
            // files.
            for (int i = 0; i < pics.size(); i++) {
                String url = pics.get(i);
                // The file is named after the last path piece, so a URL ending in /img/b.jpg is
                // saved as b.jpg. Two URLs that end in the same name overwrite each other.
                String[] split = url.split("/");
                boolean b = loadImg(url, destFileDir, split[split.length - 1]);
                if (!b) {
                    s = false;
                    break;
                }
            }
            if (s) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        /**
         * Uses a fresh OkHttpClient and a blocking execute, so this method must run off the main
         * thread. A non-2xx response or an IOException returns false.
         */
        public boolean loadImg(String url, String fileDir, String fileName) {
            OkHttpClient helloHttp = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            try {

                //保存图片
                int len = 0;
                // The body is copied in 2048-byte chunks. try-with-resources closes the response
                // and both streams even when a read fails.
                byte[] bytes = new byte[2048];
                File dir = new File(fileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                //获取返回的流
                try (Response response = helloHttp.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        return false;
                    }
                    //创建文件输出流
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        //往文件里面写数据
                        while ((len = is.read(bytes)) != -1) {
                            fos.write(bytes, 0, len);
                        }
                        //刷新写入内容
                        fos.flush();
                    }
                }

                // Sent only after the file has been fully written and closed.
                Message msg = Message.obtain();
                msg.obj = file;
                msg.what = 2;
                handler.sendMessage(msg);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(List<File> files);

        void onDownloadFailed();
    }


    public File saveBitmapToFile(Bitmap bm, String dir, String fileName) {
        // dir must already exist, because only the file itself is created. An existing file is
        // deleted first. A write failure returns null. For PNG, a lossless format, the quality
        // value 100 has no effect.
        File f = new File(dir + "/" + fileName);
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return f;
    }

    public void onDestory() {
        onDestory = true;
    }


    /**
     * 根据view 生成bitmap
     */
    public Bitmap convertViewToBitmap(View v) {
        // The bitmap takes the view's current size, so the view must be laid out first: a width or
        // height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return bitmap;
    }
}
