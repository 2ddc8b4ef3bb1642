/*
 * Shows products from a list of VphGoodBaseBean: each row loads the picture with rounded corners
 * and fills the title, discount text, struck-through original price, final price and monthly
 * sales. A tap opens VphGoodsDetailActivity with the item id. The list passed to the constructor
 * is held by reference, and addMore, clearAllData and clearDataNoNotify change it in place, so
 * paging works by appending to and clearing that same list.
 */
package com.belsadex.tkbd.vph.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodBaseBean;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VphIndexMainAdapter extends RecyclerView.Adapter {

    /**
     * Corner radius in pixels for Glide.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    private Context context;

    private List<VphGoodBaseBean> dataBeans = new ArrayList<>();

    public VphIndexMainAdapter(List<VphGoodBaseBean> dataBeans,Context context) {
        this.dataBeans = dataBeans;
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Myholder myholder = new Myholder(LayoutInflater.from(context).inflate(R.layout.item_frg_vph_indexmain, parent, false));

        return myholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Myholder myholder = (Myholder) holder;
        final VphGoodBaseBean dataBean = dataBeans.get(position);
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myholder.mIm);
        myholder.mTvTitle.setText(dataBean.getStitle());
        myholder.mTvcouponPrice.setText(dataBean.getDiscount_text());
        myholder.mTvOrigPrice.setText("￥"+dataBean.getOrig_price());
        // The final price arrives as a string; a null or non-numeric value throws here, during
        // binding.
        double finalPrice = Double.parseDouble(dataBean.getFinal_price());
        // "#.0" keeps one decimal and drops a zero integer part: 20 shows "20.0", 0.5 shows ".5".
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        myholder.mTvfinalPrice.setText(decimalFormat.format(finalPrice));
        myholder.mTvScale.setText("已拼约 "+dataBean.getMonth_sale()+"件");
        // ORing the flag into the existing paint flags adds strike-through without clearing the
        // others; repeating it on a recycled view changes nothing.
        myholder.mTvOrigPrice.getPaint().setFlags(myholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                // The key "goods_id" must match the one the detail activity reads.
                intent.putExtra("goods_id",dataBean.getItem_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void addMore(List<VphGoodBaseBean> dataBeans){
        // Appends and redraws every row, not just the inserted range.
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }

    public void clearAllData(){
        dataBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the list without telling the RecyclerView, so the caller must notify (for example
     * through addMore) before the next layout, or the adapter count and the shown rows disagree.
     */
    public void clearDataNoNotify(){
        dataBeans.clear();
    }

    /**
     * mTvcouponPrice is bound to the discount text.
     */
    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIm;

        private TextView mTvTitle;

        private TextView mTvcouponPrice;

        private TextView mTvfinalPrice;

        private TextView mTvOrigPrice;

        private TextView mTvScale;

        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_frg_vph_indexmain_img);
            mTvTitle = itemView.findViewById(R.id.item_frg_vph_indexmain_stitle);
            mTvfinalPrice = itemView.findViewById(R.id.item_frg_vph_indexmain_finalprice);
            mTvOrigPrice = itemView.findViewById(R.id.item_frg_vph_indexmain_origprice);
            mTvScale = itemView.findViewById(R.id.item_frg_vph_indexmain_monthSale);
            mTvcouponPrice = itemView.findViewById(R.id.item_frg_vph_indexmain_couponprice);
        }
    }
}
