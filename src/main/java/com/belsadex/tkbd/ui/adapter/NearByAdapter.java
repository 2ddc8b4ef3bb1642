/*
 * Lists nearby goods in a RecyclerView. Each row shows a picture with rounded corners, a title, a
 * final price with a currency sign and a sold count. Tapping a row opens DetailActivity with that
 * item's id as the goodId extra. The list is held by reference and only read here, so whoever
 * changes it must also notify the adapter.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.NearByBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;

import java.util.List;

public class NearByAdapter extends RecyclerView.Adapter {

    private List<NearByBean.DataBean> nearBuyBean;
    private Context context;
    /**
     * Glide's RoundedCorners radius is in pixels, so the rounding is 6 px on every screen density.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * One options object shared by every image load in this adapter.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public NearByAdapter(List<NearByBean.DataBean> nearBuyBean, Context context) {
        this.nearBuyBean = nearBuyBean;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_nearbuy, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Myholder myholder = (Myholder) viewHolder;
        // Captured as final so the click listener opens the item bound at this moment. Rebinding
        // the holder replaces the listener along with the item.
        final NearByBean.DataBean dataBean = nearBuyBean.get(i);
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myholder.mIm);
        myholder.mTvTitle.setText(dataBean.getStitle() + "");
        // Price and count are appended as received, with no number formatting.
        myholder.mTvfinalPrice.setText("￥" + dataBean.getFinal_price());
        myholder.mTvcouponPrice.setText("同城热卖" + dataBean.getSale_num() + "份");

        // Set on the whole row view, so a tap anywhere on the card opens the detail screen.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("goodId",dataBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return nearBuyBean.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. Each one caches its four child views
     * once.
     */
    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvcouponPrice;


        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_nearbuy_img);
            mTvTitle = view.findViewById(R.id.item_nearbuy_stitle);
            mTvfinalPrice = view.findViewById(R.id.item_nearbuy_finalprice);
            mTvcouponPrice = view.findViewById(R.id.item_nearbuy_num);
        }
    }
}
