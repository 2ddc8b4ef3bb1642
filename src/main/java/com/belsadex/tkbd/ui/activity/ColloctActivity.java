/*
 * Shows the user's favourites as a paged list that the presenter loads, with pull-to-refresh,
 * load-more and an edit mode for bulk deletion. The page field tracks the last requested page:
 * loadColloct replaces the items for page 1, appends them otherwise, and rolls the page back on
 * failure. In edit mode the adapter shows checkboxes, and the OnclickItemCheck callback keeps the
 * select-all box and the delete label in step with the adapter's checked id set. Delete sends the
 * checked ids as one comma-separated string through remBatchFavorite. On success it reloads page 1
 * and clears all check state.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.ColloctBean;
import com.belsadex.tkbd.moudle.network.bean.RemBatchFavoriteBean;
import com.belsadex.tkbd.presenter.ColloctPtr;
import com.belsadex.tkbd.ui.adapter.ColloctAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IColloctView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.leefeng.promptlibrary.PromptDialog;

public class ColloctActivity extends BaseMVPActivity<ColloctPtr> implements View.OnClickListener, IColloctView {
    private RecyclerView mRecycleView;
    private ImageView imageViewBack;
    private PromptDialog promptDialog;
    /**
     * Last page requested. A reply for page 1 replaces the list; a reply for a higher page is
     * appended.
     */
    private int page = 1;
    private ColloctAdapter colloctAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private CheckBox mCkSelected;
    private TextView mTvClearChecked, mTvDeleted;
    private TextView mEtText;
    private RelativeLayout mRlColloct;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colloct);
        promptDialog = new PromptDialog(this);
        // Stays up until the first loadColloct reply dismisses it.
        promptDialog.showLoading("加载中", false);
        mRecycleView = findViewById(R.id.at_colloct_recycle);
        imageViewBack = findViewById(R.id.at_colloct_imgback);
        smartRefreshLayout = findViewById(R.id.at_colloct_smf);
        mEtText = findViewById(R.id.at_colloct_edit);
        mEtText.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        colloctAdapter = new ColloctAdapter(new ArrayList<>(), this);
        mRecycleView.setAdapter(colloctAdapter);
        mvpPresenter.loadColloct(page);
        mCkSelected = findViewById(R.id.at_colloct_allcheck);
        // Copies the select-all box's new state onto every adapter item.
        mCkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCkSelected.isChecked()) {
                    colloctAdapter.checkAll(true);
                } else {
                    colloctAdapter.checkAll(false);
                }
            }
        });
        // Fires after one item's checkbox changes and keeps the delete label and the select-all
        // box in line with the adapter's checked id set.
        colloctAdapter.setOnclickItemCheck(new ColloctAdapter.OnclickItemCheck() {
            @Override
            public void onclickItem() {
                if (colloctAdapter.getMcheckId().size() > 0) {
                    // For example, three checked items give the label with "(3)" appended; with
                    // none checked it shows the bare label.
                    mTvDeleted.setText("删除(" + colloctAdapter.getMcheckId().size() + ")");
                } else {
                    mTvDeleted.setText("删除");
                }
                // The select-all box is checked only when the checked count equals the adapter's
                // item count, so unchecking one item clears it.
                if (colloctAdapter.getMcheckId().size() == colloctAdapter.getItemCount()) {
                    mCkSelected.setChecked(true);
                } else {
                    mCkSelected.setChecked(false);
                }
            }
        });
        mTvClearChecked = findViewById(R.id.at_colloct_check_clear);
        mTvClearChecked.setOnClickListener(this);
        mTvDeleted = findViewById(R.id.at_colloct_check_delete);
        mTvDeleted.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request; loadColloct steps it back on
                // failure, so the next pull retries the same page.
                page++;
                mvpPresenter.loadColloct(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the whole list.
                page = 1;
                mvpPresenter.loadColloct(page);
            }
        });
        mRlColloct = findViewById(R.id.at_colloct_edit_bom_rl);
    }

    @Override
    protected ColloctPtr createPresenter() {
        return new ColloctPtr(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_colloct_imgback:
                finish();
                break;
            case R.id.at_colloct_edit:
                // The edit button toggles the bottom bar and the adapter's checkboxes together.
                // Its label shows the action the next tap will perform.
                if (mRlColloct.getVisibility() == View.VISIBLE) {
                    mRlColloct.setVisibility(View.GONE);
                    colloctAdapter.showChecked(false);
                    mEtText.setText("编辑");
                } else {
                    mRlColloct.setVisibility(View.VISIBLE);
                    mRlColloct.setVisibility(View.VISIBLE);
                    colloctAdapter.showChecked(true);
                    mEtText.setText("取消");
                }
                break;
            case R.id.at_colloct_check_clear:
                // Clears both the select-all box and every item check.
                mCkSelected.setChecked(false);
                colloctAdapter.clearCkeck();
                break;
            case R.id.at_colloct_check_delete:
                // Joins the checked ids with commas and no trailing comma, in the set's iteration
                // order. For example, {"4","9"} becomes "4,9"; an empty set sends an empty id.
                Set<String> mcheckId = colloctAdapter.getMcheckId();
                String id = "";
                int i = 0;
                for (String string : mcheckId) {
                    if (i == mcheckId.size() - 1)
                        id = id + string;
                    else
                        id = id + string + ",";
                    i++;
                }
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("id", id);
                mvpPresenter.remBatchFavorite(hashMap);
                promptDialog.showLoading("删除中", false);
                break;
        }
    }

    @Override
    public void loadColloct(ColloctBean convertLinkBean) {
        // Both finish calls run on every reply, because this one callback serves the initial load,
        // refresh and load-more alike.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        promptDialog.dismissImmediately();
        if (convertLinkBean.getCode() == Config.httpSuccesscode) {
            if (page == 1) {
                colloctAdapter.notifyOne(convertLinkBean.getData());
            } else {
                colloctAdapter.addMore(convertLinkBean.getData());
            }
        } else {
            // A failed first page leaves page at 1; a failed later page is rolled back by one.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(convertLinkBean.getMsg());
        }
    }

    @Override
    public void remBatchFavorite(RemBatchFavoriteBean remBatchFavoriteBean) {
        promptDialog.dismissImmediately();
        if (remBatchFavoriteBean.getCode() == Config.httpSuccesscode) {
            // After a deletion the list is reloaded from page 1 and every check and the delete
            // label are reset.
            page = 1;
            mvpPresenter.loadColloct(page);
            mCkSelected.setChecked(false);
            mTvDeleted.setText("删除");
            colloctAdapter.clearCkeck();
            // Flips the edit bar exactly as the edit button does, so a deletion made while the bar
            // is showing ends edit mode.
            if (mRlColloct.getVisibility() == View.VISIBLE) {
                mRlColloct.setVisibility(View.GONE);
                colloctAdapter.showChecked(false);
                mEtText.setText("编辑");
            } else {
                mRlColloct.setVisibility(View.VISIBLE);
                mRlColloct.setVisibility(View.VISIBLE);
                colloctAdapter.showChecked(true);
                mEtText.setText("取消");
            }
            ToastUtils.showToast("删除成功");
        } else {
            ToastUtils.showToast(remBatchFavoriteBean.getMsg());
        }
    }


}
