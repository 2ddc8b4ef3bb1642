/*
 * Bottom share popup with WeChat chat, WeChat timeline and close icons; the two share icons only
 * forward to an OnClickItemListener, which does the sharing. Showing it dims the host activity
 * window, and dismissing it restores full opacity.
 */
package com.belsadex.tkbd.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belsadex.tkbd.R;

/**
 * 分享弹窗
 */
public class UserSharePopWindow extends PopupWindow implements View.OnClickListener {

    private String title;
    private String content;
    private ImageView mImWeixin, mImPengyouquan,mImClose;
    private Activity context;

    /**
     * Set by the constructor or the setter and called without a null check, so it must be non-null
     * before a share icon is tapped.
     */
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public UserSharePopWindow(Activity context, String title, String content,OnClickItemListener onClickItemListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_usershare, null);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // An empty background plus outside touchable lets a tap outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);

        this.context = context;
        initView(inflate);
        this.onClickItemListener = onClickItemListener;
    }

    private void initView(View inflate) {
        mImWeixin = (ImageView) inflate.findViewById(R.id.at_usershare_shareweixin);
        mImPengyouquan = (ImageView) inflate.findViewById(R.id.at_usershare_sharepengyouquan);
        mImClose = (ImageView) inflate.findViewById(R.id.at_usershare_shareclose);


        mImWeixin.setOnClickListener(this);
        mImPengyouquan.setOnClickListener(this);
        mImClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The share icons leave the popup open; only the close icon dismisses it.
        switch (v.getId()) {
            case R.id.at_usershare_shareweixin:
                onClickItemListener.onClickWeChat();
                break;
            case R.id.at_usershare_sharepengyouquan:
                onClickItemListener.onClickQuan();
                break;
            case R.id.at_usershare_shareclose:
                dismiss();
                break;

        }
    }

    public interface OnClickItemListener {
        void onClickWeChat();

        void onClickQuan();

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Sets the activity window alpha to 0.7 before showing; the dismiss listener puts it back
        // to 1, so every dismissal path, including an outside tap, undoes the dim.
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        context.getWindow().setAttributes(attributes);
        // This replaces any dismiss listener set earlier on the popup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                attributes.alpha = 1f;
                context.getWindow().setAttributes(attributes);
            }
        });
        super.showAtLocation(parent, gravity, x, y);
    }
}
