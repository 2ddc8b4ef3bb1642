/*
 * Full-screen untitled dialog that only shows its layout and closes when its one confirm button is
 * tapped.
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

import com.belsadex.tkbd.R;

public class ShengMDialog extends BaseDialogFragment implements View.OnClickListener {

    private Button mBtnSure;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the dialog built later uses the full-screen style without a
        // title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shengming, container, false);
        initView(view);
        return view;
    }


    /**
     * Binds the confirm button; onClick maps it back by id to dismiss, and no result is reported
     * to the host.
     */
    private void initView(View view) {
        mBtnSure = view.findViewById(R.id.dialog_shengming_sure);

        mBtnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_shengming_sure:
                dismiss();
                break;
        }
    }
}
