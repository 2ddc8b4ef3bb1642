/*
 * Stacks two child fragments in one container: a goods detail fragment and a bottom detail
 * fragment. It switches between them with slide animations. A load-more pull on the detail
 * fragment hides it and shows the bottom one, and a refresh pull on the bottom fragment reverses
 * that. Each switch first forwards the pull to the matching outer listener. The click listener is
 * handed to the detail fragment when the view is created, so it must be set before then. The
 * refresh and load-more listeners are read at pull time and may be set later.
 */
package com.belsadex.tkbd.vph.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.ui.adapter.DetailAtAdapter;

public class VphGoodsDetailLeftFragment extends BaseMVPFragment{

    //详细信息fragment控制
    private VphGoodsDetailFragment mDetailFragment;
    //图文详情fragment控制
    private VphGoodsDetailBtmFragment mDetailWebViewFragment;

    /**
     * Read only once, in onCreateView, when it is passed to the detail fragment; setting it after
     * the view exists does not reach that child.
     */
    private DetailAtAdapter.OnDetailClickListener onDetailClickListener;

    public void setOnDetailClickListener(DetailAtAdapter.OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    /**
     * Both may stay null; each pull callback checks before forwarding, so the switch between
     * children still happens without them.
     */
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    //图文详情加载详细信息的监听
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    //详细信息加载图文详情的监听
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout supplies the frg_left_fragment container that both children are placed in.
        View inflate = inflater.inflate(R.layout.frg_left_detail, container, false);

        mDetailFragment = new VphGoodsDetailFragment();    //商品详细信息
        mDetailFragment.setOnDetailClickListener(onDetailClickListener);
        // Both children get this fragment's own arguments, so whatever the caller put there
        // reaches each of them.
        mDetailFragment.setArguments(getArguments());

        mDetailWebViewFragment = new VphGoodsDetailBtmFragment(); //图文详情
        mDetailWebViewFragment.setArguments(getArguments());

        // The outer listener runs before the swap. The hide and show are two separate
        // transactions, each committed with commitAllowingStateLoss so a pull that arrives after
        // state is saved does not throw.
        mDetailFragment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(refreshlayout);
                }
                //向下拉显示图文详情
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_bottom_in,R.anim.slide_top_out,R.anim.slide_bottom_in,R.anim.slide_top_out)
                        .hide(mDetailFragment)
                        .commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_bottom_in,R.anim.slide_top_out,R.anim.slide_bottom_in,R.anim.slide_top_out)
                        .show(mDetailWebViewFragment)
                        .commitAllowingStateLoss();
            }
        });

        mDetailWebViewFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(refreshlayout);
                }
                //向上拉显示商品信息
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_top_in,0,R.anim.slide_top_in,0)
                        .show(mDetailFragment)
                        .commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(0,R.anim.slide_bottom_out,0,R.anim.slide_bottom_out)
                        .hide(mDetailWebViewFragment)
                        .commitAllowingStateLoss();
            }
        });
        // replace puts the detail fragment in first as the visible child. The bottom one is then
        // added hidden in the same container, so later switches are only show and hide and both
        // children keep their views.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_bottom_in,R.anim.slide_top_out,R.anim.slide_bottom_in,R.anim.slide_top_out)
                .replace(R.id.frg_left_fragment,mDetailFragment)
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_bottom_in,R.anim.slide_top_out,R.anim.slide_bottom_in,R.anim.slide_top_out)
                .add(R.id.frg_left_fragment,mDetailWebViewFragment)
                .hide(mDetailWebViewFragment)
                .commitAllowingStateLoss();
        return inflate;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This container fragment works without a presenter of its own.
        return null;
    }
}
