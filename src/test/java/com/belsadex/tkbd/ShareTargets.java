package com.belsadex.tkbd;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Another app the share hands off to, present on the device. */
public final class ShareTargets {

    private ShareTargets() {
    }

    /** QQ with its launcher activity, so getLaunchIntentForPackage finds it. */
    public static void installQQ(Context context) {
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(qq, launcher);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
