// Stand-in for PLDroidPlayer's PLVideoTextureView (com.pili.pldroid.player.widget): a black view
// that takes the video path and reports it prepared on the main thread, without decoding video.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnPreparedListener;

public class PLVideoTextureView extends FrameLayout {

    /** 铺满父布局 */
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private String videoPath;
    private PLOnPreparedListener onPreparedListener;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** 没有画面, 比例无从体现 */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /** 不解码, 不会出错 */
    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    public void setVideoPath(final String path) {
        videoPath = path;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 期间换了路径或已停止则不回调
                if (path.equals(videoPath) && onPreparedListener != null) {
                    onPreparedListener.onPrepared(0);
                }
            }
        });
    }

    // 不解码: 开始、暂停没有可见变化

    public void start() {
    }

    public void pause() {
    }

    public void stopPlayback() {
        videoPath = null;
    }
}
