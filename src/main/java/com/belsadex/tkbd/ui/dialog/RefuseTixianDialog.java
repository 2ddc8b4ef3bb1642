/*
 * Full-screen untitled dialog that asks for a reason in a text field and hands it to a
 * SureRefuseListener. Confirm reports the text only when it is non-empty and a listener is set,
 * and both buttons then close the dialog.
 */
package com.belsadex.tkbd.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belsadex.tkbd.R;

public class RefuseTixianDialog extends BaseDialogFragment implements View.OnClickListener {

    private Button mBtnSure;

    private Button mBtnCancle;

    private EditText mEtName;
    /**
     * Plain field set through setSureChangeNameListener; it is not part of saved state, so it is
     * null after the fragment is recreated unless set again.
     */
    private SureRefuseListener sureRefuseListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, ahead of dialog creation, so the untitled full-screen style
        // applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_refusetixian, container, false);

        mBtnSure = view.findViewById(R.id.dialog_refuse_sure);
        mBtnCancle = view.findViewById(R.id.dialog_refuse_cancle);
        mEtName = view.findViewById(R.id.dialog_refuse_editname);

        mBtnCancle.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);

        return view;
    }

    public void setSureChangeNameListener(SureRefuseListener sureRefuseListener) {
        this.sureRefuseListener = sureRefuseListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_refuse_cancle:
                dismiss();
                break;
            case R.id.dialog_refuse_sure:
                // An empty field skips the listener but still dismisses, so the caller gets no
                // callback at all.
                if (!TextUtils.isEmpty(mEtName.getText())) {
                    if (sureRefuseListener != null) {
                        sureRefuseListener.refused(mEtName.getText().toString());
                    }
                }
                dismiss();
                break;
        }

    }

    public interface SureRefuseListener {
        void refused(String refuseWhy);
    }
}
