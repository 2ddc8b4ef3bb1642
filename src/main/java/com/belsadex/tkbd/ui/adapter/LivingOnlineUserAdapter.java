/*
 * Shows the avatars of online users as a row of circle-cropped images, one item per user in the
 * given list. NotifyAll swaps in a new list and redraws all items.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.OnlineUserBeans;

import java.util.List;

public class LivingOnlineUserAdapter extends RecyclerView.Adapter {

    private List<OnlineUserBeans.DataBean.OnlineUserBean> onlineUserBeans;
    private Context context;


    public LivingOnlineUserAdapter(List<OnlineUserBeans.DataBean.OnlineUserBean> onlineUserBeans, Context context) {
        this.onlineUserBeans = onlineUserBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_living_onlineuser, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder h = (MyHolder) holder;
        // Uses a new CircleCrop transform for each bind; the holder's only view is this avatar
        // image.
        Glide.with(context).load(onlineUserBeans.get(position).getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(h.mTou);
    }

    @Override
    public int getItemCount() {
        // Item count follows the current list; it must not be null.
        return onlineUserBeans.size();
    }

    /**
     * Replaces the list reference rather than merging, then redraws every item.
     */
    public void NotifyAll(List<OnlineUserBeans.DataBean.OnlineUserBean> onlineUserBeans) {
        this.onlineUserBeans=onlineUserBeans;
        notifyDataSetChanged();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        public ImageView mTou;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTou = itemView.findViewById(R.id.item_living_onliving_img);
        }
    }
}
