/*
 * Reads a RecyclerView's rows for tests. count is zero when no adapter is set. row scrolls only if
 * the position has no holder, then forces a measure and layout before returning the holder's view,
 * or fails with the list's size.
 */
package com.belsadex.tkbd;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Rows of a RecyclerView as the user sees them. */
public final class Rows {

    private Rows() {
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of one row, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        // The manual measure and layout binds rows after the scroll, which no frame would
        // otherwise do. The frame is 1080 wide and four 1920 screens tall, so rows well beyond one
        // screen are bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + count(list));
        }
        return holder.itemView;
    }
}
