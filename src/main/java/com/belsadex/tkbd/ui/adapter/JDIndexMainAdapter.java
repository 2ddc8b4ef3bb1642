/*
 * Shows a list of goods cards, each with a rounded image, title, coupon badge, struck-through
 * original price, final price and sales count, and opens the goods detail screen when a card is
 * tapped. The list passed to the constructor is used directly, so addMore and both clear methods
 * change the caller's list as well. clearDataNoNotify empties the data without telling the
 * RecyclerView, so a notify has to follow before the list is drawn again.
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
import com.belsadex.tkbd.moudle.network.bean.JDGoodBaseBean;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class JDIndexMainAdapter extends RecyclerView.Adapter {
    private Context context;
    private  RoundedCorners roundedCorners=new RoundedCorners(6);
    private RequestOptions options=RequestOptions.bitmapTransform(roundedCorners);

    public JDIndexMainAdapter(List<JDGoodBaseBean> dataBeans, Context context) {
        // Field initializers run before the constructor body, so this replaces the empty list
        // declared below with the caller's list.
        this.dataBeans = dataBeans;
        this.context = context;
    }

    private List<JDGoodBaseBean> dataBeans=new ArrayList<>();


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_frg_jd_indexmain,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Myholder myholder= (Myholder) holder;
        JDGoodBaseBean dataBean=dataBeans.get(position);
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myholder.mIm);
        /**
         * stitle
         */
        myholder.mTvTitle.setText(dataBean.getStitle());
            // Coupon and final prices arrive as numeric strings and parseDouble throws on anything
            // else; a coupon of "0" parses to 0.0, falls under the threshold and hides the badge.
            if(Double.parseDouble(dataBean.getCoupon_price())<0.000001){
            myholder.mTvcouponPrice.setVisibility(View.GONE);
        }else {
            myholder.mTvcouponPrice.setVisibility(View.VISIBLE);
        }
        myholder.mTvcouponPrice.setText(dataBean.getCoupon_price()+"元券");
        myholder.mTvOrigPrice.setText("￥"+dataBean.getOrig_price());
        double fianlp=Double.parseDouble(dataBean.getFinal_price());
        // Rounds to one decimal and drops a leading zero: 9.99 shows as 10.0 and 0.5 as .5.
        myholder.mTvfinalPrice.setText(new DecimalFormat("#.0").format(fianlp));
        myholder.mTvScale.setText("已拼约 "+dataBean.getMonth_sale()+"件");
        // ORs the strike-through flag into the existing paint flags so the others stay; repeated
        // binds of a recycled view leave it set.
        myholder.mTvOrigPrice.getPaint().setFlags(myholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, JDGoodsDetailActivity.class);
                // The detail screen reads the item id from the goods_id extra.
                intent.putExtra("goods_id",dataBean.getItem_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    static class Myholder extends RecyclerView.ViewHolder{
       private ImageView mIm;
       private  TextView mTvTitle;
       private TextView mTvfinalPrice;
       private TextView mTvOrigPrice;
       private TextView mTvScale;
       private TextView mTvcouponPrice;
        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_frg_JD_indexmain_img);
            mTvTitle=view.findViewById(R.id.item_frg_JD_indexmain_stitle);
            mTvfinalPrice = view.findViewById(R.id.item_frg_JD_indexmain_finalprice);
            mTvOrigPrice = view.findViewById(R.id.item_frg_JD_indexmain_origprice);
            mTvScale = view.findViewById(R.id.item_frg_JD_indexmain_monthSale);
            mTvcouponPrice=view.findViewById(R.id.item_frg_JD_indexmain_couponprice);
        }
    }



    public void addMore(List<JDGoodBaseBean> dataBeans) {
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }


    /**
     * 数据清除操作
     */
    public void clearAllData() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * The RecyclerView still holds the old item count until it is notified, for example by a
     * following addMore.
     */
    public void clearDataNoNotify(){
        dataBeans.clear();
    }
}
