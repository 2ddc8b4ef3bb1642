/*
 * Shows the user's subsidy goods list and an on/off switch for the subsidy module, with all
 * loading done through a SubsidyMainAtPtr presenter. onCreate builds the views, showing a loading
 * dialog, and then asks the presenter for data. Pull-to-refresh, load-more, onRestart and a failed
 * switch change all call the same presenter method. Its reply comes back in loadSubsidyinfo(bean),
 * which dismisses the dialog, stops the refresh animations, replaces the adapter's list, sets the
 * switch and keeps the bean. The help and preview buttons open their URLs in WebViewActivity from
 * that kept bean. Toggling the switch shows a dialog and calls switchModule, whose reply comes
 * back in switchModule(bean).
 */
package com.belsadex.tkbd.subsidy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SubsidyMainInfoBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SwitchMoudleBean;
import com.belsadex.tkbd.subsidy.presenter.SubsidyMainAtPtr;
import com.belsadex.tkbd.subsidy.ui.adapter.SubsidyMainAdapter;
import com.belsadex.tkbd.subsidy.view.ISubsidyMainView;
import com.belsadex.tkbd.ui.activity.WebViewActivity;
import com.belsadex.tkbd.ui.customview.SwitchButton;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

public class SubsidyMainActivity extends BaseMVPActivity<SubsidyMainAtPtr> implements ISubsidyMainView, View.OnClickListener {

    private ImageView mImBack, question,mImpre;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private SubsidyMainAdapter subsidyMainAdapter;
    private ImageView mImAddSubsidy;
    private PromptDialog promptDialog;
    private SwitchButton mCkisStart;
    /**
     * Last reply that carried the success code. It is null until one arrives, so the help and
     * preview buttons check it before reading URLs from it.
     */
    private SubsidyMainInfoBean subsidyMainInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_main);
        // The reply handler uses the dialog, refresh layout and adapter created in initView, so
        // the views are set up before the first request is made.
        initView();
        initData();
    }

    private void initData() {
        mvpPresenter.loadSubsidyinfo();

    }

    private void initView() {
        mImBack = findViewById(R.id.at_subsidymain_imgback);
        question = findViewById(R.id.at_subsidymain_question);
        smartRefreshLayout = findViewById(R.id.at_subsidymain_smf);
        recyclerView = findViewById(R.id.at_subsidymain_recycleView);
        mImpre=findViewById(R.id.at_subsidymain_preview);
        mImpre.setOnClickListener(this);
        mCkisStart = findViewById(R.id.at_subsidymain_ck);
        promptDialog = new PromptDialog(this);
        // Dismissed by the first loadSubsidyinfo(bean) reply, whether that reply succeeded or
        // failed.
        promptDialog.showLoading("加载中", false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mImAddSubsidy = findViewById(R.id.at_addSubsidy_main);
        // The adapter starts empty and keeps this list as its own; notifyOne later replaces its
        // contents in place.
        subsidyMainAdapter = new SubsidyMainAdapter(new ArrayList<>(), this);
        // Refresh and load-more both reload the whole list rather than fetching a further page.
        // The reply goes through notifyOne, which replaces the rows instead of appending.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.loadSubsidyinfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.loadSubsidyinfo();
            }
        });
        recyclerView.setAdapter(subsidyMainAdapter);
        mImAddSubsidy.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        question.setOnClickListener(this);
        mCkisStart.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                // This dialog is dismissed in switchModule on every reply.
                promptDialog.showLoading("修改中", false);
                if (isChecked) {
                    mvpPresenter.switchModule("subsidy", "1");
                    //开启
                } else {
                    mvpPresenter.switchModule("subsidy", "0");
                    //停用
                }
            }
        });
    }

    @Override
    protected SubsidyMainAtPtr createPresenter() {
        return new SubsidyMainAtPtr(this);
    }

    /**
     * 其他页面返回时刷新数据
     */
    @Override
    protected void onRestart() {
        mvpPresenter.loadSubsidyinfo();
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_addSubsidy_main:
                startActivity(new Intent(this, AddSubsidyListActivity.class));
                break;
            case R.id.at_subsidymain_imgback:
                finish();
                break;
            case R.id.at_subsidymain_question:
                // The help button needs the bean, its data and its info to be non-null. Unlike the
                // preview case, help_url itself is not checked before it is put in the intent.
                if (subsidyMainInfoBean!=null&&subsidyMainInfoBean.getData()!=null&&subsidyMainInfoBean.getData().getInfo()!=null){
                    Intent intent = new Intent(SubsidyMainActivity.this, WebViewActivity.class);
                    intent.putExtra("url", subsidyMainInfoBean.getData().getInfo().getHelp_url());
                    startActivity(intent);
                }else{

                    ToastUtils.showToast("无网址，请刷新请求");
                }

                break;
            // This is the last case and has no break. Any other clicked id falls through the
            // switch with no action.
            case R.id.at_subsidymain_preview:
                if (subsidyMainInfoBean!=null&&subsidyMainInfoBean.getData()!=null&&subsidyMainInfoBean.getData().getInfo()!=null&&subsidyMainInfoBean.getData().getInfo().getPreview_url()!=null){
                    Intent intent = new Intent(SubsidyMainActivity.this, WebViewActivity.class);
                    intent.putExtra("url", subsidyMainInfoBean.getData().getInfo().getPreview_url());
                    startActivity(intent);

                }else {
                    ToastUtils.showToast("无网址，请刷新请求");
                }
        }
    }

    /**
     * 页面数据获取
     *
     * @param subsidyMainInfoBean
     */
    @Override
    public void loadSubsidyinfo(SubsidyMainInfoBean subsidyMainInfoBean) {
        // Runs for every reply. The dialog and both refresh and load-more animations are stopped
        // before the code is checked, so a failed request does not leave the screen stuck loading.
        promptDialog.dismissImmediately();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // On success, the list is replaced and the switch is checked only when is_start is exactly
        // "1". The bean is then kept for the buttons. On failure, the previously kept bean stays
        // in place.
        if (subsidyMainInfoBean.getCode() == Config.httpSuccesscode) {
            subsidyMainAdapter.notifyOne(subsidyMainInfoBean.getData().getGoods());
            mCkisStart.setChecked("1".equals(subsidyMainInfoBean.getData().getInfo().getIs_start()));
            this.subsidyMainInfoBean=subsidyMainInfoBean;
        } else {
            ToastUtils.showToast(subsidyMainInfoBean.getMsg());
        }
    }

    @Override
    public void switchModule(SwitchMoudleBean switchMoudleBean) {
        // Closes the "修改中" dialog shown by the switch listener, on both success and failure.
        promptDialog.dismissImmediately();
        if (switchMoudleBean.getCode() == Config.httpSuccesscode) {
            ToastUtils.showToast("修改成功");

        } else {
            ToastUtils.showToast(switchMoudleBean.getMsg());
            // Reload so the switch shows the server state again.
            mvpPresenter.loadSubsidyinfo();
        }
    }
}
