/*
 * Searches the user's partners by the typed text and lists the results in a RecyclerView. The
 * search button, the Enter key, pull-to-refresh and onRestart all request page 1 through the
 * presenter's loadMyPartner. Load-more requests the next page. Results come back in loadMyPartner,
 * which replaces the list on page 1 and appends otherwise. The shared page field links each
 * request to how its response is applied. Every request path except onRestart shows the loading
 * overlay, and each response hides it.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.presenter.PartnerSearchAtPtr;
import com.belsadex.tkbd.ui.adapter.MyPartnerAdapter;
import com.belsadex.tkbd.ui.utils.SoftKeyboardUtils;
import com.belsadex.tkbd.view.IPartnerSearchView;

import java.util.ArrayList;

public class PartnerSearchActivity extends BaseMVPActivity<PartnerSearchAtPtr> implements IPartnerSearchView, View.OnClickListener {
    private ImageView mImBack, mImCancle;
    private RecyclerView mRecycleView;
    private MyPartnerAdapter myPartnerAdapter;
    private EditText mEtContent;
    private TextView mEtSearch;
    /**
     * The 1-based page last requested. loadMyPartner reads it when a response arrives to choose
     * between replacing and appending, so it must still match the request that response answers.
     */
    private int page = 1;
    private ImageView mImLoading;
    private RelativeLayout mRlLoading;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout mLLNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_search);
        initView();
    }

    @Override
    protected PartnerSearchAtPtr createPresenter() {
        return new PartnerSearchAtPtr(this);
    }

    /**
     * The search case has no break and falls into default, which only breaks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_searchpartner_back:
                finish();
                break;
            case R.id.at_searchpartner_imcancle:
                // Clearing the text triggers afterTextChanged, which hides this cancel icon again.
                mEtContent.setText("");
                break;
            case R.id.at_searchpartner_tvsearch:
                page = 1;
                mvpPresenter.loadMyPartner(page, mEtContent.getText().toString());
                mRlLoading.setVisibility(View.VISIBLE);
            default:
                break;
        }
    }

    private void initView() {
        mImBack = (ImageView) findViewById(R.id.at_searchpartner_back);
        mImBack.setOnClickListener(this);
        mImCancle = (ImageView) findViewById(R.id.at_searchpartner_imcancle);
        mLLNoData=(LinearLayout)findViewById(R.id.at_partner_nodata);
        mImCancle.setOnClickListener(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.at_searchpartner_srf);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mImLoading = (ImageView) findViewById(R.id.at_searchpartner_loading);
        mRlLoading = (RelativeLayout) findViewById(R.id.at_searchpartner_loadingRl);
        // The spinner animation starts once here, and the overlay is then hidden. Later requests
        // only toggle the overlay's visibility.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loadinganim);
        mImLoading.startAnimation(animation);
        mRlLoading.setVisibility(View.GONE);
        mEtContent = (EditText) findViewById(R.id.at_searchpartner_ET);
        mEtSearch = (TextView) findViewById(R.id.at_searchpartner_tvsearch);
        mEtSearch.setOnClickListener(this);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE, rather than GONE, keeps the icon's space so the layout does not shift
                // as text appears.
                if (s != null && s.length() > 0) {
                    mImCancle.setVisibility(View.VISIBLE);
                } else {
                    mImCancle.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Acts only on ACTION_UP, so one Enter press sends one request even though both down and
        // up events arrive. Returning false lets default key handling go on.
        mEtContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    SoftKeyboardUtils.closeInoutDecorView(PartnerSearchActivity.this);
                    page = 1;
                    mvpPresenter.loadMyPartner(page, mEtContent.getText().toString());
                    mRlLoading.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // Worked example: after a search sets page to 1, one load-more sets it to 2 and requests
        // page 2. The response then goes through addMore.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page = page + 1;
                mvpPresenter.loadMyPartner(page, mEtContent.getText().toString());
                mRlLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mvpPresenter.loadMyPartner(page, mEtContent.getText().toString());
                mRlLoading.setVisibility(View.VISIBLE);
            }
        });
        mRecycleView = (RecyclerView) findViewById(R.id.at_searchpartner_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // Starts empty. Items arrive only through notifyOne and addMore in loadMyPartner.
        myPartnerAdapter = new MyPartnerAdapter(new ArrayList<>(), this);
        mRecycleView.setAdapter(myPartnerAdapter);
    }

    /**
     * Both indicators are finished and the overlay is hidden whichever path started the request.
     */
    @Override
    public void loadMyPartner(MyPartnerBean myPartnerBean) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        mRlLoading.setVisibility(View.GONE);
        // The first page replaces the list through notifyOne. An empty or missing result
        // shows the no-data view and clears the adapter's items.
        if (page == 1) {
            if (myPartnerBean == null || myPartnerBean.getData() == null || myPartnerBean.getData().getList() == null || myPartnerBean.getData().getList().size() == 0) {
                mLLNoData.setVisibility(View.VISIBLE);
                myPartnerAdapter.notifyOne(new ArrayList<>());
            } else {
                mLLNoData.setVisibility(View.GONE);
                myPartnerAdapter.notifyOne(myPartnerBean.getData().getList());
            }

        } else {
            // On later pages the no-data view is hidden even when the response brings no items.
            mLLNoData.setVisibility(View.GONE);
            // Later pages append only when the bean, its data and its list are present.
            if (myPartnerBean != null && myPartnerBean.getData() != null && myPartnerBean.getData().getList() != null) {
                myPartnerAdapter.addMore(myPartnerBean.getData().getList());
            }
        }
    }

    /**
     * Reloads the first page for the current text, replacing the list. Unlike the other request
     * paths, it does not show the loading overlay.
     */
    @Override
    protected void onRestart() {
        page = 1;
        mvpPresenter.loadMyPartner(page, mEtContent.getText().toString());
        super.onRestart();
    }
}
