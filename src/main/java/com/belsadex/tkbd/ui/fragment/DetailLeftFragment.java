/*
 * Stacks two child fragments in one container, DetailFragment over DetailWebViewFragment, and
 * switches between them with slide animations. Pulling up on the detail list hides it and shows
 * the web view, and pulling down on the web view brings the list back. Both children receive this
 * fragment's arguments. The host can set onRefreshListener and onLoadMoreListener to hear about
 * each switch; they are called before the switching transactions are committed.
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

public class DetailLeftFragment extends BaseMVPFragment {
    private DetailFragment mDetailFragment;
    private DetailWebViewFragment mDetailWebViewFragment;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_left_detail, container, false);
        mDetailFragment = new DetailFragment();
        // Both children share one arguments bundle, so they read the same good identifiers.
        mDetailFragment.setArguments(getArguments());
        mDetailWebViewFragment = new DetailWebViewFragment();
        mDetailWebViewFragment.setArguments(getArguments());
        mDetailFragment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The host hears about the load-more gesture before the views are swapped.
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(refreshlayout);
                }
                // Hide and show are separate transactions with the same slide-up animations, so
                // the list slides out of the top while the web view slides in from the bottom;
                // commitAllowingStateLoss lets the switch go through even after the host's state
                // has been saved.
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out, R.anim.slide_bottom_in, R.anim.slide_top_out)
                        .hide(mDetailFragment)
                        .commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out, R.anim.slide_bottom_in, R.anim.slide_top_out)
                        .show(mDetailWebViewFragment)
                        .commitAllowingStateLoss();
            }
        });
        mDetailWebViewFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (onRefreshListener!=null){
                    onRefreshListener.onRefresh(refreshlayout);
                }
                // For the reverse switch, the list slides in from the top with no exit animation,
                // and then the web view slides out of the bottom with no enter animation.
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_top_in, 0, R.anim.slide_top_in, 0)
                        .show(mDetailFragment)
                        .commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(0, R.anim.slide_bottom_out, 0, R.anim.slide_bottom_out)
                        .hide(mDetailWebViewFragment)
                        .commitAllowingStateLoss();
            }
        });
        // replace puts the list in the container first; the web view is then added to the same
        // container and hidden in a single transaction, so only the list shows at the start and
        // both stay attached for later hide and show calls.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frg_left_fragment, mDetailFragment)
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out, R.anim.slide_bottom_in, R.anim.slide_top_out)
                .add(R.id.frg_left_fragment, mDetailWebViewFragment)
                .hide(mDetailWebViewFragment)
                .commitAllowingStateLoss();
        return v;

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this fragment makes no presenter calls of its own; it only hosts
        // and switches its children.
        return null;
    }
}
