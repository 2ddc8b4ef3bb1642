/*
 * Shows a customer-service contact card. The nickname, avatar URL and WeChat ID are read from
 * SpUtil storage each time the view is created. Glide loads the avatar cropped to a circle.
 * Confirm copies the WeChat ID to the clipboard, shows a toast and dismisses; the close icon only
 * dismisses. Values changed in storage while the dialog is open are not picked up until it is
 * created again.
 */
package com.belsadex.tkbd.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

public class KefuDialog extends BaseDialogFragment implements View.OnClickListener {


    private TextView mTvName;
    private TextView mTvTitle;
    private ImageView mImTou;
    private Button mBtnSure;
    private TextView mTvWx;
    private ImageView mImClose;

    private String name;
    private String touUrl;
    private String wxHao;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_kefu, container, false);
        mTvName=view.findViewById(R.id.dialog_kefu_customer_nickname);
        mTvTitle=view.findViewById(R.id.dialog_kefu_customer_title);
        mTvWx=view.findViewById(R.id.dialog_dialog_kefu_wx);
        mImClose=view.findViewById(R.id.dialog_dialog_kefu_wx_close);
        mImTou=view.findViewById(R.id.dialog_kefu_img);
        mBtnSure=view.findViewById(R.id.dialog_dialog_kefu_sure);
        mImClose.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        initData();
        return view;
    }

    private void initData() {
        // The three values come from the customer_nickname, customer_headimg and customer keys, so
        // they must have been saved there earlier for the card to show anything.
        name = SpUtil.getString(getContext(), SpUtil.customer_nickname);
        touUrl= SpUtil.getString(getContext(), SpUtil.customer_headimg);
        wxHao = SpUtil.getString(getContext(),SpUtil.customer);
        mTvName.setText(name);
        // Puts the nickname inside the brackets; for a nickname "A" the title reads 添加【A】的微信你将获得.
        mTvTitle.setText("添加【"+name+"】的微信你将获得");
        // Glide ties the request to this context, and bitmapTransform with CircleCrop crops the
        // loaded image to a circle before it goes into mImTou.
        Glide.with(getContext()).load(touUrl)
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop()))
                .into(mImTou);
        mTvWx.setText("微信号:"+wxHao);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_dialog_kefu_wx_close:
                dismiss();
                break;
            case R.id.dialog_dialog_kefu_sure:
                // Copies the wxHao value read in initData; "Label" is only the clip's description,
                // not its content.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", wxHao);
                cmb.setPrimaryClip(mClipData);
                // The toast confirms the copy before the dialog closes.
                ToastUtils.showToast("复制成功");
                dismiss();
                break;
        }
    }
}
