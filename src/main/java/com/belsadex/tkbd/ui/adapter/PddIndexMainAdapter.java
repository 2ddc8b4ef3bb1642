/*
 * Shows goods cards in a RecyclerView. Each bind loads the bean's picture through Glide with
 * rounded corners and fills in the title, the coupon label, the struck-through original price, the
 * final price and the sales count. It also hands the bean to an optional OnItemListener when the
 * card is tapped. The constructor's list is kept by reference, and addMore, clearAllData and
 * clearDataNoNotify all change that same list.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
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
import com.belsadex.tkbd.moudle.network.bean.PddGoodBaseBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PddIndexMainAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor replaces this empty default, so the adapter works on the caller's own list,
     * and changes made through either side show up in both.
     */
    private List<PddGoodBaseBean> dataBeans=new ArrayList<>();
    /**
     * The corner radius of 6 goes into a bitmap transform that is shared by every image load in
     * this adapter.
     */
    private RoundedCorners roundedCorners=new RoundedCorners(6);
    private RequestOptions options=RequestOptions.bitmapTransform(roundedCorners);
    /**
     * When this is null, taps on a card do nothing.
     */
    public OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public PddIndexMainAdapter(List<PddGoodBaseBean> dataBeans,Context context) {
        this.dataBeans = dataBeans;
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v= LayoutInflater.from(context).inflate(R.layout.item_frg_pdd_indexmain,viewGroup,false);
        return new Myholder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Myholder oneholder=(Myholder)viewHolder;
        PddGoodBaseBean dataBean=dataBeans.get(i);
        Glide.with(context).load(dataBean.getPic()).apply(options).into(oneholder.mIm);
        oneholder.mTvTitle.setText(dataBean.getStitle());
        // The coupon price has to be a numeric string, or Double.parseDouble throws. A value below
        // 1e-6, such as "0" or "0.00", hides the label. Both branches set visibility because a
        // recycled holder keeps whatever state the last bind gave it.
        if(Double.parseDouble(dataBean.getCoupon_price())<1e-6){
            oneholder.mTvcouponPrice.setVisibility(View.GONE);
        }else{
            oneholder.mTvcouponPrice.setVisibility(View.VISIBLE);
        }
        oneholder.mTvcouponPrice.setText(dataBean.getCoupon_price()+"元券");
        oneholder.mTvOrigPrice.setText("￥"+dataBean.getOrig_price());
        //到手价格
        double price=Double.parseDouble(dataBean.getFinal_price());
        // The pattern "#.0" always gives one fraction digit and drops a zero integer part, so
        // 12.34 shows as "12.3" and 0.5 shows as ".5".
        oneholder.mTvfinalPrice.setText(new DecimalFormat("#.0").format(price));
        oneholder.mTvScale.setText("已拼约 "+dataBean.getMonth_sale()+"件");
        // OR-ing in the strike-through flag keeps the paint's other flags, and doing it again on
        // rebind changes nothing.
        oneholder.mTvOrigPrice.getPaint().setFlags(oneholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //item点击
        oneholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener set after binding
                // still gets the click.
                if(onItemListener!=null) {
                    onItemListener.onClick(dataBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * The list passed in must be mutable, since the new items are appended to it directly before
     * the whole view is redrawn.
     */
    public void addMore(List<PddGoodBaseBean> list){
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAllData(){
        dataBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Until the caller sends a notify call, getItemCount returns 0 while the RecyclerView still
     * shows the old rows.
     */
    public void clearDataNoNotify(){
        dataBeans.clear();
    }

    /**
     * Finds each card's child views once per inflated card, so rebinding does no lookups.
     */
    static class Myholder extends RecyclerView.ViewHolder{

        private ImageView mIm;//图片
        private TextView mTvTitle;//标题
        private TextView mTvfinalPrice;//卷后价
        private TextView mTvOrigPrice;//原价
        private TextView mTvScale;//拼单
        private TextView mTvcouponPrice;//优惠券

        public Myholder(View itemView) {
            super(itemView);
            mIm=itemView.findViewById(R.id.item_frg_pdd_indexmain_img);
            mTvTitle=itemView.findViewById(R.id.item_frg_pdd_indexmain_stitle);
            mTvfinalPrice=itemView.findViewById(R.id.item_frg_pdd_indexmain_finalprice);
            mTvOrigPrice=itemView.findViewById(R.id.item_frg_pdd_indexmain_origprice);
            mTvScale=itemView.findViewById(R.id.item_frg_pdd_indexmain_monthSale);
            mTvcouponPrice=itemView.findViewById(R.id.item_frg_pdd_indexmain_couponprice);
        }
    }

    public interface OnItemListener{
        void onClick(PddGoodBaseBean dataBean);
    }

}
