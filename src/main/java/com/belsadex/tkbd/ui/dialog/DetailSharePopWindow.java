/*
 * A popup window as wide as the screen, holding six icons for saving or sharing; each icon tap is
 * forwarded to an OnClickItemListener. While it is open it dims the host activity's window to
 * alpha 0.6, and any dismissal sets the alpha back to 1. The context passed in must therefore be
 * an Activity. The close icon dismisses the popup, while the other icons only notify the listener
 * and leave it open.
 */
package com.belsadex.tkbd.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belsadex.tkbd.R;

public class DetailSharePopWindow extends PopupWindow implements View.OnClickListener {

    private OnClickItemListener onClickItemListener;
    private Context context;
    private ImageView mImClose, mImKongJIan, mImPengyouquan, mImQQ, mImSave, mImWeixin;
    private String title;
    private String content;


    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public DetailSharePopWindow(final Context context, String title, String content, OnClickItemListener onClickItemListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_detailshare, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background is set together with focusable and outside-touchable, so touches outside
        // the popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        this.context = context;
        initView(view);
        // The activity is dimmed when the popup is constructed and again each time it is shown.
        // Context must be an Activity or this cast throws ClassCastException.
        setBackgroundAlpha((Activity) context, 0.6f);

        // onClick calls this listener with no null check, so a null argument makes every icon tap
        // except close throw a NullPointerException.
        this.onClickItemListener = onClickItemListener;
        // However the popup is closed (close icon, outside touch or back key), the window is
        // returned to full opacity.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });
    }


    /**
     * Both show overrides dim the window before delegating, so reopening the same instance after a
     * dismissal dims it again.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setBackgroundAlpha((Activity) context, 0.6f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setBackgroundAlpha((Activity) context, 0.6f);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void initView(View view) {
        mImWeixin = view.findViewById(R.id.at_detailshare_shareweixin);
        mImPengyouquan = view.findViewById(R.id.at_detailshare_sharepengyouquan);
        mImSave = view.findViewById(R.id.at_detailshare_save);
        mImClose = view.findViewById(R.id.at_detailshare_shareclose);
        mImQQ = view.findViewById(R.id.at_detailshare_shareqq);
        mImKongJIan = view.findViewById(R.id.at_detailshare_sharepengkongjian);
        mImQQ.setOnClickListener(this);
        mImKongJIan.setOnClickListener(this);
        mImWeixin.setOnClickListener(this);
        mImPengyouquan.setOnClickListener(this);
        mImClose.setOnClickListener(this);
        mImSave.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only close dismisses here; save and the share targets leave the popup open, and the
        // listener can dismiss it if needed.
        switch (v.getId()) {
            case R.id.at_detailshare_shareclose:
                dismiss();
                break;
            case R.id.at_detailshare_save:
                onClickItemListener.onClickSave();
                break;
            case R.id.at_detailshare_shareweixin:
                onClickItemListener.onClickWeChat();
                break;
            case R.id.at_detailshare_sharepengyouquan:
                onClickItemListener.onClickQuan();
                break;
            case R.id.at_detailshare_shareqq:
                onClickItemListener.onClickQQ();
                break;
            case R.id.at_detailshare_sharepengkongjian:
                onClickItemListener.onClickKongJian();
                break;
        }
    }

    public interface OnClickItemListener {
        void onClickSave();

        void onClickWeChat();

        void onClickQuan();

        void onClickQQ();

        void onClickKongJian();
    }


    /**
     * 设置屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Activity mContext, float bgAlpha) {
        // The window attributes are read, changed and written back, because the new alpha only
        // takes effect through setAttributes; 0.6 dims the activity and 1 restores it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }


}
