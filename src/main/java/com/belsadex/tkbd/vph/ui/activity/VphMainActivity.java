/*
 * Builds the main screen of this section: a collapsing header with a banner image and a search
 * bar, a horizontal tab strip, and a ViewPager of category pages. loadIndex fills the banner and
 * builds both the pager adapter and the tab adapter from the same category list, so tab positions
 * and page positions correspond. loadCategory rebuilds the pager and tabs the same way from a bare
 * category list. Tab taps and page changes drive each other: tapping a tab switches the page, and
 * selecting a page recentres and highlights the tab. Scrolling the app bar cross-fades the two
 * search title bars and switches the status bar text colour at the two ends.
 */
package com.belsadex.tkbd.vph.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.ui.activity.SearchHistoryActivity;
import com.belsadex.tkbd.ui.utils.CenterLayoutManager;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.VphRefreshOrLoadMore;
import com.belsadex.tkbd.vph.moudle.network.bean.VphCategoryBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphIndexBean;
import com.belsadex.tkbd.vph.presenter.VphMainAtPtr;
import com.belsadex.tkbd.vph.ui.adapter.VphIndexMainFrgAdapter;
import com.belsadex.tkbd.vph.ui.adapter.VphMainBannerRecyAdapter;
import com.belsadex.tkbd.vph.view.IVphMainView;

