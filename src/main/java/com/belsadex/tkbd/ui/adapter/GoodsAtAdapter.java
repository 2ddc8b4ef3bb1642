/*
 * Shows a list of goods that can grow, as cards like FindRecommendAdapter's but with a fourth
 * platform value. The list passed to the constructor is kept by reference. addAll appends to it
 * and refreshes the whole view, so later pages extend that same list. Binding fills the image,
 * title, prices, sales, coupon, commission and platform icon. Tapping a card starts the detail
 * activity for platform "1" to "4", with the identifier extras shown in the click handler.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.GoodsListBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.util.List;

public class GoodsAtAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GoodsListBean.DataBean.ListBean> dataBeanList;
    private LayoutInflater layoutInflater;
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * One RequestOptions with a RoundedCorners radius of 6, shared by every row's Glide request.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    public GoodsAtAdapter(List<GoodsListBean.DataBean.ListBean> dataBeanList, Context context) {
        this.dataBeanList = dataBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_at_goods, parent, false);//加载布局
        return new Myholder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener can capture this position's entry.
        final GoodsListBean.DataBean.ListBean dataBean = dataBeanList.get(position);
        Myholder myholder = (Myholder) holder;
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myholder.mIm);
        //Glide加载图网络加载数据
        myholder.mTvTitle.setText("" + dataBean.getStitle());//标题转换成字符串
        myholder.mTvfinalPrice.setText("￥" + dataBean.getFinal_price());//这是卷后价
        myholder.mTvOrigPrice.setText("淘宝价" + dataBean.getOrig_price());//原价
        // OR-ing in the strike-through flag keeps the existing paint flags, and applying it again
        // on a recycled holder changes nothing.
        myholder.mTvOrigPrice.getPaint().setFlags(myholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间的一条线
        myholder.mTvScale.setText("已售" + dataBean.getMonth_sale());//月销售额
        myholder.mTvcouponPrice.setText(dataBean.getCoupon_price() + "元券");//优惠券
        // A coupon below 1e-8 (for example "0", which parses to 0.0) becomes INVISIBLE, which
        // keeps its space in the layout, unlike the GONE used for commission. A null or
        // non-numeric coupon string throws.
        if (Double.parseDouble(dataBean.getCoupon_price()) < 0.00000001) {
            myholder.mTvcouponPrice.setVisibility(View.INVISIBLE);
        } else {
            myholder.mTvcouponPrice.setVisibility(View.VISIBLE);
        }
        if (dataBean.getPlatform().equals("1")) {
            // The shop type is compared as a string here, so only the exact text "0" picks
            // ic_title_tb. Any other value, including null, picks ic_title_tm.
            if ("0".equals(dataBean.getShop_type())) {
                myholder.mTvShopType.setImageResource(R.mipmap.ic_title_tb);
            } else {
                myholder.mTvShopType.setImageResource(R.mipmap.ic_title_tm);
            }
        } else if (dataBean.getPlatform().equals("2")) {
            myholder.mTvShopType.setImageResource(R.mipmap.ic_title_pdd);
        } else if ("3".equals(dataBean.getPlatform())) {
            myholder.mTvShopType.setImageResource(R.mipmap.ic_jd_top_title);
        } else if ("4".equals(dataBean.getPlatform())) {
            myholder.mTvShopType.setImageResource(R.mipmap.ic_vph_top_title);
        }
        // Same rule as the coupon but with a 0.000001 threshold and GONE. The parse throws on a
        // null or non-numeric commission.
        if (Double.parseDouble(dataBean.getCommission_price()) < 0.000001) {
            myholder.mTvCommission_price.setVisibility(View.GONE);
        } else {
            myholder.mTvCommission_price.setVisibility(View.VISIBLE);
        }
        // This runs after the amount check. For urole "1" only the text changes, so a zero amount
        // stays hidden. For any other role, an empty stored tokenId hides the label even when the
        // amount is positive.
        if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
            myholder.mTvCommission_price.setText("佣金 " + dataBean.getCommission_price() + "元");
        } else {
            if ("".equals(SpUtil.getString(context, SpUtil.tokenId)))
                myholder.mTvCommission_price.setVisibility(View.GONE);
            else
                myholder.mTvCommission_price.setText("赚" + dataBean.getCommission_price() + "元");
        }

        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(dataBean.getPlatform())) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    // An id whose text is "0" sends tb_id as "item_id" together with the bean's
                    // own coupon_id; any other id goes as "goodId".
                    if ("0".equals("" + dataBean.getId())) {
                        intent.putExtra("item_id", dataBean.getTb_id());
                        intent.putExtra("coupon_id", dataBean.getCoupon_id());
                    } else {
                        intent.putExtra("goodId", dataBean.getId());
                    }
                    context.startActivity(intent);
                } else if ("2".equals(dataBean.getPlatform())) {
                    Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);
                } else if ("3".equals(dataBean.getPlatform())) {
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);
                } else if ("4".equals(dataBean.getPlatform())) {
                    // Platform "4" starts VphGoodsDetailActivity with item_id under "goods_id",
                    // the same key used for "2" and "3".
                    Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Appends to the caller's own list object and redraws every row. An empty list only triggers
     * the refresh, and a null argument makes List.addAll throw.
     */
    public void addAll(List<GoodsListBean.DataBean.ListBean> list) {
        dataBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Finds the card's child views once when the holder is created; onBindViewHolder only sets
     * their contents.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvOrigPrice;
        private TextView mTvScale;
        private TextView mTvcouponPrice;
        private ImageView mTvShopType;
        private TextView mTvCommission_price;


        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_at_goods_img);//获取控件
            mTvTitle = view.findViewById(R.id.item_at_goods_stitle);
            mTvfinalPrice = view.findViewById(R.id.item_at_goods_finalprice);
            mTvOrigPrice = view.findViewById(R.id.item_at_goods_origprice);
            mTvScale = view.findViewById(R.id.item_at_goods_monthSale);
            mTvcouponPrice = view.findViewById(R.id.item_at_goods_couponprice);
            mTvShopType = view.findViewById(R.id.item_at_goods_shopetype);
            mTvCommission_price = view.findViewById(R.id.item_at_goods_commisionprice);
        }
    }
}
