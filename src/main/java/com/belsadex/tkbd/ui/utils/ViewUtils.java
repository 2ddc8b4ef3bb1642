/*
 * Static helpers for screen measurements: status bar height, dp and px conversion by display
 * density, and screen width and height in pixels. Each one needs a Context for resources or the
 * window service.
 */
package com.belsadex.tkbd.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Description 屏幕适配工具类
 */
public class ViewUtils {

    /**
     * 获取顶部状态栏的高度
     *
     * @return 返回状态栏高度的像素值。
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no status_bar_height dimen, so the height
        // then stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 根据手机的分辨率把像素转成对应的dp
     */
    public static int px2dp(int pxValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for positive inputs, e.g. 300
        // px at density 3.0 gives 100 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率把dp的单位转成对应的px(像素)
     */
    public static int dp2px(int dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 16 dp at density 2.75 is 44.0; adding 0.5 and truncating gives 44 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 以像素为单位获取屏幕的宽度
     */
    public static int getWidthPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 以像素为单位获取屏幕的高度
     */
    public static int getHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
