/*
 * Shows a shopping home screen with a banner carousel, two show-window images, and category tabs
 * that drive a ViewPager. onCreate sets up the views, then asks the presenter for index and
 * category data. The results arrive in loadIndex, which fills the banner and windows, and in
 * loadCategory, which builds the tabs and pages. Pull-to-refresh and load-more are not handled
 * here: they are posted on RxBus as PddRefreshOrLoadMore events, and loadPddRefreshLoad closes
 * both indicators when a finishType event arrives. pddIndexBean keeps the last successful index
 * result so that window taps can read each window's target page.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.PddCategoryBean;
import com.belsadex.tkbd.moudle.network.bean.PddIndexBean;
import com.belsadex.tkbd.presenter.PDDMainAtPtr;
import com.belsadex.tkbd.ui.adapter.PddIndexMainFrgAdapter;
import com.belsadex.tkbd.ui.customview.XBanner;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.PddRefreshOrLoadMore;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.view.IPDDMainView;

import java.util.ArrayList;
import java.util.List;

public class PDDMainActivity extends BaseMVPActivity<PDDMainAtPtr> implements IPDDMainView, View.OnClickListener {
    private ViewPager mViewPager;
    private XTabLayout mTabLayout;
    private XBanner xBanner;
    private ImageView mImBack;
    private ImageView mImWindow1, mImWindow2;
    /**
     * Last index response with a success code. It stays null until one arrives, and the
     * show-window click cases check for null before reading it.
     */
    private PddIndexBean pddIndexBean;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView ImSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pddmain);
        // The views are looked up first so that the callbacks that fill them find every field set.
        initView();
        initData();
        mvpPresenter.initBus();
    }


    private void initData() {
        mvpPresenter.loadIndex();
        mvpPresenter.loadCategory();
    }

    /**
     * Only delegates to the base class and adds nothing of its own.
     */
    @Override
    public void ImPower(ImPowerBean bean) {
        super.ImPower(bean);
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.at_ppdmain_viewpager);
        xBanner = (XBanner) findViewById(R.id.at_ppdmain_xbanner);
        ImSearch = (ImageView) findViewById(R.id.at_ppdmain_search);
        ImSearch.setOnClickListener(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.at_ppdmain_smf);
        mImBack = (ImageView) findViewById(R.id.at_ppdmain_imgback);
        mImBack.setOnClickListener(this);
        // The model is always a SimpleBannerInfoIndex, because loadIndex builds only those. The
        // banner's page and title go to ToSelectActivity under the TONEXT and TITLE keys.
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                SimpleBannerInfoIndex simpleBannerInfoIndex = (SimpleBannerInfoIndex) model;
                Bundle bundle=new Bundle();
                bundle.putString(ToSelectActivity.TONEXT,simpleBannerInfoIndex.getBannerBean().getPage());
                bundle.putString(ToSelectActivity.TITLE,simpleBannerInfoIndex.getBannerBean().getTitle());
                ToSelectActivity.toChangedActivity(PDDMainActivity.this,bundle);

            }
        });



        // Neither gesture loads anything directly. It only posts a typed event, and the spinner
        // stays open until loadPddRefreshLoad receives finishType.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                RxBus.getInstance().post(new PddRefreshOrLoadMore(PddRefreshOrLoadMore.loadMoreType));
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                RxBus.getInstance().post(new PddRefreshOrLoadMore(PddRefreshOrLoadMore.refreshType));
            }
        });
        // Banner keeps a 750:313 aspect ratio over the full screen width
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) xBanner.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Worked example: on a 1080-px-wide screen, 1080 / 750 × 313 = 450.72, which the cast cuts
        // to 450 px.
        layoutParams.height = (int) (screenWidth / 750f * 313f);
        mImWindow1 = (ImageView) findViewById(R.id.at_ppdmain_showwindow1);
        mImWindow2 = (ImageView) findViewById(R.id.at_ppdmain_showwindow2);
        mImWindow1.setOnClickListener(this);
        mImWindow2.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mImWindow1.getLayoutParams();

        // Each window is half the screen width minus 12 dp, scaled to a 345:200 shape. On a
        // 1080-px screen where dip2px gives 36, this is (540 − 36) / 345 × 200 = 292.17, or 292
        // px.
        layoutParams1.height = (int) ((ScreenUtils.getScreenWidth(this) / 2 - ScreenUtils.dip2px(this, 12)) / 345f * 200f);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mImWindow2.getLayoutParams();
        layoutParams2.height = (int) ((ScreenUtils.getScreenWidth(this) / 2.0f - ScreenUtils.dip2px(this, 12)) / 345 * 200);
        mTabLayout = (XTabLayout) findViewById(R.id.at_ppdmain_tabs);
        xBanner.setPageTransformer(Transformer.Default);
        // Each banner page is inflated from item_xbanner_pdd, the layout passed in loadIndex. Its
        // image view is filled by Glide from the model's cover string.
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view.findViewById(R.id.item_xbanner_pdd_img);
                Glide.with(PDDMainActivity.this).load(((SimpleBannerInfoIndex) model).getXBannerUrlString()).into(imageView);
            }
        });

    }

    @Override
    protected PDDMainAtPtr createPresenter() {
        return new PDDMainAtPtr(this);
    }

    /**
     * Acts only on the success code. On a failure it shows the server message and leaves any
     * earlier pddIndexBean in place. Each banner bean becomes one carousel page, in the same
     * order.
     */
    @Override
    public void loadIndex(PddIndexBean bean) {
        if (bean.getCode() == Config.httpSuccesscode) {
            pddIndexBean = bean;
            List<SimpleBannerInfoIndex> models = new ArrayList<>();
            for (PddIndexBean.DataBean.BannerBean bannerBean : bean.getData().getBanner()) {
                SimpleBannerInfoIndex bannerInfo = new SimpleBannerInfoIndex(bannerBean);
                models.add(bannerInfo);
            }
            xBanner.setBannerData(R.layout.item_xbanner_pdd, models);
            // Only null is checked. A non-null list must hold at least two entries, with index 0
            // feeding the first window and index 1 the second.
            if (bean.getData().getShow_window() != null) {
                Glide.with(this).load(((PddIndexBean.DataBean.ShowWindowBean) bean.getData().getShow_window().get(0)).getCover()).into(mImWindow1);
                Glide.with(this).load(((PddIndexBean.DataBean.ShowWindowBean) bean.getData().getShow_window().get(1)).getCover()).into(mImWindow2);
            }
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    /**
     * One tab is added per category, and the adapter gets the same list, so tab i and page i stay
     * paired. A non-success code changes nothing.
     */
    @Override
    public void loadCategory(PddCategoryBean bean) {
        if (bean.getCode() == Config.httpSuccesscode) {
            for (PddCategoryBean.DataBean l : bean.getData()) {
                XTabLayout.Tab tab = mTabLayout.newTab();
                tab.setText(l.getCat_name());
                mTabLayout.addTab(tab);
            }
            PddIndexMainFrgAdapter pddIndexMainFrgAdapter = new PddIndexMainFrgAdapter(getSupportFragmentManager(), bean.getData());
            mViewPager.setAdapter(pddIndexMainFrgAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping the pager moves the tab indicator. A tab tap moves the pager
                    // (onTabSelected below, or onTabReselected for the tab still selected).
                    mTabLayout.setScrollPosition(position, 0, true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition());
                }
            });
        }
    }

    /**
     * Other event types are ignored. Both indicators are closed because the event does not say
     * which gesture started the load.
     */
    @Override
    public void loadPddRefreshLoad(PddRefreshOrLoadMore pddrefresh) {
        if (pddrefresh.getType() == PddRefreshOrLoadMore.finishType) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * A window tap sends only TONEXT, while a banner tap also sends TITLE. The search icon opens
     * SearchHistoryActivity without extras.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.at_ppdmain_imgback:
                finish();
                break;
            case R.id.at_ppdmain_showwindow1:
                if (pddIndexBean == null) {
                    break;
                }
                Bundle bundle=new Bundle();
                // Needs a successful loadIndex first. Until then pddIndexBean is null and the tap
                // is ignored.
                bundle.putString(ToSelectActivity.TONEXT,((PddIndexBean.DataBean.ShowWindowBean) pddIndexBean.getData().getShow_window().get(0)).getPage());
                ToSelectActivity.toChangedActivity(this,bundle);
                break;
            case R.id.at_ppdmain_showwindow2:
                if (pddIndexBean == null) {
                    break;
                }
                // The bundle variable comes from the earlier case. Switch cases share one scope,
                // so this case assigns it afresh instead of declaring it again.
                bundle=new Bundle();
                bundle.putString(ToSelectActivity.TONEXT,((PddIndexBean.DataBean.ShowWindowBean) pddIndexBean.getData().getShow_window().get(1)).getPage());
                ToSelectActivity.toChangedActivity(this,bundle);
                break;
            case R.id.at_ppdmain_search:
                startActivity(new Intent(PDDMainActivity.this, SearchHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Wraps one banner bean so that XBanner can read its cover through getXBannerUrl. The click
     * and load callbacks can then cast the model back and reach the bean's page and title.
     */
    public class SimpleBannerInfoIndex extends SimpleBannerInfo {
        private PddIndexBean.DataBean.BannerBean bannerBean;

        public SimpleBannerInfoIndex(PddIndexBean.DataBean.BannerBean bannerBean) {
            this.bannerBean = bannerBean;
        }

        @Override
        public Object getXBannerUrl() {
            return bannerBean.getCover();
        }

        /**
         * Returns the same cover as getXBannerUrl, typed as String, for Glide's load call.
         */
        public String getXBannerUrlString() {
            return bannerBean.getCover();
        }

        public PddIndexBean.DataBean.BannerBean getBannerBean() {
            return this.bannerBean;
        }
    }
}
