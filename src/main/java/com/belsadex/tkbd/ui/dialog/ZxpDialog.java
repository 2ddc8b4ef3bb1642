/*
 * A full-screen dialog fragment with no title that shows a title taken from its arguments and
 * offers copy and share actions through OnSureListener. onCreateView inflates dialog_zxp, wires
 * the three controls in initView and then fills in the text in initData. Every click dismisses the
 * dialog, after calling the listener's copy or share if a listener is set.
 */
package com.belsadex.tkbd.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;

public class ZxpDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView mTvContent;
    private TextView mTvCopy;
    private TextView mTvShare;
    private ImageView mTvCancle;
    private String title;
    private OnSureListener onSureListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle runs before super.onCreate so that the full-screen, no-title style is in place
        // when the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_zxp, container, false);
        initView(view);
        initData();
        return view;
    }

    public void initView(View view) {
        mTvContent = (TextView) view.findViewById(R.id.dialog_zxp_title);
        mTvCopy = (TextView) view.findViewById(R.id.dialog_zxp_copy);
        mTvShare = (TextView) view.findViewById(R.id.dialog_zxp_share);
        mTvCancle = (ImageView) view.findViewById(R.id.dialog_zxp_cancle);
        mTvCancle.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    public void initData() {
        // Arguments must be present; if the "title" key is missing, getString yields null and the
        // text shows empty.
        title = getArguments().getString("title");
        mTvContent.setText(title);
    }

    /**
     * With no listener set, copy and share simply dismiss.
     */
    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses, while copy and share call the listener before dismissing, so the
        // listener runs while the fragment is still attached.
        switch (v.getId()) {
            case R.id.dialog_zxp_copy:
                if (onSureListener != null) {
                    onSureListener.copy();
                }
                dismiss();
                break;
            case R.id.dialog_zxp_share:
                if (onSureListener != null) {
                    onSureListener.share();
                }
                dismiss();
                break;
            case R.id.dialog_zxp_cancle:
                dismiss();
                break;
        }
    }

    public interface OnSureListener {
        void copy();
        void share();
    }
}
