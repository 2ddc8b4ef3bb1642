/*
 * Stacks two child fragments in one container: the goods detail view is shown and the bottom
 * detail fragment is hidden under it. Pulling up past the end of the detail view hides it and
 * reveals the bottom one with slide animations, and pulling down on the bottom one reverses this.
 * Both children receive this fragment's own arguments. The host's load-more and refresh listeners
 * are called before each switch.
 */
package com.belsadex.tkbd.ui.fragment;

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

public class PddGoodsDetailLeftFragment extends BaseMVPFragment {
    /**
     * Handed to the detail child once in onCreateView, so it must be set before the view is
     * created; setting it later does not reach the child.
     */
    private DetailAtAdapter.OnDetailClickListener onDetailClickListener;

    private PddGoodsDetailFragment mDetailFragment;
    private PddGoodsDetailBtmFragment mDetailWebViewFragment;
    /**
     * Read at event time, so it may be set at any point or left null.
     */
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public void setOnDetailClickListener(DetailAtAdapter.OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }


    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_left_detail, container, false);
        mDetailFragment = new PddGoodsDetailFragment();
        mDetailFragment.setOnDetailClickListener(onDetailClickListener);
        // Both children get the same arguments bundle, so both read the same goods data.
        mDetailFragment.setArguments(getArguments());
        mDetailWebViewFragment = new PddGoodsDetailBtmFragment();
        mDetailWebViewFragment.setArguments(getArguments());
        mDetailFragment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(refreshlayout);
                }

                // Hides the detail view and then shows the bottom one in two separate
                // transactions, both sliding upward. commitAllowingStateLoss lets them run even
                // after the state has been saved, though the change may not be restored.
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out, R.anim.slide_bottom_in, R.anim.slide_top_out).hide(mDetailFragment).commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out, R.anim.slide_bottom_in, R.anim.slide_top_out).show(mDetailWebViewFragment).commitAllowingStateLoss();
            }
        });

        mDetailWebViewFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(refreshlayout);
                }
                // The reverse switch: the detail view slides in from the top with no exit
                // animation, and the bottom fragment slides out downward.
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_top_in, 0, R.anim.slide_top_in, 0).show(mDetailFragment).commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.slide_bottom_out, 0, R.anim.slide_bottom_out).hide(mDetailWebViewFragment).commitAllowingStateLoss();
            }
        });
        // The detail child is put in the container first. The bottom child is then added and
        // hidden in one transaction, so only the detail view shows at the start.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out, R.anim.slide_bottom_in, R.anim.slide_top_out).replace(R.id.frg_left_fragment, mDetailFragment).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out, R.anim.slide_bottom_in, R.anim.slide_top_out).add(R.id.frg_left_fragment, mDetailWebViewFragment).hide(mDetailWebViewFragment).commitAllowingStateLoss();

        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
