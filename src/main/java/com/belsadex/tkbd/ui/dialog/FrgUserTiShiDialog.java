/*
 * Shows a full-screen alert with no title bar, taking its title and body from the "title" and
 * "content" argument strings. Tapping the confirm button runs the optional OnSureListener and then
 * always dismisses. Arguments must be set before the view is created, because onCreateView reads
 * them directly.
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
import android.widget.Button;
import android.widget.TextView;

import com.belsadex.tkbd.R;

/**
 * 提示弹窗
 */
public class FrgUserTiShiDialog extends BaseDialogFragment implements View.OnClickListener {


    private Button mBtnSure;
    private OnSureListener onSureListener;
    private TextView mTvTitle;
    private Button mBtnCancle;
    private Button mBtnRefre;
    private String title;
    private TextView mTvContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before the dialog window is built: no title bar, full-screen theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_frguser_tishi, container, false);
        mBtnSure =view.findViewById(R.id.dialog_frguser_tishi_sure);
        mTvTitle=view.findViewById(R.id.dialog_frguser_tishi_title);
        mTvContent=view.findViewById(R.id.dialog_frguser_tishi_content);
        mBtnSure.setOnClickListener(this);
        // Both texts are read once here, so later changes to the arguments do not update a dialog
        // that is already showing.
        mTvTitle.setText(getArguments().getString("title"));
        mTvContent.setText(getArguments().getString("content"));
        return view;
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_frguser_tishi_sure:
                // The listener is optional, and dismissal happens whether or not one is set.
                if (onSureListener != null) {
                    onSureListener.click();
                }
                dismiss();
                break;
        }
    }

    /**
     * Runs before the dialog dismisses itself.
     */
    public interface OnSureListener{
        /**
         * 确定按钮
         */
        void click();

    }
}
