/*
 * Runs a full-screen dialog with no title and two buttons. Close only dismisses it. Confirm reads
 * the saved urole, starts the matching activity, and then dismisses.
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
import com.belsadex.tkbd.ui.activity.ImportChangePlatFormActivity;
import com.belsadex.tkbd.ui.activity.PowerActivity;
import com.belsadex.tkbd.utils.SpUtil;

/**
 * 缺少授权提示（接口返回 Config.ImpowerStatus 时由 SingleImPowerDialog 弹出）。
 * 去授权与设置页的“授权”相同：urole 为 1 进入各平台授权列表，其他用户进入淘宝授权页。
 */
public class ImPowerDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate, so the dialog created later has no title bar and
        // uses DialogFullScreen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_im_power, container, false);
        view.findViewById(R.id.dialog_impower_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_impower_sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_impower_close:
                dismiss();
                break;
            case R.id.dialog_impower_sure:
                Intent intent;
                // Writing "1".equals(...) handles a missing stored value, which makes it take the
                // else branch instead of throwing. Any value other than "1" goes to PowerActivity.
                if ("1".equals(SpUtil.getString(getContext(), SpUtil.urole))) {
                    intent = new Intent(getContext(), ImportChangePlatFormActivity.class);
                } else {
                    // 没有 url：PowerActivity 自己请求授权地址
                    intent = new Intent(getContext(), PowerActivity.class);
                    intent.putExtra("platform", 0);
                }
                // The activity is started before dismiss, while the fragment is still attached and
                // getContext is non-null.
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }
}
