/*
 * Checks whether the app may post notifications and, if not, shows a dialog that either sends the
 * user to the system settings page or continues through the caller's OnNextLitener. Choosing to
 * open settings does not call onNext, so the caller continues only when notifications are already
 * on or the user cancels.
 */
package com.belsadex.tkbd.ui.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;

/**
 * 通知权限：没打开通知时提示用户去系统设置里打开
 */
public class NotificationUtil {

    /**
     * 通知已打开时直接 onNext；没打开时弹框，"去开启"跳到本应用的通知设置，"取消"则 onNext
     */
    public static void OpenNotificationSetting(final Activity activity, final OnNextLitener onNextLitener) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            onNextLitener.onNext();
            return;
        }
        // Not cancelable, so the dialog closes only through one of its two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("打开通知，及时收到订单、返利等消息")
                .setCancelable(false)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toNotificationSetting(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNextLitener.onNext();
                    }
                })
                .show();
    }

    private static void toNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 the notification settings screen takes the package name as
            // EXTRA_APP_PACKAGE.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // 8.0 以下没有单独的通知设置页，打开应用详情
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * Called once the notification check is done, either right away or from the cancel button.
     */
    public interface OnNextLitener {
        void onNext();
    }
}
