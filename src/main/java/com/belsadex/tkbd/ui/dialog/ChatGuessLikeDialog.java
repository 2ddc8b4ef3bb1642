/*
 * Shows one recognised product, or a search prompt, from a DiscernBean passed in the fragment
 * arguments under "discernBean". onCreateView inflates the layout and builds the rounded-corner
 * image options, then calls initView and initData in that order, because initData fills the views
 * initView binds and hands those options to Glide. Type "1" fills and shows the product panel. Any
 * other type shows the search panel, whose button reports clickTb. Buttons notify the optional
 * OnSureListener given through setOnSureListener, then dismiss.
 */
package com.belsadex.tkbd.ui.dialog;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.DiscernBean;
import com.belsadex.tkbd.ui.utils.CenterCropRoundCornerTransform;
import com.belsadex.tkbd.ui.utils.ViewUtils;

/**
 * 猜你喜欢弹窗
 */
public class ChatGuessLikeDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCounPrice;
    private TextView mTvPrice;
    private ImageView mTvCancle;
    private ImageView mIm;
    private LinearLayout mllType1;
    private LinearLayout mllType2;
    private TextView mTvSearchtb;
    private TextView mTvAllTitle;
    private OnSureListener onSureListener;
    private RequestOptions options;
    private DiscernBean discernBean;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate, ahead of the dialog being built, so the untitled
        // GuessLikeDialog theme applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.GuessLikeDialog);
        super.onCreate(savedInstanceState);

    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getDialog().getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        View view = inflater.inflate(R.layout.dialog_chat_guesslike, container, false);
        // The corner radius is 10dp converted to pixels; these options must exist before initData
        // passes them to Glide.
        options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(ViewUtils.dp2px(10, getContext())));
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses; sure notifies the listener when one is set, then dismisses.
        switch (v.getId()) {
            case R.id.dialog_chat_guesslike_cancle:
                dismiss();
                break;
            case R.id.dialog_chat_guesslike_sure:
                if (onSureListener != null) {
                    onSureListener.sure();
                }
                dismiss();
                break;
        }

    }


    /**
     * mTvSearchtb is pointed at this class here, but initData replaces that listener when the type
     * is not "1".
     */
    public void initView(View view) {
        mTvContent = view.findViewById(R.id.dialog_chat_guesslike_content);
        mTvAllTitle = view.findViewById(R.id.dialog_ll_all_title);
        mTvSure = view.findViewById(R.id.dialog_chat_guesslike_sure);
        mTvCancle = view.findViewById(R.id.dialog_chat_guesslike_cancle);
        mTvPrice = view.findViewById(R.id.dialog_chat_guesslike_price);
        mTvCounPrice = view.findViewById(R.id.dialog_chat_guesslike_counprice);
        mIm = view.findViewById(R.id.dialog_chat_guesslike_img);
        mllType1 = view.findViewById(R.id.dialog_chat_guesslike_type1);
        mllType2 = view.findViewById(R.id.dialog_chat_guesslike_type2);
        mTvSearchtb = view.findViewById(R.id.dialog_chat_guesslike_searchtb);
        mTvSearchtb.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    public void initData() {
        // Callers must put a DiscernBean under "discernBean" in the arguments before showing, or
        // the next line throws a NullPointerException.
        discernBean = getArguments().getParcelable("discernBean");
        // Comparing from the literal means a null type takes the search branch instead of
        // throwing.
        if ("1".equals(discernBean.getData().getType())) {
            Glide.with(getContext())
                    .load(discernBean.getData().getPic())
                    .apply(options)
                    .into(mIm);
            mTvContent.setText(discernBean.getData().getTitle());
            mTvPrice.setText("￥" + discernBean.getData().getFinal_price());
            mTvCounPrice.setText(discernBean.getData().getCoupon_price() + "元券");
            try {
                // A coupon below 1e-8 counts as zero and is hidden with INVISIBLE, which keeps its
                // space: "0.00" hides it, "5" shows "5元券". A null or unparsable value throws, and
                // the catch shows the label.
                if (Double.parseDouble(discernBean.getData().getCoupon_price()) < 0.00000001) {
                    mTvCounPrice.setVisibility(View.INVISIBLE);
                } else {
                    mTvCounPrice.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                mTvCounPrice.setVisibility(View.VISIBLE);
            }
            try {
                // This uses its own threshold of 0.0001: "3" gives "购买立省3元", while "0" or an
                // unparsable value gives "立即购买".
                if (Double.parseDouble(discernBean.getData().getCoupon_price()) > 0.0001) {
                    mTvSure.setText("购买立省" + discernBean.getData().getCoupon_price() + "元");
                } else {
                    mTvSure.setText("立即购买");
                }
            } catch (Exception e) {
                mTvSure.setText("立即购买");
            }
            mllType1.setVisibility(View.VISIBLE);
            mllType2.setVisibility(View.GONE);
            mTvAllTitle.setText("猜你喜欢");
        } else {
            mllType1.setVisibility(View.GONE);
            mllType2.setVisibility(View.VISIBLE);
            // This replaces the listener set in initView, so the tap reports clickTb and dismisses
            // instead of going through onClick.
            mTvSearchtb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSureListener != null) {
                        onSureListener.clickTb();
                    }
                    dismiss();
                }
            });


        }
    }


    public interface OnSureListener {
        void sure();

        void cancle();

        void clickTb();
    }


}
