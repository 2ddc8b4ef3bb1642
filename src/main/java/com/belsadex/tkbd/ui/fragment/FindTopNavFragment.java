/*
 * Shows a paged, sortable goods list for one category id passed in the fragment arguments.
 * onCreateView wires the views and listeners, then reads cid and the title and requests page 1
 * with sort 0. The radio buttons and the rb2 arrow toggle pick a sort code and reset page to 1.
 * Refresh and load-more reuse the stored sort and page. The presenter's loadGoodsList callback
 * builds a new adapter for page 1 and appends for later pages. The role saved in SpUtil decides
 * whether rb4 shows and where the arrow image sits, and receviceNotify redoes that layout.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.GoodsListBean;
import com.belsadex.tkbd.presenter.GoodsListAtPtr;
import com.belsadex.tkbd.ui.adapter.GoodsAtAdapter;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IGoodsListAtView;

public class FindTopNavFragment extends BaseMVPFragment<GoodsListAtPtr> implements IGoodsListAtView {

    private RecyclerView mRecycleView;
    private ImageView mIm2, mImBack;
    private RadioButton mRb2, mRb4;
    private TextView mTvTitle;
    private RadioGroup mRg;
    /**
     * Holds the drawable id last set on the arrow and acts as a three-state toggle: noselect,
     * selected1 (sort 1) or selected2 (sort 2). It starts at 0, which matches no case in the rb2
     * click switch.
     */
    private int mImSelcected = 0;
    private int cid;
    private String mTitleStr;
    private SmartRefreshLayout smartRefreshLayout;
    private GoodsAtAdapter goodsAtAdapter;

    /**
     * Sort code sent with every request: 0, 3 or 4 from the radio buttons, 1 or 2 from the rb2
     * toggle. Refresh and load-more reuse it.
     */
    private int sort = 0;
    /**
     * One-based page of the last request. loadGoodsList compares it with 1 to choose between
     * replacing and appending.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_goods_list, container, false);
        initView(view);
        initData();
        mvpPresenter.initBus();
        return view;
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.at_goods_tv_title);
        mRb2 = view.findViewById(R.id.at_goods_rb2);
        mIm2 = view.findViewById(R.id.at_goods_im2);
        mRb4 = view.findViewById(R.id.at_goods_rb4);
        // Role "1" or "2" gets the extra rb4 option, so the sort row has one more button and the
        // arrow is placed differently.
        String urole = SpUtil.getString(getContext(), SpUtil.urole);
        if ("1".equals(urole) || "2".equals(urole)) {

            mRb4.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();
            int widthPixels = ViewUtils.getWidthPixels(getContext());
            // Three eighths of the screen width, the middle of the second of four equal columns.
            // For 1080 px this is 270 + 135 = 405. Integer division truncates each part on odd
            // widths.
            int leftMargin = widthPixels / 4 + widthPixels / 8;
            TextPaint textPaint = new TextPaint();
            // TextPaint sizes are in pixels, so the label is measured at rb2's own text size in
            // pixels. Half of it plus 4 dp puts the arrow just right of the text.
            textPaint.setTextSize(mRb2.getTextSize());
            int width = (int) textPaint.measureText(mRb2.getText().toString());
            layoutParams.leftMargin = leftMargin + width / 2 + ViewUtils.dp2px(4, getContext());
        } else {
            mRb4.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();
            int widthPixels = ViewUtils.getWidthPixels(getContext());
            // Half the screen width, the middle of the second of three columns. For 1080 px this
            // is 360 + 180 = 540.
            int leftMargin = widthPixels / 3 + widthPixels / 6;
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(mRb2.getTextSize());
            int width = (int) textPaint.measureText(mRb2.getText().toString());
            layoutParams.leftMargin = leftMargin + width / 2 + ViewUtils.dp2px(4, getContext());
        }
        mImBack = view.findViewById(R.id.at_goods_back);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.at_goods_srf);
        mRecycleView = (RecyclerView) view.findViewById(R.id.at_goods_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);

        //获取RadioGroup对象
        mRg = (RadioGroup) view.findViewById(R.id.at_goods_rg);
        ((RadioButton) mRg.getChildAt(0)).setChecked(true);

        // The listener is set after the first button is checked, so that default check fires no
        // request. initData makes the first request instead.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any group change resets the arrow to noselect, so the next rb2 tap starts again
                // at sort 1. An id with no case below only does this reset and sends no request.
                mIm2.setImageResource(R.drawable.layer_goods_list_noselect);
                mImSelcected = R.drawable.layer_goods_list_noselect;
                switch (checkedId) {
                    case R.id.at_goods_rb1:
                        // Page goes back to 1 before the request, so the callback replaces the
                        // list instead of appending to the old sort's rows.
                        page = 1;
                        mvpPresenter.loadGoodsList(cid, page, 0);
                        sort = 0;
                        break;
                    case R.id.at_goods_rb3:
                        page = 1;
                        mvpPresenter.loadGoodsList(cid, page, 3);
                        sort = 3;
                        break;
                    case R.id.at_goods_rb4:
                        page = 1;
                        mvpPresenter.loadGoodsList(cid, page, 4);
                        sort = 4;
                        break;
                }
            }
        });


        // 点击切换排序方向：1 和 2 交替
        mRb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the arrow through noselect to 1, 1 to 2, then 2 to 1. Taps give sorts 1,
                // 2, 1, 2. The initial value 0 falls to default and also yields sort 1.
                switch (mImSelcected) {
                    case R.drawable.layer_goods_list_noselect:
                        page = 1;
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        mvpPresenter.loadGoodsList(cid, page, 1);
                        sort = 1;
                        break;
                    case R.drawable.layer_goods_list_selected1:
                        page = 1;
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected2);
                        mImSelcected = R.drawable.layer_goods_list_selected2;
                        mvpPresenter.loadGoodsList(cid, page, 2);
                        sort = 2;
                        break;
                    case R.drawable.layer_goods_list_selected2:
                        page = 1;
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        mvpPresenter.loadGoodsList(cid, page, 1);
                        sort = 1;
                        break;
                    default:
                        page = 1;
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        mvpPresenter.loadGoodsList(cid, page, 1);
                        sort = 1;
                        break;
                }
            }
        });

        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Pull-to-refresh keeps the current sort and restarts at page 1, so the callback rebuilds
        // the adapter.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mvpPresenter.loadGoodsList(cid, page, sort);
            }
        });

        // Page is raised before the request. If the response fails, loadGoodsList lowers it again.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                mvpPresenter.loadGoodsList(cid, page, sort);
            }
        });

    }

    private void initData() {
        // cid is -1 when the argument is missing. getArguments() must not be null here, or this
        // throws.
        cid = getArguments().getInt("cid", -1);
        mTitleStr = getArguments().getString("title");
        if (mTitleStr != null) {
            mTvTitle.setText(mTitleStr);
        }
        // The first request uses page 1 and sort 0, which match the field defaults. Later
        // refreshes therefore stay consistent.
        mvpPresenter.loadGoodsList(cid, 1, 0);
    }

    @Override
    protected GoodsListAtPtr createPresenter() {
        return new GoodsListAtPtr(this);
    }

    @Override
    public void loadGoodsList(GoodsListBean goodsListBean) {
        // Both indicators are finished whichever gesture started the request, and this happens on
        // success and on failure.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A code of 1 counts as success.
        if (goodsListBean.getCode() == 1) {
            // Page 1 installs a new adapter over the fresh list. Later pages append to the
            // existing adapter, and only when one exists.
            if (page == 1) {
                goodsAtAdapter = new GoodsAtAdapter(goodsListBean.getData().getList(), getContext());
                mRecycleView.setAdapter(goodsAtAdapter);
            } else {
                if (goodsAtAdapter != null) {
                    goodsAtAdapter.addAll(goodsListBean.getData().getList());
                }
            }
        } else {
            // A failed load-more rolls back the page so the next pull retries it. For example,
            // page 3 failing returns to 2, and the next load-more asks for 3 again. Page 1 is
            // never lowered.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(goodsListBean.getMsg());
        }

    }

    @Override
    public void receviceNotify(UnLoginBean loginbean) {
        // Re-reads the role and repeats the arrow placement from initView, so the layout follows a
        // changed role without rebuilding the view.
        String urole = SpUtil.getString(getContext(), SpUtil.urole);
        if ("1".equals(urole) || "2".equals(urole)) {

            mRb4.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();
            int widthPixels = ViewUtils.getWidthPixels(getContext());
            int leftMargin = widthPixels / 4 + widthPixels / 8;
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(mRb2.getTextSize());
            int width = (int) textPaint.measureText(mRb2.getText().toString());
            layoutParams.leftMargin = leftMargin + width / 2 + ViewUtils.dp2px(4, getContext());
        } else {
            mRb4.setVisibility(View.GONE);
            // A hidden rb4 cannot stay checked. Checking the group's first button goes through the
            // group listener, which resets the arrow and reloads with that button's sort.
            if (mRb4.isChecked()) {
                ((RadioButton) mRg.getChildAt(0)).setChecked(true);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();
            int widthPixels = ViewUtils.getWidthPixels(getContext());
            int leftMargin = widthPixels / 3 + widthPixels / 6;
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(mRb2.getTextSize());
            int width = (int) textPaint.measureText(mRb2.getText().toString());
            layoutParams.leftMargin = leftMargin + width / 2 + ViewUtils.dp2px(4, getContext());
        }
        // Rebinds the visible rows so that role-dependent content in the adapter is drawn again.
        if (goodsAtAdapter != null) {
            goodsAtAdapter.notifyDataSetChanged();
        }
    }

}
