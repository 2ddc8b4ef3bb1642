/*
 * Shows a modal version dialog from the dialog_version layout and reports which control closed it
 * through BackCallback. Each line of the release text becomes its own TextView. show must run
 * before dismiss, mSetSetRightText or mCanOutsideCancle, because those methods use the dialog and
 * button that show creates. The cancel image and the confirm button each dismiss the dialog and
 * then call clickLeft or clickRight. The back key calls clickBack without dismissing, so the
 * callback decides whether the dialog closes.
 */
package com.belsadex.tkbd.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.utils.ViewUtils;

public class VersionDialog {
    private AlertDialog dialog;
    private Button btn_ensure;
    private TextView tv_version;
    private Activity activity;
    private LinearLayout mLL;
    private ImageView mImgCancle;
    private BackCallback backCallback;
    /**
     * backCallback may be null, and every handler below checks it before calling it.
     */
    public VersionDialog(Activity activity,BackCallback backCallback){
        this.activity = activity;
        this.backCallback = backCallback;
    }
    public void show(@NonNull String version, @NonNull String content) {
        // A new AlertDialog is built on each call, and it replaces the reference held in dialog.
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(false);
        // The window content is set only after show(), because AlertDialog installs its own layout
        // when it is first shown and would otherwise overwrite dialog_version.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setBackgroundDrawable(null);
        window.setContentView(R.layout.dialog_version);
        tv_version = (TextView) window.findViewById(R.id.tv_version);
        btn_ensure = (Button) window.findViewById(R.id.btn_ensure);
        mImgCancle = (ImageView) window.findViewById(R.id.dialog_cancle);
        mLL = (LinearLayout) window.findViewById(R.id.dialog_ll);
        // For example, "Fix crash\nFaster load" gives two rows, while an empty content still gives
        // one empty row, because split returns the whole string when it finds no separator;
        // trailing newlines add no rows.
        String[] mt = content.split("\n");
        for (String s:mt){
            TextView tv = new TextView(activity);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 14dp gap above each row is converted to pixels for the device density.
            layoutParams.topMargin = ViewUtils.dp2px(14,activity);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(13);
            tv.setLayoutParams(layoutParams);
            tv.setText(s);
            tv.setGravity(Gravity.LEFT);
            mLL.addView(tv);
        }


        mImgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, and then the left action runs if a callback was
                // given.
                dismiss();
                if (backCallback==null)return;
                backCallback.clickLeft();
            }
        });
        btn_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button follows the same order: dismiss, then clickRight.
                dismiss();
                if (backCallback==null)return;
                backCallback.clickRight();
            }
        });
        tv_version.setText(version);
        //监听返回键事件
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (backCallback != null) {
                        backCallback.clickBack();
                    }
                    // Returning true consumes the back key, so the dialog is not cancelled by it
                    // and only the callback reacts.
                    return true;
                }
                // Other keys fall through to the dialog's default handling.
                return false;
            }
        });
    }
    public void dismiss(){
        dialog.dismiss();
    }
    /**
     * Relabels the confirm button, so it only works after show has looked up btn_ensure.
     */
    public void mSetSetRightText(String text){
        btn_ensure.setText(text);
    }
    /**
     * clickLeft maps to the cancel image, clickRight to the confirm button and clickBack to the
     * back key.
     */
    public interface BackCallback{
        void clickLeft();
        void clickRight();
        void clickBack();
    }
    /**
     * Overrides the false that show sets, so it must be called after show.
     */
    public void mCanOutsideCancle(boolean cancle){
        dialog.setCanceledOnTouchOutside(cancle);
    }
}
