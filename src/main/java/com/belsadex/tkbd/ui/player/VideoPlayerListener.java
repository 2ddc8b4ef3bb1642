package com.belsadex.tkbd.ui.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * RecyclePlayerIJK 的播放回调：一个对象同时接收准备完成、信息、拖动完成、缓冲进度和出错
 */
public interface VideoPlayerListener extends IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener {
}
