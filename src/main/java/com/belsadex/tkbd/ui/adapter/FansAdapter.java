/*
 * Lists fans with avatar, nickname and time, and shows a single placeholder row when there are
 * none. getItemCount reports 1 for an empty list, getItemViewType then returns type 0, and
 * onCreateViewHolder inflates item_nopartner_data for it, which onBindViewHolder leaves untouched.
 * addMore appends to the list given at construction and redraws, after which every row uses type 1
 * and item_fans.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.FansBean;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter {

    private List<FansBean.DataBean> dataBeans;
    private Context context;

    public FansAdapter(List<FansBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Type depends only on whether the whole list is empty, not on position: 0 for empty, 1
        // otherwise.
        if (dataBeans.size() == 0){
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0){
            return new MyHolder2(LayoutInflater.from(context).inflate(R.layout.item_nopartner_data,viewGroup,false));
        }
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_fans,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the list is empty the only row is the placeholder, which has no fields to fill.
        if (dataBeans.size()>0){
            // Avatar is circle-cropped; the same default image is shown while loading, when the
            // URL is null, and when loading fails.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .placeholder(R.mipmap.ic_login_nopeople)
                    .fallback(R.mipmap.ic_login_nopeople)
                    .error(R.mipmap.ic_login_nopeople);
            FansBean.DataBean bean = dataBeans.get(position);
            MyHolder holder1 = (MyHolder) holder;
            holder1.tvTime.setText(bean.getCtime());
            holder1.tvName.setText(bean.getNickname());
            Glide.with(context).load(bean.getHeadimg()).apply(options).into(holder1.mIm);
        }
    }

    @Override
    public int getItemCount() {
        // Reporting 1 instead of 0 is what makes the empty-state row appear.
        if (dataBeans.size()==0){
            return 1;
        }
        return dataBeans.size();
    }

    /**
     * Adds to the same list object passed to the constructor, so the caller's list grows too; e.g.
     * an empty list plus 10 entries goes from 1 placeholder row to 10 fan rows.
     */
    public void addMore(List<FansBean.DataBean> list){
        this.dataBeans.addAll(list);
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        TextView tvTime;
        ImageView mIm;
        public MyHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.item_fans_name);
            tvTime = (TextView) view.findViewById(R.id.item_fans_time);
            mIm = (ImageView) view.findViewById(R.id.item_fans_img);
        }
    }
    /**
     * Holder for the empty-state row; it holds no view references because nothing is bound into
     * it.
     */
    class MyHolder2 extends RecyclerView.ViewHolder{
        public MyHolder2(View view) {
            super(view);
        }
    }
}
