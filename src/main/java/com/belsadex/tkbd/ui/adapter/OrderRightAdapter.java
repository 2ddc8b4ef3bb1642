/*
 * Lists OrderRightSearchBean entries by nickname, one item_order_right row each, and reports a
 * tapped row's id through the OnItemClickListener given at construction. The list passed to the
 * constructor is held directly and grown in place by addMore, so the caller and the adapter share
 * it.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.OrderRightSearchBean;

import java.util.List;

public class OrderRightAdapter extends RecyclerView.Adapter {


    /**
     * The same list object the caller passed in; addMore adds to it, so it must be mutable.
     */
    private List<OrderRightSearchBean.DataBean> dataBeans;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public OrderRightAdapter(List<OrderRightSearchBean.DataBean> dataBeans, Context context,OnItemClickListener onItemClickListener) {

        this.dataBeans = dataBeans;
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate= LayoutInflater.from(context).inflate(R.layout.item_order_right, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        OrderRightSearchBean.DataBean dataBean = dataBeans.get(position);
        MyHolder myHolder= (MyHolder) holder;
        myHolder.mTvTitle.setText(dataBean.getNickname());

        // The listener is rebound with the current entry on each bind, so a recycled row reports
        // the id of the entry it now shows; onItemClickListener must be non-null.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.click(dataBean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        public MyHolder(View itemView) {
            super(itemView);


            mTvTitle=itemView.findViewById(R.id.item_order_tight_tv);
        }
    }

    public interface OnItemClickListener {
        void click(int id);
    }

    /**
     * Appends to the shared list and refreshes every row, with no null check on the argument.
     */
    public void addMore(List<OrderRightSearchBean.DataBean> dataBeans){
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }
}
