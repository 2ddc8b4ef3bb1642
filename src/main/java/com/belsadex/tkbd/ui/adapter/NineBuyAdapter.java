/*
 * Lists discount goods from several platforms in a RecyclerView. Each row shows a rounded picture,
 * a title, a coupon saving, a shop-type label, the after-coupon price and the original price. A
 * tap routes on the item's platform string to one of four detail screens, passing the id each one
 * takes. addMore appends a page into the list given to the constructor and redraws all rows.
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
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.NineBuyBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.util.List;

public class NineBuyAdapter extends RecyclerView.Adapter {

    private List<NineBuyBean.DataBean> nineBuyBean;
    private Context context;
    /**
     * Corner radius in pixels, so the rounding is 14 px on every density.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public NineBuyAdapter(List<NineBuyBean.DataBean> nineBuyBean, Context context) {
        this.nineBuyBean = nineBuyBean;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_nine_buy, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Myholder myholder = (Myholder) viewHolder;
        final NineBuyBean.DataBean dataBean = nineBuyBean.get(i);
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myholder.mIm);
        myholder.mTvTitle.setText(dataBean.getStitle() + "");
        // The text is set even when the label is hidden below. INVISIBLE still reserves its space,
        // so the row layout does not shift.
        myholder.mTvLing.setText("领券省" + dataBean.getCoupon_price() + "元");
        // The coupon price string must parse as a number. Any value under 1e-8, such as "0" or
        // "0.00", counts as no coupon and hides the label, while "5" gives 5.0 and shows it. The
        // else branch is needed because a recycled holder may still be hidden from another item.
        if(Double.parseDouble(dataBean.getCoupon_price()) < 1e-8){
            myholder.mTvLing.setVisibility(View.INVISIBLE);
        }else{
            myholder.mTvLing.setVisibility(View.VISIBLE);
        }
        // Shop type 1 selects the first label, and any other value, including 0 or unexpected
        // codes, gets the second. The same choice prefixes the original price two lines below.
        myholder.mTvScaleType.setText(dataBean.getShop_type() == 1 ? "天猫" : "淘宝");
        myholder.mTvfinalPrice.setText("券后价￥" + dataBean.getFinal_price());
        String name = dataBean.getShop_type() == 1 ? "天猫" : "淘宝";
        myholder.mTvcouponPrice.setText(name + "价" + dataBean.getOrig_price());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Platform "1" uses DetailActivity, and "2", "3" and "4" each pass getItem_id as
                // goods_id to their own screen. Any other value, including null, makes the tap do
                // nothing.
                if("1".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, DetailActivity.class);
                    // The id is turned into text before the compare, so an id of 0 takes the else
                    // branch. There the item is identified by tb_id with an empty coupon_id
                    // instead of by goodId.
                    if(!"0".equals(dataBean.getId()+"")){
                        intent.putExtra("goodId",dataBean.getId());
                    }else{
                        intent.putExtra("item_id",dataBean.getTb_id());
                        intent.putExtra("coupon_id","");
                    }
                    context.startActivity(intent);
                }else if("2".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id",dataBean.getItem_id());
                    context.startActivity(intent);
                }else if("3".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    intent.putExtra("goods_id",dataBean.getItem_id());
                    context.startActivity(intent);
                }else if("4".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                    intent.putExtra("goods_id",dataBean.getItem_id());
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return nineBuyBean.size();
    }


    /**
     * The list passed to the constructor must allow addAll, since new items are written into it
     * and the caller shares it.
     */
    public void addMore(List<NineBuyBean.DataBean> list) {
        nineBuyBean.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Static holder that caches its six child views once per inflated row.
     */
    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvcouponPrice;
        private TextView mTvScaleType;
        private TextView mTvLing;


        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_at_nine_img);
            mTvTitle = view.findViewById(R.id.item_at_nine_title);
            mTvfinalPrice = view.findViewById(R.id.item_at_nine_finalScal);
            mTvcouponPrice = view.findViewById(R.id.item_at_nine_oldScal);
            mTvScaleType = view.findViewById(R.id.item_at_nine_ninetype);
            mTvLing = view.findViewById(R.id.item_at_nine_ling);
        }
    }
}
