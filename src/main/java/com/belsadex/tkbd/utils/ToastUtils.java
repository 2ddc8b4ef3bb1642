/*
 * Shows short toasts through the application context from TkbdApp, with an optional text size.
 * Calls from a background thread are posted to the main looper, and calls on the main thread show
 * at once.
 */
package com.belsadex.tkbd.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belsadex.tkbd.TkbdApp;

/**
 * 应用级短 Toast，子线程调用时转到主线程显示
 */
public class ToastUtils {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        // Passes 0 as the size, which keeps the default text size.
        showToast(msg, 0);
    }

    /**
     * textSize：文字大小(sp)，0 为默认大小
     */
    public static void showToast(final String msg, final float textSize) {
        // Toasts must be created on a thread with a looper, so other threads hand the work to the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg, textSize);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, textSize);
                }
            });
        }
    }

    private static void show(String msg, float textSize) {
        // The application context is used, so no Activity is needed and none is kept.
        Toast toast = Toast.makeText(TkbdApp.getInstance(), msg, Toast.LENGTH_SHORT);
        View view = toast.getView();
        // getView can return null for text toasts on newer Android versions; the custom size is
        // then ignored but the toast still shows.
        if (textSize > 0 && view != null) {
            TextView message = (TextView) view.findViewById(android.R.id.message);
            if (message != null) {
                message.setTextSize(textSize);
            }
        }
        toast.show();
    }
}
