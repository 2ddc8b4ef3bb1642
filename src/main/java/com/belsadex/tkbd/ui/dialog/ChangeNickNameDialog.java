/*
 * Dialog for entering a new nickname: the caller registers a SureChangeNameListener, onCreateView
 * binds the sure and cancel buttons, and sure passes the edit text's contents to the listener
 * before the dialog closes.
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

public class ChangeNickNameDialog extends BaseDialogFragment implements View.OnClickListener {
    private Button mBtnSure,mBtnCancle;
    private EditText mEtName;

    public void setSureChangeNameListener(SureChangeNameListener sureChangeNameListener) {
        this.sureChangeNameListener = sureChangeNameListener;
    }

    /**
     * Optional; set it before the sure button is tapped to receive the name.
     */
    private SureChangeNameListener sureChangeNameListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_changenickname, container, false);
        mBtnSure = (Button) inflate.findViewById(R.id.dialog_changename_sure);
        mBtnCancle = (Button) inflate.findViewById(R.id.dialog_changename_cancle);
        mEtName = (EditText) inflate.findViewById(R.id.dialog_changename_edit);
        mBtnCancle.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel closes without calling the listener.
            case R.id.dialog_changename_cancle:
                dismiss();
                break;
            case R.id.dialog_changename_sure:
                // Empty input or a missing listener skips the callback but still dismisses; input
                // is not trimmed, so a name made only of spaces is passed through.
                if (!TextUtils.isEmpty(mEtName.getText())&&sureChangeNameListener!=null){
                    sureChangeNameListener.changeName(mEtName.getText().toString());
                }
                dismiss();
                break;
        }
    }

    /**
     * Called at most once per tap of sure, and only with non-empty text.
     */
    public interface SureChangeNameListener{
        void changeName(String name);
    }
}
