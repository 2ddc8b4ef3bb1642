/*
 * Shows a paged vertical list of material items for one category, given as the "cate_id" argument.
 * Pull-to-refresh reloads page 1 and load-more requests the next page, both through the presenter.
 * Results arrive in loadMaterialList, which switches to an empty-state layout when page 1 has no
 * items. Two adapter callbacks route to the presenter. A copy action asks for data that comes back
 * in getTwpd and is handed to the adapter. A type action is passed on to setHotMaterial.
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
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.LoadTwpdBean;
import com.belsadex.tkbd.moudle.network.bean.MaterialListBean;
import com.belsadex.tkbd.presenter.MaterialTopListFrgPtr;
import com.belsadex.tkbd.ui.adapter.MaterialContentFrgAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IMaterialTopFrgView;

import java.util.ArrayList;

//素材内容
public class MaterailContentFragment extends BaseMVPFragment<MaterialTopListFrgPtr> implements IMaterialTopFrgView {
    private RecyclerView mRecycleView;
    private MaterialContentFrgAdapter contentFrgAdapter;
    /**
     * Shared by the requests and loadMaterialList; each response is read against the page value at
     * the moment it arrives.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Replaced by the argument in initData before the first request.
     */
    private String cate_id = "";
    private LinearLayout mllNoData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_material_top, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mllNoData = (LinearLayout) view.findViewById(R.id.frg_material_nodata);
        mRecycleView = (RecyclerView) view.findViewById(R.id.frg_material_top_recycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.frg_material_content_srf);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, and that response replaces the list.
                page = 1;
                mvpPresenter.loadMaterialList(page, cate_id);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request. A failed response steps it back.
                page++;
                mvpPresenter.loadMaterialList(page, cate_id);
            }
        });
        // The copy callback asks the presenter for data about the chosen goods; the answer comes
        // back in getTwpd.
        contentFrgAdapter = new MaterialContentFrgAdapter(new ArrayList<>(), getActivity(), this, new MaterialContentFrgAdapter.ClickListener() {
            @Override
            public void copyGid(MaterialListBean.DataBean.GoodsBean goodsBean) {
                mvpPresenter.getTwpd(goodsBean);
            }
        });
        // Passes the goods and type strings straight to the presenter.
        contentFrgAdapter.setOnclickType(new MaterialContentFrgAdapter.OnclickType() {
            @Override
            public void onclickType(String goods, String type) {
                mvpPresenter.setHotMaterial(goods, type);
            }
        });
        mRecycleView.setAdapter(contentFrgAdapter);
    }

    private void initData() {
        // Requires arguments. If getArguments() returns null, this line throws.
        cate_id = getArguments().getString("cate_id");
        mvpPresenter.loadMaterialList(page, cate_id);
    }

    @Override
    protected MaterialTopListFrgPtr createPresenter() {
        return new MaterialTopListFrgPtr(this);
    }

    @Override
    public void loadMaterialList(MaterialListBean listBean) {
        // Both indicators are closed, because one callback serves refresh and load-more alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (listBean.getCode() == Config.httpSuccesscode) {
            // Page 1 replaces the adapter's list and decides the empty state: null or zero items
            // hide the list and show the no-data layout.
            if (page == 1) {
                if (listBean.getData() == null || listBean.getData().size() == 0) {
                    mRecycleView.setVisibility(View.GONE);
                    mllNoData.setVisibility(View.VISIBLE);
                } else {
                    mRecycleView.setVisibility(View.VISIBLE);
                    mllNoData.setVisibility(View.GONE);
                }
                contentFrgAdapter.notifyOne(listBean.getData());
            } else {
                // Later pages only append; the empty-state layout is left as page 1 set it.
                contentFrgAdapter.addAll(listBean.getData());
            }
        } else {
            // Undoes the increment from onLoadMore. For example, a failed page 3 sets page back to
            // 2, so the next load-more asks for 3 again.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(listBean.getMsg());
        }
    }

    @Override
    public void getTwpd(LoadTwpdBean twpdBean) {
        // Hands the returned data to the adapter, which uses it for the item that started the copy
        // request.
        contentFrgAdapter.setmTvLink(twpdBean.getData());
    }
}
