/*
 * Fills rows of a live-goods dialog from a list of goods beans: thumbnail, title, final and
 * struck-through original price, coupon amount, sales, sort number, platform badge and a live
 * marker. The list is passed in at construction and read directly; no method here changes it or
 * notifies about changes. The platform string chooses both the badge shown and the detail activity
 * a tap opens, and values outside "1" to "4" set no badge and make the tap do nothing.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.LiveGoodBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.util.List;

public class DialogLiveAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given, so binding and getItemCount always read the caller's current list contents.
     */
    private List<LiveGoodBean.DataBean.GoodsBean> goodsBeans;
    private Context context;
    /**
     * Radius 6 for the rounded goods thumbnail; options is shared by every load.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public DialogLiveAdapter(List<LiveGoodBean.DataBean.GoodsBean> goodsBeans, Context context) {
        this.goodsBeans = goodsBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_dialog_live_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Myholder myholder = (Myholder) holder;
        final LiveGoodBean.DataBean.GoodsBean dataBean = goodsBeans.get(position);
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myholder.mIm);
        // Concatenating with an empty string turns the value into text; a null title would display
        // as the word null.
        myholder.mTvTitle.setText(""+dataBean.getStitle());
        myholder.mTvfinalPrice.setText("￥"+dataBean.getFinal_price());
        myholder.mTvorigalPrice.setText("原价"+dataBean.getOrig_price());
        // ORing the strike-through flag into the current paint flags keeps any flags already set,
        // such as anti-aliasing.
        myholder.mTvorigalPrice.getPaint().setFlags(myholder.mTvorigalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线

        myholder.mTvorigalPrice.getPaint().setAntiAlias(true);  //抗锯齿
        myholder.mTvBuyNum.setText(dataBean.getBuy_count());
        myholder.mTvScale.setText("已售" + dataBean.getMonth_sale());
        myholder.mTvcouponPrice.setText(dataBean.getCoupon_price() + "元券");
        myholder.mTvSort.setText(""+dataBean.getSort());

        // The live marker appears only when living is "1"; the title strip appears only for a live
        // item at position 0, so the list gets at most one header. Every branch sets both views
        // because recycled rows carry visibility from earlier items.
        if ("1".equals(dataBean.getLiving())){
            myholder.mLLLiving.setVisibility(View.VISIBLE);
            if (position ==0 ){
                myholder.mLLtitle.setVisibility(View.VISIBLE);
            }else {
                myholder.mLLtitle.setVisibility(View.GONE);
            }
        }else {
            myholder.mLLLiving.setVisibility(View.GONE);
            myholder.mLLtitle.setVisibility(View.GONE);
        }
        myholder.mTvTitle.setText(""+dataBean.getStitle());
        //平台  1：淘宝，2：拼多多，3.京东，4.唯品会
        if ("1".equals(dataBean.getPlatform())){
            // For platform "1", shop_type "0" picks ic_title_tb and any other value ic_title_tm. A
            // platform outside 1 to 4 sets no image, so a recycled row keeps the badge of its
            // earlier item.
            if ("0".equals(dataBean.getShop_type())) {
                myholder.mTvShop.setImageResource(R.mipmap.ic_title_tb);
            } else {
                myholder.mTvShop.setImageResource(R.mipmap.ic_title_tm);
            }
        } else if ("2".equals(dataBean.getPlatform())) {
            myholder.mTvShop.setImageResource(R.mipmap.ic_title_pdd);
        }else if ("3".equals(dataBean.getPlatform())) {
            myholder.mTvShop.setImageResource(R.mipmap.ic_jd_top_title);
        }else if ("4".equals(dataBean.getPlatform())) {
            myholder.mTvShop.setImageResource(R.mipmap.ic_vph_top_title);
        }

        // Sort "0" hides the number; any other value, including one that is not a number, shows
        // it.
        if ("0".equals(dataBean.getSort())) {
            myholder.mTvSort.setVisibility(View.GONE);
        } else {
            myholder.mTvSort.setVisibility(View.VISIBLE);
        }
        // Coupons below 1e-8 count as none, e.g. "0" or "0.00" gives 0.0 and hides the view, while
        // "5" shows it. INVISIBLE keeps the space in the layout. parseDouble throws on null or
        // non-numeric text, which would abort the bind.
        if (Double.parseDouble(dataBean.getCoupon_price()) < 0.00000001) {
            myholder.mTvcouponPrice.setVisibility(View.INVISIBLE);
        } else {
            myholder.mTvcouponPrice.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Platform "1" sends the id parsed to long under "goodId", and parseLong throws if
                // the id is not numeric; platforms 2, 3 and 4 send item_id as-is under "goods_id".
                // Other platform values start nothing.
                if ("1".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("goodId", Long.parseLong(dataBean.getId()));
                    context.startActivity(intent);
                }else if ("2".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);
                }else if ("3".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    intent.putExtra("goods_id",dataBean.getItem_id());
                    context.startActivity(intent);
                }else if ("4".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per bean; an empty list shows no rows.
        return goodsBeans.size();
    }

    /**
     * Caches the views of item_dialog_live_goods so binding does not look them up again.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvorigalPrice;
        private TextView mTvfinalPrice;
        private TextView mTvcouponPrice;
        private TextView mTvBuyNum;
        private TextView mTvScale;
        private TextView mTvSort;
        private LinearLayout mLLLiving;
        private ImageView mTvShop;
        private LinearLayout mLLtitle;
        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_dialog_livegoods_img);
            mTvTitle = view.findViewById(R.id.item_dialog_livegoods_stitle);
            mTvorigalPrice = view.findViewById(R.id.item_dialog_livegoods_orignalprice);
            mTvfinalPrice = view.findViewById(R.id.item_dialog_livegoods_finalprice);
            mTvcouponPrice = view.findViewById(R.id.item_dialog_livegoods_couponprice);
            mTvBuyNum = view.findViewById(R.id.item_dialog_livegoods_buynum);
            mTvScale = view.findViewById(R.id.item_dialog_livegoods_sale);
            mTvSort = view.findViewById(R.id.item_dialog_livegoods_sort);
            mLLLiving = view.findViewById(R.id.item_dialog_livegoods_ll_living);
            mTvShop = view.findViewById(R.id.item_dialog_livegoods_shopetype);
            mLLtitle = view.findViewById(R.id.item_dialog_livegoods_title);
        }
    }
}
