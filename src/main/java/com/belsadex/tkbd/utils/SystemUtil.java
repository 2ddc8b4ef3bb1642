/*
 * Holds a single static check of whether a string begins with a web scheme.
 */
package com.belsadex.tkbd.utils;

public class SystemUtil {

    /**
     * 以 http:// 或 https:// 开头（不分大小写）
     */
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String s = url.trim().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }
}
