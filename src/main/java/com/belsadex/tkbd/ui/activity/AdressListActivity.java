/*
 * Shows the user's addresses in a list whose rows can be swiped, with pull-to-refresh, and opens
 * the address editor for new entries. iniView shows a loading dialog, requests the list from the
 * presenter and builds the adapter over azItemEntities. getAddressList wraps each returned address
 * in an AZItemEntity and appends the batch. A refresh, or result code 1002 from the editor, clears
 * the adapter before requesting the whole list again, so a reload replaces the rows rather than
 * adding to them.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.belsadex.tkbd.moudle.network.bean.AddressListlBean;
import com.belsadex.tkbd.presenter.AddressListAtPtr;
import com.belsadex.tkbd.ui.adapter.AddressListAdapter;
import com.belsadex.tkbd.ui.customview.AZItemEntity;
import com.belsadex.tkbd.ui.customview.SwipeItemLayout;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IAddressListAtView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class AdressListActivity extends BaseMVPActivity<AddressListAtPtr> implements IAddressListAtView, View.OnClickListener {
    private ImageView mImBack;
    private RecyclerView mRecycleView;
    private TextView mTvadd;
    /**
     * Handed to the adapter when it is built.
     */
    private List<AZItemEntity<AddressListlBean.DataBean>> azItemEntities = new ArrayList<>();   //整个界面的数据全在这个集合里面来拿
    private AddressListAdapter addressListAdapter;
    private SmartRefreshLayout smf;
    private PromptDialog promptDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress_list);
        iniView();
    }

    private void iniView() {
        promptDialog=new PromptDialog(this);
        // Dismissed when getAddressList receives a response.
        promptDialog.showLoading("",false);
        smf = findViewById(R.id.at_adresslist_smart);  //刷新
        mRecycleView = findViewById(R.id.at_adresslist_recyclerView); //展示数据
        // The request is issued before addressListAdapter is assigned below; getAddressList uses
        // that adapter when the response arrives.
        mvpPresenter.getAddressList();     //请求地址列表
        mTvadd = findViewById(R.id.at_addressList_add);//添加
        smf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request keeps the reloaded addresses from being appended
                // after the old ones.
                addressListAdapter.clear();
                mvpPresenter.getAddressList();
            }
        });
        // Item taps go to an empty listener, so tapping a row does nothing here.
        addressListAdapter = new AddressListAdapter(azItemEntities, this, new AddressListAdapter.AddressListAdaterListener() {
            @Override
            public void onClickItem(int position) {

            }
        });

        mImBack = findViewById(R.id.at_addressList_back);
        mImBack.setOnClickListener(this);
        mTvadd.setOnClickListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(addressListAdapter);
        //列表项支持侧滑
        mRecycleView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @Override
    protected AddressListAtPtr createPresenter() {
        return new AddressListAtPtr(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_addressList_back:
                finish();
                break;
            case R.id.at_addressList_add:
                //添加收货地址
                Intent intent = new Intent(this, EditAddressActivity.class);
                // Request code 1001 ties the editor's answer to onActivityResult.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    public void getAddressList(AddressListlBean addressListlBean) {
        // Both the refresh and load-more indicators are stopped on every response, whether it
        // succeeded or not.
        promptDialog.dismissImmediately();
        smf.finishRefresh();
        smf.finishLoadMore();
        if (addressListlBean.getCode() == Config.httpSuccesscode) {
            List<AZItemEntity<AddressListlBean.DataBean>> datas = new ArrayList<>();
            // Each address becomes the value of its own AZItemEntity, and the whole batch is
            // appended through addMore.
            for (AddressListlBean.DataBean data1 : addressListlBean.getData()) {
                AZItemEntity<AddressListlBean.DataBean> azItemEntity = new AZItemEntity<>();
                azItemEntity.setValue(data1);
                datas.add(azItemEntity);
            }
            addressListAdapter.addMore(datas);
        } else {
            ToastUtils.showToast(addressListlBean.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //用来接收从修改和增加收货地址界面回来的数据
        if (requestCode == 1001 && resultCode == 1002) {
            // Only the pair 1001 and 1002 triggers a reload; any other result leaves the list as
            // it is.
            addressListAdapter.clear();
            mvpPresenter.getAddressList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
