package com.belsadex.tkbd;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * A finger drag on a view, starting inside it near the edge it moves away from: down, one move by
 * dy pixels, up (positive dy pulls down, negative pushes up).
 */
public final class Drag {

    private Drag() {
    }

    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 1 : view.getHeight() - 1;
        send(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        send(view, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        send(view, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A pull down far enough to refresh. */
    public static void pullDown(View view) {
        drag(view, 600);
    }

    /** A drag up far enough to load more. */
    public static void pushUp(View view) {
        drag(view, -600);
    }

    private static void send(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
