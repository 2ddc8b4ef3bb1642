/*
 * Full-screen untitled dialog that asks the user to confirm a share. The buttons are bound in
 * onCreateView and read no arguments. Cancel only dismisses, while sure reports through the
 * optional OnSureListener.
 */
package com.belsadex.tkbd.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;

/**
 * 这是详情页分享到券站的弹窗
 */
public class DetailShareQuanDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView mBtnSure;  //马上分享

    private TextView mBtnCancle;  //再想想
    private TextView mTvTitle;
    private OnSureListener onSureListener;
    private String title;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is applied before super.onCreate, while the dialog is not yet created, so the
        // full-screen untitled theme takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both buttons are bound and pointed at this class directly, with no separate initView
        // step.
        View view = inflater.inflate(R.layout.dialog_detailsharequan, container, false);
        mBtnSure = view.findViewById(R.id.dialog_detailshare_sure);
        mBtnCancle = view.findViewById(R.id.dialog_detailshare_cancle);
        mBtnCancle.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        return view;
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sure always reports type 2 and then dismisses. Without a listener it only dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_detailshare_cancle:
                dismiss();
                break;
            case R.id.dialog_detailshare_sure:
                if (onSureListener != null) {
                    onSureListener.click(2);
                }
                dismiss();
                break;
        }
    }


    /**
     * The listener receives a type code; this dialog only ever passes 2.
     */
    public interface OnSureListener {
        void click(int click_type);
    }


}
