/*
 * Exposes a single static call that hides the soft keyboard by delegating to
 * SoftKeyboardUtil.hideKeyboard.
 */
package com.belsadex.tkbd.ui.utils;

import android.app.Activity;

import com.belsadex.tkbd.utils.SoftKeyboardUtil;

/**
 * 软键盘
 */
public class SoftKeyboardUtils {

    /**
     * 收起软键盘，不需要知道是哪个输入框弹出的（同 SoftKeyboardUtil.hideKeyboard）
     */
    public static void closeInoutDecorView(Activity activity) {
        SoftKeyboardUtil.hideKeyboard(activity);
    }
}
