/*
 * Draws a sale progress bar from two counts. setTotalAndCurrentCount stores the counts and calls
 * invalidate. onDraw turns them into a fraction between 0 and 1, fills that share of a rounded
 * bar, strokes the border over it, then draws the text. The three paints are set up once in init
 * from the display density, and onDraw changes only the text paint's color and alignment.
 */
package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 抢购进度条：红色圆角边框，已抢的比例用红色填充，左边写"已抢N件"，右边写百分比；
 * 抢完时整条填满并写"已抢光"
 */
public class SaleProgressView extends View {
    private static final int RED = Color.parseColor("#EA253B");
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private float density;
    private int totalCount;
    private int currentCount;

    public SaleProgressView(Context context) {
        super(context);
        init();
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SaleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border stroke is 1dp wide, so density is both the stroke width and the basis of the
        // half-stroke inset used in onDraw.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(RED);
        fillPaint.setColor(RED);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * totalCount 总量，currentCount 已抢数量
     */
    public void setTotalAndCurrentCount(int totalCount, int currentCount) {
        this.totalCount = totalCount;
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = density / 2;
        // The rectangle is inset by half the stroke on every side, so the whole stroke falls
        // inside the view and is not clipped at the edges.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // A radius of half the height gives fully round ends.
        float radius = rect.height() / 2;

        // With total 200 and current 50 the scale is 0.25. If current is above total the scale is
        // capped at 1. If total is 0 or negative the scale is 0, so there is no division by zero
        // and nothing is filled.
        float scale = totalCount <= 0 ? 0 : Math.min(1f, (float) currentCount / totalCount);
        if (scale > 0) {
            // 先裁出已抢部分，再画同样的圆角条，左边保持圆角
            canvas.save();
            // The clip ends at rect.left plus the filled share of the width. With a 300px-wide
            // rect and scale 0.25 the fill covers about the first 75px, and the left end keeps its
            // round shape.
            canvas.clipRect(0, 0, rect.left + rect.width() * scale, getHeight());
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            canvas.restore();
        }
        canvas.drawRoundRect(rect, radius, radius, borderPaint);

        boolean soldOut = scale >= 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent is positive, so subtracting their mean centers the glyphs
        // vertically around the middle of the view.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        float padding = 8 * density;
        // 文字落在红色填充上时用白色
        textPaint.setColor(scale > 0.3f ? Color.WHITE : RED);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(soldOut ? "已抢光" : "已抢" + currentCount + "件", padding, baseline, textPaint);
        if (!soldOut) {
            // The percentage sits at the right end, so it turns white only when the fill nearly
            // reaches that end, above 0.9.
            textPaint.setColor(scale > 0.9f ? Color.WHITE : RED);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // The cast truncates toward zero, and a scale of 1 goes to the sold-out branch, so the
            // shown percentage runs from 0 to 99.
            canvas.drawText((int) (scale * 100) + "%", getWidth() - padding, baseline, textPaint);
        }
    }
}
