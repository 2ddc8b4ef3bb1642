/*
 * Prompts the user to go to an authorization screen. It reads "mobile_url" from the arguments when
 * the view is created. Confirm starts PowerActivity with a fixed platform value of 2 and that URL,
 * then dismisses; close only dismisses.
 */
package com.belsadex.tkbd.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.PowerActivity;

public class ImPddPowerDialog extends BaseDialogFragment implements View.OnClickListener {

    private String mobile_url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pdd_impower, container, false);
        view.findViewById(R.id.dialog_impower_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_impower_sure).setOnClickListener(this);
        initData();
        return view;
    }

    private void initData() {
        // Read once during onCreateView, so "mobile_url" must be in the arguments before the
        // dialog is shown; a missing key passes null on as the "url" extra.
        mobile_url=getArguments().getString("mobile_url");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_impower_close:
                dismiss();
                break;
            case R.id.dialog_impower_sure:
                Intent intent=new Intent(getContext(),PowerActivity.class);
                // The "platform" extra is always 2 from this dialog and reaches PowerActivity
                // together with "url".
                intent.putExtra("platform",2);
                intent.putExtra("url",mobile_url);
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }
}
