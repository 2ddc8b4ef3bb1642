/*
 * A SurfaceView that owns one AndroidMediaPlayer and ties the player's life to the surface: it is
 * created in surfaceCreated and released in surfaceDestroyed. mPath keeps the source, so it is
 * loaded as soon as both a path and a surface exist, whichever comes first. Control methods
 * forward to the player. While no player exists they do nothing or return 0, so calls made before
 * the surface is ready are dropped. prepareAsync returns at once, and readiness is reported to the
 * listener's prepared callback.
 */
package com.belsadex.tkbd.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

public class RecyclePlayerIJK extends SurfaceView implements  SurfaceHolder.Callback {
    private AndroidMediaPlayer mAndroidMediaPlayer = null;
    private VideoPlayerListener mVideoPlayerListener;
    private Context mContext;
    /**
     * Set to 1 while the surface exists, and 0 before it is created or after it is destroyed.
     */
    private int surfaceState;

    public RecyclePlayerIJK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);

    }

    public RecyclePlayerIJK(Context context) {
        super(context);
        initVideoView(context);
    }

    public RecyclePlayerIJK(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }


    public void initVideoView(Context context) {
        getHolder().addCallback(this);
    }

    private String mPath;

    /**
     * With no surface yet, the path is only stored for surfaceCreated to load. Any exception here
     * is printed and swallowed, and then no prepare follows.
     */
    public void setVideoPath(String path) {
        mPath = path;
        //如果SurfaceView已经创建好了，就直接设置数据源，否则等待surface创建完毕
        if (surfaceState == 1) {
            try {
                mAndroidMediaPlayer.setDataSource(mPath);
                mAndroidMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the prepared listener reaches a player that already exists. The other listeners are
     * attached when the next surface is created.
     */
    public void setListener(VideoPlayerListener listener) {
        mVideoPlayerListener = listener;
        if (mAndroidMediaPlayer != null) {
            mAndroidMediaPlayer.setOnPreparedListener(listener);
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceState = 1;
        // Each new surface gets a new player, so after the surface is recreated the stored path is
        // loaded and prepared from the start.
        mAndroidMediaPlayer = new AndroidMediaPlayer();
        mAndroidMediaPlayer.setDisplay(getHolder());//设置渲染视频的SurfaceView
        //设置监听，初始化播放
        mAndroidMediaPlayer.setOnPreparedListener(mVideoPlayerListener);
        mAndroidMediaPlayer.setOnInfoListener(mVideoPlayerListener);
        mAndroidMediaPlayer.setOnSeekCompleteListener(mVideoPlayerListener);
        mAndroidMediaPlayer.setOnBufferingUpdateListener(mVideoPlayerListener);
        mAndroidMediaPlayer.setOnErrorListener(mVideoPlayerListener);
        if (mPath != null) {
            try {
                mAndroidMediaPlayer.setDataSource(mPath);
                mAndroidMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceState = 0;
        // The player never outlives its surface. After release, the control methods are no-ops
        // until the next surfaceCreated.
        release();
    }


    public void prepareAsync() {
        if (mAndroidMediaPlayer != null) {
            mAndroidMediaPlayer.prepareAsync();
        }

    }

    public void start() {
        if (mAndroidMediaPlayer != null) {
            mAndroidMediaPlayer.start();
        }
    }


   /**
    * Nulling the field after reset and release makes the null checks elsewhere skip the freed
    * player.
    */
   public void release(){
       if ( mAndroidMediaPlayer!= null){
           mAndroidMediaPlayer.reset();
           mAndroidMediaPlayer.release();
           mAndroidMediaPlayer = null;
       }
   }

    public void pause() {
        if (mAndroidMediaPlayer != null) {
            mAndroidMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mAndroidMediaPlayer != null) {
            mAndroidMediaPlayer.stop();
        }
    }

    public void reset() {
        if (mAndroidMediaPlayer != null) {
            mAndroidMediaPlayer.reset();
        }
    }

    /**
     * Reports the player's value in milliseconds, and 0 when no player exists.
     */
    public long getDuration() {
        if (mAndroidMediaPlayer != null) {
            return mAndroidMediaPlayer.getDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (mAndroidMediaPlayer != null) {
            return mAndroidMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(long time) {
        if (mAndroidMediaPlayer != null) {
            mAndroidMediaPlayer.seekTo(time);
        }
    }
}
