/*
 * Resolves where this app stores its files: the external storage root when it is mounted, and the
 * app's internal files directory otherwise. The "zxm" folder under that root is created on demand.
 */
package com.belsadex.tkbd.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 外部存储根目录；未挂载时用应用内部 files 目录
     */
    public static String getSDPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 本应用的文件目录 (getSDPath/zxm)，不存在时创建
     */
    public static String getThisAppRootPath(Context context) {
        // The "zxm" folder sits under whichever root getSDPath picked, so it moves to internal
        // storage whenever external storage is not mounted.
        File dir = new File(getSDPath(context) + "/zxm");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isFileExist(String path) {
        // A null path gives false without touching the file system.
        return path != null && new File(path).exists();
    }
}
