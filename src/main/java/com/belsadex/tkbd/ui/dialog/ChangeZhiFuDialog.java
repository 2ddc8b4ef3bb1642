/*
 * Dialog collecting a name and an account: onCreateView binds two edit texts and the sure and
 * cancel buttons, and sure forwards both texts to SureChangeNameListener before closing.
 */
package com.belsadex.tkbd.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belsadex.tkbd.R;

public class ChangeZhiFuDialog extends BaseDialogFragment implements View.OnClickListener {
    private Button mBtnSure,mBtnCancle;
    private EditText mEtName,mEtAcccount;

    public void setSureChangeNameListener(SureChangeNameListener sureChangeNameListener) {
        this.sureChangeNameListener = sureChangeNameListener;
    }

    /**
     * Optional; registered through the setter above before the user taps sure.
     */
    private SureChangeNameListener sureChangeNameListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the dialog is built with the full-screen, title-less style.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_changezhifu, container, false);
        mBtnSure = (Button) inflate.findViewById(R.id.dialog_changenzhifu_sure);
        mBtnCancle = (Button) inflate.findViewById(R.id.dialog_changenzhifu_cancle);
        mEtName = (EditText) inflate.findViewById(R.id.dialog_changenzhifu_editname);
        mEtAcccount = (EditText) inflate.findViewById(R.id.dialog_changenzhifu_account);
        mBtnCancle.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel closes without a callback.
            case R.id.dialog_changenzhifu_cancle:
                dismiss();
                break;
            case R.id.dialog_changenzhifu_sure:
                // Only the name must be non-empty; the account is passed as typed, even when
                // empty, and neither value is trimmed. Without a listener or a name, the dialog
                // still dismisses.
                if (!TextUtils.isEmpty(mEtName.getText())&&sureChangeNameListener!=null){
                    sureChangeNameListener.changeName(mEtName.getText().toString(),mEtAcccount.getText().toString());
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the name first and the account second.
     */
    public interface SureChangeNameListener{
        void changeName(String name,String account);
    }
}
