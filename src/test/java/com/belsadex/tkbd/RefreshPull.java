/*
 * Simulates a user's pull on a view by dispatching a down, two moves and an up. The sign of the
 * direction decides the pull: positive pulls downward from the top, negative pulls upward from the
 * bottom.
 */
package com.belsadex.tkbd;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A user's pull on a refresh layout: down, a drag of 200dp (down for refresh, up for more), release. */
public final class RefreshPull {

    private RefreshPull() {
    }

    public static void down(View layout) {
        drag(layout, 1);
    }

    public static void up(View layout) {
        drag(layout, -1);
    }

    private static void drag(View layout, int direction) {
        float x = layout.getWidth() / 2f;
        float from = direction > 0 ? 10 : layout.getHeight() - 10;
        // The density scales 200dp to pixels. At xhdpi (density 2) a down pull runs from y 10 to
        // 410, and an up pull runs from height−10 to height−410.
        float to = from + direction * 200 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        send(layout, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // All events share the down time t, so they form one gesture; the midpoint move gives the
        // layout an intermediate drag before the final position and the release.
        send(layout, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        send(layout, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        send(layout, MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
    }

    private static void send(View layout, MotionEvent event) {
        layout.dispatchTouchEvent(event);
        event.recycle();
    }
}
