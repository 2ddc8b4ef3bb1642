/*
 * A GSYVideoView with its own start icon and cover image laid over the surface, using the shared
 * GSYVideoManager. initView makes the icon and the surface container click targets: a tap on the
 * surface toggles pause and resume, while the icon only resumes. When playback reaches PLAYING the
 * icon hides, and 200 ms later the cover hides too. release shows the cover again and cancels that
 * pending hide. startPlayLogic is empty, so playback is started through startButtoLogic.
 */
package com.belsadex.tkbd.ui.player;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.belsadex.tkbd.R;

public class MyVideo extends GSYVideoView implements View.OnClickListener{

    private RelativeLayout mFlContainer;
    private ImageView mImStartOrStop,mImCover;
    /**
     * Bound to the constructing thread's looper. Its only job is the delayed cover hide.
     */
    private Handler handler = new Handler();
    private Animation mStartAnimation;
    public MyVideo(@NonNull Context context) {
        super(context);
        initView();
    }

    public MyVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Showing the icon here covers pauses started from outside, not only those that come from a
     * tap.
     */
    @Override
    public void onVideoPause() {
        super.onVideoPause();
        mImStartOrStop.setVisibility(VISIBLE);
    }

    public MyVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Any other state only records mCurrentState. Nothing here releases the player or resets the
     * prepared flag.
     */
    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                mImStartOrStop.setVisibility(GONE);
                // The 200 ms delay keeps the cover over the surface briefly after playback starts.
                handler.postDelayed(mImCoverDiss,200);
                break;
            case CURRENT_STATE_PAUSE:
                mImStartOrStop.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoManager.instance();
    }
    @Override
    public void startPlayLogic() {

    }

    @Override
    protected boolean backFromFull(Context context) {
        return false;
    }

    @Override
    protected void releaseVideos() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }
    @Override
    protected void setSmallVideoTextureView() {

    }
    @Override
    public void onBackFullscreen() {

    }

    @Override
    public void onPrepared() {
        super.onPrepared();

    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();

    }

    /**
     * This runs after the super constructor, which must already have inflated the layout from
     * getLayoutId. Otherwise these lookups return null and the listener calls throw.
     */
    private void initView(){
        mImStartOrStop = (ImageView) findViewById(R.id.myview_im_start);
        mImCover = (ImageView) findViewById(R.id.myview_im_cover);
        mFlContainer = (RelativeLayout) findViewById(R.id.surface_container);
        mFlContainer.setOnClickListener(this);
        mStartAnimation = AnimationUtils.loadAnimation(mContext,R.anim.showfile_scale_anim);
        mStartAnimation.setFillAfter(true);
        mImStartOrStop.setOnClickListener(this);
    }
    /**
     * Public route to the base class's startButtonLogic. It is the only start path shown here,
     * because startPlayLogic does nothing.
     */
    public void startButtoLogic(){
        startButtonLogic();
    }
    private Runnable mImCoverDiss = new Runnable() {
        @Override
        public void run() {
            mImCover.setVisibility(INVISIBLE);
        }
    };

    /**
     * Lets other code toggle playback the same way a tap on the surface does. In any state other
     * than PLAYING or PAUSE it does nothing.
     */
    public void onClick() {
        if (mCurrentState == CURRENT_STATE_PLAYING){
            mImStartOrStop.setVisibility(VISIBLE);
            mImStartOrStop.setVisibility(VISIBLE);
            onVideoPause();
        }else if (mCurrentState == CURRENT_STATE_PAUSE){
            mImStartOrStop.setVisibility(GONE);
            mImCover.setVisibility(INVISIBLE);
            onVideoResume();
        }
    }

    /**
     * Taps while preparing, stopped or in error are ignored, because only PAUSE and PLAYING are
     * handled.
     */
    @Override
    public void onClick(View view) {
       switch (view.getId()){

           case R.id.myview_im_start:
               if (mCurrentState == CURRENT_STATE_PAUSE){
                   mImStartOrStop.setVisibility(GONE);
                   mImCover.setVisibility(INVISIBLE);
                   onVideoResume();
               }
                break;
           case R.id.surface_container:
               if (mCurrentState == CURRENT_STATE_PLAYING){
                   mImStartOrStop.setVisibility(VISIBLE);
                   onVideoPause();
               }else if (mCurrentState == CURRENT_STATE_PAUSE){
                   mImStartOrStop.setVisibility(GONE);
                   mImCover.setVisibility(INVISIBLE);
                   onVideoResume();
               }
               break;
       }

    }

    @Override
    public void release() {
        super.release();
        // Removing the pending runnable stops a hide posted before release from blanking the cover
        // afterwards.
        mImCover.setVisibility(VISIBLE);
        handler.removeCallbacks(mImCoverDiss);
    }

    /**
     * Glide loads the image asynchronously into the cover view.
     */
    public void setmImCover(String imgUrl) {
        Glide.with(mContext).load(imgUrl).into(mImCover);
    }
}
