/*
 * Shows one product's detail on two swipeable pages and handles favorite, share and
 * coupon-purchase actions. initData asks the presenter for the product, either by goodId or by
 * item_id plus coupon_id. The presenter answers through loadGoodDetail, which stores detailBean,
 * builds the pager fragments and sets the notice, favorite icon and button labels. Click handlers
 * read detailBean, favorite and the id fields, send login-less users to the login screen, and call
 * the presenter. Its replies come back through addFavorite, removeFavorite and getPrivilegeLink.
 * onNewIntent and a successful ImPower event reload the product.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.PrivilegeLinkBean;
import com.belsadex.tkbd.presenter.DetailAtPtr;
import com.belsadex.tkbd.ui.adapter.DetailPagerAdapter;
import com.belsadex.tkbd.ui.fragment.DetailLeftFragment;
import com.belsadex.tkbd.ui.fragment.DetailWebViewFragment;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.view.IDetailAtView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class DetailActivity extends BaseMVPActivity<DetailAtPtr> implements IDetailAtView, View.OnClickListener {
    private DetailLeftFragment detailFragment;
    private DetailWebViewFragment detailWebViewFragment;
    private ViewPager viewPager;
    private TextView mTvShop;//商品
    private TextView mTvDetail;//详情
    private TextView mTvDetail2;//悬浮
    private ImageView mImBack;//返回按钮
    private TextView mTvToHome;//返回首页
    private TextView mImShare;//分享按钮
    private LinearLayout mLLShare;//分享按钮
    private LinearLayout mLLTicket;//领卷
    private TextView mTvTicket;//领卷
    private TextView mTvColloct;//收藏
    private TextView mTvnotice;//商品须知
    private PromptDialog promptDialog;
    /**
     * A value of 0 means no goodId was passed. Every request then identifies the product by
     * item_id and coupon_id instead.
     */
    private long goodId;
    /**
     * Set only when a detail response has code 1. The notice click reads it directly.
     */
    private DetailBean detailBean;
    private LinearLayout mllDetailTitle;
    private String cfrom;
    private String from_id;
    /**
     * -1 when the intent carries no "item_id".
     */
    private long item_id;
    private String coupon_id;
    private int favorite = 0;//0:未收藏，1：已经收藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initView();
        initData();
        initListener();
    }

    /**
     * Only these two listeners are set here; every other clickable view gets its listener in
     * initView.
     */
    private void initListener() {
        mTvColloct.setOnClickListener(this);
        mImShare.setOnClickListener(this);
    }

    @Override
    protected DetailAtPtr createPresenter() {
        return new DetailAtPtr(this);
    }

    private void initView() {
        mllDetailTitle = (LinearLayout) findViewById(R.id.at_detail_titlell);
        mTvDetail2 = (TextView) findViewById(R.id.at_detail_titledetail2);
        mTvnotice = (TextView) findViewById(R.id.at_detail_good_notice);
        mTvnotice.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        // Stays up until loadGoodDetail dismisses it, whatever the response.
        promptDialog.showLoading("正在加载", false);
        mTvColloct = (TextView) findViewById(R.id.at_detail_colloct);
        mImShare = (TextView) findViewById(R.id.at_detail_share);
        mLLShare = (LinearLayout) findViewById(R.id.at_ll_detail_share);
        mLLShare.setOnClickListener(this);
        mLLTicket = (LinearLayout) findViewById(R.id.at_ll_detail_ticket);
        mLLTicket.setOnClickListener(this);
        mTvTicket = (TextView) findViewById(R.id.at_detail_ticket);
        mTvTicket.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.at_detail_rl_viewPager);
        mImBack = (ImageView) findViewById(R.id.at_detail_back);
        mTvToHome = (TextView) findViewById(R.id.at_detail_tohome);
        mTvToHome.setOnClickListener(this);
        Drawable drawable1 = this.getResources().getDrawable(R.mipmap.ic_detail_tohome);
        /// 这一步必须要做,否则不会显示.
        drawable1.setBounds(0, 0, ViewUtils.dp2px(20, DetailActivity.this), ViewUtils.dp2px(20, DetailActivity.this));
        mTvToHome.setCompoundDrawables(null, drawable1, null, null);
        // shopC and detailC are 24x2 dp underlines. They are swapped between the two title tabs to
        // mark the selected page, both here and in onClick.
        final Drawable shopC = this.getResources().getDrawable(R.drawable.shape_detail_top_item_bg);
        /// 这一步必须要做,否则不会显示.
        shopC.setBounds(0, 0, ViewUtils.dp2px(24, DetailActivity.this), ViewUtils.dp2px(2, DetailActivity.this));
        final Drawable detailC = this.getResources().getDrawable(R.drawable.shape_detail_top_item_bg1);
        /// 这一步必须要做,否则不会显示.
        detailC.setBounds(0, 0, ViewUtils.dp2px(24, DetailActivity.this), ViewUtils.dp2px(2, DetailActivity.this));
        mTvShop = (TextView) findViewById(R.id.at_detail_titleshop);
        mTvShop.setCompoundDrawables(null, null, null, shopC);
        mTvDetail = (TextView) findViewById(R.id.at_detail_titledetail);
        mTvDetail.setCompoundDrawables(null, null, null, detailC);
        mTvDetail.setOnClickListener(this);
        mTvShop.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        Drawable drawable = this.getResources().getDrawable(R.mipmap.ic_colloct);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, ViewUtils.dp2px(20, DetailActivity.this), ViewUtils.dp2px(20, DetailActivity.this));
        mTvColloct.setCompoundDrawables(null, drawable, null, null);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager holds exactly two pages: 0 is the product fragment and 1 is the web
                // detail fragment.
                if (position == 0) {
                    mTvShop.setCompoundDrawables(null, null, null, shopC);
                    mTvDetail.setCompoundDrawables(null, null, null, detailC);
                } else if (position == 1) {
                    mTvShop.setCompoundDrawables(null, null, null, detailC);
                    mTvDetail.setCompoundDrawables(null, null, null, shopC);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads from getIntent(), so after onNewIntent replaces the intent this reloads the newer
     * product.
     */
    private void initData() {
        goodId = getIntent().getLongExtra("goodId", 0);
        if (goodId != 0)
            mvpPresenter.loadGoodDetail(goodId);
        else {
            item_id = getIntent().getLongExtra("item_id", -1);
            coupon_id = getIntent().getStringExtra("coupon_id");
            mvpPresenter.loadGoodDetail2(item_id,coupon_id);
        }
    }

    /**
     * Must run after detailBean is stored, because the argument bundle carries it. Each call
     * builds new fragments and a new adapter, so a reload replaces both pages.
     */
    public void initDetailFragment() {
        detailFragment = new DetailLeftFragment();
        // When the product page loads more, the title bar slides up by twice its height and hides.
        // The floating detail title slides in from twice its height below. Both animations take
        // 1000 ms.
        detailFragment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -2);
                translateAnimation.setDuration(1000);
                mllDetailTitle.setAnimation(translateAnimation);
                mllDetailTitle.setVisibility(View.GONE);

                TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2,
                        Animation.RELATIVE_TO_SELF, 0);
                translateAnimation2.setDuration(1000);
                mTvDetail2.setAnimation(translateAnimation2);
                mTvDetail2.setVisibility(View.VISIBLE);
            }
        });
        // Reverses the load-more animation: the floating title slides down and hides, and the
        // title bar slides back from above.
        detailFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 2);
                translateAnimation.setDuration(1000);
                mTvDetail2.setAnimation(translateAnimation);
                mTvDetail2.setVisibility(View.GONE);

                TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -2,
                        Animation.RELATIVE_TO_SELF, 0);
                translateAnimation2.setDuration(1000);
                mllDetailTitle.setAnimation(translateAnimation2);
                mllDetailTitle.setVisibility(View.VISIBLE);
            }
        });
        detailWebViewFragment = new DetailWebViewFragment();
        // Both fragments get the same Bundle with the product, goodId, item_id and coupon_id. Each
        // can then load by whichever id is set.
        Bundle arguments = new Bundle();
        arguments.putParcelable("data", detailBean);
        arguments.putLong("goodId", goodId);
        arguments.putLong("item_id", item_id);
        arguments.putString("coupon_id", coupon_id);
        detailFragment.setArguments(arguments);
        detailWebViewFragment.setArguments(arguments);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(detailFragment);
        fragments.add(detailWebViewFragment);
        DetailPagerAdapter detailPagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(detailPagerAdapter);
    }

    @Override
    public void loadGoodDetail(DetailBean detailBean) {
        if (promptDialog != null)
            promptDialog.dismissImmediately();
        // Only code 1 counts as success. Any other code shows the server message and closes the
        // screen.
        if (detailBean.getCode() == 1) {
            this.detailBean = detailBean;
            // The notice row is hidden when the text is null or empty.
            if (detailBean.getData().getGoods_info().getNotice() != null && !"".equals(detailBean.getData().getGoods_info().getNotice()))
                mTvnotice.setText(detailBean.getData().getGoods_info().getNotice());
            else
                mTvnotice.setVisibility(View.GONE);
            initDetailFragment();
            // The collected icon is applied only when is_favorite is 1; otherwise the default
            // icon is restored and favorite cleared.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_collected);
            //// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, ViewUtils.dp2px(20, DetailActivity.this), ViewUtils.dp2px(20, DetailActivity.this));
            if (detailBean.getData().getGoods_info().getIs_favorite() == 1) {
                mTvColloct.setCompoundDrawables(null, drawable, null, null);
                favorite = 1;
            } else {
                Drawable d = getResources().getDrawable(R.mipmap.ic_colloct);
                d.setBounds(0, 0, ViewUtils.dp2px(20, DetailActivity.this), ViewUtils.dp2px(20, DetailActivity.this));
                mTvColloct.setCompoundDrawables(null, d, null, null);
                favorite = 0;
            }
            // A coupon price below 1e-8 counts as no coupon. For example, "5" gives "领券￥5" and "0"
            // gives "领券". A null or non-numeric price throws, and the catch also falls back to
            // "领券".
            try{
                if (Double.parseDouble(detailBean.getData().getGoods_info().getCoupon_price())<0.00000001)
                    mTvTicket.setText("领券");
                else
                    mTvTicket.setText("领券￥" + detailBean.getData().getGoods_info().getCoupon_price());
            }catch (Exception e){
                mTvTicket.setText("领券");
            }
            // Logged-in users whose role is not "1" see commission amounts instead of coupon text.
            // Both buttons are hidden when the commission is null, not a number or below
            // 0.000001, but their labels are rewritten either way.
            if (!"1".equals(SpUtil.getString(this, SpUtil.urole)) && !"".equals(SpUtil.getString(this, SpUtil.tokenId))) {

                try {
                    if (detailBean.getData().getGoods_info().getCommission_price() == null ||
                            Double.parseDouble(detailBean.getData().getGoods_info().getCommission_price()) < 0.000001) {
                        mTvTicket.setVisibility(View.GONE);
                        mImShare.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    mTvTicket.setVisibility(View.GONE);
                    mImShare.setVisibility(View.GONE);
                }
                // The labels are rewritten even when the buttons were just hidden, so a null
                // commission reads as "￥null".
                mTvTicket.setText("自购省￥" + detailBean.getData().getGoods_info().getCommission_price());
                mImShare.setText("分享赚￥" + detailBean.getData().getGoods_info().getCommission_price());
                mTvTicket.setCompoundDrawables(null, null, null, null);
                mImShare.setCompoundDrawables(null, null, null, null);
            }
            // With no token the commission block above is skipped, and both buttons are made
            // visible.
            if ("".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                mTvTicket.setVisibility(View.VISIBLE);
                mImShare.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showToast(detailBean.getMsg());
            finish();
        }
    }

    @Override
    public void addFavorite(FavoriteBean favoriteBean) {
        // favorite is set only on code 1, so the next favorite tap calls removeFavorite. On
        // failure the icon and state stay unchanged.
        if (favoriteBean.getCode() == 1) {
            favorite = 1;
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_collected);
            //// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, ViewUtils.dp2px(20, DetailActivity.this), ViewUtils.dp2px(20, DetailActivity.this));
            mTvColloct.setCompoundDrawables(null, drawable, null, null);
            ToastUtils.showToast("收藏成功");
        } else {
            ToastUtils.showToast(favoriteBean.getMsg());
        }
    }

    @Override
    public void removeFavorite(FavoriteBean favoriteBean) {

        // Mirrors addFavorite: on code 1 the state returns to 0, so the next tap adds again.
        if (favoriteBean.getCode() == 1) {
            favorite = 0;
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_colloct);
            //// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, ViewUtils.dp2px(20, DetailActivity.this), ViewUtils.dp2px(20, DetailActivity.this));
            mTvColloct.setCompoundDrawables(null, drawable, null, null);
            ToastUtils.showToast("取消收藏");
        } else {
            ToastUtils.showToast(favoriteBean.getMsg());
        }
    }

    @Override
    public void getPrivilegeLink(PrivilegeLinkBean privilegeLinkBean) {
        // Dismisses the loading dialog shown by the coupon-button clicks, on success and on
        // failure.
        if (promptDialog != null)
            promptDialog.dismissImmediately();
        if (privilegeLinkBean.getCode() == 1) {
            /**
             * 设置参数
             */
            final HashMap<String, String> exParams = new HashMap<String, String>();
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            /**
             * 构造淘客参数
             */
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

            /**
             * 返回app的url
             */
            alibcShowParams.setBackUrl("alisdk://");

            // Opens the link returned by the server through the Alibaba trade SDK. A successful
            // trade is ignored. A failure with code -1 shows the SDK's message as a toast.
            AlibcTrade.openByUrl(DetailActivity.this, "", privilegeLinkBean.getData().getLink(), null,
                    new WebViewClient(),
                    new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        }
                        @Override
                        public void onFailure(int code, String msg) {
                            if (code == -1) {
                                Toast.makeText(DetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        } else {
            ToastUtils.showToast(privilegeLinkBean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        // Fresh underline drawables are built on every click, for whichever tab case needs them.
        final Drawable shopC = this.getResources().getDrawable(R.drawable.shape_detail_top_item_bg);
        /// 这一步必须要做,否则不会显示.
        shopC.setBounds(0, 0, ViewUtils.dp2px(24, DetailActivity.this), ViewUtils.dp2px(2, DetailActivity.this));
        final Drawable detailC = this.getResources().getDrawable(R.drawable.shape_detail_top_item_bg1);
        /// 这一步必须要做,否则不会显示.
        detailC.setBounds(0, 0, ViewUtils.dp2px(24, DetailActivity.this), ViewUtils.dp2px(2, DetailActivity.this));
        switch (v.getId()) {
            case R.id.at_detail_back://返回按钮
                finish();
                break;
            case R.id.at_detail_good_notice://商品须知按钮
                Intent intent1 = new Intent(DetailActivity.this, WebViewActivity.class);
                // The web page opens only when goods_info exists; otherwise the tap does nothing.
                if (detailBean.getData().getGoods_info()!=null) {
                    intent1.putExtra("url", detailBean.getData().getGoods_info().getNotice_url());
                    startActivity(intent1);
                }
                break;
            case R.id.at_detail_titleshop://商品按钮
                viewPager.setCurrentItem(0);
                mTvShop.setCompoundDrawables(null, null, null, shopC);
                mTvDetail.setCompoundDrawables(null, null, null, detailC);
                break;
            case R.id.at_detail_titledetail://详情按钮
                viewPager.setCurrentItem(1);
                mTvShop.setCompoundDrawables(null, null, null, detailC);
                mTvDetail.setCompoundDrawables(null, null, null, shopC);
                break;
            case R.id.at_detail_colloct://收藏按钮
                // A null or empty token sends the user to the login screen and returns, so nothing
                // else in this click runs.
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    return;
                }
                // The current favorite state picks removeFavorite or addFavorite. If the product
                // has not loaded, the tap does nothing.
                if (detailBean != null && detailBean.getData() != null && detailBean.getData().getGoods_info() != null)
                    if (favorite == 1)
                        mvpPresenter.removeFavorite(detailBean.getData().getGoods_info().getTb_id(), 1);
                    else {
                        mvpPresenter.addFavorite(detailBean.getData().getGoods_info().getTb_id(), 1);
                    }
                break;
            case R.id.at_detail_share://分享按钮
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    return;
                }
                // Uses the same id choice as initData: gid when goodId is known, otherwise item_id
                // and coupon_id.
                Intent intent = new Intent(DetailActivity.this, DetailGoodShareActivity.class);
                if (goodId != 0)
                    intent.putExtra("gid", goodId);
                else {
                    intent.putExtra("item_id", item_id);
                    intent.putExtra("coupon_id", coupon_id);
                }
                startActivity(intent);
                break;
            // Same behavior as the at_detail_share case, for the surrounding layout.
            case R.id.at_ll_detail_share://分享按钮
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    return;
                }
                Intent intent2 = new Intent(DetailActivity.this, DetailGoodShareActivity.class);
                if (goodId != 0)
                    intent2.putExtra("gid", goodId);
                else {
                    intent2.putExtra("item_id", item_id);
                    intent2.putExtra("coupon_id", coupon_id);
                }
                startActivity(intent2);
                break;
            case R.id.at_ll_detail_ticket://领卷购买按钮
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    return;
                }
                // Exactly one id form is sent: goodId with null item/coupon, or null goodId with
                // item_id and coupon_id. cfrom and from_id are sent as they stand.
                if (goodId != 0)
                    mvpPresenter.getPrivilegeLink(goodId, cfrom, from_id, null, null);
                else
                    mvpPresenter.getPrivilegeLink(null, cfrom, from_id, item_id, coupon_id);
                // The loading dialog is shown after the request starts and closed in
                // getPrivilegeLink.
                promptDialog.showLoading("正在加载", false);
                break;
            // Same behavior as the at_ll_detail_ticket case, for the inner label.
            case R.id.at_detail_ticket://领卷购买按钮
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    return;
                }
                if (goodId != 0)
                    mvpPresenter.getPrivilegeLink(goodId, cfrom, from_id, null, null);
                else
                    mvpPresenter.getPrivilegeLink(null, cfrom, from_id, item_id, coupon_id);
                promptDialog.showLoading("正在加载", false);
                break;
            case R.id.at_detail_tohome://回到首页
                finish();
                break;
        }
    }

    /**
     * The reload logic repeats initData but reads the incoming intent directly.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // The new product becomes the screen's intent, so initData reloads it after authorization.
        setIntent(intent);
        goodId = intent.getLongExtra("goodId", 0);
        if (goodId != 0) {
            mvpPresenter.loadGoodDetail(goodId);
        } else {
            item_id = intent.getLongExtra("item_id", -1);
            coupon_id = intent.getStringExtra("coupon_id");
            mvpPresenter.loadGoodDetail2(item_id,coupon_id);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void ImPower(ImPowerBean a) {
        if (a.getType()== Config.ImpowerSuccess) {
            initData();
        }
        super.ImPower(a);
    }
}
