/*
 * Keeps one process-wide instance that reads and clears the primary clip through the system
 * ClipboardManager. The manager is looked up again on each call from the stored application
 * context.
 */
package com.belsadex.tkbd.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板读取与清空
 */
public class ClipboardHelper {

    private static ClipboardHelper instance;
    private Context context;

    private ClipboardHelper(Context context) {
        // Keeps the application context so the static instance does not hold on to the Activity or
        // other short-lived context that was passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardHelper(context);
        }
        return instance;
    }

    private ClipboardManager manager() {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 剪贴板第一条的文字，没有内容时返回 null
     */
    public String getClipText() {
        ClipboardManager manager = manager();
        if (manager == null || !manager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first item of the clip is read. An item that holds no text, such as a URI,
        // gives null.
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? null : text.toString();
    }

    /**
     * 用空文字覆盖剪贴板
     */
    public void clearClip() {
        ClipboardManager manager = manager();
        if (manager != null) {
            // Replaces the primary clip with an empty plain-text clip that has an empty label, so
            // getClipText afterwards returns "" rather than null.
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
