/*
 * Lists the goods of one category in a two-column grid and lets a radio group choose the sort
 * order. The first and third buttons send orders "0" and "3". The second button switches between
 * "1" and "2" on repeated taps and shows a matching arrow icon. Requests go through the presenter,
 * and results come back in loadGoodsByCat. Refresh and load-more events arrive in
 * loadRefreshOrLoadMore. All these paths share the page, sort and icon fields, and each response
 * is read against the page value at the moment it arrives.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsByCatBean;
import com.belsadex.tkbd.presenter.JDIndexMainFrgPtr;
import com.belsadex.tkbd.ui.adapter.JDIndexMainAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.rxbus.JDRefreshOrLoadMore;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.view.IJDIndexMainFrgView;

import java.util.ArrayList;

public class JDIndexMainFragment extends BaseMVPFragment<JDIndexMainFrgPtr> implements IJDIndexMainFrgView, View.OnClickListener {

    /**
     * Arrow icon beside the second button. mImSelcected keeps the drawable id last set on it,
     * because the click handler needs to know which state it is in.
     */
    private ImageView mIm2;
    private RadioGroup radioGroup;
    private RecyclerView mRecycleView;
    private JDIndexMainAdapter jdIndexMainAdapter;
    /**
     * One-based page number. Any sort change or refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Sort code passed to the presenter as a string: "0", "1", "2" or "3".
     */
    private String sort = "0";
    private int mImSelcected;
    private String cat_id;
    private RadioButton mRb2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs once per fragment instance, not once per view.
        super.onCreate(savedInstanceState);
        // once per fragment: the pager makes the view again for a tab that comes back
        mvpPresenter.initBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_jd_index_main, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // Requires arguments holding "cat_id". If getArguments() returns null, this line throws.
        cat_id = getArguments().getString("cat_id");
        // a new view starts at page 1 with the default sort it shows
        page = 1;
        sort = "0";
        mImSelcected = 0;
        mvpPresenter.loadGoodsByCat(cat_id, page, sort);
    }

    private void initView(View view) {
        mIm2 = (ImageView) view.findViewById(R.id.frg_jdindex_im2);
        mRb2 = (RadioButton) view.findViewById(R.id.frg_jdindex_rb2);
        radioGroup = (RadioGroup) view.findViewById(R.id.frg_jdindex_rg);
        // Checked before the listener is attached below, so this start-up check does not send a
        // second request alongside the one in initData.
        RadioButton childAt = (RadioButton) radioGroup.getChildAt(0);
        childAt.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any check change clears the arrow. So when the user moves to the second button,
                // its click handler starts from the unselected state.
                mIm2.setImageResource(R.drawable.layer_goods_list_noselect);
                mImSelcected = R.drawable.layer_goods_list_noselect;
                // The second button sends nothing here. Its click listener sets the sort, since
                // repeated clicks switch between two orders that a check change cannot tell apart.
                switch (checkedId) {
                    case R.id.frg_jdindex_rb2:
                        return;
                    case R.id.frg_jdindex_rb1:
                        sort = "0";
                        page = 1;
                        break;
                    case R.id.frg_jdindex_rb3:
                        page = 1;
                        sort = "3";
                        break;
                }
                // Any other id, such as -1 after clearCheck, skips the switch and reloads with the
                // current page and sort.
                mvpPresenter.loadGoodsByCat(cat_id, page, sort);
            }
        });
        mRecycleView = (RecyclerView) view.findViewById(R.id.frg_jdindex_rl);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecycleView.setLayoutManager(gridLayoutManager);
        jdIndexMainAdapter = new JDIndexMainAdapter(new ArrayList<>(), getContext());
        mRecycleView.setAdapter(jdIndexMainAdapter);
        // A tap on a RadioButton changes the check before the click listener runs. For example,
        // tapping it from the first button: the check change resets the icon and returns, then
        // this handler sees noselect and sets sort "1". A second tap changes no check, so it sees
        // selected1 and sets "2".
        mRb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                switch (mImSelcected) {
                    case R.drawable.layer_goods_list_noselect:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = "1";
                        break;
                    case R.drawable.layer_goods_list_selected1:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected2);
                        mImSelcected = R.drawable.layer_goods_list_selected2;
                        sort = "2";
                        break;
                    case R.drawable.layer_goods_list_selected2:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = "1";
                        break;
                    // Also covers the starting value 0, before any icon has been set.
                    default:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = "1";
                        break;
                }
                mvpPresenter.loadGoodsByCat(cat_id, page, sort);
            }
        });
    }

    /**
     * Empty; the second button uses its own anonymous listener instead.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected JDIndexMainFrgPtr createPresenter() {
        return new JDIndexMainFrgPtr(this);
    }

    @Override
    public void loadGoodsByCat(JDGoodsByCatBean catBean) {
        // The finish event is posted before the code is checked, so the refresh or load-more
        // indicator stops on failure as well as on success.
        RxBus.getInstance().post(new JDRefreshOrLoadMore(JDRefreshOrLoadMore.finishType));
        if (catBean.getCode() == Config.httpSuccesscode) {
            // Page 1 replaces the list and later pages append to it. A successful page 1 with null
            // data leaves the list empty.
            if (page == 1) {
                jdIndexMainAdapter.clearAllData();
            }
            if (catBean.getData() != null) {
                jdIndexMainAdapter.addMore(catBean.getData());
            }
        } else if (page > 1) {
            page--;
        }
    }

    @Override
    public void loadRefreshOrLoadMore(JDRefreshOrLoadMore refresh) {
        // The page is changed even when this fragment is not resumed, but only a resumed fragment
        // sends the request.
        if (refresh.getType() == JDRefreshOrLoadMore.refreshType) {
            page = 1;
            if (isResumed()) {
                mvpPresenter.loadGoodsByCat(cat_id, page, sort);
            }
        } else if (refresh.getType() == JDRefreshOrLoadMore.loadMoreType) {
            page++;
            if (isResumed()) {
                mvpPresenter.loadGoodsByCat(cat_id, page, sort);
            }
        }
    }
}
