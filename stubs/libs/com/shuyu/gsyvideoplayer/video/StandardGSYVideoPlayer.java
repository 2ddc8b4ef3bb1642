// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the standard player view, here a black
// area with the base view's play state (no controls, no full screen).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class StandardGSYVideoPlayer extends GSYVideoView {

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** 不加载布局 */
    @Override
    public int getLayoutId() {
        // Returning 0 makes the base constructor skip inflation, so this player shows no controls,
        // unlike the library's standard player, which inflates its own layout.
        return 0;
    }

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

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    @Override
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onBackFullscreen() {
    }
}