public class VphMainActivity extends BaseMVPActivity<VphMainAtPtr> implements IVphMainView, View.OnClickListener {
    private ViewPager mViewPager;
    private RelativeLayout ImSearch;
    private LinearLayout mLLVphMainSearchTitle1;
    private LinearLayout mLLVphMainSearchTitle2;
    private AppBarLayout appBarLayout;
    private ImageView mImBack, mImWindow1;
    /**
     * App bar scroll range in pixels, read lazily on the first offset callback, after layout has
     * measured it.
     */
    private float totalScrollRange;
    private RecyclerView mrclRv;
    private VphMainBannerRecyAdapter vphMainBannerRecyAdapter;
    private CenterLayoutManager centerLayoutManager;
    private Handler handler = new Handler();
    private VphIndexBean vphIndexBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vph_main);
        initView();
        initData();
        mvpPresenter.initBus();

    }

    /**
     * 初始化导航
     */
    private void initData() {
        mvpPresenter.loadIndex();

    }

    private void initView() {

        mViewPager = findViewById(R.id.at_vphmain_viewpager);
        ImSearch = findViewById(R.id.at_vphmain_search);
        mLLVphMainSearchTitle1 = findViewById(R.id.at_vphmain_search_ll);
        mLLVphMainSearchTitle2 = findViewById(R.id.at_vphmain_search_ll2);
        // The second title bar starts hidden. The offset listener below fades it in as the header
        // collapses.
        mLLVphMainSearchTitle2.setAlpha(0);
        appBarLayout = findViewById(R.id.at_vphmain_appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (totalScrollRange == 0) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset i runs from 0 when expanded to minus the scroll range when collapsed,
                // and dividing by the float range gives the collapsed fraction. With a range of
                // 300, i = -150 gives 0.5, so both bars are half visible; i = -300 hides the first
                // bar and fully shows the second.
                mLLVphMainSearchTitle1.setAlpha(1 - Math.abs(i / totalScrollRange));
                mLLVphMainSearchTitle2.setAlpha(Math.abs(i / totalScrollRange));


                // The status bar text colour changes only at the exact ends, fully expanded or
                // fully collapsed. In between, it keeps its last setting.
                if (Math.abs(i / totalScrollRange) == 0) {
                    setStatusBarTextColor(false);
                }else if(Math.abs(i / totalScrollRange) == 1){
                    setStatusBarTextColor(true);
                }

            }
        });
        ImSearch.setOnClickListener(this);
        mImBack = findViewById(R.id.at_vphmain_imgback);
        mImBack.setOnClickListener(this);
        mrclRv = findViewById(R.id.at_vphmain_tabs_rlv_ho);
        centerLayoutManager = new CenterLayoutManager(this);
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mrclRv.setLayoutManager(centerLayoutManager);
        mImWindow1 = findViewById(R.id.at_vphmain_showwindow1);
        mImWindow1.setOnClickListener(this);

        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mImWindow1.getLayoutParams();
        // Keeps the banner at a 750:448 width-to-height ratio based on the screen width. A
        // 1080-pixel-wide screen gives 1080 / 750 * 448 = 645.12, truncated to 645. The params
        // object is changed in place before the first layout pass.
        layoutParams.height = (int) (((float) ScreenUtils.getScreenWidth(this) / 750) * 448);
    }

    @Override
    protected VphMainAtPtr createPresenter() {
        return new VphMainAtPtr(this);
    }

    @Override
    public void loadIndex(VphIndexBean vphIndexBean) {
        // On a non-success code, only the server message is shown. The banner, pager and tabs keep
        // whatever they had.
        if (vphIndexBean.getCode() == Config.httpSuccesscode) {
            // Kept so the banner click handler can later read the head image's target page and
            // title.
            this.vphIndexBean = vphIndexBean;
            // The head image is optional. Without it, no image is loaded and taps on the banner
            // are ignored.
            if (vphIndexBean.getData().getHead_img() != null) {
                Glide.with(this).load(vphIndexBean.getData().getHead_img().getCover()).into(mImWindow1);
            }
            VphIndexMainFrgAdapter vphIndexMainFrgAdapter = new VphIndexMainFrgAdapter(getSupportFragmentManager(), vphIndexBean.getData().getCategory());
            /**
             * 适配viewpager
             */
            mViewPager.clearOnPageChangeListeners();
            mViewPager.setAdapter(vphIndexMainFrgAdapter);
            /**
             * 适配tab
             */
            vphMainBannerRecyAdapter = new VphMainBannerRecyAdapter(vphIndexBean.getData().getCategory(), this);
            mrclRv.setAdapter(vphMainBannerRecyAdapter);
            vphMainBannerRecyAdapter.setOnItemListener(new VphMainBannerRecyAdapter.OnItemListener() {
                @Override
                public void onItemListen(final int position) {
                    // A tab tap centres the tab in the strip and switches the pager. When the page
                    // actually changes, the page listener below highlights the tab.
                    centerLayoutManager.smoothScrollToPosition(mrclRv, new RecyclerView.State(), position);
                    mViewPager.setCurrentItem(position);

                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    // Runs for both swipes and tab taps, so highlighting the selected tab happens
                    // in one place.
                    centerLayoutManager.smoothScrollToPosition(mrclRv, new RecyclerView.State(), position);
                    vphMainBannerRecyAdapter.setSelectedItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            ToastUtils.showToast(vphIndexBean.getMsg());
        }

    }


    @Override
    public void loadCategory(VphCategoryBean vphCategoryBean) {
        if (vphCategoryBean.getCode() == Config.httpSuccesscode) {
            // The same rebuild as in loadIndex, but from a bare category list. The banner is left
            // untouched, and a failure code shows nothing.
            VphIndexMainFrgAdapter vphIndexMainFrgAdapter = new VphIndexMainFrgAdapter(getSupportFragmentManager(), vphCategoryBean.getData());

            // Listeners are cleared for the same reason as in loadIndex: the new listener must
            // refer to the new tab adapter.
            mViewPager.clearOnPageChangeListeners();
            mViewPager.setAdapter(vphIndexMainFrgAdapter);

            /**
             * 适配tab
             */
            vphMainBannerRecyAdapter = new VphMainBannerRecyAdapter(vphCategoryBean.getData(), this);
            mrclRv.setAdapter(vphMainBannerRecyAdapter);
            vphMainBannerRecyAdapter.setOnItemListener(new VphMainBannerRecyAdapter.OnItemListener() {
                @Override
                public void onItemListen(final int position) {
                    centerLayoutManager.smoothScrollToPosition(mrclRv, new RecyclerView.State(), position);
                    mViewPager.setCurrentItem(position);

                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    centerLayoutManager.smoothScrollToPosition(mrclRv, new RecyclerView.State(), position);
                    vphMainBannerRecyAdapter.setSelectedItem(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        }
    }


    @Override
    public void loadVphRefreshLoad(VphRefreshOrLoadMore vphRefreshOrLoadMore) {
        if (vphRefreshOrLoadMore.getType() == VphRefreshOrLoadMore.finishType) {

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_vphmain_imgback:
                finish();
                break;
            case R.id.at_vphmain_search:
                startActivity(new Intent(this, SearchHistoryActivity.class));
                break;
            case R.id.at_vphmain_showwindow1:
                // nothing to open until the index has loaded with a head image
                if (vphIndexBean == null || vphIndexBean.getData().getHead_img() == null) {
                    return;
                }
                // The head image's page is passed as the elite_id of the brand goods screen. A
                // null or empty page means the banner has no target.
                if ("".equals(vphIndexBean.getData().getHead_img().getPage()) || vphIndexBean.getData().getHead_img().getPage() == null) {
                    return;
                }
                Intent intent = new Intent(this, VphBrandGoodsActivity.class);
                intent.putExtra("elite_id", vphIndexBean.getData().getHead_img().getPage());
                intent.putExtra("title", vphIndexBean.getData().getHead_img().getTitle());
                startActivity(intent);
                break;

        }

    }
}
