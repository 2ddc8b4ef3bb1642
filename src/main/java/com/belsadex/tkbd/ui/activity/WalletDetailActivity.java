/*
 * Shows the details of one wallet trade that the calling screen passes in the intent. Nothing is
 * fetched here. initData reads the parcelable under the "data" extra and copies its title, signed
 * amount, time, order number and status into the views that initView finds, so initView must run
 * first. A presenter is created, but its tradesDetail callback leaves the screen unchanged.
 */
package com.belsadex.tkbd.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.TradesListBean;
import com.belsadex.tkbd.presenter.WalletDetailAtPtr;
import com.belsadex.tkbd.view.IWalletDetailAtView;

public class WalletDetailActivity extends BaseMVPActivity<WalletDetailAtPtr> implements IWalletDetailAtView, View.OnClickListener {
    /**
     * Trade passed in by the caller. It must be present under the "data" extra, or initData fails
     * on its first getter call.
     */
    private TradesListBean.DataBean dataBean;
    private ImageView mImBack;
    private TextView mTvTitle1;
    private TextView mTvamount;
    private TextView mTvTitle2;
    private TextView mTvTime;
    private TextView mTvTrade_no;
    private TextView mTvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_walletdetail);
        // Must run before initData, which writes into every view found here.
        initView();
        initData();
    }

    private void initData() {

        dataBean = getIntent().getParcelableExtra("data");
        mTvTitle1.setText(dataBean.getTitle());
        // A direct value of "1" shows the amount in red with a plus sign; any other value shows it
        // in black with a minus sign. For example, amount "30.00" with direct "0" reads "-30.00".
        if("1".equals(dataBean.getDirect())){
            mTvamount.setTextColor(Color.parseColor("#ff0000"));
            mTvamount.setText("+"+dataBean.getAmount());
        }else{
            mTvamount.setTextColor(Color.parseColor("#000000"));
            mTvamount.setText("-"+dataBean.getAmount());
        }
        // The same title fills both title views.
        mTvTitle2.setText(dataBean.getTitle());
        mTvTime.setText(dataBean.getCtime());
        mTvTrade_no.setText(dataBean.getOrder_no());
        // Only statuses "0", "1" and "3" are mapped to a label and colour. Any other value leaves
        // the status view as the layout defines it.
        switch (dataBean.getStatus()){
            case "0":
                mTvStatus.setText("交易中");
                mTvStatus.setTextColor(Color.parseColor("#f8a91a"));
                break;
            case "1":
                mTvStatus.setText("交易完成");
                mTvStatus.setTextColor(Color.parseColor("#67c23a"));
                break;
            case "3":
                mTvStatus.setText("交易关闭");
                mTvStatus.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    private void initView() {
        mImBack = findViewById(R.id.at_walletdetail_imgback);
        mTvTitle1 = findViewById(R.id.at_walletdetail_title1);
        mTvamount = findViewById(R.id.at_walletdetail_amount);
        mTvTitle2 = findViewById(R.id.at_walletdetail_title2);
        mTvTime = findViewById(R.id.at_walletdetail_time);
        mTvTrade_no = findViewById(R.id.at_walletdetail_order_no);
        mTvStatus = findViewById(R.id.at_walletdetail_status);



        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
        ;
    }

    @Override
    protected WalletDetailAtPtr createPresenter() {
        return new WalletDetailAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_walletdetail_imgback:
                finish();
                break;
        }

    }

    @Override
    public void tradesDetail(TradesListBean walletDetailBean) {

    }
}
