/*
 * Reads and writes strings in a single private SharedPreferences file, with each key constant's
 * value equal to its name. Reads of keys never written return "". cleanSharedPreference wipes
 * everything except the firstApp agreement flag.
 */
package com.belsadex.tkbd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，key 即常量名
 */
public class SpUtil {
    private static final String NAME = "tkbd";

    public static final String tokenId = "tokenId";
    public static final String userId = "userId";
    public static final String username = "username";
    public static final String nickname = "nickname";
    public static final String realname = "realname";
    public static final String mobile = "mobile";
    public static final String headimg = "headimg";
    public static final String urole = "urole";
    public static final String invite_code = "invite_code";
    public static final String complete_pid = "complete_pid";
    public static final String customer = "customer";
    public static final String customer_headimg = "customer_headimg";
    public static final String customer_nickname = "customer_nickname";
    public static final String empower_msg = "empower_msg";
    public static final String fanli = "fanli";
    //最近一次由本应用复制的分享文案，剪贴板识别时跳过
    public static final String copyShare = "copyShare";
    //搜索历史(JSON 数组)
    public static final String history = "history";
    //已同意首次启动协议
    public static final String firstApp = "firstApp";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE limits the file to this app. The preferences object is looked up again on
        // every call.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有存过时返回 ""
     */
    public static String getString(Context context, String key) {
        // Because the default is "", callers cannot tell a missing key from a stored empty string.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // errors.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 退出登录时清空存储的数据，只保留已同意协议的标记
     */
    public static void cleanSharedPreference(Context context) {
        // The flag must be read before clearing. It is written back even when it was never set, so
        // after cleaning firstApp exists with value "".
        String first = getString(context, firstApp);
        // The editor always performs clear before its puts, whatever the call order, so the
        // restored firstApp value survives the clear.
        sp(context).edit().clear().putString(firstApp, first).apply();
    }
}
