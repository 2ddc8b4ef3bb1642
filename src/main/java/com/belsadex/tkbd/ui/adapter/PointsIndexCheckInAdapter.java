/*
 * Lays out check-in days as cells, each one seventh of the width between two 31 dp margins,
 * showing a drawable chosen by whether the day's checkin flag is "1" and the weekday label. The
 * constructor sorts the supplied list in place by the record type's natural order, and
 * notifyOneWeek later marks one day as checked in within that same list before redrawing.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.PointsIndexBean;
import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

/**
 * 签到
 */
public class PointsIndexCheckInAdapter extends RecyclerView.Adapter {
    private LayoutInflater layoutInflater;
    private List<PointsIndexBean.DataBean.CheckinBean.CheckinRecordBean> checkinRecordBeans;
    private int checkedImgId = R.drawable.shape_point_index_checkin;
    private int checkImgId = R.drawable.shape_point_index_checkined;
    private Context context;

    public PointsIndexCheckInAdapter(List<PointsIndexBean.DataBean.CheckinBean.CheckinRecordBean> checkinRecordBeans, Context context) {
        this.checkinRecordBeans = checkinRecordBeans;
        this.context = context;
        // Sorts the caller's list itself, so the caller sees the new order too; this relies on
        // CheckinRecordBean being Comparable.
        Collections.sort(this.checkinRecordBeans);
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myholder(layoutInflater.inflate(R.layout.item_at_points_index_checkin, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Myholder myholder = (Myholder) viewHolder;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) myholder.itemView.getLayoutParams();
        // Integer division of the space between the margins into seven; for example 1080 px with
        // dp2px(31) of 93 gives (1080 - 186) / 7 = 127.
        layoutParams.width = (ViewUtils.getWidthPixels(context) - ViewUtils.dp2px(31, context) * 2) / 7;
        PointsIndexBean.DataBean.CheckinBean.CheckinRecordBean checkinRecordBean = checkinRecordBeans.get(i);
        // Only the string "1" selects checkedImgId; any other value, null included, selects
        // checkImgId.
        if ("1".equals(checkinRecordBean.getCheckin())) {
            myholder.mIm.setBackgroundResource(checkedImgId);
        } else {
            myholder.mIm.setBackgroundResource(checkImgId);
        }
        myholder.mTvDay.setText(checkinRecordBean.getWeek_text());
    }

    @Override
    public int getItemCount() {
        return checkinRecordBeans.size();
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvDay;

        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_points_index_imgCheck);
            mTvDay = itemView.findViewById(R.id.item_points_index_tvday);
        }
    }

    /**
     * 更新一天的签到信息
     *
     * @param weed 周几
     */
    public void notifyOneWeek(String weed) {
        // Sets checkin to "1" on the first record whose week equals the argument and stops there;
        // a null argument throws NullPointerException, and no match changes nothing but still
        // redraws.
        for (PointsIndexBean.DataBean.CheckinBean.CheckinRecordBean checkinRecordBean : checkinRecordBeans) {
            if (weed.equals(checkinRecordBean.getWeek())) {
                checkinRecordBean.setCheckin("1");
                break;
            }
        }
        notifyDataSetChanged();
    }
}
