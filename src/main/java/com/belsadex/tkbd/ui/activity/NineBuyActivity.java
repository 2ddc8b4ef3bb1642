/*
 * Two-column paged grid. A page counter is shared by the initial request, pull-to-refresh (which
 * resets it to 1), load-more (which advances it once an adapter exists) and the presenter's answer
 * in loadNineBuyList(bean). A success on page 1 builds a new adapter, and later pages are
 * appended. A failure steps the counter back so the same page is asked for again.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.NineBuyBean;
import com.belsadex.tkbd.presenter.NineBuyAtPtr;
import com.belsadex.tkbd.ui.adapter.NineBuyAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.INineBuyView;

public class NineBuyActivity extends BaseMVPActivity<NineBuyAtPtr> implements View.OnClickListener, INineBuyView {
    private ImageView mImBack;
    private RecyclerView mRecycle;
    private NineBuyAdapter nineBuyAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page most recently requested. It rises only while nineBuyAdapter is non-null, which is what
     * makes the append branch below safe.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_buy);
        mRecycle = (RecyclerView) findViewById(R.id.at_nineBuy_recyclerView);
        mImBack = (ImageView) findViewById(R.id.at_nineBuy_back);
        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Two spans, vertical, not reversed: items fill left to right, two per row.
        mRecycle.setLayoutManager(new GridLayoutManager(this, 2, OrientationHelper.VERTICAL, false));
        // The first request is sent before smartRefreshLayout is looked up below. The response
        // handler calls it, so the answer must arrive after onCreate has finished.
        mvpPresenter.loadNearBuyList(page);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.at_nineBuy_srf);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mvpPresenter.loadNearBuyList(page);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so the response is handled as an
                // append. Until a first page has built the adapter, page 1 is asked for again.
                if (nineBuyAdapter != null) {
                    page++;
                }
                mvpPresenter.loadNearBuyList(page);

            }
        });
    }

    @Override
    protected NineBuyAtPtr createPresenter() {
        return new NineBuyAtPtr(this);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void loadNineBuyList(NineBuyBean bean) {
        // Both indicators stop whatever started the request, including on failure.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (bean.getCode() == Config.httpSuccesscode) {
            // page is above 1 only after a page-1 success built the adapter, and the adapter is
            // never cleared afterwards, so addMore always has an adapter.
            if (page == 1) {
                nineBuyAdapter = new NineBuyAdapter(bean.getData(), this);
                mRecycle.setAdapter(nineBuyAdapter);
            } else {
                nineBuyAdapter.addMore(bean.getData());
            }

        } else {
            ToastUtils.showToast(bean.getMsg());
            // Undoes the load-more step. If page 3 fails, page goes back to 2, so the next
            // load-more asks for 3 again. A failure on page 1 leaves the counter unchanged.
            if (page > 1) {
                page--;
            }
        }
    }

}
