/*
 * Converts text or a link entered by the user into a token and a short link through the presenter,
 * with optional starting text from the "link" extra. A successful reply is kept in convertLinkBean
 * and shows the token. The confirm button is then hidden and two copy buttons appear, each writing
 * its value into the input box and onto the clipboard. Clear returns to the confirm state. ImPower
 * retries the conversion when an authorisation event reports success.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;
import com.belsadex.tkbd.presenter.ConvertLinkAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.view.IConvertLinkView;

import me.leefeng.promptlibrary.PromptDialog;

public class ConvertLinkActivity extends BaseMVPActivity<ConvertLinkAtPtr> implements IConvertLinkView, View.OnClickListener {
    private ImageView mImBack;
    private TextView mTvClear, mTvSure, mTvCopyLink, mTvCopyTpwd;
    private PromptDialog promptDialog;
    private EditText mEtContent;
    private RelativeLayout mrlContent;
    /**
     * Last successful conversion. It stays null until one succeeds, and the copy buttons refuse to
     * act while it is null.
     */
    private ConvertLinkBean convertLinkBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_link);
        initView();
    }

    @Override
    protected ConvertLinkAtPtr createPresenter() {
        return new ConvertLinkAtPtr(this);
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        mImBack = findViewById(R.id.at_convertLink_imgback);
        mTvClear = findViewById(R.id.at_convertLink_tvclear);
        mTvSure = findViewById(R.id.at_convertLink_sure);
        mEtContent = findViewById(R.id.at_convertLink_et);
        mTvCopyLink = findViewById(R.id.at_convertLink_copylink);
        mTvCopyTpwd = findViewById(R.id.at_convertLink_copytpwd);
        mrlContent = findViewById(R.id.at_convertLink_rlcontent);
        mrlContent.setOnClickListener(this);
        mTvCopyLink.setOnClickListener(this);
        mTvCopyLink.setVisibility(View.GONE);
        mTvCopyTpwd.setOnClickListener(this);
        mTvCopyTpwd.setVisibility(View.GONE);
        mImBack.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        // Prefills the input when the caller passes text in the "link" extra.
        if (getIntent().getStringExtra("link") != null) {
            String stringExtra = getIntent().getStringExtra("link");
            mEtContent.setText(stringExtra);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_convertLink_copylink:
                if (convertLinkBean == null) {
                    ToastUtils.showToast("链接转换失败");
                    return;
                }
                // Shows the short link in the input box and also puts it on the clipboard.
                mEtContent.setText(convertLinkBean.getData().getShort_link());
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", convertLinkBean.getData().getShort_link()));
                ToastUtils.showToast("复制短链接成功");
                break;
            case R.id.at_convertLink_copytpwd:
                if (convertLinkBean == null) {
                    ToastUtils.showToast("链接转换失败");
                    return;
                }
                mEtContent.setText(convertLinkBean.getData().getTpwd());
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb2.setPrimaryClip(ClipData.newPlainText("Label", convertLinkBean.getData().getTpwd()));
                ToastUtils.showToast("复制淘口令成功");
                break;
            case R.id.at_convertLink_imgback:
                finish();
                break;
            case R.id.at_convertLink_rlcontent:
                ((InputMethodManager) mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mEtContent, 0);
                break;
            case R.id.at_convertLink_sure:
                // Empty input is refused with a toast and no request is sent.
                if (!TextUtils.isEmpty(mEtContent.getText())) {
                    mvpPresenter.loadConvertLink(mEtContent.getText().toString());
                    promptDialog.showLoading("正在转换", false);
                } else {
                    ToastUtils.showToast("请输入口令");
                }
                break;
            case R.id.at_convertLink_tvclear:
                mEtContent.setText("");
                // Returns the screen to its pre-conversion layout, with the copy buttons hidden
                // and the confirm button shown.
                mTvCopyTpwd.setVisibility(View.GONE);
                mTvCopyLink.setVisibility(View.GONE);
                mTvSure.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void loadConvertLink(ConvertLinkBean convertLinkBean) {
        promptDialog.dismissImmediately();
        // Success is taken as code 1. On success the result is stored and the screen switches from
        // the confirm button to the two copy buttons; otherwise only the server message is shown.
        if (convertLinkBean.getCode() == 1) {
            this.convertLinkBean = convertLinkBean;
            mEtContent.setText(convertLinkBean.getData().getTpwd());
            mTvCopyTpwd.setVisibility(View.VISIBLE);
            mTvCopyLink.setVisibility(View.VISIBLE);
            mTvSure.setVisibility(View.GONE);
            ToastUtils.showToast("转链成功");
        } else {
            ToastUtils.showToast(convertLinkBean.getMsg());
        }
    }

    @Override
    public void ImPower(ImPowerBean imPowerBean) {
        // On a success-type authorisation event, the conversion is retried with the current input
        // under the same empty-text rule as the confirm button.
        if (imPowerBean.getType() == Config.ImpowerSuccess) {
            if (!TextUtils.isEmpty(mEtContent.getText())) {
                mvpPresenter.loadConvertLink(mEtContent.getText().toString());
                promptDialog.showLoading("正在转换", false);
            } else {
                ToastUtils.showToast("请输入口令");
            }
        }
        // The event is passed on to the base class whatever its type.
        super.ImPower(imPowerBean);
    }
}
