// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): collects player options and applies
// them to a player view in build().
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoOptionBuilder {

    private String url;
    private boolean cacheWithPlay;
    private VideoAllCallBack videoAllCallBack;

    // 以下为手势、旋转和全屏选项: 替身播放器没有这些功能, 不保存

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        // This option is ignored and the builder returned unchanged, whereas the library applies
        // it to the player in build().
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public void build(GSYVideoView player) {
        // The title is always empty here, since this builder stores no title.
        player.setUp(url, cacheWithPlay, "");
        player.setVideoAllCallBack(videoAllCallBack);
    }
}
