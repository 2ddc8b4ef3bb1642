/*
 * Hosts the hot-list screen: a horizontal category strip above a ViewPager whose pages come from
 * the same category list the presenter loads. A radio pair picks "hot" or "sale", passes it to the
 * strip adapter and broadcasts it under HotContentFragment's REFRESH action for the pages to
 * reload. Selecting a page scrolls the strip to the matching item and marks it selected.
 * Collapsing the app bar fades the title out.
 */
package com.belsadex.tkbd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.presenter.HotListFrgPtr;
import com.belsadex.tkbd.ui.adapter.HotFrgBannerRecyAdapter;
import com.belsadex.tkbd.ui.adapter.HotListPagerAdapter;
import com.belsadex.tkbd.ui.utils.CenterLayoutManager;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IHotListFrgView;

public class HotListFragment extends BaseMVPFragment<HotListFrgPtr> implements IHotListFrgView, RadioGroup.OnCheckedChangeListener {

    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private RadioGroup mrg;
    private RadioButton rb1, rb2;
    private RecyclerView mrclRv;
    private HotFrgBannerRecyAdapter hotFrgBannerRecyAdapter;
    private CenterLayoutManager centerLayoutManager;
    private HotListPagerAdapter hotListPagerAdapter;
    private String sort;
    private TextView mTvTitle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_hotlist, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.frg_hotlist_vp);
        mrg = view.findViewById(R.id.frg_hotlist_rg);
        mrclRv = view.findViewById(R.id.frg_hotlist_rlv_ho);
        mTvTitle = view.findViewById(R.id.frg_hotlist_title);

        centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mrclRv.setLayoutManager(centerLayoutManager);
        mrg.setOnCheckedChangeListener(this);
        rb1 = view.findViewById(R.id.frg_hotlist_rb1);
        rb2 = view.findViewById(R.id.frg_hotlist_rb2);

        appBarLayout = view.findViewById(R.id.frg_hotlist_appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int offFixHeight = i;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The offset is 0 when expanded and minus the full range when collapsed, so adding
                // 1 maps it to alpha 1..0. For a range of 200, an offset of -100 gives 0.5.
                float scale = (float) offFixHeight / (float) totalScrollRange;
                scale += 1;
                mTvTitle.setAlpha(scale);
            }
        });
        // Checking rb1 here runs onCheckedChanged once, setting sort to "hot" and sending the
        // broadcast. The strip adapter is still null at this point, so it is skipped.
        rb1.setChecked(true);

    }

    private void initData() {
        mvpPresenter.loadFindList();
    }

    @Override
    protected HotListFrgPtr createPresenter() {
        return new HotListFrgPtr(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.frg_hotlist_rb1:
                // Sizes are in sp. The checked option is enlarged to 14 and the other shrunk to
                // 12.
                rb1.setTextSize(14);
                rb2.setTextSize(12);
                sort = "hot";
                break;
            case R.id.frg_hotlist_rb2:
                rb2.setTextSize(14);
                rb1.setTextSize(12);
                sort = "sale";
                break;
        }

        // The intent carries only the sort and no cid, so each receiving page keeps its own cid
        // when it reloads.
        Intent intent = new Intent(HotContentFragment.refresh);
        intent.putExtra(Intent.EXTRA_TEXT, sort);

        // The strip adapter exists only after loadPureCate succeeds.
        if (hotFrgBannerRecyAdapter != null)
            hotFrgBannerRecyAdapter.setSort(sort);

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Asks the pager adapter to refresh its pages each time this fragment is shown again.
        if (!hidden) {
            if (hotListPagerAdapter != null) {
                hotListPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadPureCate(TopNavBean topNavBean) {
        if (topNavBean.getCode() == Config.httpSuccesscode) {
            // The strip and the pager are built from the same list, so a position means the same
            // category in both. The page listener relies on this.
            hotFrgBannerRecyAdapter = new HotFrgBannerRecyAdapter(topNavBean.getData(), getContext());
            hotFrgBannerRecyAdapter.setOnItemListener(new HotFrgBannerRecyAdapter.OnItemListener() {
                @Override
                public void onItemListen(int position) {
                    // A tap on a strip item scrolls the strip so that item comes into view. A new
                    // RecyclerView.State is passed because the layout manager is called directly.
                    centerLayoutManager.smoothScrollToPosition(mrclRv, new RecyclerView.State(), position);
                }
            });
            mrclRv.setAdapter(hotFrgBannerRecyAdapter);

            hotListPagerAdapter = new HotListPagerAdapter(getChildFragmentManager(), topNavBean.getData());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the strip in step with swipes by scrolling to the page's index and
                    // highlighting it.
                    centerLayoutManager.smoothScrollToPosition(mrclRv, new RecyclerView.State(), position);
                    hotFrgBannerRecyAdapter.setSelectedItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            viewPager.setAdapter(hotListPagerAdapter);
        } else {
            // On failure neither adapter is set, and the server message is shown.
            ToastUtils.showToast(topNavBean.getMsg());
        }
    }
}
