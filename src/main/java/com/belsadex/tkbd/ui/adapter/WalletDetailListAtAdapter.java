/*
 * Shows trade records from TradesListBean.DataBean with title, signed amount, time and a status
 * label. Tapping a record starts WalletDetailActivity, passing the record under the key "data".
 * addMore appends further records to the same list and redraws it.
 */
package com.belsadex.tkbd.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;
import com.belsadex.tkbd.moudle.network.bean.TradesListBean;
import com.belsadex.tkbd.ui.activity.WalletDetailActivity;

import java.util.List;

/**
 * Raw Adapter type; onBindViewHolder casts to MyHolder, which onCreateViewHolder always returns.
 */
public class WalletDetailListAtAdapter extends RecyclerView.Adapter {
    private Activity context;
    /**
     * The adapter keeps this list itself rather than a copy, so addMore changes the caller's list
     * too.
     */
    private List<TradesListBean.DataBean> dataBeanList;

    public WalletDetailListAtAdapter(List<TradesListBean.DataBean> dataBeanList, Activity context) {
        this.dataBeanList = dataBeanList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_walletdetail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click listener below opens the record bound at this position.
        final TradesListBean.DataBean dataBean = dataBeanList.get(position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.mTvTitle.setText(dataBean.getTitle());
        // The constant-first equals tolerates a null direction, which falls to the minus branch.
        // For example, direct "1" with amount "12.50" shows red "+12.50", and any other direct
        // shows black "-12.50". Both branches set the color because holders are recycled.
        if ("1".equals(dataBean.getDirect())) {
            myHolder.mTvAccount.setTextColor(Color.parseColor("#ff0000"));
            myHolder.mTvAccount.setText("+" + dataBean.getAmount());
        } else {
            myHolder.mTvAccount.setTextColor(Color.parseColor("#000000"));
            myHolder.mTvAccount.setText("-" + dataBean.getAmount());
        }
        myHolder.mTvTime.setText(dataBean.getCtime());
        // Only statuses "0", "1" and "3" set the label. Other codes clear the label text.
        // getStatus() must not be null for the switch.
        switch (dataBean.getStatus()) {
            case "0":
                myHolder.mTvState.setText("交易中");
                myHolder.mTvState.setTextColor(Color.parseColor("#f8a91a"));
                break;
            case "1":
                myHolder.mTvState.setText("交易完成");
                myHolder.mTvState.setTextColor(Color.parseColor("#67c23a"));

                break;
            case "3":
                myHolder.mTvState.setText("交易关闭");
                myHolder.mTvState.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                myHolder.mTvState.setText("");
                break;
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WalletDetailActivity.class);
                // This putExtra call compiles only because DataBean is Serializable or Parcelable.
                // The receiving activity must read the same "data" key.
                intent.putExtra("data", dataBean);
                context.startActivity(intent);
            }
        });

    }

    public void addMore(List<TradesListBean.DataBean> list) {
        // Appends to the list given to the constructor, then redraws every row.
        dataBeanList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Holds the four text views found once when the row is inflated.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvAccount;
        TextView mTvTime;
        TextView mTvState;

        public MyHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_walletdetail_list_title);
            mTvAccount = itemView.findViewById(R.id.item_walletdetail_list__amount);
            mTvTime = itemView.findViewById(R.id.item_walletdetail_list__time);
            mTvState = itemView.findViewById(R.id.item_walletdetail_list__status);
        }
    }

    public interface OnClickItemListner {
        void clickItem(TKTixianBean.DataBean item);
    }
}
