/*
 * Shows one goods item read from the "data" Parcelable argument: a picture banner with dot
 * indicator and page counter, prices, coupon, commission, shop ratings and an introduction.
 * onCreateView inflates the layout, then initView binds the views and the pull-to-refresh
 * container, then initData fills them, so initView must run before initData. A Handler owned by
 * the fragment drives the banner auto-scroll, and onDestroyView clears it. Coupon taps and pull-up
 * load-more events are handed outward to listeners the host sets through the two setters.
 */
package com.belsadex.tkbd.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.bean.PddGoodBaseBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.ui.adapter.DetailAtAdapter;
import com.belsadex.tkbd.ui.adapter.DetailAtBannerVpAdapter;
import com.belsadex.tkbd.ui.utils.ViewPagerScroller;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

import java.text.DecimalFormat;

public class PddGoodsDetailFragment extends BaseMVPFragment implements View.OnClickListener {
    /**
     * Receives coupon-area taps; it is read and null-checked at click time, so the host may set it
     * at any point or leave it unset.
     */
    private DetailAtAdapter.OnDetailClickListener onDetailClickListener;


    private PddGoodsDetailBean pddGoodsDetailBean;
    private Handler mHandler;
    /**
     * The current auto-scroll task, kept so it can be removed before a new one is posted and again
     * when the view is destroyed.
     */
    private Runnable mRunable;
    private ViewPager mViewPager;
    private RadioGroup mRadioGroup;
    private TextView mTvProgrss;
    private TextView mTvFinalPrice, mTvOldPrice, mTvScale, mTvIntroduce, mTvMiddleQuan_price, mTvMiddleTime;
    private TextView mTvShop;
    private TextView mTvshopType;
    private TextView mTvCommssion_price;
    private RelativeLayout mllTakeQuan;
    private TextView mTvdsr_percent, mTvship_percent, mTvservice_percent, mTvIntroduce2;
    private LinearLayout mllService;
    private RelativeLayout mRlintroduce;

    private LinearLayout mllMain, mLLGuoqi;


