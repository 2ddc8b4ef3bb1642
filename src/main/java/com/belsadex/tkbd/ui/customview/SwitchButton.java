/*
 * Draws a toggle from the checked flag and thumbOffset. The track color follows checked right
 * away, and the thumb's x position follows thumbOffset. performClick flips checked, animates
 * thumbOffset toward the new end and notifies the listener. setChecked jumps thumbOffset straight
 * to the end and does not notify anyone. Both paths cancel any running animator first, so only one
 * animator writes thumbOffset at a time.
 */
package com.belsadex.tkbd.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：圆角底条加白色圆钮，打开时底条为红色、圆钮在右边。
 * 用户点击切换并回调监听；setChecked 只改状态不回调(用来显示服务端的值)。
 */
public class SwitchButton extends View {
    private static final int ON_COLOR = Color.parseColor("#EA253B");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private boolean checked;
    /**
     * 圆钮的位置，0 在左(关)，1 在右(开)
     */
    private float thumbOffset;
    private ValueAnimator animator;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        thumbPaint.setColor(Color.WHITE);
        // The view must be clickable so that taps reach performClick.
        setClickable(true);
    }

    // 点击切换状态
    @Override
    public boolean performClick() {
        checked = !checked;
        animateThumb();
        // The listener receives the new state right away, before the thumb animation finishes.
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.OnCheckedChanged(checked);
        }
        // The base call still runs any OnClickListener and the click accessibility handling.
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (animator != null) {
            // Cancelling first stops a running animation from overwriting the offset set on the
            // next lines.
            animator.cancel();
        }
        thumbOffset = checked ? 1 : 0;
        invalidate();
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    private void animateThumb() {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current offset means a tap during an animation reverses from where the
        // thumb is.
        animator = ValueAnimator.ofFloat(thumbOffset, checked ? 1 : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时 48dp x 28dp
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact size as given, caps the default at the available space, and
        // uses the default when the size is unspecified.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track fills the area inside the padding.
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        float radius = height / 2;
        // The color switches at once, while the thumb is still moving.
        trackPaint.setColor(checked ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float gap = 2 * getResources().getDisplayMetrics().density;
        // The thumb's radius is 2dp less than half the track height, leaving a ring of track
        // around it.
        float thumbRadius = radius - gap;
        // The thumb's center moves from rect.left+radius to rect.left+width-radius, a travel of
        // width minus height. On a 48x28 track with radius 14 and offset 0.5, the center is
        // 14+20*0.5=24 from the left.
        float cx = rect.left + radius + (width - height) * thumbOffset;
        canvas.drawCircle(cx, rect.centerY(), thumbRadius, thumbPaint);
    }

    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isChecked);
    }
}
