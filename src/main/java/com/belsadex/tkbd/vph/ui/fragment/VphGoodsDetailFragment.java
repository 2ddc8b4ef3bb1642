/*
 * Fills the top of a product detail page from the VphGoodsDetailBean passed under "data": a
 * picture banner with dot indicator and "n/total" counter, title, shop, sales, original and final
 * price, commission, shop rating badges and introduction. onCreateView creates mHandler, then
 * initView finds the views, makes the banner square and sets up refresh and load-more, then
 * initData binds the data. With more than one picture, the banner advances every 4000 ms through a
 * Runnable that reposts itself on mHandler; onDestroyView removes it. Coupon-area clicks and
 * load-more are passed on to listeners the host sets through the two setters.
 */
package com.belsadex.tkbd.vph.ui.fragment;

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
import com.belsadex.tkbd.ui.adapter.DetailAtAdapter;
import com.belsadex.tkbd.ui.adapter.DetailAtBannerVpAdapter;
import com.belsadex.tkbd.ui.utils.ViewPagerScroller;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodBaseBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;

import java.text.DecimalFormat;

/**
 * Vph的商品详情Fragment
 */
public class VphGoodsDetailFragment extends BaseMVPFragment implements View.OnClickListener {
    private ViewPager mViewPager;
    private TextView mTvProgrss, mTvIntroduce2;
    private RadioGroup mRadioGroup;
    private TextView mTvScale, mTvShop, mTvOldPrice, mTvshopType, mTvMiddleQuan_price, mTvMiddleTime, mTvCommssion_price, mTvdsr_percent, mTvship_percent, mTvservice_percent, mTvFinalPrice;
    private RelativeLayout mlLayoutQuan;
    private RelativeLayout mRlintroduce;
    private LinearLayout mllService;
    /**
     * Read from the arguments in initData; its goods info feeds every view bound there.
     */
    private VphGoodsDetailBean vphGoodsDetailBean;
    private SmartRefreshLayout smf;
    private TextView mTvIntroduce;
    private LinearLayout mllMain;
    private LinearLayout mLLGuoqi;
    private RelativeLayout mTopRelayout;
    /**
     * Shared by initData, which posts the banner loop, and onDestroyView, which removes it.
     */
    private Handler mHandler;
    private Runnable mRunable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_vph_gooddetail, container, false);
        // Created before initData runs, because initData posts the banner Runnable to it.
        mHandler = new Handler();
        //初始化
        initView(inflate);
        initData();
        return inflate;
    }

    private void initData() {
        Bundle arguments = getArguments();
        vphGoodsDetailBean = arguments.getParcelable("data");
        // Held in a final local so the anonymous listeners below can read it after initData
        // returns.
        final VphGoodBaseBean goodsInfoBean = vphGoodsDetailBean.getData().getGoods_info();

        mlLayoutQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailClickListener!=null){
                    onDetailClickListener.onQuanClick();
                }
            }
        });
        //banner数据
        mTvProgrss.setText("1/" + goodsInfoBean.getPics().size());
        DetailAtBannerVpAdapter vpAdapter = new DetailAtBannerVpAdapter(goodsInfoBean.getPics(), getContext());
        mViewPager.setAdapter(vpAdapter);
        new ViewPagerScroller(getContext()).initViewPagerScroll(mViewPager);
        if (goodsInfoBean.getPics().size() > 1) {
            // Removes any earlier loop before mRunable is replaced, so two loops never advance the
            // pager together.
            mHandler.removeCallbacks(mRunable);
            mRunable = new Runnable() {
                @Override
                public void run() {
                    // Each tick removes itself, moves one page forward with animation, then
                    // reposts 4000 ms later; the loop runs until onDestroyView removes it.
                    mHandler.removeCallbacks(this);
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    mHandler.postDelayed(this, 4000);
                }
            };
            mHandler.postDelayed(mRunable, 4000);//开启轮播
        }

        // One indicator dot is built per picture, so the dot index matches the picture index.
        final int count = goodsInfoBean.getPics().size();
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // Each dot is 6dp wide and 4dp tall with a 10dp left margin; only the first starts
            // checked.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewUtils.dp2px(6, getContext()), ViewUtils.dp2px(4, getContext()));
            layoutParams.leftMargin = ViewUtils.dp2px(10, getContext());
            radioButton.setBackgroundResource(R.drawable.selector_find_cricle);
            radioButton.setLayoutParams(layoutParams);
            if (i == 0) {
                radioButton.setChecked(true);
            }

            mRadioGroup.addView(radioButton);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page position onto a picture index: with 3 pictures, position 4 gives
                // pos 1, so dot 1 lights and the counter reads "2/3".
                int pos = position % count;
                // The first dot is cleared by hand when another picture is selected, so it does
                // not stay lit beside the new one.
                if (pos != 0) {
                    RadioButton child1 = (RadioButton) mRadioGroup.getChildAt(0);
                    child1.setChecked(false);
                }
                RadioButton child = (RadioButton) mRadioGroup.getChildAt(pos);
                child.setChecked(true);
                // pos + 1 is summed as an int before joining the string, so pos 1 shows "2/…"
                // rather than "11/…".
                mTvProgrss.setText(pos + 1 + "/" + goodsInfoBean.getPics().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLLGuoqi.setVisibility(View.GONE);//不显示过期
        mllMain.setVisibility(View.VISIBLE);//显示主体

        //店铺
        mTvShop.setText(goodsInfoBean.getShop_nick());
        //标题
        mTvIntroduce.setText(goodsInfoBean.getStitle());
        mTvIntroduce.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager manager = (ClipboardManager) (getContext().getSystemService(Context.CLIPBOARD_SERVICE));
                ClipData myClip = ClipData.newPlainText("Label", goodsInfoBean.getStitle());
                manager.setPrimaryClip(myClip);
                ToastUtils.showToast("复制成功");
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        //销量
        mTvScale.setText("已售 " + goodsInfoBean.getMonth_sale());
        //原价
        mTvOldPrice.setText("原价:￥" + goodsInfoBean.getOrig_price());
        // OR-ing in the strike-through flag keeps the paint's other flags set.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //商铺类型
        mTvshopType.setText("唯品会");
        //佣金
        if (Double.parseDouble(goodsInfoBean.getCommission_price()) < 0.000001) {//佣金为0，不显示佣金金额
            mTvCommssion_price.setVisibility(View.GONE);
        } else {
            mTvCommssion_price.setVisibility(View.VISIBLE);
        }
        // Role "1" shows the commission as "佣金"; other roles show "赚" only when a non-empty token
        // is stored, otherwise the text is hidden even if it was made visible above.
        String urole = SpUtil.getString(getContext(), SpUtil.urole);
        if ("1".equals(urole)) {
            mTvCommssion_price.setText("佣金 " + goodsInfoBean.getCommission_price() + "元");
        } else {
            if ("".equals(SpUtil.getString(getContext(),SpUtil.tokenId))){
                mTvCommssion_price.setVisibility(View.GONE);
            }else {
                mTvCommssion_price.setText("赚 " + goodsInfoBean.getCommission_price() + "元");
            }
        }

        //劵后价
        double final_price = Double.parseDouble(goodsInfoBean.getFinal_price());//折扣后的价格（用劵后的价格）
        // "#.0" gives one fraction digit and drops a zero integer part: 0.5 becomes ".5" and is
        // shown as "￥ 0.5", while 12.34 becomes "12.3".
        String resultFinalPrice = new DecimalFormat("#.0").format(final_price);
        if (resultFinalPrice.startsWith(".")) {
            mTvFinalPrice.setText("￥ 0" + resultFinalPrice);
        } else {
            mTvFinalPrice.setText("￥" + new DecimalFormat("#.0").format(final_price));
        }
        //服务
        if (goodsInfoBean.getShop() == null) {
            mllService.setVisibility(View.GONE);
        } else {
            mllService.setVisibility(View.GONE);
            // Each rating text "平", "低" or "高" sets the matching text and background; any other
            // value leaves that badge as the layout defines it.
            if ("平".equals(goodsInfoBean.getShop().getDesc_txt())) {
                mTvdsr_percent.setText("平");
                mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
            } else if ("低".equals(goodsInfoBean.getShop().getDesc_txt())) {
                mTvdsr_percent.setText("低");
                mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
            } else if ("高".equals(goodsInfoBean.getShop().getDesc_txt())) {
                mTvdsr_percent.setText("高");
                mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
            }
            if ("平".equals(goodsInfoBean.getShop().getServ_txt())) {
                mTvservice_percent.setText("平");
                mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
            } else if ("低".equals(goodsInfoBean.getShop().getServ_txt())) {
                mTvservice_percent.setText("低");
                mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
            } else if ("高".equals(goodsInfoBean.getShop().getServ_txt())) {
                mTvservice_percent.setText("高");
                mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
            }
            if ("平".equals(goodsInfoBean.getShop().getLgst_txt())) {
                mTvship_percent.setText("平");
                mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
            } else if ("低".equals(goodsInfoBean.getShop().getLgst_txt())) {
                mTvship_percent.setText("低");
                mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
            } else if ("高".equals(goodsInfoBean.getShop().getLgst_txt())) {
                mTvship_percent.setText("高");
                mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
            }
        }
        //介绍
        if (goodsInfoBean.getIntroduce() == null || "".equals(goodsInfoBean.getIntroduce())) {
            mRlintroduce.setVisibility(View.GONE);//没有简介隐藏
        } else {
            mRlintroduce.setVisibility(View.VISIBLE);
        }
        mTvIntroduce2.setText(goodsInfoBean.getIntroduce());
        mTvIntroduce2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager manager = (ClipboardManager) (getContext().getSystemService(Context.CLIPBOARD_SERVICE));
                ClipData myClip = ClipData.newPlainText("Label", goodsInfoBean.getIntroduce());
                manager.setPrimaryClip(myClip);
                ToastUtils.showToast("复制成功");
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the banner loop before the views go away, so no later tick touches a destroyed
        // ViewPager.
        mHandler.removeCallbacks(mRunable);
        super.onDestroyView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initView(View inflate) {
        mViewPager = inflate.findViewById(R.id.at_vphgooddetail_viewpager);
        mTopRelayout = inflate.findViewById(R.id.at_vphgooddetail_relayoutTop);
        // Sets the banner's height to the screen width, making it square.
        LinearLayout.LayoutParams hap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getWidthPixels(getContext()));
        mTopRelayout.setLayoutParams(hap);

        mRadioGroup = inflate.findViewById(R.id.at_vphgooddetail_bannerRg);
        mTvProgrss = inflate.findViewById(R.id.at_vphgooddetail_banner_progress);
        mTvFinalPrice = inflate.findViewById(R.id.at_vphgooddetail_banner_finalPrice);
        mTvOldPrice = inflate.findViewById(R.id.at_vphgooddetail_banner_oldPrice);
        mTvScale = inflate.findViewById(R.id.at_vphgooddetail_banner_saled);
        mTvIntroduce = inflate.findViewById(R.id.at_vphgooddetail_banner_introduce);
        mTvShop = inflate.findViewById(R.id.at_vphgooddetail_banner_shop);
        mTvshopType = inflate.findViewById(R.id.at_vphgooddetail_banner_shopetype);
        mTvMiddleQuan_price = inflate.findViewById(R.id.frg_vphgooddetail_middle_quanprice);
        mTvMiddleTime = inflate.findViewById(R.id.frg_vphgooddetail_middle_useTime);
        mlLayoutQuan = inflate.findViewById(R.id.frg_vphgooddetail_middle_ll_quan);
        mTvCommssion_price = inflate.findViewById(R.id.at_vphgooddetail_banner_commisionprice);
        mTvdsr_percent = inflate.findViewById(R.id.frg_vphgooddetail_shop_dsr_percent);
        mTvship_percent = inflate.findViewById(R.id.frg_vphgooddetail_shop_ship_percent);
        mTvservice_percent = inflate.findViewById(R.id.frg_vphgooddetail_shop_service_percent);
        mllService = inflate.findViewById(R.id.frg_vphgooddetail_ll_service);
        mTvIntroduce2 = inflate.findViewById(R.id.frg_vphgooddetail_shop_introduce);
        mRlintroduce = inflate.findViewById(R.id.frg_vphgooddetail_shop_rl_introduce);
        mllMain = inflate.findViewById(R.id.at_vphgooddetail_banner_main_ll);
        mLLGuoqi = inflate.findViewById(R.id.at_vphgooddetail_banner_ll_guoqi);

        smf = inflate.findViewById(R.id.at_vphgooddetail_smf);
        // A refresh just finishes at once, while a load-more is passed to onLoadMoreListener and
        // then finished.
        smf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreListener.onLoadMore(refreshLayout);
                smf.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smf.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    //监听
    private DetailAtAdapter.OnDetailClickListener onDetailClickListener;
    /**
     * Set by the host through setOnLoadMoreListener and called on each load-more.
     */
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * The listener's onQuanClick is invoked when the coupon area is clicked; while it is null, the
     * click does nothing.
     */
    public void setOnDetailClickListener(DetailAtAdapter.OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
