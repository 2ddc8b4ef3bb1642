// Stand-in for PromptDialog (me.leefeng.promptlibrary): a loading dialog (spinner and message) and
// an alert sheet of PromptButtons over an Activity, shown one at a time in a plain Dialog.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    private final Activity activity;
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** 可按返回键取消的加载框 */
    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    public void showLoading(String msg, boolean cancelable) {
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setPadding(pad, 0, 0, 0);
        box.addView(text);
        show(box, cancelable, Gravity.CENTER);
    }

    /** 底部弹出的按钮列表: 第一个按钮 (取消) 在最下面, 其余自下而上排列 */
    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        TextView head = new TextView(activity);
        head.setText(title);
        head.setTextColor(Color.GRAY);
        head.setGravity(Gravity.CENTER);
        head.setPadding(0, dp(12), 0, dp(12));
        sheet.addView(head);
        for (int i = buttons.length - 1; i >= 0; i--) {
            sheet.addView(buttonView(buttons[i]));
        }
        show(sheet, cancelable, Gravity.BOTTOM);
    }

    public void dismissImmediately() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private TextView buttonView(final PromptButton button) {
        TextView view = new TextView(activity);
        view.setText(button.text);
        view.setTextColor(button.textColor);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(14), 0, dp(14));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissImmediately();
                if (button.listener != null) {
                    button.listener.onClick(button);
                }
            }
        });
        return view;
    }

    private void show(View content, boolean cancelable, int gravity) {
        dismissImmediately();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        if (gravity == Gravity.BOTTOM) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
