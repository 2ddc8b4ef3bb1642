// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the base player view. It inflates
// getLayoutId() into itself and keeps the play state: setUp(url), then startButtonLogic() /
// prepareVideo() (preparing) until the shared player reports prepared (playing);
// onVideoPause()/onVideoResume() switch between playing and pause. No video is decoded and no
// sound is played.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected Context mContext;
    protected boolean mHadPrepared;
    protected boolean mLooping;
    protected int mBufferPoint;
    protected long mSaveChangeViewTIme;
    // 不出声, 不申请音频焦点, 这两项保持 null
    protected AudioManager mAudioManager;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    protected VideoAllCallBack mVideoAllCallBack;
    protected String mOriginUrl;
    protected String mTitle;
    private boolean mPauseBeforePrepared;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
    }

    public abstract int getLayoutId();

    protected abstract boolean backFromFull(Context context);

    protected abstract void setSmallVideoTextureView();

    protected abstract void releaseVideos();

    protected abstract void setStateAndUi(int state);

    public abstract void startPlayLogic();

    public abstract GSYVideoViewBridge getGSYVideoManager();

    public abstract void onBufferingUpdate(int percent);

    public abstract void onBackFullscreen();

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** 没有真实解码, 视频不会播完, 循环与否没有区别 */
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    protected void prepareVideo() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        mHadPrepared = false;
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // The stub shared player decodes nothing and only posts onPrepared to the main thread, so
        // the state stays preparing until the looper runs, and the error and auto-complete states
        // are never reached.
        getGSYVideoManager().prepare(mOriginUrl, this);
    }

    /** 共享播放器准备好时回调 */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        startAfterPrepared();
    }

    /** 准备期间被暂停的, 准备好后停在暂停 */
    public void startAfterPrepared() {
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    /** 没有暂停画面的截图要释放 */
    protected void releasePauseCover() {
    }

    /** 不监听网络变化, 无可释放 */
    protected void releaseNetWorkState() {
    }

    /**
     * Releasing only clears the shared player's view reference, since no media is ever opened,
     * whereas the library also frees the underlying media player here.
     */
    public void release() {
        if (isCurrentMediaListener()) {
            releaseVideos();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
