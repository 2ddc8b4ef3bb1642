/*
 * Binds each entry of a RecommendBean's data list to a product card with a Glide image with
 * rounded corners, title, prices, monthly sales, coupon and commission labels, and a platform
 * icon. onCreateViewHolder inflates the card and Myholder finds its views once; onBindViewHolder
 * then fills them for the entry at that position and sets a click handler. A tap opens one of
 * three detail activities, chosen by the entry's platform value, and passes that item's identifier
 * as an extra. Whether the commission label shows depends on the amount and on values read through
 * SpUtil, so every bind sets it again.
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
import com.belsadex.tkbd.moudle.network.bean.RecommendBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.utils.SpUtil;

public class FindRecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    private RecommendBean recommendBean;
    private LayoutInflater layoutInflater;
    /**
     * Corner radius of 6 for Glide's RoundedCorners transform; the one RequestOptions built from
     * it is shared by every bind rather than rebuilt per row.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * Only the bean reference is stored, so getItemCount and onBindViewHolder both read
     * recommendBean.getData() at call time and see whatever that list holds then.
     */
    public FindRecommendAdapter(Context context, RecommendBean recommendBeans) {
        this.context = context;
        recommendBean = recommendBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_frg_find_recommed, parent, false);//加载布局
        return new Myholder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below can capture the entry for this position.
        final RecommendBean.DataBean sellwellBean = recommendBean.getData().get(position);
        Myholder myholder = (Myholder) holder;
        Glide.with(context).load(sellwellBean.getPic()).apply(options).into(myholder.mIm);
        //Glide加载图网络加载数据
        myholder.mTvTitle.setText(sellwellBean.getStitle());
        myholder.mTvfinalPrice.setText("￥" + sellwellBean.getFinal_price());//这是卷后价
        myholder.mTvOrigPrice.setText("淘宝价" + sellwellBean.getOrig_price());//原价
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags, and
        // repeating it on a reused holder changes nothing.
        myholder.mTvOrigPrice.getPaint().setFlags(myholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //中间的一条线
        myholder.mTvScale.setText("已售" + sellwellBean.getMonth_sale());//月销售额
        myholder.mTvcouponPrice.setText(sellwellBean.getCoupon_price() + "元券");//优惠券
        // The commission string is parsed as a double, so a null value or non-numeric text throws;
        // anything below 0.000001 (for example "0.00", which parses to 0.0) hides the label. Both
        // branches set visibility because a recycled holder may still carry the other state.
        if (Double.parseDouble(sellwellBean.getCommission_price()) < 0.000001) {
            myholder.commisionprice.setVisibility(View.GONE);
        } else {
            myholder.commisionprice.setVisibility(View.VISIBLE);
        }
        // This runs after the amount check. For urole "1" only the text changes, so a zero amount
        // stays hidden. For any other role, an empty stored tokenId hides the label even when the
        // amount is positive.
        if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
            myholder.commisionprice.setText("佣金 " + sellwellBean.getCommission_price() + "元");
        } else {
            if ("".equals(SpUtil.getString(context, SpUtil.tokenId)))
                myholder.commisionprice.setVisibility(View.GONE);
            else
                myholder.commisionprice.setText("赚" + sellwellBean.getCommission_price() + "元");
        }
        // Under platform "1", a shop type of 0 picks ic_title_tb and any other value picks
        // ic_title_tm. A platform other than "1", "2" or "3" sets no icon, so the view keeps
        // whatever it showed before.
        if (sellwellBean.getPlatform().equals("1")) {
            if (sellwellBean.getShop_type() == 0) {
                myholder.shopeType.setImageResource(R.mipmap.ic_title_tb);
            } else {
                myholder.shopeType.setImageResource(R.mipmap.ic_title_tm);
            }
        } else if (sellwellBean.getPlatform().equals("2")) {
            myholder.shopeType.setImageResource(R.mipmap.ic_title_pdd);
        } else if ("3".equals(sellwellBean.getPlatform())) {
            myholder.shopeType.setImageResource(R.mipmap.ic_jd_top_title);
        }
        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(sellwellBean.getPlatform())) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    // Concatenating with "" compares the id as text whatever its type. An id of 0
                    // sends tb_id as "item_id" with an empty "coupon_id"; any other id is sent as
                    // "goodId".
                    if ("0".equals("" + sellwellBean.getId())) {
                        intent.putExtra("item_id", sellwellBean.getTb_id());
                        intent.putExtra("coupon_id", "");
                    } else {
                        intent.putExtra("goodId", sellwellBean.getId());
                    }
                    context.startActivity(intent);
                } else if ("2".equals(sellwellBean.getPlatform())) {
                    // Platforms "2" and "3" both pass item_id under the same "goods_id" key and
                    // differ only in the activity they start.
                    Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id", sellwellBean.getItem_id());
                    context.startActivity(intent);
                } else if ("3".equals(sellwellBean.getPlatform())) {
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    intent.putExtra("goods_id", sellwellBean.getItem_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendBean.getData().size();
    }

    /**
     * Caches the card's child views when it is created, so each bind only sets their contents.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm, shopeType;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvOrigPrice;
        private TextView mTvScale;
        private TextView mTvcouponPrice;
        private TextView commisionprice;


        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_frg_find_img);//获取控件
            mTvTitle = view.findViewById(R.id.item_frg_find_stitle);
            mTvfinalPrice = view.findViewById(R.id.item_frg_find_finalprice);
            mTvOrigPrice = view.findViewById(R.id.item_frg_find_origprice);
            mTvScale = view.findViewById(R.id.item_frg_find_monthSale);
            mTvcouponPrice = view.findViewById(R.id.item_frg_find_couponprice);
            shopeType = view.findViewById(R.id.item_frg_find_shopetype);
            commisionprice = view.findViewById(R.id.item_frg_find_commisionprice);


        }

    }
}
