/*
 * Draws a row of category tabs and keeps one of them highlighted by position. selected starts at
 * 0, so the first tab is highlighted until a click or setSelectedItem changes it. A click stores
 * the new position, calls the optional OnItemListener, sends a local broadcast with the current
 * sort and the tab's id, and then redraws every tab so the old one loses its highlight. setSort
 * must be called before a click for its value to be in the broadcast; the default is an empty
 * string.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.ui.fragment.HotContentFragment;

import java.util.ArrayList;
import java.util.List;

public class HotFrgBannerRecyAdapter extends RecyclerView.Adapter {
    private List<TopNavBean.DataBean> indexTabBeans = new ArrayList<>();
    private Context context;
    private int selected;
    private OnItemListener onItemListener;
    private String sort = "";

    public HotFrgBannerRecyAdapter(List<TopNavBean.DataBean> indexTabBeans, Context context) {
        this.indexTabBeans = indexTabBeans;
        this.context = context;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_list_title, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        final TopNavBean.DataBean indexTabBean = indexTabBeans.get(position);
        myHolder.tv1.setText(indexTabBean.getName());

        // Both branches set every property because recycled holders carry the previous row's
        // state. The unselected image uses INVISIBLE rather than GONE, so the row height stays the
        // same between states.
        if (selected == position) {
            myHolder.tv1.setTextColor(0xFF000000);
            myHolder.tv1.getPaint().setFakeBoldText(true);
            myHolder.tv1.setTextSize(16);
            myHolder.mImBg.setVisibility(View.VISIBLE);
        } else {
            myHolder.tv1.setTextColor(Color.parseColor("#333333"));
            myHolder.tv1.getPaint().setFakeBoldText(false);
            myHolder.tv1.setTextSize(14);
            myHolder.mImBg.setVisibility(View.INVISIBLE);
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter captured at bind time. The full redraw below
                // rebinds every row, so each listener is rebuilt with its current position.
                selected = position;

                if (onItemListener != null) {
                    onItemListener.onItemListen(position);
                }
                // Standard Intent extra keys carry the data here: EXTRA_TEXT holds the sort string
                // and EXTRA_LOCAL_ONLY holds the tab id. Receivers of the
                // HotContentFragment.refresh action must read the values under those keys.
                Intent intent = new Intent(HotContentFragment.refresh);
                intent.putExtra(Intent.EXTRA_TEXT, sort);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, indexTabBean.getId());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return indexTabBeans.size();
    }

    /**
     * Changes the highlight without calling the listener or sending the broadcast.
     */
    public void setSelectedItem(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    public interface OnItemListener {
        void onItemListen(int position);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv1;
        private ImageView mImBg;

        public MyHolder(@NonNull View view) {
            super(view);
            tv1 = view.findViewById(R.id.item_find_banner_tab_tv1);
            mImBg = view.findViewById(R.id.item_find_banner_im_bgnavi);
        }
    }
}
