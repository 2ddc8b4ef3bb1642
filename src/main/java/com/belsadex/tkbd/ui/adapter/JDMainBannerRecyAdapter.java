/*
 * Draws a strip of category titles with one highlighted tab, tracked by selected, which starts at
 * 0 so the first tab is highlighted. Tapping a tab moves the highlight, reports the position to
 * the optional OnItemListener and redraws every tab. setSelectedItem moves the highlight from
 * outside, such as when a pager changes page, without calling the listener.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.JDCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class JDMainBannerRecyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<JDCategoryBean.DataBean> indexTabBeans=new ArrayList<>();

    private  int selected;

    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public JDMainBannerRecyAdapter(List<JDCategoryBean.DataBean> indexTabBeans, Context context) {
        this.indexTabBeans = indexTabBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(context).inflate(R.layout.item_hot_list_title, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder= (MyHolder) holder;
        JDCategoryBean.DataBean dataBean = indexTabBeans.get(position);
        myHolder.tv1.setText(dataBean.getCat_name());
        // The selected tab is drawn black, bold and 16sp with its background indicator shown; the
        // others use gray 14sp text and an invisible indicator that still keeps its space.
        if(selected==position){
            myHolder.tv1.setTextColor(Color.BLACK);
            myHolder.tv1.getPaint().setFakeBoldText(true);
            myHolder.tv1.setTextSize(16);
            myHolder.mImBg.setVisibility(View.VISIBLE);
        }else {
            myHolder.tv1.setTextColor(Color.parseColor("#333333"));
            myHolder.tv1.getPaint().setFakeBoldText(false);
            myHolder.tv1.setTextSize(14);
            myHolder.mImBg.setVisibility(View.INVISIBLE);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time; the whole list is redrawn so the
                // previously selected tab loses its highlight.
                selected=position;
                if(onItemListener!=null){
                    onItemListener.onItemListen(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return indexTabBeans.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv1;
        private ImageView mImBg;
        public MyHolder(@NonNull View view) {
            super(view);
            tv1 = view.findViewById(R.id.item_find_banner_tab_tv1);
            mImBg=view.findViewById(R.id.item_find_banner_im_bgnavi);
        }
    }


    /**
     * Callback for user taps only; setSelectedItem does not call it.
     */
    public interface OnItemListener{
        public void onItemListen(int position);
    }

    public void setSelectedItem(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
