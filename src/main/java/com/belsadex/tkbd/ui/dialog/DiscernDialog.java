/*
 * Shows what was recognised, from a DiscernBean in the arguments under "discernBean": a product
 * card for type "1", otherwise a search panel. onCreateView builds the rounded-corner image
 * options, then calls initView and then initData. initView binds the views, points listeners at
 * this class and sets the xianbao entries by user role. initData fills the chosen panel, and
 * platform "2" further reworks the product layout. Every button notifies the optional
 * OnSureListener and then dismisses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.DiscernBean;
import com.belsadex.tkbd.ui.utils.CenterCropRoundCornerTransform;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;

/**
 * 这是识别内容的弹窗
 */
public class DiscernDialog extends BaseDialogFragment implements View.OnClickListener {
    public static String discernContent = "discernContent";
    public static String discernImg = "discernImg";

    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCounPrice;
    private TextView mTvPrice;
    private TextView mTvComm;
    private ImageView mTvCancle;
    private ImageView mIm;
    private LinearLayout mllType1;
    private RelativeLayout mRltitle;
    private LinearLayout mllType2;
    private LinearLayout mImJD;
    private LinearLayout mImPdd;
    private LinearLayout mImVph;
    private LinearLayout mXianbao;
    private LinearLayout mImChangeLink;  //复制转链
    private TextView mTvXianBao;
    private TextView mImTaoB;
    private TextView mConvertLink;
    private TextView mImSearchContent;
    private TextView mTvAllTitle;
    private ImageView mImType3;
    private OnSureListener onSureListener;
    private RequestOptions options;
    private DiscernBean discernBean;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so the full-screen untitled theme is applied when
        // the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_discern, container, false);
        // The 10dp corner radius is converted to pixels; initData needs these options, so they are
        // built before it runs.
        options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(
                ViewUtils.dp2px(10, getContext())));

        // initView must come first, because initData writes into the views it binds and overrides
        // some of the visibility it sets.
        initView(view);
        initData();

        return view;
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses, whether or not a listener is set; the listener is only called
        // when present.
        switch (v.getId()) {
            case R.id.dialog_discern_cancle:
                if (onSureListener != null) {
                    onSureListener.cancle();
                }
                dismiss();
                break;
            case R.id.dialog_discern_sure:
                if (onSureListener != null) {
                    onSureListener.sure();
                }
                dismiss();
                break;
            // The two convert-link views share one branch and both report clickConvertLink.
            case R.id.dialog_discern_convertLink:
            case R.id.dialog_discern_searchchangeLink:
                if (onSureListener != null) {
                    onSureListener.clickConvertLink();
                }
                dismiss();
                break;
            case R.id.dialog_discern_searchjd:
                if (onSureListener != null) {
                    onSureListener.clickJd();
                }
                dismiss();
                break;
            case R.id.dialog_discern_searchpdd:
                if (onSureListener != null) {
                    onSureListener.clickPdd();
                }
                dismiss();
                break;
            case R.id.dialog_discern_searchvph:
                if (onSureListener != null) {
                    onSureListener.clickVph();
                }
                dismiss();
                break;
            // The xinbao view reports 2 and the searchxianbao view reports 1, so the listener can
            // tell the entries apart.
            case R.id.dialog_discern_xinbao:
                if (onSureListener != null) {
                    onSureListener.xianbao(2);
                }
                dismiss();
                break;
            case R.id.dialog_discern_searchxianbao:
                if (onSureListener != null) {
                    onSureListener.xianbao(1);
                }
                dismiss();
                break;

        }

    }


    /**
     * mImTaoB and mImPdd get no listener here; initData gives them one only in the search layout.
     */
    public void initView(View view) {
        mTvContent = view.findViewById(R.id.dialog_discern_content);
        mTvAllTitle = view.findViewById(R.id.dialog_ll_all_title);
        mRltitle = view.findViewById(R.id.dialog_discern_type1_title);
        mImType3 = view.findViewById(R.id.dialog_discern_type1_titleimg);
        mConvertLink = view.findViewById(R.id.dialog_discern_convertLink);
        mImJD = view.findViewById(R.id.dialog_discern_searchjd);
        mTvComm = view.findViewById(R.id.dialog_discern_commissionPrice);
        mImJD.setOnClickListener(this);
        mImChangeLink = view.findViewById(R.id.dialog_discern_searchchangeLink);
        mImChangeLink.setOnClickListener(this);
        mImVph = view.findViewById(R.id.dialog_discern_searchvph);
        mImVph.setOnClickListener(this);
        mXianbao = view.findViewById(R.id.dialog_discern_searchxianbao);
        mXianbao.setOnClickListener(this);
        mTvXianBao = view.findViewById(R.id.dialog_discern_xinbao);
        mTvXianBao.setOnClickListener(this);
        mConvertLink.setOnClickListener(this);
        mTvSure = view.findViewById(R.id.dialog_discern_sure);
        mTvCancle = view.findViewById(R.id.dialog_discern_cancle);
        mTvPrice = view.findViewById(R.id.dialog_discern_price);
        mTvCounPrice = view.findViewById(R.id.dialog_discern_counprice);
        mIm = view.findViewById(R.id.dialog_discern_img);
        mllType1 = view.findViewById(R.id.dialog_discern_type1);
        mllType2 = view.findViewById(R.id.dialog_discern_type2);
        mImSearchContent = view.findViewById(R.id.dialog_discern_searchContent);
        mImTaoB = view.findViewById(R.id.dialog_discern_searchtb);
        mImPdd = view.findViewById(R.id.dialog_discern_searchpdd);
        mTvCancle.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        //按用户角色显示和隐藏
        if ("1".equals(SpUtil.getString(getContext(), SpUtil.urole))) {
            mTvXianBao.setVisibility(View.VISIBLE);
            mXianbao.setVisibility(View.VISIBLE);
        } else {
            mTvXianBao.setVisibility(View.INVISIBLE);
            mXianbao.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }


    public void initData() {
        // A missing argument or missing key leaves discernBean null, and the next line then throws
        // a NullPointerException, so callers must supply it.
        discernBean = getArguments().getParcelable("discernBean");

        // Comparing from the literal means a null type falls through to the search panel instead
        // of throwing.
        if ("1".equals(discernBean.getData().getType())) {
            mRltitle.setVisibility(View.VISIBLE);
            mImType3.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(discernBean.getData().getPic())
                    .apply(options)
                    .into(mIm);
            mTvContent.setText(discernBean.getData().getTitle());

            mTvPrice.setText("￥" + discernBean.getData().getFinal_price());

            mTvCounPrice.setText(discernBean.getData().getCoupon_price() + "元券");
            // Price, coupon and commission strings are shown as received, with only a prefix or
            // suffix added.
            mTvComm.setText("返" + discernBean.getData().getCommission_price() + "元");
            try {
                // A coupon below 1e-8 counts as zero and is hidden: "0" hides it, "5" shows "5元券".
                // Here a null or unparsable value also hides it.
                if (Double.parseDouble(discernBean.getData().getCoupon_price()) < 0.00000001) {
                    mTvCounPrice.setVisibility(View.INVISIBLE);
                } else {
                    mTvCounPrice.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                mTvCounPrice.setVisibility(View.INVISIBLE);
            }
            try {
                // Commission uses the same zero test, but an unparsable value leaves the label
                // visible.
                if (Double.parseDouble(discernBean.getData().getCommission_price()) < 0.00000001) {
                    mTvComm.setVisibility(View.INVISIBLE);
                } else {
                    mTvComm.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                mTvComm.setVisibility(View.VISIBLE);
            }
            try {
                // The test is on the commission, but the text shows the discount amount: a
                // commission of "1.5" with a discount of "3" gives "购买立省3元", while a commission of
                // "0" gives "立即购买".
                if (Double.parseDouble(discernBean.getData().getCommission_price()) > 0.0001) {
                    mTvSure.setText("购买立省" + discernBean.getData().getDiscount_amount() + "元");
                } else {
                    mTvSure.setText("立即购买");
                }
            } catch (Exception e) {
                mTvSure.setText("立即购买");
            }
            // Platform "2" overrides the results above: the title row gives way to the image, and
            // the sure text is replaced whatever the commission check chose.
            if ("2".equals(discernBean.getData().getPlatform())) {
                mRltitle.setVisibility(View.GONE);
                mImType3.setVisibility(View.VISIBLE);
                mTvSure.setText("收藏，延迟购买");
                mConvertLink.setText("直接购买");
                mTvXianBao.setVisibility(View.GONE);
                // The image height is half of the screen width minus 48dp on each side. For
                // example, if dp2px(48) returns 144 on a 1080px-wide screen, the height is (1080 -
                // 288) / 2 = 396px.
                mImType3.getLayoutParams().height = (ViewUtils.getWidthPixels(getContext()) - ViewUtils.dp2px(48, getContext()) * 2) / 2;

            }

            // The product panel is shown and the search panel removed, so only one of them takes
            // space.
            mllType1.setVisibility(View.VISIBLE);
            mllType2.setVisibility(View.GONE);
            mTvAllTitle.setText("猜你喜欢");
        } else {
            mllType1.setVisibility(View.GONE);
            mllType2.setVisibility(View.VISIBLE);
            // The search panel shows the recognised search text.
            mImSearchContent.setText(discernBean.getData().getSearch());
            //淘宝
            mImTaoB.setOnClickListener(new View.OnClickListener() {
                // The Taobao view gets its only listener here, so it reports clickTb only in the
                // search layout.
                @Override
                public void onClick(View v) {
                    if (onSureListener != null) {
                        onSureListener.clickTb();
                    }
                    dismiss();
                }
            });
            //拼多多
            mImPdd.setOnClickListener(new View.OnClickListener() {
                // The Pinduoduo view also gets its only listener here, reporting clickPdd directly
                // instead of going through onClick.
                @Override
                public void onClick(View v) {
                    if (onSureListener != null) {
                        onSureListener.clickPdd();
                    }
                    dismiss();
                }
            });
        }
    }


    /**
     * xianbao gets 1 from the searchxianbao view and 2 from the xinbao view.
     */
    public interface OnSureListener {
        void sure();

        void cancle();

        void clickTb();

        void clickConvertLink();

        void clickJd();

        void clickPdd();

        void clickVph();

        void xianbao(int search);
    }


}
