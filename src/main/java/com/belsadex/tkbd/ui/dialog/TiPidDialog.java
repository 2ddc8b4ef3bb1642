/*
 * Shows a full-screen dialog with no title from dialog_ti_pid, and its one confirm button only
 * closes it.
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

import com.belsadex.tkbd.R;

/**
 * 提示弹窗：登录的账号还未绑定推广位（bind_pid 为 0），登录没有完成
 */
public class TiPidDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate, so the dialog built later has no title bar and
        // uses DialogFullScreen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ti_pid, container, false);
        view.findViewById(R.id.dialog_tipid_sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id is handled, and any other clicked id does nothing.
        switch (v.getId()) {
            case R.id.dialog_tipid_sure:
                dismiss();
                break;
        }
    }
}
