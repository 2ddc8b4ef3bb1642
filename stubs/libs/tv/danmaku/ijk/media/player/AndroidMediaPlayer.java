// Stand-in for ijkplayer's AndroidMediaPlayer (tv.danmaku.ijk.media.player): takes the data
// source and reports it prepared on the main thread, without decoding video. The position runs
// with the clock while started; the duration is unknown (0).
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;

public class AndroidMediaPlayer implements IMediaPlayer {

    private String path;
    private long position;
    private long startedAt = -1;
    private OnPreparedListener onPreparedListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    /** 不解码, 不渲染到 Surface */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void setDataSource(String path) throws IOException {
        this.path = path;
    }

    /**
     * Reports prepared without opening the path, so any non-null source prepares, even one that
     * could not be read.
     */
    public void prepareAsync() {
        final String preparing = path;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 期间 reset/release 过则不回调
                if (preparing != null && preparing.equals(path) && onPreparedListener != null) {
                    onPreparedListener.onPrepared(AndroidMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    public void stop() {
        pause();
    }

    public void reset() {
        path = null;
        position = 0;
        startedAt = -1;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onSeekCompleteListener = null;
    }

    public long getDuration() {
        // Always 0 here, whereas ijkplayer's AndroidMediaPlayer returns the prepared media's
        // length.
        return 0;
    }

    public long getCurrentPosition() {
        return startedAt < 0 ? position : position + SystemClock.elapsedRealtime() - startedAt;
    }

    /**
     * Calls the seek listener before returning, whereas Android's MediaPlayer, which the library
     * wraps, reports seek completion later.
     */
    public void seekTo(long msec) {
        position = msec;
        if (startedAt >= 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    // 不解码: 没有缓冲进度、信息和错误可报

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }
}
