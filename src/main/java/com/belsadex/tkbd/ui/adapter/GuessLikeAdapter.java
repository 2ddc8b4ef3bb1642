/*
 * Binds a list of product beans into RecyclerView rows and opens a detail screen for the tapped
 * item. onCreateViewHolder inflates a row and MyHolder caches its child views. onBindViewHolder
 * then fills the price, sales, coupon and commission labels, picks a platform icon and attaches a
 * click handler. The commission label and the recommend block read the stored role and tokenId
 * from SpUtil on every bind, so a change there shows only after the next rebind. addMore and
 * notifyOne change the backing list and then redraw all rows.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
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
import com.belsadex.tkbd.moudle.network.bean.GuessLikeBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.util.List;

public class GuessLikeAdapter extends RecyclerView.Adapter {
    /**
     * Glide transform with a 6 px corner radius, shared by every image load through options below;
     * a failed load shows R.mipmap.ic_downloading instead.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).error(R.mipmap.ic_downloading);
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference: addMore appends to whatever list object is current, which is the caller's
     * list until notifyOne swaps in another.
     */
    private List<GuessLikeBean.DataBean> dataBeans;
    private Handler mHandler = new Handler();

    public GuessLikeAdapter(Context context, List<GuessLikeBean.DataBean> dataBeans) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(layoutInflater.inflate(R.layout.item_frg_guesslike, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // The click listener below captures this bean, and each bind creates a new listener tied
        // to the bean at this position.
        GuessLikeBean.DataBean finalDataBean = dataBeans.get(position);
        Glide.with(context).load(finalDataBean.getPic())
                .apply(options)
                .into(myHolder.mIm);
        myHolder.mTvTitle.setText(finalDataBean.getStitle());
        myHolder.mTvfinalPrice.setText("￥" + finalDataBean.getFinal_price());
        myHolder.mTvOrigPrice.setText("原价" + finalDataBean.getOrig_price());
        // ORs the strike-through bit into the existing paint flags so the other flags stay set; on
        // a recycled holder the bit is already on and this changes nothing.
        myHolder.mTvOrigPrice.getPaint().setFlags(myHolder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        myHolder.mTvScale.setText("已售" + finalDataBean.getMonth_sale());
        myHolder.mTvcouponPrice.setText(finalDataBean.getCoupon_price() + "元券");
        // Parses the coupon string as a double, so a null throws NullPointerException and
        // non-numeric text throws NumberFormatException. Values below 1e-8, e.g. "0" or "0.00",
        // hide the label with INVISIBLE, which keeps its space in the layout.
        if (Double.parseDouble(finalDataBean.getCoupon_price()) < 1.0E-8) {
            myHolder.mTvcouponPrice.setVisibility(View.INVISIBLE);
        } else {
            myHolder.mTvcouponPrice.setVisibility(View.VISIBLE);
        }
        // Role "1" always gets the commission text with a space after "赚". Other roles see "分享"
        // when the stored tokenId is empty, and the commission text otherwise.
        if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
            myHolder.commisionprice.setText("赚 " + finalDataBean.getCommission_price() + "元");
        } else {
            if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
                myHolder.commisionprice.setText("分享");
            } else {
                myHolder.commisionprice.setText("赚" + finalDataBean.getCommission_price() + "元");
            }
        }
        // Runs after the role branch and overrides it: a commission of "0" parses to 0.0 < 1e-6,
        // so the label reads "分享" whatever was set above. Visibility is only ever set to VISIBLE
        // here.
        if (Double.parseDouble(finalDataBean.getCommission_price()) < 1.0E-6) {
            myHolder.commisionprice.setText("分享");
        } else {
            myHolder.commisionprice.setVisibility(View.VISIBLE);
        }

        // The recommend block is shown or hidden from the stored tokenId alone, regardless of role
        // or commission.
        if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
            myHolder.mllRecommend.setVisibility(View.GONE);
        } else {
            myHolder.mllRecommend.setVisibility(View.VISIBLE);
        }
        // For platform "1", shop_type "0" selects one icon and any other value selects the other.
        // Platforms "2", "3" and "4" each have a single icon, and any other code leaves the
        // holder's previous image in place.
        if ("1".equals(finalDataBean.getPlatform())) {
            if ("0".equals(finalDataBean.getShop_type())) {
                myHolder.shopeType.setImageResource(R.mipmap.ic_title_tb);
            } else {
                myHolder.shopeType.setImageResource(R.mipmap.ic_title_tm);
            }
        } else {
            if ("2".equals(finalDataBean.getPlatform())) {
                myHolder.shopeType.setImageResource(R.mipmap.ic_title_pdd);
            } else {
                if ("3".equals(finalDataBean.getPlatform())) {
                    myHolder.shopeType.setImageResource(R.mipmap.ic_jd_top_title);
                } else {
                    if ("4".equals(finalDataBean.getPlatform())) {
                        myHolder.shopeType.setImageResource(R.mipmap.ic_vph_top_title);
                    }
                }
            }
        }


        //点击跳转详情事件
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Platforms 2, 3 and 4 open their own detail screen with item_id as goods_id. For
                // platform 1 an id of "0" means the bean has no goodId, so the detail page gets
                // item_id instead. Both values go through Long.parseLong, which throws on
                // non-numeric text.
                if ("2".equals(finalDataBean.getPlatform())) {
                    Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id", finalDataBean.getItem_id());
                    context.startActivity(intent);
                } else if ("3".equals(finalDataBean.getPlatform())) {
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    intent.putExtra("goods_id", finalDataBean.getItem_id());
                    context.startActivity(intent);
                } else if ("4".equals(finalDataBean.getPlatform())) {
                    Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                    intent.putExtra("goods_id", finalDataBean.getItem_id());
                    context.startActivity(intent);
                } else if (!"0".equals(finalDataBean.getId())) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("goodId", Long.parseLong(finalDataBean.getId()));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("item_id", Long.parseLong(finalDataBean.getItem_id()));
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Appends to the current list and redraws every row rather than only inserting the new range.
     */
    public void addMore(List<GuessLikeBean.DataBean> list) {
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, so later addMore calls append to this new list.
     */
    public void notifyOne(List<GuessLikeBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row so binding needs no further findViewById
     * calls.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private ImageView mIm, shopeType;//商品图片
        private TextView mTvTitle, mTvfinalPrice, mTvOrigPrice, mTvScale, mTvcouponPrice, commisionprice;//商品详情
        private LinearLayout mllRecommend;

        public MyHolder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_guess_like_img);
            mTvTitle = view.findViewById(R.id.item_guess_like_stitle);
            mTvfinalPrice = view.findViewById(R.id.item_guess_like_finalprice);
            mTvOrigPrice = view.findViewById(R.id.item_guess_like_origprice);
            mTvScale = view.findViewById(R.id.item_guess_like_monthSale);
            mTvcouponPrice = view.findViewById(R.id.item_guess_like_couponprice);
            shopeType = view.findViewById(R.id.item_guess_like_shopetype);
            commisionprice = view.findViewById(R.id.item_guess_like_commisionprice);
            mllRecommend = view.findViewById(R.id.item_guess_like_commisionpricell);
        }
    }
}
