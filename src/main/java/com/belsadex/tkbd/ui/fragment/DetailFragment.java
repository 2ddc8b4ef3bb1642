/*
 * Shows a product's details in a RecyclerView through DetailAtAdapter, starting from a DetailBean
 * passed in the arguments and reloading it through DetailFrgPtr on pull-to-refresh. A good is
 * identified either by goodId or, when goodId is 0, by item_id and coupon_id, and both refresh and
 * the coupon link request branch on that choice. Tapping the coupon sends a logged-out user to
 * LoginOrRegisterActivity; otherwise it asks the presenter for a privilege link, which
 * getPrivilegeLink opens through AlibcTrade. Pulling up is handed to an outside OnLoadMoreListener
 * instead of loading anything here.
 */
package com.belsadex.tkbd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.PrivilegeLinkBean;
import com.belsadex.tkbd.presenter.DetailFrgPtr;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.adapter.DetailAtAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IDetailFrgView;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptDialog;

public class DetailFragment extends BaseMVPFragment<DetailFrgPtr> implements IDetailFrgView, View.OnClickListener {


    private RecyclerView mRecycleView;
    private DetailAtAdapter detailAtAdapter;
    private SmartRefreshLayout mSrf;
    /**
     * Zero means the good is identified by item_id and coupon_id instead.
     */
    private long goodId;
    private PromptDialog promptDialog;
    private String cfrom, from_id;
    /**
     * Set by the host before the user pulls up, and notified on each load-more gesture.
     */
    private OnLoadMoreListener onLoadMoreListener;
    private long item_id;
    private String coupon_id;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    protected DetailFrgPtr createPresenter() {
        return new DetailFrgPtr(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_detail, container, false);
        initView(v);
        initData();

        return v;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // getLong returns 0 when the key is missing, which switches this fragment to the item_id
        // and coupon_id mode.
        goodId = bundle.getLong("goodId");
        if (goodId == 0) {
            // item_id is read only in that mode, and it defaults to -1 if absent.
            item_id = bundle.getLong("item_id", -1);
            coupon_id = bundle.getString("coupon_id");
        }
        // The passed bean fills the list at once, and a later refresh swaps in a new adapter.
        DetailBean detailBean = bundle.getParcelable("data");
        detailAtAdapter = new DetailAtAdapter(getActivity(), detailBean);
        detailAtAdapter.setOnDetailClickListener(new DetailAtAdapter.OnDetailClickListener() {
            @Override
            public void onQuanClick() {
                // A null or empty stored token is treated as not logged in.
                if (SpUtil.getString(getActivity(), SpUtil.tokenId) == null || "".equals(SpUtil.getString(getActivity(), SpUtil.tokenId))) {
                    Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                    startActivity(intent);
                } else {
                    promptDialog = new PromptDialog(getActivity());
                    promptDialog.showLoading("正在加载", false);
                    // For example, goodId 123 sends (123, cfrom, from_id, null, null), while
                    // goodId 0 sends (null, cfrom, from_id, item_id, coupon_id).
                    if (goodId != 0) {
                        mvpPresenter.getPrivilegeLink(goodId, cfrom, from_id, null, null);
                    } else {
                        mvpPresenter.getPrivilegeLink(null, cfrom, from_id, item_id, coupon_id);
                    }
                    promptDialog.showLoading("正在加载", false);
                }
            }
        });
        mRecycleView.setAdapter(detailAtAdapter);

    }

    private void initView(View v) {
        mRecycleView = (RecyclerView) v.findViewById(R.id.frg_detail_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mSrf = (SmartRefreshLayout) v.findViewById(R.id.frg_detail_srf);
        // Auto load-more is off, so the load-more callback runs only on an explicit pull-up.
        mSrf.setEnableAutoLoadMore(false);
        mSrf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh uses the same goodId test as the coupon request to choose which
                // presenter call to make.
                if (goodId != 0) {
                    mvpPresenter.loadGoodDetail(goodId);
                } else {
                    mvpPresenter.loadGoodDetail2(item_id, coupon_id);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more is finished at once because nothing is loaded here, so the gesture
                // only signals the host.
                mSrf.finishLoadMore();
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(refreshlayout);
                }
            }
        });
    }

    @Override
    public void loadGoodDetail(DetailBean bean) {
        // The refresh spinner stops for any response code, but the list is replaced only when the
        // code matches Config.httpSuccesscode.
        mSrf.finishRefresh();
        if (bean.getCode() == Config.httpSuccesscode) {
            detailAtAdapter = new DetailAtAdapter(getActivity(), bean);
            mRecycleView.setAdapter(detailAtAdapter);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getPrivilegeLink(PrivilegeLinkBean pl) {
        // promptDialog is still null if the coupon was never tapped in this instance.
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
        // Only code 1 opens the link, and any other code shows the server's message instead.
        if (pl.getCode() == 1) {
            HashMap<String, String> exParams = new HashMap<>();
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            // The link opens with empty taoke params and a back URL set on the show params.
            AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
            alibcShowParams.setBackUrl("alisdk://");

            AlibcTrade.openByUrl(getActivity(), "", pl.getData().getLink(), null,
                    new WebViewClient(), new WebChromeClient(), alibcShowParams, taokeParams, exParams,
                    new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            // Only failure code -1 is shown to the user as a toast, and other
                            // failures show nothing.
                            if (i == -1) {
                                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            ToastUtils.showToast(pl.getMsg());
        }
    }
}
