// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the one shared player. It decodes no
// video: prepare() remembers the view and reports it prepared on the main thread.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {

    private static GSYVideoManager videoManager;

    private GSYVideoView listener;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** 不解码视频, 不需要 Context */
    public void initContext(Context context) {
    }

    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }

    /** 没有全屏窗口, 无可退出 */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    @Override
    public void prepare(String url, final GSYVideoView view) {
        listener = view;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 期间换了 view 或已释放则不回调
                if (listener == view) {
                    view.onPrepared();
                }
            }
        });
    }

    @Override
    public GSYVideoView listener() {
        return listener;
    }

    @Override
    public void releaseMediaPlayer() {
        listener = null;
    }
}
