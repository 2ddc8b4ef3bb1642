/*
 * Shows settlement records from SettleBean.DataBean in item_settle rows. Each row shows a title,
 * month, order count, amount and time. notifyOne replaces the backing list, and addMore appends to
 * whichever list is current; both then refresh the whole list.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.SettleBean;

import java.util.List;

public class JiesuanAdapter extends RecyclerView.Adapter {

    private List<SettleBean.DataBean> dataBeanList;
    private Context context;

    public JiesuanAdapter(List<SettleBean.DataBean> dataBeanList, Context context) {
        this.dataBeanList = dataBeanList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_settle, viewGroup,false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        SettleBean.DataBean dataBean = dataBeanList.get(i);

        ((MyHolder) viewHolder).tvName.setText(dataBean.getTitle());
        ((MyHolder) viewHolder).tvmonth.setText(dataBean.getMonth());
        ((MyHolder) viewHolder).tvorder.setText(dataBean.getOrders()+"单");
        ((MyHolder) viewHolder).amount.setText("+￥"+dataBean.getAmount());
        ((MyHolder) viewHolder).tvTime.setText(dataBean.getCtime());


    }


    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvmonth;
        TextView tvorder;
        TextView tvShare_rate;
        TextView amount;
        TextView tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.item_settle_agentName);
            tvmonth = (TextView) itemView.findViewById(R.id.item_settle_month);
            tvorder = (TextView) itemView.findViewById(R.id.item_settle_order);
            tvShare_rate = (TextView) itemView.findViewById(R.id.item_settle_share_rate);
            amount = (TextView) itemView.findViewById(R.id.item_settle_amount);
            tvTime = (TextView) itemView.findViewById(R.id.item_settle_time);

        }
    }

    /**
     * Replaces the list reference, so a later addMore appends into this new list, which the caller
     * also holds.
     */
    public void notifyOne(List<SettleBean.DataBean> dataBeanList) {
        this.dataBeanList =  dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * The current list must be non-null and allow additions, since addAll runs on it directly.
     */
    public void addMore(List<SettleBean.DataBean> dataBeans) {

        dataBeanList.addAll(dataBeans);
        notifyDataSetChanged();

    }
}
