/*
 * Shows paged search results for one query and platform, with a three-button sort bar over a
 * pull-to-refresh list. View creation reads the arguments, wires the listeners and sends the first
 * request. initData then routes content, page and sort to the presenter call chosen by platform.
 * Refresh and each sort change reset page to 1, load-more advances it, and the presenter answers
 * through loadSearchBean, which replaces or extends the list. Resuming sends nothing, and toasts
 * appear only while the fragment is on screen to the user.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.SearchBean;
import com.belsadex.tkbd.presenter.SearchZheFrgPtr;
import com.belsadex.tkbd.ui.adapter.SearchAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ISearchZheView;

import me.leefeng.promptlibrary.PromptDialog;

public class SearchZheFragment extends BaseMVPFragment<SearchZheFrgPtr> implements ISearchZheView {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request, starting at 1. It is reset by refresh and setContent, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int page = 1;
    private String content;
    private SearchAdapter searchAdapter;
    private int platform;
    private PromptDialog promptDialog;
    private RadioGroup mRg;
    private ImageView mIm2;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;
    /**
     * Sort code sent with each request: 0 from the first button, 1 or 2 from the second, and 3
     * from the third, or 4 when platform is 4.
     */
    private int sort = 0;
    /**
     * Drawable id of the second button's arrow, used as its toggle state. It stays 0 until the
     * first click, and that click takes the default branch.
     */
    private int mImSelcected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_search_zhe, container, false);
        initView(view);
        // Sends page 1 with sort 0 as soon as the view exists.
        initData();
        return view;
    }


    private void initView(View view) {
        // The content argument is read only while content is null, so a query passed earlier
        // through setContent wins. The platform is always read.
        if (content == null) {
            content = getArguments().getString("content");
        }
        platform = getArguments().getInt("platform");
        smartRefreshLayout = view.findViewById(R.id.frg_searchzhe_smf);
        mRecycleView = view.findViewById(R.id.frg_searchzhe_rl);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        // Both callbacks end in initData. autoRefresh from the sort listeners also lands in
        // onRefresh, so every sort change reloads from page 1.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        mRg = view.findViewById(R.id.frg_search_rg);
        mIm2 = view.findViewById(R.id.frg_search_im2);
        mRb2 = view.findViewById(R.id.frg_search_rb2);
        ((RadioButton) mRg.getChildAt(0)).setChecked(true);
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The arrow is reset on every check change, so the next click on the second button
                // begins at sort 1. The second button needs no case here because Android checks it
                // before its click listener runs, and that listener sets sort and refreshes.
                mIm2.setImageResource(R.drawable.layer_goods_list_noselect);
                mImSelcected = R.drawable.layer_goods_list_noselect;
                switch (checkedId) {
                    case R.id.frg_search_rb1:
                        sort = 0;
                        smartRefreshLayout.autoRefresh();
                        break;
                    case R.id.frg_search_rb3:
                        sort = 3;
                        if (platform == 4) {
                            sort = 4;
                        }
                        smartRefreshLayout.autoRefresh();
                        break;
                }
            }
        });
        // Clicking the second button toggles between ascending and descending order
        mRb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: the first click (state 0 or noselect) gives selected1 and sort 1. Each
                // further click while the button stays checked swaps to selected2 with sort 2,
                // then back to selected1 with sort 1.
                switch (mImSelcected) {
                    case R.drawable.layer_goods_list_noselect:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = 1;
                        smartRefreshLayout.autoRefresh();
                        break;
                    case R.drawable.layer_goods_list_selected1:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected2);
                        mImSelcected = R.drawable.layer_goods_list_selected2;
                        sort = 2;
                        smartRefreshLayout.autoRefresh();
                        break;
                    case R.drawable.layer_goods_list_selected2:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = 1;
                        smartRefreshLayout.autoRefresh();
                        break;
                    default:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = 1;
                        smartRefreshLayout.autoRefresh();
                        break;
                }
            }
        });
    }

    public void initData() {
        // Platform selects the presenter call, and any other value sends no request. Platform 4
        // also relabels the third button on each call, to match its sort code 4.
        switch (platform) {
            case 1:
                mvpPresenter.loadSearchBean(content, page, sort);
                break;
            case 2:
                mvpPresenter.loadSearchPdd(content, page, sort);
                break;
            case 3:
                mvpPresenter.loadSearchJD(content, page, sort);
                break;
            case 4:
                mvpPresenter.loadSearchVph(content, page, sort);
                RadioButton b = mRg.findViewById(R.id.frg_search_rb3);
                b.setText("折扣");
                break;
        }
    }

    /**
     * Keeps the query and restarts at page 1. It requests at once only while resumed and visible.
     * Otherwise the query waits for the next initData from a refresh, a sort change or view
     * creation, and initView keeps it because content is no longer null.
     */
    public void setContent(String content) {
        this.content = content;
        page = 1;
        if (isResumed() && isVisible()) {
            initData();
        }
    }

    @Override
    public void onResume() {
        // Sends no request on resume. A pending query from setContent goes out only through a
        // refresh, a sort change or a new view.
        super.onResume();

    }

    @Override
    protected SearchZheFrgPtr createPresenter() {
        return new SearchZheFrgPtr(this);
    }

    @Override
    public void loadSearchBean(SearchBean searchBean) {
        // Stops both indicators, since the response does not carry whether a refresh or a
        // load-more asked for it.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (searchBean.getCode() == Config.httpSuccesscode) {
            // A missing adapter forces a new list even for a later page, so the rows are shown and
            // are not appended to nothing.
            if (page == 1 || searchAdapter == null) {
                if (searchBean.getData().getData().size() == 0) {
                    // The empty-result toast shows only when the fragment is resumed, not hidden,
                    // and marked visible to the user, so a fragment that is off screen stays
                    // silent.
                    if (isResumed() && !isHidden()) {
                        if (getUserVisibleHint()) {
                            ToastUtils.showToast("未搜索到内容");
                        }
                    }
                }
                searchAdapter = new SearchAdapter(searchBean, getContext(), platform);
                mRecycleView.setAdapter(searchAdapter);
            } else {
                searchAdapter.addMore(searchBean.getData().getData());
            }
        } else {
            // Rolls back the load-more increment so the same page is asked for next time. For
            // example, a failed page 4 leaves page at 3, and the next pull requests 4 again. Page
            // 1 stays 1.
            if (page > 1) {
                page--;
            }
            // The error toast is limited to a fragment the user currently sees.
            if (getUserVisibleHint()) {
                ToastUtils.showToast(searchBean.getMsg());
            }
        }
    }


}
