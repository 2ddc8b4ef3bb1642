/*
 * Builds the top part of a goods detail screen from a JDGoodsDetailBean passed under "data" in the
 * arguments. onCreateView creates the Handler, then initView finds every view and sets up refresh
 * and load-more, then initData fills the views. That order is required because initData uses both
 * the views and the Handler. The picture banner auto-advances through a self-reposting Runnable on
 * mHandler and stays in step with a row of RadioButton dots and an "n/total" label. Prices,
 * coupon, commission, shop ratings and the introduction are shown or hidden from the bean's fields
 * and from the user's saved role and token. Coupon taps and load-more are forwarded to listeners
 * the host sets.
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
import com.belsadex.tkbd.moudle.network.bean.JDGoodBaseBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.ui.adapter.DetailAtAdapter;
import com.belsadex.tkbd.ui.adapter.DetailAtBannerVpAdapter;
import com.belsadex.tkbd.ui.utils.ViewPagerScroller;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

import java.text.DecimalFormat;

public class JDGoodsDetailFragment extends BaseMVPFragment implements View.OnClickListener{
    /**
     * Created in onCreateView before initData posts the banner Runnable; onDestroyView removes
     * that Runnable from it.
     */
    private Handler mHandler;
    private ViewPager mViewPager;
    private JDGoodsDetailBean jdGoodsDetailBean;
    private TextView mTvProgrss,mTvFinalPrice,mTvOldPrice,mTvIntroduce,mTvIntroduce2,mTvShop;
    private TextView mTvScale,mTvshopType,mTvMiddleQuan_price,mTvMiddleTime,mTvCommssion_price;
    private TextView mTvdsr_percent,mTvship_percent,mTvservice_percent;
    private RadioGroup mRadioGroup;
    /**
     * Banner auto-advance task; only set when there is more than one picture, and removed in
     * onDestroyView.
     */
    private Runnable mRunable;
    private RelativeLayout mllTakeQuan;
    private LinearLayout mllService;
    private RelativeLayout mRlintroduce;
    private LinearLayout mLLGuoqi;
    private LinearLayout mllMain;
    private RelativeLayout mTopRelayout;
    private SmartRefreshLayout smf;
    /**
     * Host callback for coupon taps, invoked from the mllTakeQuan click listener only when
     * non-null.
     */
    private DetailAtAdapter.OnDetailClickListener onDetailClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    public void setOnDetailClickListener(DetailAtAdapter.OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.frg_jdgooddetail, container, false);
        mHandler = new Handler();
        initView(view);
        initData();
        return view;
    }
    /**
     * Every price field read below is passed to Double.parseDouble, so each must hold a parseable
     * number or initData throws.
     */
    private void initData() {
        Bundle bundle = getArguments();
        jdGoodsDetailBean = bundle.getParcelable("data");
        JDGoodBaseBean goodInfo =jdGoodsDetailBean.getData().getGoods_info();
        mllTakeQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDetailClickListener!=null){
                    onDetailClickListener.onQuanClick();
                }
            }
        });
        // The label starts at the first picture; onPageSelected keeps it current afterwards.
        mTvProgrss.setText("1/" + goodInfo.getPics().size());
        mViewPager.setAdapter(new DetailAtBannerVpAdapter(goodInfo.getPics(),getContext()));
        ViewPagerScroller scroller = new ViewPagerScroller(getContext());//初始化工具
        scroller.initViewPagerScroll(mViewPager);
        // Auto-advance only with two or more pictures. Existing callbacks are removed before a new
        // Runnable is made, and the Runnable removes itself before reposting, so only one 4000 ms
        // chain runs at a time.
        if(goodInfo.getPics().size()>1){
            mHandler.removeCallbacks(mRunable);
            mRunable = new Runnable() {
                @Override
                public void run() {
                    mHandler.removeCallbacks(this);
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    mHandler.postDelayed(this, 4000);//发送一个延时4秒的消息
                }
            };
            mHandler.postDelayed(mRunable, 4000);
        }
        // One dot per picture, each 6x4 dp with a 10 dp left margin, and only the first starts
        // checked.
        for (int i = 0; i < goodInfo.getPics().size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewUtils.dp2px(6,getContext()), ViewUtils.dp2px(4,getContext()));
            params.leftMargin = ViewUtils.dp2px(10,getContext());
            radioButton.setBackgroundResource(R.drawable.selector_find_cricle);
            radioButton.setLayoutParams(params);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            mRadioGroup.addView(radioButton);
        }
        //ViewPager -RadioGroup -联动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is reduced to a picture index; e.g. position 7 with 3
                // pictures gives index 1, checks the second dot and shows "2/3".
                int realPosition = position % goodInfo.getPics().size();
                // The first dot was checked directly before being added to the group, so it is
                // unchecked by hand here to keep it from staying checked beside the selected dot.
                if (realPosition != 0) {
                    ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(false);
                }
                ((RadioButton) mRadioGroup.getChildAt(realPosition)).setChecked(true);
                mTvProgrss.setText((realPosition + 1) + "/" + goodInfo.getPics().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The main block is always shown and the other one always hidden here.
        mLLGuoqi.setVisibility(View.GONE);
        mllMain.setVisibility(View.VISIBLE);
        mTvShop.setText(goodInfo.getShop_nick());
        mTvIntroduce.setText(goodInfo.getStitle());
        // Long-press copies the short title to the clipboard and shows a toast; returning false
        // leaves the long-click event unconsumed.
        mTvIntroduce.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", goodInfo.getStitle()));
                ToastUtils.showToast("复制成功");
                return false;
            }
        });
        mTvScale.setText("已售 " + goodInfo.getMonth_sale());
        mTvOldPrice.setText("原价:￥" + goodInfo.getOrig_price());
        // Adds strike-through to the existing paint flags with a bitwise OR, keeping the flags
        // already set.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvshopType.setText("京东");
        // The commission view is hidden when the value is about zero. The branch below then sets
        // its text from the saved role: role "1" gets one label, and any other role gets a second
        // label if a token is saved or is hidden when the token is empty.
        if (Double.parseDouble(goodInfo.getCommission_price()) < 0.000001) {
            mTvCommssion_price.setVisibility(View.GONE);
        } else {
            mTvCommssion_price.setVisibility(View.VISIBLE);
        }

        //检查权限
        if("1".equals(SpUtil.getString(getContext(),SpUtil.urole))){
            mTvCommssion_price.setText("佣金 " + goodInfo.getCommission_price() + "元");
        }else {
            if("".equals(SpUtil.getString(getContext(), SpUtil.tokenId))){
                mTvCommssion_price.setVisibility(View.GONE);
            }else{
                mTvCommssion_price.setText("赚 " + goodInfo.getCommission_price() + "元");
            }
        }
        // The coupon block, and with it the coupon tap, is hidden when the coupon value is about
        // zero.
        if (Double.parseDouble(goodInfo.getCoupon_price()) < (0.00000001)) {
            mllTakeQuan.setVisibility(View.GONE);
        } else {
            mllTakeQuan.setVisibility(View.VISIBLE);
        }
        // "#.0" drops the leading zero below 1, so 0.5 formats as ".5" and the branches below
        // prefix "0" to show "￥ 0.5"; 12.34 formats as "12.3" and is shown as "￥12.3".
        double finalPirse = Double.parseDouble(goodInfo.getFinal_price());
        String finalPirseStr = new DecimalFormat("#.0").format(finalPirse);
        double couponPrice = Double.parseDouble(goodInfo.getCoupon_price());
        String couponPrice2 = new DecimalFormat("#.0").format(couponPrice);

        if (couponPrice < 1) {
            mTvMiddleQuan_price.setText("￥ 0" + couponPrice2);
        } else {
            mTvMiddleQuan_price.setText("￥" + new DecimalFormat("#.0").format(couponPrice));
        }
        if (finalPirse < 1) {
            mTvFinalPrice.setText("￥ 0" + finalPirseStr);
        } else {
            mTvFinalPrice.setText("￥" + new DecimalFormat("#.0").format(finalPirse));
        }
        mTvMiddleTime.setText("优惠券使用期限\n" + goodInfo.getCoupon_end_time());

        //店铺信息
        if (goodInfo.getShop() == null) {
            mllService.setVisibility(View.GONE);
        } else {
            mllService.setVisibility(View.VISIBLE);
            // Each of the three shop ratings maps "平", "低" and "高" to a middle, low or top
            // background; any other text leaves that view unchanged.
            if ("平".equals(goodInfo.getShop().getDesc_txt())) {
                mTvdsr_percent.setText("平");
                mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
            } else if ("低".equals(goodInfo.getShop().getDesc_txt())) {
                mTvdsr_percent.setText("低");
                mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
            } else if ("高".equals(goodInfo.getShop().getDesc_txt())) {
                mTvdsr_percent.setText("高");
                mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
            }

            if ("平".equals(goodInfo.getShop().getServ_txt())) {
                mTvservice_percent.setText("平");
                mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
            } else if ("低".equals(goodInfo.getShop().getServ_txt())) {
                mTvservice_percent.setText("低");
                mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
            } else if ("高".equals(goodInfo.getShop().getServ_txt())) {
                mTvservice_percent.setText("高");
                mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
            }

            if ("平".equals(goodInfo.getShop().getLgst_txt())) {
                mTvship_percent.setText("平");
                mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
            } else if ("低".equals(goodInfo.getShop().getLgst_txt())) {
                mTvship_percent.setText("低");
                mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
            } else if ("高".equals(goodInfo.getShop().getLgst_txt())) {
                mTvship_percent.setText("高");
                mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
            }
        }
        // The introduction section is hidden when the text is null or empty; the text and the
        // copy-on-long-press handler below are set either way.
        if (goodInfo.getIntroduce() == null||"".equals(goodInfo.getIntroduce())) {
            mRlintroduce.setVisibility(View.GONE);
        } else {
            mRlintroduce.setVisibility(View.VISIBLE);
        }
        mTvIntroduce2.setText(goodInfo.getIntroduce());
        mTvIntroduce2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", goodInfo.getIntroduce()));
                ToastUtils.showToast("复制成功");
                return false;
            }
        });

    }
    /**
     * Must run before initData, which uses every view found here.
     */
    private void initView(View view) {
        mViewPager = view.findViewById(R.id.at_jdgooddetail_viewpager);
        mTopRelayout =view.findViewById(R.id.at_jdgooddetail_relayoutTop);
        // The banner's top container is made square: full width, and a height equal to the screen
        // width in pixels.
        LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.getWidthPixels(getContext()));
        mTopRelayout.setLayoutParams(linearParams);
        mRadioGroup = view.findViewById(R.id.at_jdgooddetail_bannerRg);
        mTvProgrss = view.findViewById(R.id.at_jdgooddetail_banner_progress);
        mTvFinalPrice = view.findViewById(R.id.at_jdgooddetail_banner_finalPrice);
        mTvOldPrice = view.findViewById(R.id.at_jdgooddetail_banner_oldPrice);
        mTvScale = view.findViewById(R.id.at_jdgooddetail_banner_saled);
        mTvIntroduce = view.findViewById(R.id.at_jdgooddetail_banner_introduce);
        mTvShop = view.findViewById(R.id.at_jdgooddetail_banner_shop);
        mTvshopType = view.findViewById(R.id.at_jdgooddetail_banner_shopetype);
        mTvMiddleQuan_price = view.findViewById(R.id.frg_jdgooddetail_middle_quanprice);
        mTvMiddleTime = view.findViewById(R.id.frg_jdgooddetail_middle_useTime);
        mllTakeQuan = view.findViewById(R.id.frg_jdgooddetail_middle_ll_quan);
        mTvCommssion_price = view.findViewById(R.id.at_jdgooddetail_banner_commisionprice);
        mTvdsr_percent = view.findViewById(R.id.frg_jdgooddetail_shop_dsr_percent);
        mTvship_percent = view.findViewById(R.id.frg_jdgooddetail_shop_ship_percent);
        mTvservice_percent = view.findViewById(R.id.frg_jdgooddetail_shop_service_percent);
        mllService = view.findViewById(R.id.frg_jdgooddetail_ll_service);
        mTvIntroduce2 = view.findViewById(R.id.frg_jdgooddetail_shop_introduce);
        mRlintroduce = view.findViewById(R.id.frg_jdgooddetail_shop_rl_introduce);
        mllMain = view.findViewById(R.id.at_jdgooddetail_banner_main_ll);
        mLLGuoqi = view.findViewById(R.id.at_jdgooddetail_banner_ll_guoqi);
        smf =view.findViewById(R.id.at_jdgooddetail_smf);
        // Load-more is forwarded to the host listener if set, and then always finished; refresh
        // does nothing but close its header.
        smf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(refreshlayout);
                }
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
        super.onDestroyView();
        // Stops the banner Runnable so it does not keep reposting itself and moving mViewPager
        // after the view is gone.
        mHandler.removeCallbacks(mRunable);
    }

    @Override
    public void onClick(View v) {

    }
}
