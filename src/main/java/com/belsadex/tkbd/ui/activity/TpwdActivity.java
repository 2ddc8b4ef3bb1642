/*
 * Lists the user's own command templates in a swipeable list, loaded through the presenter's
 * loadTpwdtpl and received in loadTpwdTpl. That callback only appends, so every reload clears the
 * adapter first; refresh, a successful delete and onRestart all pair clear with load. Deleting
 * goes from the adapter's item callback to delTpwdTpl with the template id. The add button offers
 * a sheet of platforms and opens AddTpwdActivity with a platform number. The mode from the "type"
 * extra is handed to the adapter when it is built.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.AddTpwdBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdtplBean;
import com.belsadex.tkbd.presenter.TpwdAtPtr;
import com.belsadex.tkbd.ui.adapter.TpwdAdapter;
import com.belsadex.tkbd.ui.customview.AZItemEntity;
import com.belsadex.tkbd.ui.customview.SwipeItemLayout;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ITpwdAtView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/*
    淘宝商品的口令 编辑 用来设置常用淘口令
 */
public class TpwdActivity extends BaseMVPActivity<TpwdAtPtr> implements ITpwdAtView, View.OnClickListener {
    private RecyclerView mRecycleView;
    /**
     * Backing list given to the adapter at construction; the field itself is never reassigned.
     */
    private List<AZItemEntity<TpwdtplBean.DataBean>> azItemEntities = new ArrayList<>();
    private TpwdAdapter tpwdAdapter;
    private TextView mTvAdd;
    private ImageView mImBack;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Mode codes read from the "type" extra; EDIT is used when the extra is absent.
     */
    public static int EDIT = 101;
    public static int TWPD = 102;
    private int type = EDIT;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpwd);
        type = getIntent().getIntExtra("type", EDIT);
        initView();
        mvpPresenter.loadTpwdtpl();
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        // The loading indicator shows before the first request and is dismissed in loadTpwdTpl
        // whatever the outcome.
        promptDialog.showLoading("加载中", false);
        smartRefreshLayout = findViewById(R.id.at_tpwd_smart);
        mRecycleView = findViewById(R.id.at_tpwd_recyclerView);
        mImBack = findViewById(R.id.at_tpwd_back);
        mTvAdd = findViewById(R.id.at_tpwd_add);
        mTvAdd.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Item callback deletes the template with that id; the list is reloaded in delTpwdTpl only
        // after a confirmed delete.
        tpwdAdapter = new TpwdAdapter(azItemEntities, this, new TpwdAdapter.TpwdAdaterListener() {
            @Override
            public void onClickItem(int id) {
                mvpPresenter.delTpwdTpl(id);
            }
        }, type);
        mRecycleView.setAdapter(tpwdAdapter);
        // Routes touches to the swipeable item layouts so rows can be swiped open.
        mRecycleView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clear first because loadTpwdTpl only appends with addMore; without this, each
                // refresh would duplicate every entry.
                tpwdAdapter.clear();
                mvpPresenter.loadTpwdtpl();
            }
        });
    }

    @Override
    protected TpwdAtPtr createPresenter() {
        return new TpwdAtPtr(this);
    }

    @Override
    public void loadTpwdTpl(TpwdtplBean tpwdtplBean) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        promptDialog.dismissImmediately();
        if (tpwdtplBean.getCode() == Config.httpSuccesscode) {
            List<AZItemEntity<TpwdtplBean.DataBean>> listTemp = new ArrayList<>();
            // Every entry gets the same sort label, so all user templates fall under one group
            // heading.
            for (TpwdtplBean.DataBean dataBean : tpwdtplBean.getData()) {
                AZItemEntity<TpwdtplBean.DataBean> azItemEntity = new AZItemEntity<>();
                azItemEntity.setSortLetters("我的淘口令");
                azItemEntity.setValue(dataBean);
                listTemp.add(azItemEntity);
            }
            tpwdAdapter.addMore(listTemp);
        }else {
            ToastUtils.showToast(tpwdtplBean.getMsg());
        }
        //加载系统模板
        mvpPresenter.loadSysTpwdtpl();
    }

    @Override
    public void loadSysTpwdTpl(TpwdtplBean tpwdtplBean) {
    }

    @Override
    public void delTpwdTpl(AddTpwdBean addTpwdBean) {
        if (addTpwdBean.getCode() == Config.httpSuccesscode) {
            // A success code with data false means the delete did not happen; the message is shown
            // and the list is kept.
            if (addTpwdBean.isData()) {
                tpwdAdapter.clear();
                mvpPresenter.loadTpwdtpl();
            } else {
                ToastUtils.showToast(addTpwdBean.getMsg());
            }
        }else {
            ToastUtils.showToast(addTpwdBean.getMsg());
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_tpwd_add:
                PromptButtonListener promptButtonListener = new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // Button text maps to a platform number: 拼多多 to 1, 京东 to 2, 唯品会 to 3; 淘宝
                        // and any other text keep 0. Cancel has no listener, so it opens nothing.
                        int i = 0;
                        switch (button.getText()) {
                            case "拼多多":
                                i = 1;
                                break;
                            case "京东":
                                i = 2;
                                break;
                            case "唯品会":
                                i = 3;
                                break;
                        }
                        Intent intent = new Intent(TpwdActivity.this, AddTpwdActivity.class);
                        intent.putExtra("platform", i);
                        startActivity(intent);

                    }
                };
                promptDialog.showAlertSheet("新增淘口令模板", false,
                        new PromptButton("取消", null),
                        new PromptButton("拼多多", promptButtonListener),
                        new PromptButton("淘宝", promptButtonListener),
                        new PromptButton("京东", promptButtonListener),
                        new PromptButton("唯品会", promptButtonListener)
                );
                break;
            case R.id.at_tpwd_back:
                finish();
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Clear then reload on return, so templates added in AddTpwdActivity appear without
        // duplicates.
        tpwdAdapter.clear();
        mvpPresenter.loadTpwdtpl();
    }


}
