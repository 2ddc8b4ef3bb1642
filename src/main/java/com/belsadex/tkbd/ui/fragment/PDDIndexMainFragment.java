/*
 * Shows a two-column grid of goods for the category given by the "cat_id" argument. A radio group
 * chooses the sort, and the second button also switches between two sorts when it is tapped again.
 * The presenter's initBus is called once in onCreate. Refresh and load-more requests arrive in
 * loadRefreshOrLoadMore, and every goods response posts a finishType PddRefreshOrLoadMore on
 * RxBus. Tapping an item stores it and asks the presenter for registration info. pddBeianInfo then
 * either opens the detail activity for the stored item or shows a dialog.
 */
package com.belsadex.tkbd.ui.fragment;

import android.content.Intent;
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
import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodBaseBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsByCatBean;
import com.belsadex.tkbd.presenter.PddIndexMainFrgPtr;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.adapter.PddIndexMainAdapter;
import com.belsadex.tkbd.ui.dialog.ImPddPowerDialog;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.rxbus.PddRefreshOrLoadMore;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.view.IPddIndexMainFrgView;

import java.util.ArrayList;

/**
 * 拼多多商品列表
 */
public class PDDIndexMainFragment extends BaseMVPFragment<PddIndexMainFrgPtr> implements IPddIndexMainFrgView, View.OnClickListener {
    private ImageView mIm2;
    private RadioButton mRb2;
    private RadioGroup radioGroup;
    private RecyclerView mRecycleView;
    private PddIndexMainAdapter pddIndexMainAdapter;
    /**
     * Read again from the arguments each time the view is built, and used by every goods request.
     */
    private String cat_id;

    /**
     * Holds the drawable id currently shown on mIm2, which works as a toggle state: 0 before any
     * tap, then noselect, selected1 or selected2.
     */
    private int mImSelcected;
    private int page = 1;
    /**
     * The sort code passed unchanged to the presenter: the radio buttons give "0", "3", "6" and
     * "8", and the second button switches between "3" and "4".
     */
    private String sort = "0";

