/*
 * Confirmation dialog with a title and three buttons: the caller sets the title and an
 * OnSureListener before showing, onCreateView copies the title into the view, and onClick maps
 * each button to an outcome. The sure button reports 2, the refre button reports 3, and the cancel
 * image just closes.
 */
package com.belsadex.tkbd.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;

public class AgreeTixianDialog extends BaseDialogFragment implements View.OnClickListener {
    private ImageView mBtnCancle;
    private Button mBtnSure;
    private Button mBtnRefre;
    private TextView mTvTitle;
    /**
     * Applied only in onCreateView, so calling setTitle after the view exists does not change the
     * shown text.
     */
    private String title;
    private OnSureListener onSureListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the dialog is created with the title-less full-screen
        // style.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_tixian, container,false);
        mBtnSure = (Button) inflate.findViewById(R.id.dialog_tixian_sure);
        mBtnCancle = (ImageView) inflate.findViewById(R.id.dialog_tixian_cancle);
        mBtnRefre = (Button) inflate.findViewById(R.id.dialog_tixian_refre);
        mTvTitle=(TextView) inflate.findViewById(R.id.dialog_tixian_title);
        mTvTitle.setText(title);
        mBtnCancle.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        mBtnRefre.setOnClickListener(this);
        return inflate;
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
            case R.id.dialog_tixian_cancle:
            dismiss();
            break;
            case R.id.dialog_tixian_refre:
                if (onSureListener != null) {
                    // Code 3 marks the refre button; the listener runs before dismiss, and a
                    // missing listener still lets the dialog close.
                    onSureListener.click(3);
                }
                dismiss();
                break;
            case R.id.dialog_tixian_sure:
                if (onSureListener != null) {
                    // Code 2 marks the sure button.
                    onSureListener.click(2);
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives 2 or 3 from onClick; cancel never calls it.
     */
    public interface OnSureListener{
        void click(int what);
    }
}
