/*
 * Binds a list of promoted goods from several shopping platforms into RecyclerView rows, each
 * showing an image, title, prices, sales, an optional coupon, a platform icon and a commission
 * line. onBindViewHolder reads the item at the row's position. It shows or hides the coupon and
 * commission views from their numeric values, the stored user role and the stored token. It sets a
 * click listener that opens the detail screen chosen by the item's platform code. The adapter
 * keeps the caller's list, so addAll and getItemCount see the same items.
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
import com.belsadex.tkbd.moudle.network.bean.ActivityGoodBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.util.List;

public class ActivityGoodsAtAdapter extends RecyclerView.Adapter {

    /**
     * Stored by reference, not copied, so the caller's list and this adapter share one set of
     * items.
     */
    private List<ActivityGoodBean.DataBean.ListBean> dataBeanList;
    private Context context;

    private LayoutInflater layoutInflater;


    /**
     * Glide's RoundedCorners takes its radius in pixels, so the corners stay 6 px at every screen
     * density.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * Built once and reused for every bind, so each row's image gets the same rounded-corner
     * transform.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public ActivityGoodsAtAdapter(List<ActivityGoodBean.DataBean.ListBean> dataBeanList, Context context) {
        this.dataBeanList = dataBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        return new Myholder(layoutInflater.inflate(R.layout.item_at_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Myholder myholder = (Myholder) holder;
        ActivityGoodBean.DataBean.ListBean dataBean = dataBeanList.get(position);


        Glide.with(context)
                .load(dataBean.getPic())
                .apply(options)
                .into(myholder.mIm);
        myholder.mTvTitle.setText("     " + dataBean.getStitle());
        myholder.mTvfinalPrice.setText("￥" + dataBean.getFinal_price());
        myholder.mTvOrigPrice.setText("淘宝价" + dataBean.getOrig_price());
        // ORs in the strike-through flag so the paint's other flags stay set; on a recycled row
        // the flag is already there and OR leaves it unchanged.
        myholder.mTvOrigPrice.getPaint().setFlags(myholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        myholder.mTvScale.setText("已售" + dataBean.getMonth_sale());

        myholder.mTvcouponPrice.setText(dataBean.getCoupon_price() + "元券");
        // Coupon prices arrive as strings; "0.00" parses to 0, below the threshold, so the view
        // goes INVISIBLE and keeps its space. A value that does not parse as a number makes
        // parseDouble throw.
        if (Double.parseDouble(dataBean.getCoupon_price()) < 0.00000001) {
            //无优惠券
            myholder.mTvcouponPrice.setVisibility(View.INVISIBLE);
        } else {
            myholder.mTvcouponPrice.setVisibility(View.VISIBLE);
        }


        // Picks the platform icon from the code "1" to "4"; for "1" the shop type chooses between
        // two icons. Any other code sets no image here.
        if (dataBean.getPlatform().equals("1")) {
            if (dataBean.getShop_type() == 0) {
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

        // Hides the commission row when the value is about zero; for example "0" gives GONE. Both
        // branches set visibility because recycled rows may carry the previous item's state.
        if (Double.parseDouble(dataBean.getCommission_price()) < 0.000001) {
            myholder.mTvCommission_price.setVisibility(View.GONE);
        } else {
            myholder.mTvCommission_price.setVisibility(View.VISIBLE);
        }

        // Role "1" gets the "佣金" label. Other users with an empty stored token have the row
        // hidden, and the rest get the "赚" label. With a zero commission, the text is still set
        // but the row stays GONE from the step above.
        if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
            myholder.mTvCommission_price.setText("佣金 " + dataBean.getCommission_price() + "元");
        } else {
            if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
                myholder.mTvCommission_price.setVisibility(View.GONE);
            } else {
                myholder.mTvCommission_price.setText("赚 " + dataBean.getCommission_price() + "元");
            }
        }

        // A new listener replaces the old one on every bind, so a recycled row opens the item now
        // bound to it.
        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(dataBean.getPlatform())) {
                    Intent cartIntent = new Intent(context, DetailActivity.class);
                    // An id of 0 sends the item and coupon ids as extras instead of "goodId". The
                    // other platforms pass item_id as "goods_id" to their own detail screens.
                    if (dataBean.getId() == 0) {
                        cartIntent.putExtra("item_id", dataBean.getTb_id());
                        cartIntent.putExtra("coupon_id", dataBean.getCoupon_id());
                    } else {
                        cartIntent.putExtra("goodId", dataBean.getId());
                    }
                    context.startActivity(cartIntent);
                } else if ("2".equals(dataBean.getPlatform())) {
                    Intent cartIntent = new Intent(context, PddGoodsDetailActivity.class);
                    cartIntent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(cartIntent);
                } else if ("3".equals(dataBean.getPlatform())) {
                    Intent cartIntent = new Intent(context, JDGoodsDetailActivity.class);
                    cartIntent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(cartIntent);
                } else if ("4".equals(dataBean.getPlatform())) {
                    Intent cartIntent = new Intent(context, VphGoodsDetailActivity.class);
                    cartIntent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(cartIntent);
                }
            }
        });

    }

    /**
     * Appends to the shared list and redraws every row, since notifyDataSetChanged gives no range.
     */
    public void addAll(List<ActivityGoodBean.DataBean.ListBean> list) {
        dataBeanList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    /**
     * Caches the row's views once at creation, so binding does not repeat the findViewById
     * lookups.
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


        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_at_goods_img);
            mTvTitle = itemView.findViewById(R.id.item_at_goods_stitle);
            mTvfinalPrice = itemView.findViewById(R.id.item_at_goods_finalprice);
            mTvOrigPrice = itemView.findViewById(R.id.item_at_goods_origprice);
            mTvScale = itemView.findViewById(R.id.item_at_goods_monthSale);
            mTvcouponPrice = itemView.findViewById(R.id.item_at_goods_couponprice);
            mTvShopType = itemView.findViewById(R.id.item_at_goods_shopetype);
            mTvCommission_price = itemView.findViewById(R.id.item_at_goods_commisionprice);
        }
    }
}
