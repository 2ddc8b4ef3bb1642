/*
 * Draws a strip of category tabs from VphCategoryBean.DataBean entries and highlights the one at
 * the selected index. The index changes either on a tap, which also reports the position through
 * OnItemListener, or through setSelectedItem. Both paths redraw every tab, so only the tab at the
 * current index shows the highlight.
 */
package com.belsadex.tkbd.vph.ui.adapter;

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
import com.belsadex.tkbd.vph.moudle.network.bean.VphCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class VphMainBannerRecyAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<VphCategoryBean.DataBean> indexTabBeans=new ArrayList<>();

    public VphMainBannerRecyAdapter(List<VphCategoryBean.DataBean> indexTabBeans,Context context) {
        this.indexTabBeans = indexTabBeans;
        this.context=context;
    }

    /**
     * Defaults to 0, so the first tab is highlighted before any tap or setSelectedItem call.
     */
    private int selected;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private OnItemListener onItemListener;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_vph_list_title, parent, false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        MyHolder holder1=(MyHolder)holder;
        VphCategoryBean.DataBean mData=indexTabBeans.get(position);
        holder1.tv1.setText(mData.getCat_name());
        // Both branches set every styled property, so a recycled holder never keeps the previous
        // tab's look.
        if(selected==position)
        {
            holder1.tv1.setTextColor(Color.parseColor("#C55290"));
            holder1.tv1.getPaint().setFakeBoldText(true);//粗体
            // setTextSize(float) uses sp: 16 for the selected tab, 14 for the others.
            holder1.tv1.setTextSize(16);
            holder1.mImBg.setVisibility(View.VISIBLE);
        }
        else
        {
            holder1.tv1.setTextColor(Color.GRAY);
            holder1.tv1.getPaint().setFakeBoldText(false);//粗体
            holder1.tv1.setTextSize(14);
            // INVISIBLE rather than GONE keeps the indicator's space, so tabs keep their size when
            // the selection moves.
            holder1.mImBg.setVisibility(View.INVISIBLE);
        }
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selected is updated before the listener runs, so the listener sees the adapter
                // already on the new tab.
                selected=position;
                if (onItemListener != null) {
                    onItemListener.onItemListen(position);
                }
                // A full refresh is needed because the previously selected tab, elsewhere in the
                // list, must be restyled too.
                notifyDataSetChanged(); //刷新视图
            }
        });
    }

    @Override
    public int getItemCount() {
        return indexTabBeans.size();
    }

    /**
     * No range check; an index outside the list leaves no tab highlighted.
     */
    public void setSelectedItem(int selected){
        this.selected=selected;
        notifyDataSetChanged(); //刷新视图

    }
    static class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv1;

        private ImageView mImBg;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv1=itemView.findViewById(R.id.item_vph_banner_tab_tv1);
            mImBg=itemView.findViewById(R.id.item_vph_banner_im_bgnavi);
        }
    }


    /**
     * Tap callback; it is optional, since a null listener is skipped.
     */
    public interface OnItemListener{
        void onItemListen(int position);
    }
}
