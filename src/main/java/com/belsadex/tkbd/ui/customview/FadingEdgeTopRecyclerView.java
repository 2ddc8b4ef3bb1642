/*
 * A RecyclerView that fades only its top edge as content scrolls beneath it. init turns vertical
 * fading edges on with a length of 100 pixels, and the bottom fade is cancelled by reporting zero
 * strength.
 */
package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FadingEdgeTopRecyclerView extends RecyclerView {

    public FadingEdgeTopRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FadingEdgeTopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadingEdgeTopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        isVerticalFadingEdgeEnabled();
        setVerticalFadingEdgeEnabled(true);
        // The length is in pixels, so the visible fade depends on screen density.
        setFadingEdgeLength(100);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // A strength of zero removes the bottom fade, while the top edge keeps the strength
        // RecyclerView computes.
        return 0.0f;
    }

}
