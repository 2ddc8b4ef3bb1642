/*
 * Builds a storefront screen. On creation it asks the presenter for index data and a category
 * list, and the presenter answers through loadIndex and loadCategory. loadIndex fills four
 * show-window images and keeps the response in jdIndexBean, which onClick later reads to open
 * JDBrandGoodsActivity for a tapped window. loadCategory builds a ViewPager of pages and a
 * horizontal tab strip from the same category list, and keeps the two in step by position.
 * Pull-to-refresh and load-more are only posted on RxBus as JDRefreshOrLoadMore events, and the
 * spinners stop when loadJDRefreshLoad receives a finish-type event.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.JDCategoryBean;
import com.belsadex.tkbd.moudle.network.bean.JDIndexBean;
import com.belsadex.tkbd.presenter.JDMainAtPtr;
import com.belsadex.tkbd.ui.adapter.JDIndexMainFrgAdapter;
import com.belsadex.tkbd.ui.adapter.JDMainBannerRecyAdapter;
import com.belsadex.tkbd.ui.utils.CenterLayoutManager;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.JDRefreshOrLoadMore;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.view.IJDMainView;

public class JDMainActivity extends BaseMVPActivity<JDMainAtPtr> implements IJDMainView, View.OnClickListener {
    private ViewPager mViewPager;
    private ImageView ImSearch;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView mImBack;
    private RecyclerView mrclRv;

    private ImageView mImWindow1;
    private ImageView mImWindow2;
    private ImageView mImWindow3;
    private ImageView mImWindow4;
    /**
     * Last successful index response. It stays null until loadIndex gets a success code, and
     * onClick uses that null to ignore window taps until then.
     */
    private JDIndexBean jdIndexBean;
    /**
     * Layout manager of the tab strip, kept as a field so that both tab taps and page swipes can
     * scroll the strip to a position.
     */
    private CenterLayoutManager centerLayoutManager;
    /**
     * Created in loadCategory. The page-change listener calls setSelectedItem on it, and that
     * listener is only registered after the categories have loaded.
     */
    private JDMainBannerRecyAdapter jdMainBannerRecyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_j_d_main);

        // The views must exist before the requests start, because the presenter's answers write
        // straight into them.
        initView();
        initData();
        mvpPresenter.initBus();
    }

    private void initData() {
        mvpPresenter.loadIndex();
        mvpPresenter.loadCategory();
    }

    private void initView() {
        mViewPager = findViewById(R.id.at_jdmain_viewpager);
        ImSearch = findViewById(R.id.at_jdmain_search);
        ImSearch.setOnClickListener(this);

        smartRefreshLayout = findViewById(R.id.at_jdmain_smf);
        mImBack = findViewById(R.id.at_jdmain_imgback);
        mImBack.setOnClickListener(this);

        mrclRv = findViewById(R.id.at_jdmain_tabs_rlv_ho);
        centerLayoutManager = new CenterLayoutManager(JDMainActivity.this);
        centerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mrclRv.setLayoutManager(centerLayoutManager);

        // Neither gesture loads anything here; each is posted on RxBus, and the spinner keeps
        // running until loadJDRefreshLoad sees a finish event.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                RxBus.getInstance().post(new JDRefreshOrLoadMore(JDRefreshOrLoadMore.loadMoreType));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                RxBus.getInstance().post(new JDRefreshOrLoadMore(JDRefreshOrLoadMore.refreshType));
            }
        });

        mImWindow1 = findViewById(R.id.at_jdmain_showwindow1);
        mImWindow2 = findViewById(R.id.at_jdmain_showwindow2);
        mImWindow3 = findViewById(R.id.at_jdmain_showwindow3);
        mImWindow4 = findViewById(R.id.at_jdmain_showwindow4);

        // Taps on the four windows go through onClick. Right after this, each window's height is
        // set to (screen width / 2 − 12dp) × 285 / 561 pixels. For example, with a 1080 px wide
        // screen and 12dp = 36 px, this gives (540 − 36) × 285 / 561 ≈ 256.04, which is cast to
        // 256 px.
        mImWindow1.setOnClickListener(this);
        mImWindow2.setOnClickListener(this);
        mImWindow3.setOnClickListener(this);
        mImWindow4.setOnClickListener(this);
        ((LinearLayout.LayoutParams) mImWindow1.getLayoutParams()).height = (int) ((ScreenUtils.getScreenWidth(JDMainActivity.this) / 2 - ScreenUtils.dip2px(JDMainActivity.this, 12)) / 561f * 285);
        ((LinearLayout.LayoutParams) mImWindow2.getLayoutParams()).height = (int) ((ScreenUtils.getScreenWidth(JDMainActivity.this) / 2f - ScreenUtils.dip2px(JDMainActivity.this, 12)) / 561f * 285);
        ((LinearLayout.LayoutParams) mImWindow3.getLayoutParams()).height = (int) ((ScreenUtils.getScreenWidth(JDMainActivity.this) / 2 - ScreenUtils.dip2px(JDMainActivity.this, 12)) / 561f * 285);
        ((LinearLayout.LayoutParams) mImWindow4.getLayoutParams()).height = (int) ((ScreenUtils.getScreenWidth(JDMainActivity.this) / 2f - ScreenUtils.dip2px(JDMainActivity.this, 12)) / 561f * 285);


    }

    @Override
    protected JDMainAtPtr createPresenter() {
        return new JDMainAtPtr(this);
    }

    @Override
    public void loadIndex(JDIndexBean bean) {
        // On a non-success code only the server message is toasted, and jdIndexBean keeps its
        // former value.
        if (bean.getCode() == Config.httpSuccesscode) {
            jdIndexBean = bean;
            // Entries 0 to 3 map to the four windows in order, so the shop_window list must hold
            // at least four items. A null list leaves the images as laid out.
            if (bean.getData().getShop_window() != null) {
                Glide.with(JDMainActivity.this)
                        .load(bean.getData().getShop_window().get(0).getCover())
                        .into(mImWindow1);
                Glide.with(JDMainActivity.this)
                        .load(bean.getData().getShop_window().get(1).getCover())
                        .into(mImWindow2);
                Glide.with(JDMainActivity.this)
                        .load(bean.getData().getShop_window().get(2).getCover())
                        .into(mImWindow3);
                Glide.with(JDMainActivity.this)
                        .load(bean.getData().getShop_window().get(3).getCover())
                        .into(mImWindow4);
            }

        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void loadCategory(JDCategoryBean bean) {
        // On a non-success code neither the pager nor the tab strip is set up, and no message is
        // shown.
        if (bean.getCode() == Config.httpSuccesscode) {
            // Pager and tab strip are both built from bean.getData(), so tab position n and page n
            // refer to the same category.
            JDIndexMainFrgAdapter jdMainViewPagerAdapter = new JDIndexMainFrgAdapter(getSupportFragmentManager(), bean.getData());
            mViewPager.setAdapter(jdMainViewPagerAdapter);         //设置viewpager的适配器

            jdMainBannerRecyAdapter = new JDMainBannerRecyAdapter(bean.getData(), JDMainActivity.this);
            mrclRv.setAdapter(jdMainBannerRecyAdapter);

            jdMainBannerRecyAdapter.setOnItemListener(new JDMainBannerRecyAdapter.OnItemListener() {
                @Override
                public void onItemListen(int position) {
                    // A tab tap scrolls the strip to that tab and switches the pager. When the
                    // page actually changes, onPageSelected below also marks the tab as selected.
                    centerLayoutManager.smoothScrollToPosition(mrclRv, new RecyclerView.State(), position);
                    mViewPager.setCurrentItem(position);
                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes scroll the tab strip as well and move the selection mark, so the
                    // strip stays in step with the pager however the page was changed.
                    centerLayoutManager.smoothScrollToPosition(mrclRv, new RecyclerView.State(), position);
                    jdMainBannerRecyAdapter.setSelectedItem(position);

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        }

    }

    @Override
    public void loadJDRefreshLoad(JDRefreshOrLoadMore jdRefreshOrLoadMore) {
        // Only finish-type events stop both spinners; every other type is ignored here.
        if (jdRefreshOrLoadMore.getType() == JDRefreshOrLoadMore.finishType) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Search and back work at once. The window cases read jdIndexBean, so they are dropped
        // until a successful index response arrives.
        if (jdIndexBean == null && v.getId() != R.id.at_jdmain_search && v.getId() != R.id.at_jdmain_imgback) {
            return;
        }
        switch (v.getId()) {
            case R.id.at_jdmain_search://搜索
                startActivity(new Intent(JDMainActivity.this, SearchHistoryActivity.class));
                break;
            case R.id.at_jdmain_imgback:
                finish();
                break;
            // For each window i, the i-th shop_window item's page is passed as elite_id, and its
            // title as title, to JDBrandGoodsActivity.
            case R.id.at_jdmain_showwindow1:
                Intent intent1 = new Intent(JDMainActivity.this, JDBrandGoodsActivity.class);
                intent1.putExtra("elite_id",jdIndexBean.getData().getShop_window().get(0).getPage());
                intent1.putExtra("title",jdIndexBean.getData().getShop_window().get(0).getTitle());
                startActivity(intent1);
                break;
            case R.id.at_jdmain_showwindow2:
                Intent intent2 = new Intent(JDMainActivity.this, JDBrandGoodsActivity.class);
                intent2.putExtra("elite_id",jdIndexBean.getData().getShop_window().get(1).getPage());
                intent2.putExtra("title",jdIndexBean.getData().getShop_window().get(1).getTitle());
                startActivity(intent2);
                break;
            case R.id.at_jdmain_showwindow3:
                Intent intent3 = new Intent(JDMainActivity.this, JDBrandGoodsActivity.class);
                intent3.putExtra("elite_id",jdIndexBean.getData().getShop_window().get(2).getPage());
                intent3.putExtra("title",jdIndexBean.getData().getShop_window().get(2).getTitle());
                startActivity(intent3);
                break;
            case R.id.at_jdmain_showwindow4:
                Intent intent4 = new Intent(JDMainActivity.this, JDBrandGoodsActivity.class);
                intent4.putExtra("elite_id",jdIndexBean.getData().getShop_window().get(3).getPage());
                intent4.putExtra("title",jdIndexBean.getData().getShop_window().get(3).getTitle());
                startActivity(intent4);
                break;
        }
    }
}
