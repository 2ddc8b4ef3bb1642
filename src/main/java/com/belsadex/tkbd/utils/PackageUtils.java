/*
 * Reads this app's versionName from the PackageManager and never returns null.
 */
package com.belsadex.tkbd.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * 本应用的 versionName，没有或取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for basic package info only, which is enough for versionName.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
