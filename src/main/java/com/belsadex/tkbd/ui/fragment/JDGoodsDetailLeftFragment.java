/*
 * Shows two child fragments in one container and slides between them: a goods detail view and a
 * second view below it. Load-more on the detail child hides it and shows the lower child. Refresh
 * on the lower child shows the detail child again and hides the lower one. The host's own refresh
 * and load-more listeners are told first, before the switch. Both children get this fragment's
 * arguments.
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

public class JDGoodsDetailLeftFragment extends BaseMVPFragment {
    /**
     * Both children are made anew on each onCreateView and live in the same container, so only one
     * is visible at a time.
     */
    private JDGoodsDetailFragment mDetailFragment;
    private JDGoodsDetailBtmFragment mDetailWebViewFragment;
    private DetailAtAdapter.OnDetailClickListener onDetailClickListener;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Must be called before onCreateView, because its value is handed to the detail child at
     * creation and not read again.
     */
    public void setOnDetailClickListener(DetailAtAdapter.OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    /**
     * Read only when the callback fires, so it may be set at any time; if it is null, the callback
     * only switches the children.
     */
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
        mDetailFragment = new JDGoodsDetailFragment();
        mDetailFragment.setOnDetailClickListener(onDetailClickListener);
        // Both children receive the same argument bundle, so whatever goods they show comes from
        // one source.
        mDetailFragment.setArguments(getArguments());
        mDetailWebViewFragment = new JDGoodsDetailBtmFragment();
        mDetailWebViewFragment.setArguments(getArguments());
        // Load-more on the detail child is the signal to move down: the detail child slides out at
        // the top and the lower child slides in from the bottom.
        mDetailFragment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (onLoadMoreListener!=null) onLoadMoreListener.onLoadMore(refreshlayout);
                // Hide and show are two separate transactions with the same animation pair, so
                // each child plays its own half of the slide.
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out,
                        R.anim.slide_bottom_in, R.anim.slide_top_out).hide(mDetailFragment).commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out,
                        R.anim.slide_bottom_in, R.anim.slide_top_out).show(mDetailWebViewFragment).commitAllowingStateLoss();
            }
        });
        // Refresh on the lower child is the signal to move back up; its animations are the reverse
        // of the load-more switch.
        mDetailWebViewFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (onRefreshListener!=null)onRefreshListener.onRefresh(refreshlayout);
                // Enter animation only, with 0 for exit, so showing the detail child plays just
                // the slide down from the top.
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_top_in, 0, R.anim.slide_top_in, 0).show(mDetailFragment).commitAllowingStateLoss();
                // Exit animation only, so the lower child just slides out at the bottom.
                getChildFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.slide_bottom_out, 0, R.anim.slide_bottom_out).hide(mDetailWebViewFragment).commitAllowingStateLoss();
            }
        });
        // The replace clears the container before anything is added. It must run before the add
        // below; otherwise it would also remove the lower child.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out, R.anim.slide_bottom_in, R.anim.slide_top_out).replace(R.id.frg_left_fragment, mDetailFragment).commitAllowingStateLoss();
        // The lower child is added and hidden in one transaction, so the detail child is what
        // shows first.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_out,
                R.anim.slide_bottom_in, R.anim.slide_top_out).add(R.id.frg_left_fragment, mDetailWebViewFragment).hide(mDetailWebViewFragment).commitAllowingStateLoss();
        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is returned; this class makes no requests of its own.
        return null;
    }
}
