/*
 * Binds the flash-sale goods list to RecyclerView rows. Each row shows a rounded image, title,
 * final price, struck-through original price, sold count with the number colored, coupon amount, a
 * commission label that depends on stored login state, a platform badge and a sale progress bar.
 * onCreateViewHolder inflates one row into a Myholder that caches its child views.
 * onBindViewHolder fills those views from the bean at that position and sets a click that opens
 * the detail screen for the bean's platform. The adapter reads and changes the very list the
 * caller passed in, so addMore and the clear methods change the caller's list too.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.FastBuyBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.customview.SaleProgressView;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:快抢商品适配器
 */
public class FastBuyDataAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this initial list with its argument; the reference is shared with
     * the caller, not copied.
     */
    private List<FastBuyBean.DataBean.ListBean> dataBeans = new ArrayList<>();
    private Context context;
    /**
     * One request-options object, shared by every Glide load in onBindViewHolder.
     */
    private RequestOptions options;

    public FastBuyDataAdapter(List<FastBuyBean.DataBean.ListBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
        // RoundedCorners takes its radius in pixels, so dp2px converts 6dp for this context's
        // screen density before the transform is built.
        options = RequestOptions.bitmapTransform(new RoundedCorners(ViewUtils.dp2px(6, context)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent still supplies the layout params.
        return new Myholder(LayoutInflater.from(context)
                .inflate(R.layout.item_frg_fastbuy, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Myholder holder = (Myholder) viewHolder;
        FastBuyBean.DataBean.ListBean dataBean = dataBeans.get(i);

        Glide.with(context)
                .load(dataBean.getPic())
                .apply(options)
                .into(holder.mIm);

        holder.mTvTitle.setText(dataBean.getStitle());
        holder.mTvfinalPrice.setText("￥" + dataBean.getFinal_price() + "");
        holder.mTvOrigPrice.setText("￥" + dataBean.getOrig_price() + "");
        // OR-ing the strike-through flag keeps the paint's other flags, and because OR is
        // idempotent, rebinding a recycled row leaves the flag set once.
        holder.mTvOrigPrice.getPaint().setFlags(holder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        SpannableString string = new SpannableString("已抢" + dataBean.getMonth_sale() + "件");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF4141"));
        // The span starts after the two-character prefix and ends before the one-character suffix,
        // so only the count is colored. For a month_sale of 120 the text 已抢120件 has six
        // characters, and the span covers indexes 2 to 5, the digits 120.
        string.setSpan(colorSpan, 2, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvScale.setText(string);
        holder.mTvcouponPrice.setText(dataBean.getCoupon_price() + "元券");


        //设置佣金
        if (Double.parseDouble(dataBean.getCommission_price()) < 0.000001) {
            holder.commisionprice.setVisibility(View.GONE);
        } else
            holder.commisionprice.setVisibility(View.VISIBLE);

        // This role check runs after the visibility step and only sets text, so a zero commission
        // stays hidden for role 1 as well. For other roles the label is hidden when the stored
        // token is empty and otherwise uses the other wording.
        if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
            holder.commisionprice.setText("佣金 " + dataBean.getCommission_price() + "元");
        } else if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) { //未登录
            holder.commisionprice.setVisibility(View.GONE);
        } else {
            holder.commisionprice.setText("赚" + dataBean.getCommission_price() + "元");
        }


        // Platform 1 picks one of two badges by shop_type. Codes other than 1, 2 or 3 leave the
        // badge image as it is.
        if ("1".equals(dataBean.getPlatform())) {//淘宝天猫
            if ("0".equals(dataBean.getShop_type())) {//淘宝
                holder.shopeType.setImageResource(R.mipmap.ic_title_tb);
            } else {//天猫
                holder.shopeType.setImageResource(R.mipmap.ic_title_tm);
            }
        } else if ("2".equals(dataBean.getPlatform())) {//拼多多
            holder.shopeType.setImageResource(R.mipmap.ic_title_pdd);
        } else if ("3".equals(dataBean.getPlatform())) {//京东
            holder.shopeType.setImageResource(R.mipmap.ic_jd_top_title);
        }

        // The listener captures this position's bean, so a click uses the bean from the row's
        // latest binding. Platforms other than 1, 2 or 3 do nothing on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(dataBean.getPlatform())) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    // An id other than 0 opens the detail screen by that goods id; otherwise the
                    // screen gets the tb_id item id plus the coupon id. Both ids go through
                    // Long.parseLong, so they must be numeric text.
                    if (!"0".equals(dataBean.getId())) {
                        intent.putExtra("goodId", Long.parseLong(dataBean.getId()));
                    } else {
                        intent.putExtra("item_id", Long.parseLong(dataBean.getTb_id()));
                        intent.putExtra("coupon_id", dataBean.getCoupon_id());
                    }
                    context.startActivity(intent);
                } else if ("2".equals(dataBean.getPlatform())) {
                    Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                    // Platforms 2 and 3 pass item_id as a string, under the same goods_id key, to
                    // their own detail screens.
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);
                } else if ("3".equals(dataBean.getPlatform())) {
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);
                }
            }
        });

        // The total is the sold count divided by sale_percent taken as a fraction. month_sale 30
        // with sale_percent 0.6 gives 50.0, so the total is 50; with 0.7 it gives 42.857, which
        // intValue truncates to 42.
        Double total = Double.parseDouble(dataBean.getMonth_sale()) / Double.parseDouble(dataBean.getSale_percent());
        // Integer.parseInt needs month_sale to be whole-number text, which is stricter than the
        // parseDouble above.
        holder.saleProgressView.setTotalAndCurrentCount(total.intValue(), Integer.parseInt(dataBean.getMonth_sale()));
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Appends to the shared list, then redraws everything. notifyDataSetChanged gives no range, so
     * RecyclerView rebinds all visible rows.
     */
    public void addMore(List<FastBuyBean.DataBean.ListBean> data) {
        dataBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAllData() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the list without telling RecyclerView. The caller must notify before the next
     * layout, because getItemCount reads the emptied list while the old rows are still shown.
     */
    public void clearDataNoNotify() {
        dataBeans.clear();
    }

    /**
     * Looks up each child view once at inflation, so binding needs no repeated findViewById calls.
     */
    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvOrigPrice;
        private TextView mTvScale;
        private TextView mTvcouponPrice;
        private ImageView shopeType;
        private TextView commisionprice;
        private SaleProgressView saleProgressView;

        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_frg_fastbuy_img);
            mTvTitle = itemView.findViewById(R.id.item_frg_fastbuy_stitle);
            mTvfinalPrice = itemView.findViewById(R.id.item_frg_fastbuy_finalprice);
            mTvOrigPrice = itemView.findViewById(R.id.item_frg_fastbuy_origprice);
            mTvScale = itemView.findViewById(R.id.item_frg_fastbuy_monthSale);
            mTvcouponPrice = itemView.findViewById(R.id.item_frg_fastbuy_couponprice);
            shopeType = itemView.findViewById(R.id.item_frg_fastbuy_shopetype);
            commisionprice = itemView.findViewById(R.id.item_frg_fastbuy_commisionprice);
            saleProgressView = itemView.findViewById(R.id.item_frg_fastbuy_spv);
        }
    }


}
