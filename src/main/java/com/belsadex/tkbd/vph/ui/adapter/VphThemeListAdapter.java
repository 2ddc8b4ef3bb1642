/*
 * Lists themes as an image with a title below. Each image's height is scaled from the screen
 * width, and tapping a row opens VphThemeGoodsActivity with that theme's id and name. addMore and
 * clearAllData change the list given to the constructor and then refresh the whole adapter.
 */
package com.belsadex.tkbd.vph.ui.adapter;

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
import com.luck.picture.lib.tools.ScreenUtils;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.vph.moudle.network.bean.VphThemeListBean;
import com.belsadex.tkbd.vph.ui.activity.VphThemeGoodsActivity;

import java.util.ArrayList;
import java.util.List;

public class VphThemeListAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this empty list with the caller's list. That list must be non-null
     * for getItemCount, and mutable for addMore and clearAllData.
     */
    private List<VphThemeListBean.DataBean> dataBeans = new ArrayList<>();
    private Context context;
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public VphThemeListAdapter(List<VphThemeListBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_vph_theme_list, viewGroup, false);
        return new Myholder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Myholder myholder = (Myholder) viewHolder;
        VphThemeListBean.DataBean dataBean = dataBeans.get(i);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int dip2px = ScreenUtils.dip2px(context, 16);

        // Height is (screenWidth − 16dp) × 352/750, keeping a 750:352 shape. With a 1080 px screen
        // where 16dp is 48 px, this gives 1032 × 352 / 750 = 484 px after truncation.
        myholder.mIm.getLayoutParams().height = (int) ((screenWidth - dip2px) * 352f / 750f);
        Glide.with(context).load(dataBean.getImage_url()).apply(options).into(myholder.mIm);
        myholder.mTvTitle.setText(dataBean.getName());

        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods screen receives the theme id as "theme_id" and its name as "title",
                // captured from this position's item.
                Intent intent = new Intent(context, VphThemeGoodsActivity.class);
                intent.putExtra("theme_id", dataBean.getId());
                intent.putExtra("title",dataBean.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void addMore(List<VphThemeListBean.DataBean> list) {
        // New items go after the existing ones, followed by a full refresh rather than a ranged
        // insert notification.
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAllData() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvTitle;

        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_vph_theme_img);
            mTvTitle = itemView.findViewById(R.id.item_vph_theme_title);
        }
    }
}
