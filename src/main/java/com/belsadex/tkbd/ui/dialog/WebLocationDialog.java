/*
 * Shows one AlertDialog that asks whether origin may have the location. It reports true for OK and
 * false for Cancel to the given listener.
 */
package com.belsadex.tkbd.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 网页请求定位时询问用户，两个网页界面共用
 */
public class WebLocationDialog {

    public interface OnAnswerListener {
        void onAnswer(boolean allow);
    }

    public static void show(Context context, String origin, final OnAnswerListener onAnswerListener) {
        // The dialog cannot be cancelled, so back or an outside tap cannot close it. A button is
        // the only way out, and each press produces exactly one answer.
        new AlertDialog.Builder(context)
                .setMessage("是否允许 " + origin + " 获取您的位置？")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onAnswerListener is used without a null check, so callers must pass a
                        // listener.
                        onAnswerListener.onAnswer(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAnswerListener.onAnswer(false);
                    }
                })
                .show();
    }
}
