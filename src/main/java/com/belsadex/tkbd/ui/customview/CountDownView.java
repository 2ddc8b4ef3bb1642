package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.Locale;

/**
 * 倒计时 时:分:秒，三个数字各在一个 TextView 里，冒号单独显示。
 * setStopTime 给结束的时间点(毫秒)，之后每秒刷新一次，到点后停在 00:00:00。
 */
public class CountDownView extends LinearLayout {
    private TextView mTvHour, mTvMinute, mTvSecond;
    private long stopTime;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (refresh()) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvHour = addNumberView();
        addColonView();
        mTvMinute = addNumberView();
        addColonView();
        mTvSecond = addNumberView();
        showTime(0);
    }

    private TextView addNumberView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private void addColonView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(":");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 数字的背景
     */
    public void setTextViewDrawable(int drawableRes) {
        mTvHour.setBackgroundResource(drawableRes);
        mTvMinute.setBackgroundResource(drawableRes);
        mTvSecond.setBackgroundResource(drawableRes);
    }

    /**
     * 数字的颜色，传颜色资源 id (R.color.xxx)
     */
    public void setTextColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        mTvHour.setTextColor(color);
        mTvMinute.setTextColor(color);
        mTvSecond.setTextColor(color);
    }

    /**
     * 数字的内边距，单位 dp
     */
    public void setTextViewPadding(int left, int top, int right, int bottom) {
        Context context = getContext();
        for (TextView textView : new TextView[]{mTvHour, mTvMinute, mTvSecond}) {
            textView.setPadding(ViewUtils.dp2px(left, context), ViewUtils.dp2px(top, context),
                    ViewUtils.dp2px(right, context), ViewUtils.dp2px(bottom, context));
        }
    }

    /**
     * 数字的外边距，单位 dp
     */
    public void setTextViewMargin(int left, int top, int right, int bottom) {
        Context context = getContext();
        for (TextView textView : new TextView[]{mTvHour, mTvMinute, mTvSecond}) {
            LayoutParams lp = (LayoutParams) textView.getLayoutParams();
            lp.setMargins(ViewUtils.dp2px(left, context), ViewUtils.dp2px(top, context),
                    ViewUtils.dp2px(right, context), ViewUtils.dp2px(bottom, context));
            textView.setLayoutParams(lp);
        }
    }

    /**
     * 结束时间点，毫秒时间戳。再次调用会换成新的时间(列表复用)
     */
    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
        removeCallbacks(tickRunnable);
        tickRunnable.run();
    }

    /**
     * 刷新显示，还没到点时返回 true
     */
    private boolean refresh() {
        long left = stopTime - System.currentTimeMillis();
        if (left <= 0) {
            showTime(0);
            return false;
        }
        showTime(left / 1000);
        return true;
    }

    private void showTime(long seconds) {
        mTvHour.setText(String.format(Locale.getDefault(), "%02d", seconds / 3600));
        mTvMinute.setText(String.format(Locale.getDefault(), "%02d", seconds % 3600 / 60));
        mTvSecond.setText(String.format(Locale.getDefault(), "%02d", seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stopTime > 0) {
            removeCallbacks(tickRunnable);
            tickRunnable.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }
}
