/*
 * Lists settlement records, one row per record, showing month, receiving agent, amount as a
 * deduction, share rate, order count and time. The record list is held by reference. addMore
 * appends to it and clearAll empties it in place, each redrawing all rows, so a caller can page by
 * appending and refresh by clearing first.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.SettleTkBean;

import java.util.List;

public class SettleTkAdapter extends RecyclerView.Adapter {

    private List<SettleTkBean.DataBean> dataBeans;
    private Context context;

    public SettleTkAdapter(List<SettleTkBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_settletk,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The index comes from RecyclerView within getItemCount, which is the size of this same
        // list.
        SettleTkBean.DataBean dataBean = dataBeans.get(i);
        MyHolder myHolder = (MyHolder) viewHolder;
        myHolder.tvmonth.setText(dataBean.getMonth());
        myHolder.tvName.setText("结算给:"+dataBean.getAgent_name());
        // Shown as a deduction, for example an amount of 120.5 reads "-￥120.5".
        myHolder.amount.setText("-￥"+dataBean.getAmount());
        myHolder.tvShare_rate.setText("分成比例"+dataBean.getShare_rate());
        // Order count with the "单" suffix, so 3 shows as "3单".
        myHolder.tvorder.setText(dataBean.getOrders()+"单");
        myHolder.tvTime.setText(dataBean.getCtime());
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void addMore(List<SettleTkBean.DataBean> dataBeans){
        // The parameter shadows the field, so this. is needed; without it the incoming list would
        // be appended to itself.
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }

    public void clearAll(){
        dataBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Being an inner class, each holder keeps a reference to the adapter that created it.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        TextView tvName,tvmonth,tvorder,tvShare_rate,amount,tvTime;

        public MyHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.item_settleTk_agentName);
            tvmonth = itemView.findViewById(R.id.item_settleTk_month);
            tvorder = itemView.findViewById(R.id.item_settleTk_order);
            tvShare_rate = itemView.findViewById(R.id.item_settleTk_share_rate);
            amount = itemView.findViewById(R.id.item_settleTk_amount);
            tvTime = itemView.findViewById(R.id.item_settleTk_time);
        }
    }
}