    /**
     * The item tapped last; it is stored before the registration request so that pddBeianInfo
     * knows which goods id to open.
     */
    private PddGoodBaseBean pddGoodBaseBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // once per fragment: the pager makes the view again for a tab that comes back
        mvpPresenter.initBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_pdd_index_main, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // Requires the "cat_id" argument; without arguments, getArguments() returns null and this
        // throws.
        cat_id = getArguments().getString("cat_id");
        // a new view starts at page 1 with the default sort it shows
        page = 1;
        sort = "0";
        mImSelcected = 0;
        mvpPresenter.loadGoodsByCat(cat_id, page, sort);
    }


    private void initView(View view) {

        mIm2 = view.findViewById(R.id.frg_pddindex_im2);
        mRb2 = view.findViewById(R.id.frg_pddindex_rb2);

        radioGroup = view.findViewById(R.id.frg_pddindex_rg);
        // The first button is checked before the listener is attached, so this does not trigger a
        // load; the first load comes from initData.
        RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
        rb.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any change of radio selection resets the toggle icon to noselect, so the next
                // tap on the second button starts again at selected1 with sort "3".
                mIm2.setImageResource(R.drawable.layer_goods_list_noselect);
                mImSelcected = R.drawable.layer_goods_list_noselect;
                // Each known button id resets page to 1 and sets its sort. An unknown id keeps the
                // previous sort and page, but still reloads below.
                switch (i) {
                    case R.id.frg_pddindex_rb1:
                        sort = "0";
                        page = 1;
                        break;
                    case R.id.frg_pddindex_rb2:
                        page = 1;
                        sort = "3";
                        break;
                    case R.id.frg_pddindex_rb3:
                        page = 1;
                        sort = "6";
                        break;
                    case R.id.frg_pddindex_rb4:
                        sort = "8";
                        page = 1;
                        break;
                }

                mvpPresenter.loadGoodsByCat(cat_id, page, sort);
            }
        });

        mRecycleView = view.findViewById(R.id.frg_pddindex_rl);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecycleView.setLayoutManager(gridLayoutManager);
        pddIndexMainAdapter = new PddIndexMainAdapter(new ArrayList<PddGoodBaseBean>(), getContext());
        pddIndexMainAdapter.setOnItemListener(new PddIndexMainAdapter.OnItemListener() {
            @Override
            public void onClick(PddGoodBaseBean bean) {
                // Only the tapped bean is stored here; navigation waits for the pddBeianInfo
                // response.
                pddGoodBaseBean = bean;
                mvpPresenter.pddBeianInfo();
            }
        });
        mRecycleView.setAdapter(pddIndexMainAdapter);
        mRb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap sequence: starting from 0 (default case) or noselect, a tap gives selected1
                // with sort "3"; the next tap gives selected2 with "4"; the next gives selected1
                // with "3" again. Each tap reloads from page 1.
                page = 1;
                switch (mImSelcected) {
                    case R.drawable.layer_goods_list_noselect:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = "3";
                        break;
                    case R.drawable.layer_goods_list_selected1:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected2);
                        mImSelcected = R.drawable.layer_goods_list_selected2;
                        sort = "4";
                        break;
                    case R.drawable.layer_goods_list_selected2:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = "3";
                        break;
                    default:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = "3";
                        break;
                }
                mvpPresenter.loadGoodsByCat(cat_id, page, sort);
            }
        });

    }

    @Override
    protected PddIndexMainFrgPtr createPresenter() {
        return new PddIndexMainFrgPtr(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void loadGoodsByCat(PddGoodsByCatBean bean) {
        // The finish event is posted before the result code is checked, so the refresh or
        // load-more indicator stops on both success and failure.
        RxBus.getInstance().post(new PddRefreshOrLoadMore(PddRefreshOrLoadMore.finishType));
        if (bean.getCode() == Config.httpSuccesscode) {
            // On page 1 the adapter is cleared first, so a refresh or a new sort replaces the
            // rows. If goods_list is null, the clear still happens and nothing is added.
            if (page == 1) {
                pddIndexMainAdapter.clearAllData();
            }
            if (bean.getData().getGoods_list() != null) {
                pddIndexMainAdapter.addMore(bean.getData().getGoods_list());
            }
        } else if (page > 1) {
            page--;
        }

    }

    @Override
    public void loadRefreshOrLoadMore(PddRefreshOrLoadMore more) {
        if (more.getType() == PddRefreshOrLoadMore.refreshType) {
            page = 1;
            // The page number changes even when the fragment is not resumed, but a request is sent
            // only while it is resumed.
            if (isResumed()) {
                mvpPresenter.loadGoodsByCat(cat_id, page, sort);
            }
        } else if (more.getType() == PddRefreshOrLoadMore.loadMoreType) {
            page += 1;
            if (isResumed()) {
                mvpPresenter.loadGoodsByCat(cat_id, page, sort);
            }
        }
    }


    @Override
    public void pddBeianInfo(PddBeianInfoBean bean) {
        if (bean.getCode() == Config.httpSuccesscode) {
            if (bean.getData() != null) {
                // Per the existing note, a bind value of "1" means registration is already done,
                // so the detail screen opens directly with the stored item's tb_id as "goods_id".
                if (bean.getData().getBind() != null && "1".equals(bean.getData().getBind())) {
                    //已经备案，跳转可以直接跳转到详情界面
                    Intent intent = new Intent(getContext(), PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id", pddGoodBaseBean.getTb_id());
                    getContext().startActivity(intent);
                    return;
                } else {//没有备案，添加备案
                    // Otherwise the registration dialog is shown with mobile_url in its arguments.
                    // A non-success code or null data does nothing at all.
                    ImPddPowerDialog imPddPowerDialog = new ImPddPowerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile_url", bean.getData().getMobile_url());
                    imPddPowerDialog.setArguments(bundle);
                    imPddPowerDialog.show(getChildFragmentManager(), ImPddPowerDialog.class.getSimpleName());
                }
            }


        }
    }
}
