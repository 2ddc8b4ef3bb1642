/*
 * Shows a list of theme entries, each a banner image sized from the screen width above a title,
 * and opens PddThemeGoodsActivity with the theme's id and name when a row is tapped. The adapter
 * keeps the list it was given, so addMore and clearAllData change that same list in place and then
 * redraw every row.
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
import com.luck.picture.lib.tools.ScreenUtils;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.PddThemeListBean;
import com.belsadex.tkbd.ui.activity.PddThemeGoodsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼多多主题活动
 */
public class PddThemeListAdapter extends RecyclerView.Adapter {
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * The constructor argument replaces this initial empty list, so the adapter and the caller
     * share one list.
     */
    private List<PddThemeListBean.DataBean> dataBeans = new ArrayList<>();
    private Context context;

    public PddThemeListAdapter(List<PddThemeListBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_pdd_theme_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
     Myholder myholder = (Myholder)viewHolder;
        final PddThemeListBean.DataBean dataBean = dataBeans.get(i);
        ViewGroup.LayoutParams layoutParams = myholder.mIm.getLayoutParams();
        // Keeps a 750:352 width-to-height ratio over the screen width minus 16 dp; for example
        // 1080 px wide with 48 px for 16 dp gives 1032 * 352 / 750 = 484.35, cut to 484.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,16))*352f/750f);
        Glide.with(context)
                .load(dataBean.getImage_url())
                .apply(options)
                .into(myholder.mIm);
        myholder.mTvTitle.setText(dataBean.getName());

        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PddThemeGoodsActivity.class);
                // Both extras come from the tapped row's bean, captured as final for the listener.
                intent.putExtra("theme_id",dataBean.getId());
                intent.putExtra("title",dataBean.getName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Appends to the shared list and redraws everything rather than only the new range.
     */
    public void addMore(List<PddThemeListBean.DataBean> beans) {
        dataBeans.addAll(beans);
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
            mIm = (ImageView) itemView.findViewById(R.id.item_pdd_theme_img);
            mTvTitle = (TextView) itemView.findViewById(R.id.item_pdd_theme_title);
        }
    }
}
