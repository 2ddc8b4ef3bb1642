/*
 * Plays one fixed HLS stream in a StandardGSYVideoPlayer as soon as the screen opens. onCreate
 * configures the player through a GSYVideoOptionBuilder, applies the options to the view with
 * build and then starts playback. The attached VideoAllCallBack leaves every event empty, so
 * player events trigger no extra behavior here. finish releases the player view and the manager's
 * media player before the activity closes, and onDestroy adds no cleanup of its own.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.belsadex.tkbd.R;

public class LivingGsyActivity extends AppCompatActivity {

    private StandardGSYVideoPlayer standardGSYVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_gsy);
        standardGSYVideoPlayer=findViewById(R.id.at_livinggsy_main);
        standardGSYVideoPlayer.getGSYVideoManager();

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are on and auto-rotation and landscape locking are off. Fullscreen takes
        // its orientation from the video's size, opens without an animation and shows a lock
        // button, and the stream is played without being cached.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setUrl("https://up.imgupio.com/demo/birds.m3u8")
                .setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onStartPrepared(String s, Object... objects) {

                    }

                    @Override
                    public void onPrepared(String s, Object... objects) {

                    }

                    @Override
                    public void onClickStartIcon(String s, Object... objects) {

                    }

                    @Override
                    public void onClickStartError(String s, Object... objects) {

                    }

                    @Override
                    public void onClickStop(String s, Object... objects) {

                    }

                    @Override
                    public void onClickResume(String s, Object... objects) {

                    }

                    @Override
                    public void onClickResumeFullscreen(String s, Object... objects) {

                    }

                    @Override
                    public void onClickStartThumb(String s, Object... objects) {

                    }

                    @Override
                    public void onClickBlank(String s, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbar(String s, Object... objects) {

                    }

                    @Override
                    public void onClickBlankFullscreen(String s, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbarFullscreen(String s, Object... objects) {

                    }

                    @Override
                    public void onClickStopFullscreen(String s, Object... objects) {

                    }

                    @Override
                    public void onEnterFullscreen(String s, Object... objects) {

                    }

                    @Override
                    public void onAutoComplete(String s, Object... objects) {

                    }

                    @Override
                    public void onEnterSmallWidget(String s, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekVolume(String s, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekPosition(String s, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekLight(String s, Object... objects) {

                    }

                    @Override
                    public void onPlayError(String s, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String s, Object... objects) {

                    }

                    @Override
                    public void onQuitSmallWidget(String s, Object... objects) {

                    }
                }).build(standardGSYVideoPlayer);
        standardGSYVideoPlayer.startPlayLogic();
    }

    @Override
    public void finish() {
        // The view is released first and then the manager's media player, both before
        // super.finish, so playback stops as the screen closes instead of waiting for onDestroy.
        standardGSYVideoPlayer.release();
        standardGSYVideoPlayer.getGSYVideoManager().releaseMediaPlayer();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Player cleanup already happens in finish, so nothing more is released here.
        super.onDestroy();

    }
}
