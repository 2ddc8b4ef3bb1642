package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.bumptech.glide.Glide;

/**
 * 启动页广告：全屏显示启动图，右上角倒计时"N 跳过"。
 * 点图片回调 onClick；倒计时走完或点"跳过"回调 timeout。两者只会回调一次。
 */
public class AdvertisingLayout extends FrameLayout {
    private ImageView mImAd;
    private TextView mTvTime;
    private int timeLeft;
    private boolean finished;
    private OnClickImgListener onClickImgListener;
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            timeLeft--;
            if (timeLeft <= 0) {
                end(false);
            } else {
                showTime();
                postDelayed(this, 1000);
            }
        }
    };

    public AdvertisingLayout(Context context) {
        super(context);
        initView();
    }

    public AdvertisingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdvertisingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mImAd = new ImageView(getContext());
        mImAd.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImAd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                end(true);
            }
        });

        mTvTime = new TextView(getContext());
        mTvTime.setTextColor(Color.WHITE);
        mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padH = ViewUtils.dp2px(12, getContext());
        int padV = ViewUtils.dp2px(5, getContext());
        mTvTime.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#66000000"));
        bg.setCornerRadius(ViewUtils.dp2px(15, getContext()));
        mTvTime.setBackground(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        int margin = ViewUtils.dp2px(16, getContext());
        lp.setMargins(margin, ViewUtils.getStatusBarHeight(getContext()) + margin, margin, margin);
        addView(mTvTime, lp);
        mTvTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                end(false);
            }
        });
    }

    /**
     * url 启动图地址，duration 显示的秒数；调用后马上开始倒计时
     */
    public void setData(String url, int duration) {
        Glide.with(getContext()).load(url).into(mImAd);
        finished = false;
        timeLeft = duration;
        removeCallbacks(countDownRunnable);
        if (timeLeft > 0) {
            showTime();
            postDelayed(countDownRunnable, 1000);
        } else {
            // 没有时长：下一轮消息里直接结束（监听是在 setData 之后才设置的）
            post(countDownRunnable);
        }
    }

    public void setOnClickImgListener(OnClickImgListener onClickImgListener) {
        this.onClickImgListener = onClickImgListener;
    }

    private void showTime() {
        mTvTime.setText(timeLeft + " 跳过");
    }

    private void end(boolean clickImg) {
        if (finished) {
            return;
        }
        finished = true;
        removeCallbacks(countDownRunnable);
        if (onClickImgListener == null) {
            return;
        }
        if (clickImg) {
            onClickImgListener.onClick();
        } else {
            onClickImgListener.timeout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(countDownRunnable);
        super.onDetachedFromWindow();
    }

    public interface OnClickImgListener {
        void onClick();

        void timeout();
    }
}