    private SmartRefreshLayout smf;
    /**
     * Receives pull-up events from the refresh container, which calls it directly, so the host
     * must set it before the user can pull up.
     */
    private OnLoadMoreListener onLoadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;

    }

    /**
     * Banner container; initView sets its height to the screen width.
     */
    private RelativeLayout mTopRelayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_pddgooddetail, container, false);
        // Created in onCreateView, which runs on the UI thread, so the banner task posted to it
        // runs there too.
        mHandler = new Handler();
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // Reads the Parcelable under the key "data"; every later step reads goods fields from it,
        // so this argument must be present.
        pddGoodsDetailBean = getArguments().getParcelable("data");
        final PddGoodBaseBean goodsInfoBean = pddGoodsDetailBean.getData().getGoods_info();
        mllTakeQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDetailClickListener != null) {
                    onDetailClickListener.onQuanClick();
                }
            }
        });
        // The counter starts at the first picture, so five pictures show "1/5".
        mTvProgrss.setText("1/" + goodsInfoBean.getPics().size());

        mViewPager.setAdapter(new DetailAtBannerVpAdapter(goodsInfoBean.getPics(), getContext()));
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(getContext());
        viewPagerScroller.initViewPagerScroll(mViewPager);
        // auto-advance the banner every 4 seconds when there is more than one picture
        if (goodsInfoBean.getPics().size() > 1) {
            // Clears any earlier task before posting a new one, so only one auto-scroll loop runs.
            mHandler.removeCallbacks(mRunable);
            mRunable = new Runnable() {
                @Override
                public void run() {
                    // Removes itself, advances one page with animation and reschedules itself, so
                    // the loop keeps going until onDestroyView removes it.
                    mHandler.removeCallbacks(this);
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    mHandler.postDelayed(this, 4000);
                }
            };
            mHandler.postDelayed(mRunable, 4000);
        }

        // Adds one dot per picture, 6 by 4 dp with a 10 dp left gap; only the first dot starts
        // checked.
        for (int i = 0; i < goodsInfoBean.getPics().size(); i++) {
            RadioButton r = new RadioButton(getContext());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewUtils.dp2px(6, getContext()), ViewUtils.dp2px(4, getContext()));
            params.leftMargin = ViewUtils.dp2px(10, getContext());
            r.setBackgroundResource(R.drawable.selector_find_cricle);
            r.setLayoutParams(params);
            if (i == 0) {
                r.setChecked(true);
            }
            mRadioGroup.addView(r);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page position onto a picture index. For example, position 7 with 5
                // pictures gives p = 2, which checks the third dot and shows "3/5".
                int p = position % goodsInfoBean.getPics().size();
                // The first dot was checked directly when it was created, so it is unchecked
                // explicitly whenever another dot becomes current.
                if (p != 0) {
                    ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(false);

                }
                ((RadioButton) mRadioGroup.getChildAt(p)).setChecked(true);
                mTvProgrss.setText((p + 1) + "/" + goodsInfoBean.getPics().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLLGuoqi.setVisibility(View.GONE);
        mllMain.setVisibility(View.VISIBLE);
        mTvShop.setText(goodsInfoBean.getShop_nick());
        mTvIntroduce.setText(goodsInfoBean.getStitle());
        // A long press copies the title to the clipboard and shows a toast; returning false leaves
        // the long click unconsumed.
        mTvIntroduce.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", goodsInfoBean.getStitle());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
                return false;
            }
        });

        mTvScale.setText("已售 " + goodsInfoBean.getMonth_sale());
        mTvOldPrice.setText("原价:￥" + goodsInfoBean.getOrig_price());
        // ORs in the strike-through flag, so the paint's other flags stay set.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvshopType.setText("拼多多");
        // A commission that parses below 0.000001, in effect zero, hides the label. A value that
        // is not a number throws NumberFormatException here.
        if (Double.parseDouble(goodsInfoBean.getCommission_price()) < 0.000001) {
            mTvCommssion_price.setVisibility(View.GONE);
        } else {
            mTvCommssion_price.setVisibility(View.VISIBLE);
        }
        // These branches only change the text or hide the label; they never show it again, so a
        // zero commission stays hidden. Role "1" gets one label, an empty stored token hides the
        // label, and any other user gets the other label.
        if ("1".equals(SpUtil.getString(getContext(), SpUtil.urole))) {
            mTvCommssion_price.setText("佣金 " + goodsInfoBean.getCommission_price() + "元");
        } else if (("").equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
            mTvCommssion_price.setVisibility(View.GONE);
        } else {
            mTvCommssion_price.setText("赚 " + goodsInfoBean.getCommission_price() + "元");

        }
        // The coupon entry is hidden when the coupon amount is zero.
        if (Double.parseDouble(goodsInfoBean.getCoupon_price()) < 0.00000001) {
            mllTakeQuan.setVisibility(View.GONE);
        } else {
            mllTakeQuan.setVisibility(View.VISIBLE);
        }
        // Both prices are rounded to one decimal by "#.0". For example, 12.34 gives "12.3" and 9
        // gives "9.0".
        double finalPrice = Double.parseDouble(goodsInfoBean.getFinal_price());
        String finalPrice1 = new DecimalFormat("#.0").format(finalPrice);
        double coupen = Double.parseDouble(goodsInfoBean.getCoupon_price());
        String finalCouQuan = new DecimalFormat("#.0").format(coupen);
        // A result starting with "." gets a "0" put back, so 0.5 shows as "￥ 0.5" and 0 as "￥ 0.0".
        if (finalCouQuan.startsWith(".")) {
            mTvMiddleQuan_price.setText("￥ 0" + finalCouQuan);
        } else {
            mTvMiddleQuan_price.setText("￥" + new DecimalFormat("#.0").format(coupen));
        }
        if (finalPrice1.startsWith(".")) {
            mTvFinalPrice.setText("￥ 0" + finalPrice1);

        } else {
            mTvFinalPrice.setText("￥" + new DecimalFormat("#.0").format(finalPrice));
        }
        mTvMiddleTime.setText("优惠券使用期限\n" + goodsInfoBean.getCoupon_end_time());
        // Without shop data the whole rating row is hidden. With it, each of the three ratings is
        // matched against three fixed strings to pick its text and background, and any other value
        // leaves that view unchanged.
        if (goodsInfoBean.getShop() == null) {
            mllService.setVisibility(View.GONE);
        } else {
            mllService.setVisibility(View.VISIBLE);
            if (("平").equals(goodsInfoBean.getShop().getDesc_txt())) {
                mTvdsr_percent.setText("平");
                mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
            } else if (("低").equals(goodsInfoBean.getShop().getDesc_txt())) {
                mTvdsr_percent.setText("低");
                mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
            } else if (("高").equals(goodsInfoBean.getShop().getDesc_txt())) {
                mTvdsr_percent.setText("高");
                mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
            }
            if (("平").equals(goodsInfoBean.getShop().getServ_txt())) {
                mTvservice_percent.setText("平");
                mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
            } else if (("低").equals(goodsInfoBean.getShop().getServ_txt())) {
                mTvservice_percent.setText("低");
                mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);

            } else if (("高").equals(goodsInfoBean.getShop().getServ_txt())) {
                mTvservice_percent.setText("高");
                mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);

            }
            if (("平").equals(goodsInfoBean.getShop().getLgst_txt())) {
                mTvship_percent.setText("平");
                mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);

            } else if (("低").equals(goodsInfoBean.getShop().getLgst_txt())) {
                mTvship_percent.setText("低");
                mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);

            } else if (("高").equals(goodsInfoBean.getShop().getLgst_txt())) {
                mTvship_percent.setText("高");
                mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);

            }
        }

        // The introduction block is hidden when its text is null or empty, but the text is still
        // set below in either case.
        if (goodsInfoBean.getIntroduce() == null || ("").equals(goodsInfoBean.getIntroduce())) {
            mRlintroduce.setVisibility(View.GONE);
        } else {
            mRlintroduce.setVisibility(View.VISIBLE);
        }
        mTvIntroduce2.setText(goodsInfoBean.getIntroduce());
        mTvIntroduce2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", goodsInfoBean.getIntroduce());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
                return false;
            }
        });

    }


    private void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.at_pddgooddetail_viewpager);
        mTopRelayout = (RelativeLayout) view.findViewById(R.id.at_pddgooddetail_relayoutTop);
        // Makes the banner area as tall as the screen is wide.
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getWidthPixels(getContext()));
        mTopRelayout.setLayoutParams(linearLayout);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.at_pddgooddetail_bannerRg);
        mTvProgrss = (TextView) view.findViewById(R.id.at_pddgooddetail_banner_progress);
        mTvFinalPrice = (TextView) view.findViewById(R.id.at_pddgooddetail_banner_finalPrice);
        mTvOldPrice = (TextView) view.findViewById(R.id.at_pddgooddetail_banner_oldPrice);
        mTvScale = (TextView) view.findViewById(R.id.at_pddgooddetail_banner_saled);
        mTvIntroduce = (TextView) view.findViewById(R.id.at_pddgooddetail_banner_introduce);
        mTvShop = (TextView) view.findViewById(R.id.at_pddgooddetail_banner_shop);
        mTvshopType = (TextView) view.findViewById(R.id.at_pddgooddetail_banner_shopetype);
        mTvMiddleQuan_price = (TextView) view.findViewById(R.id.frg_pddgooddetail_middle_quanprice);
        mTvMiddleTime = (TextView) view.findViewById(R.id.frg_pddgooddetail_middle_useTime);
        mllTakeQuan = (RelativeLayout) view.findViewById(R.id.frg_pddgooddetail_middle_ll_quan);
        mTvCommssion_price = (TextView) view.findViewById(R.id.at_pddgooddetail_banner_commisionprice);
        mTvdsr_percent = (TextView) view.findViewById(R.id.frg_pddgooddetail_shop_dsr_percent);
        mTvship_percent = (TextView) view.findViewById(R.id.frg_pddgooddetail_shop_ship_percent);
        mTvservice_percent = (TextView) view.findViewById(R.id.frg_pddgooddetail_shop_service_percent);
        mllService = (LinearLayout) view.findViewById(R.id.frg_pddgooddetail_ll_service);
        mTvIntroduce2 = (TextView) view.findViewById(R.id.frg_pddgooddetail_shop_introduce);
        mRlintroduce = (RelativeLayout) view.findViewById(R.id.frg_pddgooddetail_shop_rl_introduce);
        mllMain = (LinearLayout) view.findViewById(R.id.at_pddgooddetail_banner_main_ll);
        mLLGuoqi = (LinearLayout) view.findViewById(R.id.at_pddgooddetail_banner_ll_guoqi);
        smf = (SmartRefreshLayout) view.findViewById(R.id.at_pddgooddetail_smf);
        // A pull-up passes the event to the host listener and then ends the load animation at
        // once. A pull-down only ends the refresh and reloads nothing.
        smf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                onLoadMoreListener.onLoadMore(refreshlayout);
                smf.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                smf.finishRefresh();

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the auto-scroll loop so it no longer posts page changes against a destroyed view.
        mHandler.removeCallbacks(mRunable);
        super.onDestroyView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Only stored here; it is read when the coupon area is tapped.
     */
    public void setOnDetailClickListener(DetailAtAdapter.OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }
}
