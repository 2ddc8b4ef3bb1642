/*
 * Lists points records, each row showing the time, title and points value of one
 * PointsRecordBean.DataBean. addMore appends a page to the held list, while notifyOne replaces
 * that list's contents; both change the caller's list object and then redraw every row.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.PointsRecordBean;

import java.util.List;

/**
 * 积分记录
 */
public class PointsRecordAdapter extends RecyclerView.Adapter {
    private List<PointsRecordBean.DataBean> dataBeans;
    private Context context;

    public PointsRecordAdapter(List<PointsRecordBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_points_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // With an empty list nothing is bound; otherwise the row's three texts come from the
        // record at this position.
        if (dataBeans.size() > 0) {
            PointsRecordBean.DataBean dataBean = dataBeans.get(i);
            MyHolder myHolder = (MyHolder) viewHolder;
            myHolder.tvTime.setText(dataBean.getCtime());
            myHolder.tvName.setText(dataBean.getTitle());
            myHolder.tvRecords.setText(dataBean.getPoints());

        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Appends after the rows already held, so paging keeps earlier records.
     */
    public void addMore(List<PointsRecordBean.DataBean> list) {
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Clears the held list and then copies the new records into it, keeping the same list object
     * rather than swapping in the argument.
     */
    public void notifyOne (List<PointsRecordBean.DataBean> list){
        dataBeans.clear();
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the three text views once per inflated row for reuse across binds.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvRecords;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_points_record_title);
            tvTime = itemView.findViewById(R.id.item_points_record_time);
            tvRecords = itemView.findViewById(R.id.item_points_record_records);

        }
    }
}
