/*
 * Makes a list row that slides sideways. The first child fills the row width and any other
 * children are laid out past its right edge. They come into view when the layout's own scrollX
 * moves between 0 and the summed menu width. The nested touch listener, attached to the
 * RecyclerView, decides for each gesture whether a horizontal drag starts. It passes finger
 * movement to dragBy and calls open or close on release, and it keeps track of at most one open
 * row. open and close animate through a Scroller that computeScroll steps frame by frame.
 * Detaching the row resets its scroll to 0, and the listener checks for this before trusting its
 * saved open row.
 */
package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单的列表行：第一个子 View 是内容，占满整行；其余子 View 是菜单(如"删除"按钮)，
 * 依次排在内容右边，左滑露出。拖动由 RecyclerView 上的 OnSwipeItemTouchListener 处理。
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Drives the open and close animations, and is read each frame in computeScroll.
     */
    private Scroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View main = getChildAt(0);
        if (main != null) {
            // The content is forced to exactly the row width. Its height follows the parent's
            // height spec and sets the row height.
            measureChildWithMargins(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) main.getLayoutParams();
            height = main.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // 菜单和内容一样高
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            // Each menu is given the content's full height minus its own vertical margins. The
            // value is clamped at 0 when the margins are larger than that height.
            int menuHeight = Math.max(0, height - lp.topMargin - lp.bottomMargin);
            // Menu widths are measured against the parent's width spec, so each menu sizes itself
            // from its own layout width.
            measureChildWithMargins(menu, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(menuHeight, MeasureSpec.EXACTLY), 0);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right from x=0. Because the content is as wide as the row,
        // the menus begin just past the visible area and show only as scrollX grows.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            left += lp.leftMargin;
            child.layout(left, lp.topMargin, left + child.getMeasuredWidth(), lp.topMargin + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + lp.rightMargin;
        }
        // 菜单宽度可能变了，已滑开的部分不超过它
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * 所有菜单加起来的宽度，也就是最多能左滑的距离
     */
    int getMenuWidth() {
        // Margins are counted here exactly as in onLayout, so this width equals how far the menus
        // reach past the content. For example, two 80px menus with no margins give 160.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        return width;
    }

    boolean isOpen() {
        // Any non-zero scroll counts as open, including partway through a drag or an animation.
        return getScrollX() > 0;
    }

    /**
     * 跟手拖动 dx(向左为正)，限制在 0 到菜单宽度之间
     */
    void dragBy(int dx) {
        // Example: menu width 160, scrollX 150, dx 30 gives 180, which is clamped to 160. A finger
        // moving right past the closed position clamps to 0.
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    void open() {
        smoothScrollTo(getMenuWidth());
    }

    void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Aborting first makes a new target start from the current position, so a close during an
        // open reverses smoothly over 250 ms.
        mScroller.abortAnimation();
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // The requested redraw calls computeScroll, which keeps the animation running.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs, and each frame scrolls and asks
        // for the next one until it returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 行被回收时收起，复用到别的数据上不会带着打开的菜单
        mScroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * 加到 RecyclerView 上(addOnItemTouchListener)，让 SwipeItemLayout 做的行可以左滑。
     * 同一时间只开一行：有行打开时，按在别处先把它收起，这一下不再往下传。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int mTouchSlop;
        private final int mMinFlingVelocity;
        /**
         * The row that is open or opening. It is null when no row is open.
         */
        private SwipeItemLayout mOpenItem;
        /**
         * The row under the current down event. It is null when the touched child is not a
         * SwipeItemLayout or there is no child there.
         */
        private SwipeItemLayout mTouchItem;
        private VelocityTracker mVelocityTracker;
        /**
         * mDownX and mDownY are used for the slop test. mLastX gives the distance moved since the
         * last event while dragging.
         */
        private float mDownX, mDownY, mLastX;
        private boolean mDragging;
        /**
         * 这次按下只是为了收起别的行，后续事件全部吃掉
         */
        private boolean mSwallow;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mDragging = false;
                    mSwallow = false;
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    mTouchItem = findItem(rv, e.getX(), e.getY());
                    // One tracker is reused across gestures and cleared on each down.
                    if (mVelocityTracker != null) {
                        mVelocityTracker.clear();
                    } else {
                        mVelocityTracker = VelocityTracker.obtain();
                    }
                    mVelocityTracker.addMovement(e);
                    // 打开过的行已被回收收起
                    if (mOpenItem != null && !mOpenItem.isOpen()) {
                        mOpenItem = null;
                    }
                    // A down on another row or on empty space, where mTouchItem is null, closes
                    // the open row. Returning true with mSwallow set means onTouchEvent ignores
                    // the rest of this gesture.
                    if (mOpenItem != null && mOpenItem != mTouchItem) {
                        mOpenItem.close();
                        mOpenItem = null;
                        mSwallow = true;
                        return true;
                    }
                    // 打开的行按在内容上(不是菜单)：收起
                    if (mOpenItem != null && e.getX() < mOpenItem.getRight() - mOpenItem.getScrollX()) {
                        mOpenItem.close();
                        mOpenItem = null;
                        mSwallow = true;
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    mVelocityTracker.addMovement(e);
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // A drag starts only once horizontal travel passes the touch slop and is
                    // larger than the vertical travel. Returning true sends the following events
                    // to onTouchEvent.
                    if (mTouchItem != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        mLastX = e.getX();
                        // This asks the RecyclerView's parent not to intercept, so an outer
                        // scrolling container cannot take over the horizontal drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                    // 点了打开行的菜单：点击照常交给菜单，同时把这一行收起
                    if (mOpenItem != null && mOpenItem == mTouchItem) {
                        mOpenItem.close();
                        mOpenItem = null;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mSwallow) {
                return;
            }
            mVelocityTracker.addMovement(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (mDragging) {
                        // The difference is positive when the finger moves left, which matches
                        // dragBy's left-positive direction.
                        mTouchItem.dragBy((int) (mLastX - e.getX()));
                        mLastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        // Velocity is measured in pixels per second, the same unit as
                        // mMinFlingVelocity.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float vx = mVelocityTracker.getXVelocity();
                        // 快速左滑、或拖过菜单一半时打开，否则收回
                        boolean open = vx < -mMinFlingVelocity
                                || (vx <= mMinFlingVelocity && mTouchItem.getScrollX() > mTouchItem.getMenuWidth() / 2);
                        if (open) {
                            mTouchItem.open();
                            mOpenItem = mTouchItem;
                        } else {
                            mTouchItem.close();
                            mOpenItem = null;
                        }
                    }
                    mDragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private SwipeItemLayout findItem(RecyclerView rv, float x, float y) {
            // findChildViewUnder returns a direct child of the RecyclerView, so the item root
            // itself must be the SwipeItemLayout for a swipe to start.
            View child = rv.findChildViewUnder(x, y);
            return child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
        }
    }
}
