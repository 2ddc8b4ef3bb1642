/*
 * Tracks whether the soft keyboard is shown by comparing the window's visible frame with the root
 * view's height on every global layout pass. Only changes are reported, using lastVisible as the
 * last known state. hideKeyboard is separate and dismisses the keyboard through the
 * InputMethodManager.
 */
package com.belsadex.tkbd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘：监听弹出/收起，隐藏键盘
 */
public class SoftKeyboardUtil {

    /**
     * Per instance and starting as false, so no callback happens until the keyboard first appears.
     * Listeners registered through the same instance share this state.
     */
    private boolean lastVisible = false;

    /**
     * 根据窗口可见区域的变化判断软键盘状态，状态改变时回调（可见区域比根布局矮 1/4 以上视为弹出）
     */
    public void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getRootView().getHeight();
                // For example, a root height of 2000 with rect.bottom 1200 gives 800, which is
                // more than 500, so the keyboard counts as visible. A gap of 100 left by a
                // navigation bar stays under the threshold.
                int keyboardHeight = height - rect.bottom;
                boolean visible = keyboardHeight > height / 4;
                if (visible != lastVisible) {
                    lastVisible = visible;
                    // A hide event reports a height of 0 rather than the last measured gap.
                    listener.onSoftKeyBoardChange(visible ? keyboardHeight : 0, visible);
                }
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view supplies a window token so the hide request
            // still has a window to act on.
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }
}
