/*
 * Shows a full-screen prompt with no title bar and a single wired confirm button. A tap runs the
 * optional OnSureListener and then dismisses. The listener must be set before the tap for the
 * caller to be told.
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
public class InstallApkDialog extends BaseDialogFragment implements View.OnClickListener {


    private Button mBtnSure;
    private OnSureListener onSureListener;
    private TextView mTvTitle;
    private Button mBtnCancle;
    private Button mBtnRefre;
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the confirm button is looked up and wired; no other view in this layout gets a
        // click handler here.
        View view = inflater.inflate(R.layout.dialog_intallapk, container, false);
        mBtnSure =view.findViewById(R.id.dialog_intall_sure);
        mBtnSure.setOnClickListener(this);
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
            case R.id.dialog_intall_sure:
                // A missing listener is skipped, but the dialog still closes.
                if (onSureListener != null) {
                    onSureListener.click();
                }
                dismiss();
                break;
        }
    }

    /**
     * Called before dismiss() when the confirm button is tapped.
     */
    public interface OnSureListener{
        /**
         * 确定按钮
         */
        void click();
    }
}
