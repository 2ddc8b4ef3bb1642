/*
 * A live-playback GSYVideoView that uses the shared GSYVideoManager singleton and keeps no player
 * of its own. setStateAndUi clears the prepared flag and frees the shared player only while this
 * view is the manager's current listener, so another view's playback is left alone. startPlayLogic
 * reports the thumb click to the callback before prepareVideo. Buffering, small-window and
 * fullscreen-return hooks do nothing.
 */
package com.belsadex.tkbd.ui.player;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.belsadex.tkbd.R;

/**
 *
 * 直播页
 */

public class LivingVideo extends GSYVideoView {
    public LivingVideo(@NonNull Context context) {
        super(context);
    }

    public LivingVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    /**
     * The result comes from the global manager's full-window state, not from this view.
     */
    @Override
    protected boolean backFromFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    @Override
    protected void setSmallVideoTextureView() {
    }

    @Override
    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Resetting mHadPrepared on a clean stop, a completion or an error makes the next start
     * prepare the stream again instead of reusing a finished player.
     */
    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if ((mCurrentState == CURRENT_STATE_NORMAL && isCurrentMediaListener()) ||
                mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
            mHadPrepared = false;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                // The player, pause cover, buffer point and saved switch time are released only
                // when this view owns the manager. Audio focus and the network-state watcher are
                // released either way.
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().releaseMediaPlayer();
                    releasePauseCover();
                    mBufferPoint = 0;
                    mSaveChangeViewTIme = 0;
                }
                if (mAudioManager != null) {
                    mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                }
                releaseNetWorkState();

                break;
            case CURRENT_STATE_PLAYING:
                isCurrentMediaListener();
                break;
            case CURRENT_STATE_PAUSE:

                break;
            case CURRENT_STATE_ERROR:
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().releaseMediaPlayer();
                }
                break;
        }
    }

    @Override
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onClickStartThumb");
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    /**
     * Each call gives the singleton the application context before returning it, so the manager is
     * not tied to the Activity that holds this view.
     */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoManager.instance();
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onBackFullscreen() {

    }

}
