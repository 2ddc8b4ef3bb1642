/*
 * Two-button confirmation dialog: onCreateView makes the status bar transparent where supported,
 * inflates the layout and lets initView route the sure text and the cancel view to onClick. Sure
 * calls OnSureListener.sure before dismissing, and cancel only dismisses.
 */
package com.belsadex.tkbd.ui.dialog;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;

public class ChatChangeLinkDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView mTvSure;
    private OnSureListener onSureListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Uses the GuessLikeDialog style instead of the full-screen style the other dialogs use.
        setStyle(STYLE_NO_TITLE, R.style.GuessLikeDialog);
        super.onCreate(savedInstanceState);
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setStatusBarColor exists only from Lollipop (API 21), so older devices skip it.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        View view = inflater.inflate(R.layout.dialog_chat_changelink, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_chat_changelink_cancle:
                dismiss();
                break;
            case R.id.dialog_chat_changelink_sure:
                // A missing listener still lets sure close the dialog.
                if (onSureListener!=null) {
                    onSureListener.sure();
                }
                dismiss();
                break;
        }
    }

    /**
     * Must run on the freshly inflated view, because both click targets are looked up in it.
     */
    public void initView(View view){
        mTvSure = (TextView) view.findViewById(R.id.dialog_chat_changelink_sure);
        mTvSure.setOnClickListener(this);
        view.findViewById(R.id.dialog_chat_changelink_cancle).setOnClickListener(this);
    }

    /**
     * Single confirmation callback that carries no data.
     */
    public interface OnSureListener{
        void sure();
    }
}
