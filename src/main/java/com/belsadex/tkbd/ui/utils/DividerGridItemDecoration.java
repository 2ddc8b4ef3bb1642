/*
 * Draws 1dp grid dividers. getItemOffsets leaves a divider-wide gap to the right of and below each
 * cell unless the cell is in the last column or last row, and onDraw paints those same gaps with
 * one Paint. Both methods use the same position helpers, which treat every item as filling one
 * span, so column and row come from the adapter position alone. A layout manager other than
 * GridLayoutManager counts as one column, which puts every item in the last column and leaves only
 * horizontal lines.
 */
package com.belsadex.tkbd.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：只画格子之间的细线(1dp 浅灰)，最右一列不画竖线，最后一行不画横线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();
    private int mDividerSize;

    public DividerGridItemDecoration(Context context) {
        mDividerSize = ViewUtils.dp2px(1, context);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // Example with 2 spans: positions 1, 3 and 5 are last in their row.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int childCount) {
        // The last row starts at the count minus the remainder, or minus a full row when the count
        // divides evenly; with 2 spans, 7 items and 8 items both give a start of 6.
        int lastRowStart = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Views without an adapter position get no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int right = isLastColumn(position, spanCount) ? 0 : mDividerSize;
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : mDividerSize;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastColumn(position, spanCount)) {
                // 竖线：格子右边
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop() - params.topMargin, left + mDividerSize,
                        child.getBottom() + params.bottomMargin, mPaint);
            }
            if (!isLastRow(position, spanCount, itemCount)) {
                // 横线：格子下边，连同右边的竖线宽度一起画
                int top = child.getBottom() + params.bottomMargin;
                // The extra mDividerSize fills the corner where this row's line meets the vertical
                // line to its right.
                c.drawRect(child.getLeft() - params.leftMargin, top,
                        child.getRight() + params.rightMargin + mDividerSize, top + mDividerSize, mPaint);
            }
        }
    }
}
