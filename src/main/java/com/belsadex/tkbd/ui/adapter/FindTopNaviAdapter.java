/*
 * Shows the strip of navigation names and tracks which tab is highlighted. The selected index
 * starts at 0, so the first tab is highlighted until setSelected stores another index and rebinds
 * every row. onBindViewHolder makes the matching row larger and bold and shows its background
 * image. Taps are reported as positions through OnItemListener, which has to be registered before
 * rows are bound.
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
import com.belsadex.tkbd.moudle.network.bean.TopNavBean;

import java.util.List;

public class FindTopNaviAdapter extends RecyclerView.Adapter {
    private List<TopNavBean.DataBean> dataBeans;
    private Context context;
    /**
     * Index of the highlighted tab. It is not checked against the list, so a value outside it
     * leaves every row unhighlighted.
     */
    private int selected;


    public FindTopNaviAdapter(List<TopNavBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private OnItemListener onItemListener;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_findtop_navi, parent, false);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Myholder myholder = (Myholder) holder;
        TopNavBean.DataBean dataBean = dataBeans.get(position);
        myholder.mTvTitle.setText(dataBean.getName());
        // Both branches reset text size, bold and background because holders are recycled between
        // positions.
        if (selected == position) {
            myholder.mTvTitle.setTextSize(17);
            myholder.mTvTitle.getPaint().setFakeBoldText(true);
            myholder.mImBg.setVisibility(View.VISIBLE);
        } else {
            myholder.mTvTitle.setTextSize(16);
            myholder.mTvTitle.getPaint().setFakeBoldText(false);
            myholder.mImBg.setVisibility(View.INVISIBLE);
        }
        // A listener registered after rows are bound only reaches them on their next bind, for
        // example after setSelected. The position passed is the one captured at this bind.
        if (onItemListener != null) {
            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemListener.onItemListen(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        // A full refresh, so the previously selected row loses its styling while the new one gains
        // it.
        notifyDataSetChanged();
    }

    public interface OnItemListener {
        void onItemListen(int position);
    }

    static class Myholder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public ImageView mImBg;

        public Myholder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_findtop_navi);
            mImBg = itemView.findViewById(R.id.item_findtop_im_bgnavi);
        }
    }
}
