/*
 * A FrameLayout that tells a single tap apart from a double tap. On each touch release it counts
 * taps and posts a delayed message to its handler. A second tap within 500 ms cancels the pending
 * single-tap message, floats a heart icon at the touch point and schedules the like callback
 * instead. The handler resets the count when the delay runs out and calls the listener, so the
 * listener must be set before the first tap. A leftward drag of more than 20 pixels turns a lone
 * tap into neither callback.
 */
package com.belsadex.tkbd.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belsadex.tkbd.R;

import java.lang.ref.WeakReference;
import java.util.Random;

public class LikeDouLayout extends FrameLayout {
    private OnLikeListener onLikeListener;
    /**
     * Counts taps since the last handler message ran and is shared with the handler, which resets
     * it to 0.
     */
    private int mClickCount = 0;
    /**
     * Messages carry what = 1 for a double tap and what = 0 for a single tap.
     */
    private Handler mHandler = new LikeLayoutHandler(this);
    private Drawable icon;

    /**
     * The x of the last ACTION_DOWN, used to decide whether the finger moved far enough to count
     * as a drag.
     */
    private float downClikx = 0;
    private boolean isMove = false;

    public LikeDouLayout(@NonNull Context context) {
        super(context);
        initData();
    }

    public LikeDouLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public LikeDouLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public OnLikeListener getOnLikeListener() {
        return onLikeListener;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public int getmClickCount() {
        return mClickCount;
    }

    public void setmClickCount(int mClickCount) {
        this.mClickCount = mClickCount;
    }

    private void initData() {
        icon = getResources().getDrawable(R.mipmap.icon_home_like_after);
    }

    // 使用Handler对点击的事件进行延迟操作，解决双击事件冲突的问题
    private class LikeLayoutHandler extends Handler {
        /**
         * A weak reference keeps this handler from holding the layout by itself, so get may return
         * null once the layout is gone.
         */
        private WeakReference<LikeDouLayout> likeLayout;

        public LikeLayoutHandler(LikeDouLayout likeLayout) {
            this.likeLayout = new WeakReference<LikeDouLayout>(likeLayout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 把计数点击次数记为0
            mClickCount = 0;
            // The listener is fetched at delivery time, so one set after the tap but before the
            // 500 ms delay still receives the call.
            if (msg.what == 1) {
                // 通知是双击效果
                likeLayout.get().getOnLikeListener().onLikeListener();
            } else if (msg.what == 0) {
                // 否则都是单击效果
                likeLayout.get().getOnLikeListener().onPauseListener();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downClikx=event.getX();
                isMove=false;
                break;
            case MotionEvent.ACTION_UP: {
                // 用来获取单击次数
                float x = event.getX();
                float y = event.getY();
                mClickCount++;
                // 移除消息对列的所有消息
                mHandler.removeCallbacksAndMessages(null);
                // Any tap from the second onward adds a heart, even after a drag, because the drag
                // check applies only to the first tap.
                if (mClickCount >= 2) {
                    addHeartView(x, y);
                    mHandler.sendEmptyMessageDelayed(1, 500);
                } else {
                    // A single tap after a drag sends nothing and resets mClickCount to 0. The
                    // next tap then counts as the first.
                    if (!isMove){
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    } else {
                        mClickCount = 0;
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                // Only a leftward move counts, since the start x minus the current x must exceed
                // 20. Rightward or vertical movement leaves isMove false.
                if ((downClikx-event.getX())>20){
                    isMove=true;
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what makes the layout receive the later
        // ACTION_UP events that do the counting.
        return true;
    }

    /**
     * Places the heart with its bottom centre at the touch point. For an icon 90 by 80 tapped at
     * (300, 500), leftMargin is 255 and topMargin is 420.
     */
    private void addHeartView(float x, float y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(icon.getIntrinsicWidth(),
                icon.getIntrinsicHeight());
        params.leftMargin = (int) (x - icon.getIntrinsicWidth() / 2);
        params.topMargin = (int) (y - icon.getIntrinsicHeight());

        final ImageView img = new ImageView(getContext());
        // The MATRIX scale type is needed for the image matrix, and so the random tilt, to be
        // applied when drawing.
        img.setScaleType(ImageView.ScaleType.MATRIX);

        Matrix matrix = new Matrix();
        matrix.postRotate(getRandomRotate());
        img.setImageMatrix(matrix);
        img.setImageDrawable(icon);
        img.setLayoutParams(params);

        addView(img);

        AnimatorSet showAnimSet = getShowAnimSet(img);
        final AnimatorSet hideSet = getHideAnimSet(img);
        showAnimSet.start();

        // The hide set starts only when the show set ends, so each heart lives about 600 ms before
        // it is removed.
        showAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideSet.start();
            }
        });

        // 需要在消影动画执行结束后移除对应的视图
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LikeDouLayout.this.removeView(img);
            }
        });
    }

    /**
     * y渐变透明度，放大
     */
    private AnimatorSet getHideAnimSet(ImageView view) {
        // Over 500 ms the heart fades to 10 percent opacity, grows to twice its size and rises 150
        // pixels.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, -150);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY, translationY);
        set.setDuration(500);
        return set;
    }

    /**
     * 由大变小的属性动画
     */
    private AnimatorSet getShowAnimSet(View view) {
        // The heart starts 20 percent larger and settles to normal size in 100 ms, giving a quick
        // pop.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleXAnim, scaleYAnim);
        animSet.setDuration(100);
        return animSet;
    }

    /**
     * 生成随机的旋转
     */
    private float getRandomRotate() {
        // nextInt(20) returns 0 to 19, so the tilt ranges from -10 to 9 degrees.
        return new Random().nextInt(20) - 10;
    }

    /**
     * onLikeListener is called after a double tap, and onPauseListener after a single tap that was
     * not a drag.
     */
    public interface OnLikeListener {
        void onLikeListener();

        void onPauseListener();
    }
}
