// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the shared player behind the views.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {

    /** 准备播放 url, 准备好后回调 view.onPrepared() */
    void prepare(String url, GSYVideoView view);

    /** 当前使用播放器的 view */
    GSYVideoView listener();

    void releaseMediaPlayer();
}
