/*
 * Shows a first-launch privacy notice as a full-screen dialog with no title. Its text holds two
 * tappable links, coloured blue and not underlined, that open WebViewActivity with the page
 * address in a "url" extra. The cancel button ends the whole process with System.exit(0). The
 * confirm button calls the registered OnClickListener.clickRight() and then dismisses, so
 * setOnClickListener must be called before the user taps confirm.
 */
package com.belsadex.tkbd.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.WebViewActivity;

/**
 * 首次启动隐私协议弹框
 */
public class FirstAppDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView mTvContent;
    private TextView mBtnSure;
    private TextView mBtnCancle;
    private OnClickListener onClickListener;
    /**
     * Link ranges are found by searching this text for the two bracketed titles, so any edit must
     * keep 《用户协议》 and 《隐私政策》 spelled exactly. If either is absent, indexOf returns -1 and setSpan
     * throws.
     */
    private String content = "感谢您信任并使用折小美!我们非常重视您的个人信息和隐私保护\n1.在浏览使用时,我们会收集、使用设备标识信息用于推荐。\n2.我们可能会申请位置权限,用于帮助您展示更加丰富的商品信息推荐。\n3.我们可能会申请存储权限,用于分享、下载图文/视频及缓存相关内容。\n4.您可查看完整版《用户协议》《隐私政策》如果您同意请点击下面的按钮我知道了。";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called in onCreate so the style is in place before the dialog window is built.
        // STYLE_NO_TITLE removes the title bar and DialogFullScreen supplies the theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the callback used by the confirm button; until one is set, a confirm tap does
     * nothing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_first_app, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mTvContent=view.findViewById(R.id.dialog_frist_content);
        mBtnSure=view.findViewById(R.id.dialog_first_sure);
        mBtnCancle=view.findViewById(R.id.dialog_first_cancle);

        mBtnCancle.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);

        // The plain text shown here is replaced at the end of this method by the span-styled copy
        // of the same string.
        mTvContent.setText(content);
        String yonghuxieyi = "《用户协议》";
        // Each span covers the title, brackets included; "《用户协议》" is 6 characters, so the range
        // runs from indexStart to indexStart+6.
        int indexStart=content.indexOf(yonghuxieyi);
        SpannableString spannable=new SpannableString(content);
        // The clickable span opens the agreement page, and the colour span on the same range
        // paints it blue.
        spannable.setSpan(new MyClickableSpan("http://app-host.example/yonghuxieyi.html",getContext()),indexStart,indexStart+yonghuxieyi.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")),indexStart,indexStart+yonghuxieyi.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String yinsizhengce="《隐私政策》";
        indexStart=content.indexOf(yinsizhengce);
        spannable.setSpan(new MyClickableSpan("http://app-host.example/yinsizhengce.html",getContext()),indexStart,indexStart+yinsizhengce.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")),indexStart,indexStart+yinsizhengce.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what sends taps on the text to ClickableSpan.onClick; without it
        // the links do not respond.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // An alpha of 00 makes the press highlight fully transparent, so tapping a link shows no
        // background block.
        mTvContent.setHighlightColor(Color.parseColor("#00ffffff"));
        mTvContent.setText(spannable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_first_cancle:
                // Ends the whole process rather than just closing the dialog.
                System.exit(0);
                break;
            case R.id.dialog_first_sure:
                // dismiss() sits inside the null check, so with no listener the dialog stays open
                // after confirm.
                if(onClickListener!=null){
                    onClickListener.clickRight();
                    dismiss();
                }
                break;
        }
    }


    /**
     * Fired only by the confirm button; cancel exits the process and has no callback.
     */
    public interface OnClickListener{
        /**
         * 确定按钮
         */
        void clickRight();

    }

    /**
     * Holds the target page and the context captured when initView ran; it starts the activity
     * from that context.
     */
    class MyClickableSpan extends ClickableSpan{
        private String url;
        private Context context;

        public MyClickableSpan(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState is not called, so the default link colour and underline are
            // not applied; the colour comes only from the ForegroundColorSpan.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // The page address is passed to WebViewActivity as the "url" extra.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url",url);
            context.startActivity(intent);
        }
    }
}
