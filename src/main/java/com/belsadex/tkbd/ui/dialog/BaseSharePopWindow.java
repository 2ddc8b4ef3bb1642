/*
 * Share panel shown as a PopupWindow: the constructor inflates the layout, sizes it full width by
 * content height, makes it focusable and closable by an outside touch, then initView binds six
 * image buttons to onClick. Five buttons forward to the matching OnClickItemListener method while
 * the panel stays open, and only close dismisses it.
 */
package com.belsadex.tkbd.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belsadex.tkbd.R;

public class BaseSharePopWindow extends PopupWindow implements View.OnClickListener {
    private ImageView mImWeixin,mImPengyouquan,mImSave,mImClose,mImQQ,mImKongJIan;
    private String title,content;
    private Context context;
    /**
     * Called without a null check, so it must be non-null whenever a share or save button can be
     * tapped; the constructor sets it.
     */
    private OnClickItemListener onClickItemListener;
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
    /**
     * The listener is stored after initView, which is harmless because clicks can only arrive once
     * the window is shown.
     */
    public BaseSharePopWindow(Context context, String content, String title,OnClickItemListener onClickItemListener) {
        super();
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_baseshare, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        setFocusable(true);
        // A background drawable is set so outside touches reach the window and dismiss it; older
        // platform versions ignore setOutsideTouchable without one.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        setTouchable(true);
        this.context = context;
        initView(view);
        this.onClickItemListener = onClickItemListener;
    }

    private void initView(View view) {
        mImWeixin = (ImageView) view.findViewById(R.id.at_detailshare_shareweixin);
        mImPengyouquan = (ImageView) view.findViewById(R.id.at_detailshare_sharepengyouquan);
        mImSave = (ImageView) view.findViewById(R.id.at_detailshare_save);
        mImClose = (ImageView) view.findViewById(R.id.at_detailshare_shareclose);
        mImQQ = (ImageView) view.findViewById(R.id.at_detailshare_shareqq);
        mImKongJIan = (ImageView) view.findViewById(R.id.at_detailshare_sharepengkongjian);

        mImQQ.setOnClickListener(this);
        mImKongJIan.setOnClickListener(this);
        mImWeixin.setOnClickListener(this);
        mImPengyouquan.setOnClickListener(this);
        mImClose.setOnClickListener(this);
        mImSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only close dismisses; the other five cases leave the window showing.
        switch (v.getId()){
            case R.id.at_detailshare_shareclose:
                dismiss();
                break;
            case R.id.at_detailshare_save:
                onClickItemListener.onClickSave();
                break;
            case R.id.at_detailshare_sharepengkongjian:
                onClickItemListener.onClickKongJian();
                break;
            case R.id.at_detailshare_shareqq:
                onClickItemListener.onClickQQ();
                break;
            case R.id.at_detailshare_shareweixin:
                onClickItemListener.onClickWeChat();
                break;
            case R.id.at_detailshare_sharepengyouquan:
                onClickItemListener.onClickQuan();
                break;
        }
    }

    /**
     * One method per share or save button; close has no callback.
     */
    public interface OnClickItemListener{
        void onClickWeChat();
        void onClickQuan();
        void onClickKongJian();
        void onClickQQ();
        void onClickSave();
    }
}
