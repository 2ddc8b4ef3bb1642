/*
 * Sets the status bar text colour through the decor view's system UI flags on API 23 and above. It
 * also sets fitsSystemWindows on the first child of the activity's content view.
 */
package com.belsadex.tkbd.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {

    /**
     * 状态栏字体颜色：dark 为黑色字体（6.0 以上生效），否则白色字体；
     * fitsSystemWindows 为 true 时内容布局不延伸到状态栏下
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean fitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Reads the current flags and changes only the light-status-bar bit, so other system
            // UI flags stay as they were.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        // This applies on every API level and only to the first child of the content frame. It
        // does nothing when no content view has been set yet.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
