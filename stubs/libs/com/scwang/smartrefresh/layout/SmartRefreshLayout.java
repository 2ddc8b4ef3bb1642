// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a vertical layout around
// its content child (and an optional ClassicsHeader). A pull down with the content at its top
// refreshes, a drag up with the content at its end loads more, and so does scrolling a
// RecyclerView content to its end unless setEnableAutoLoadMore(false). Both callbacks get the
// layout itself; finishRefresh()/finishLoadMore() end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private View header;
    private View content;
    private float downY;
    private final int touchSlop;
    private final float triggerDistance;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = child;
            } else if (content == null) {
                content = child;
            }
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // 列表滑到底部时自动加载更多
                    if (enableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        onRefreshListener = listener;
        onLoadMoreListener = listener;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** 立即开始刷新, 与下拉松手相同; 正在刷新时不重复 */
    public void autoRefresh() {
        if (refreshing || onRefreshListener == null) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        // onRefresh runs synchronously inside autoRefresh() with no pull animation, whereas in the
        // library autoRefresh() first animates the header open, so the callback comes afterwards.
        onRefreshListener.onRefresh(this);
    }

    public void finishRefresh() {
        refreshing = false;
        if (header != null) {
            // The header is simply hidden at once, whereas the library first shows the header's
            // finished state and animates it closed.
            header.setVisibility(GONE);
        }
    }

    public void finishLoadMore() {
        loading = false;
    }

    private void loadMore() {
        if (loading || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        // Nothing is shown while more is loading, whereas the library shows a footer during
        // load-more.
        onLoadMoreListener.onLoadMore(this);
    }

    private boolean canScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 内容已在顶部时下拉, 或已在底部时上拉, 由本布局接管
                float dy = ev.getY() - downY;
                return dy > touchSlop && !canScroll(-1) || dy < -touchSlop && !canScroll(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dy > triggerDistance && !canScroll(-1)) {
                    autoRefresh();
                } else if (dy < -triggerDistance && !canScroll(1)) {
                    loadMore();
                }
                // 松手后内容回位
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                break;
        }
        return true;
    }
}
