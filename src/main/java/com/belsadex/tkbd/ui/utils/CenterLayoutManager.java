/*
 * LinearLayoutManager whose smoothScrollToPosition runs a CenterSmoothScroller, so the target item
 * ends up centred in the list rather than just brought into view.
 */
package com.belsadex.tkbd.ui.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * smoothScrollToPosition 时把目标项滚到列表中间（顶部分类栏点哪一项就居中哪一项）
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        // 让子项中心对齐到列表中心
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the parent's centre minus the child's centre and ignores snapPreference; for
            // example, box 0 to 1080 and view 900 to 1100 give 540 - 1000 = -460, which moves the
            // view back until its centre sits at 540.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
