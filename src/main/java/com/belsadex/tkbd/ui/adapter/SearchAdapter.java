/*
 * Binds search-result goods from a SearchBean into list rows and opens the matching goods detail
 * screen when a row is tapped. The nested item list inside the bean is both the row count and the
 * data for each bind, and addMore appends to that same list, so the adapter reads and changes the
 * caller's bean directly. Each bind picks a badge, coupon text and detail screen from the item's
 * platform code and formats the prices. It then decides how the commission line reads from the
 * user role and token kept in SpUtil.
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
import com.belsadex.tkbd.moudle.network.bean.SearchBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    public SearchAdapter(SearchBean mSearchBean, Context context, int platform) {
        this.context = context;
        this.mSearchBean = mSearchBean;
        this.platform = platform;
    }

    private static int typeMiddle = 1;
    private static int typeData = 0;
    /**
     * Radius of 6 pixels, applied to every product image through the options on the next line.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private SearchBean mSearchBean;
    private Context context;
    private int platform;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is inflated whatever the viewType, so every row is a Myholder, which the
        // cast in onBindViewHolder depends on.
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_frg_search_find,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Myholder holder1 = (Myholder) holder;

            // Positions outside the list are skipped, and the recycled row then keeps whatever it
            // showed before.
            if (position<mSearchBean.getData().getData().size()) {
                SearchBean.DataBeanX.DataBean dataBean = mSearchBean.getData().getData().get(position);
                Glide.with(context).load(dataBean.getPic()).apply(options).into(holder1.mIm);
                // Concatenating with an empty string turns a null title into the text "null"
                // rather than passing null to setText.
                holder1.mTvTitle.setText("" + dataBean.getStitle());
                holder1.mTvShopName.setText(dataBean.getShop_nick());
                // Reset on each bind because a recycled row may still have the sold count hidden
                // by the platform "4" branch.
                holder1.mTvScale.setVisibility(View.VISIBLE);
                // Platform codes "1" to "4" choose the badge and coupon text; any other code
                // leaves the badge and coupon text from the recycled row unchanged.
                if ("1".equals(dataBean.getPlatform())){
                    //淘宝、天猫
                    if ("0".equals(dataBean.getShop_type())){
                        //店铺类型：0淘宝，1天猫
                        holder1.mTvShopType.setImageResource(R.mipmap.ic_title_tb);
                    }else{
                        holder1.mTvShopType.setImageResource(R.mipmap.ic_title_tm);
                    }
                    // For example, a coupon price of "5" shows as "5元券".
                    holder1.mTvcouponPrice.setText(dataBean.getCoupon_price()+"元券");
                }else if ("2".equals(dataBean.getPlatform())){
                    //拼多多
                    holder1.mTvShopType.setImageResource(R.mipmap.ic_title_pdd);
                    holder1.mTvcouponPrice.setText(dataBean.getCoupon_price()+"元券");
                }else if ("3".equals(dataBean.getPlatform())){
                    //京东
                    holder1.mTvShopType.setImageResource(R.mipmap.ic_jd_top_title);
                    holder1.mTvcouponPrice.setText(dataBean.getCoupon_price()+"元券");
                }else if ("4".equals(dataBean.getPlatform())){
                    //唯品会
                    holder1.mTvShopType.setImageResource(R.mipmap.ic_vph_top_title);
                    // Platform "4" shows discount text instead of a coupon amount and hides the
                    // sold count but keeps its space.
                    holder1.mTvcouponPrice.setText(dataBean.getDiscount_text());
                    holder1.mTvScale.setVisibility(View.INVISIBLE);
                }

                // The "#.0" pattern keeps one decimal and drops a leading zero, so 12.345 shows
                // "￥12.3" and 0.5 shows "￥.5".
                double finalPrice = Double.parseDouble(dataBean.getFinal_price());
                holder1.mTvfinalPrice.setText("￥"+new DecimalFormat("#.0").format(finalPrice));
                holder1.mTvOrigPrice.setText("原价"+dataBean.getOrig_price());
                // OR-ing the flag keeps the paint's other flags, and setting it again on a
                // recycled row changes nothing.
                holder1.mTvOrigPrice.getPaint().setFlags(holder1.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder1.mTvScale.setText("已售"+dataBean.getMonth_sale()+"");
                // A null or non-numeric coupon or commission price throws inside this block. The
                // remaining visibility updates are then skipped, and those views keep their
                // recycled state.
                try {
                    //转型会出现异常
                    if (Double.parseDouble(dataBean.getCoupon_price())<0.00000001) {
                        //若优惠券不存在
                        holder1.mTvcouponPrice.setVisibility(View.INVISIBLE);
                    }else {
                        holder1.mTvcouponPrice.setVisibility(View.VISIBLE);
                    }
                    // Zero or negative commissions hide the line with GONE, which removes its
                    // space, whereas a missing coupon uses INVISIBLE and keeps its space.
                    if (Double.parseDouble(dataBean.getCommission_price())<0.000001){
                        holder1.mTvCommissionPrice.setVisibility(View.GONE);
                    }else{
                        holder1.mTvCommissionPrice.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){

                }

                // Role "1" always gets the "佣金" label. Other users with an empty token have the
                // line hidden even if it was just made visible above. Otherwise they get "赚" text,
                // and the visibility chosen above stands.
                if ("1".equals(SpUtil.getString(context,SpUtil.urole))){
                    holder1.mTvCommissionPrice.setText("佣金 : "+dataBean.getCommission_price()+"元");
                }else {
                    if ("".equals(SpUtil.getString(context, SpUtil.tokenId))){
                        holder1.mTvCommissionPrice.setVisibility(View.GONE);
                    }else {
                        holder1.mTvCommissionPrice.setText("赚 " + dataBean.getCommission_price() + "元");
                    }
                }

                // A fresh listener is set on every bind, replacing the recycled view's old one, so
                // a tap always uses the dataBean captured for this position.
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(dataBean.getPlatform())){
                            Intent intent = new Intent(context, DetailActivity.class);
                            // An id of "0" means the item is opened by tb_id plus coupon_id
                            // instead of goodId. Both ids go through Long.parseLong, so a
                            // non-numeric id throws when tapped.
                            if (!"0".equals(dataBean.getId())) {
                                intent.putExtra("goodId", Long.parseLong(dataBean.getId()));
                            }else{
                                intent.putExtra("item_id",Long.parseLong(dataBean.getTb_id()));
                                intent.putExtra("coupon_id",dataBean.getCoupon_id());
                            }
                            context.startActivity(intent);
                        }else if ("2".equals(dataBean.getPlatform())){
                            Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                            // The other platforms pass item_id unchanged as "goods_id"; a platform
                            // code outside "1" to "4" makes the tap do nothing.
                            intent.putExtra("goods_id",dataBean.getItem_id());
                            context.startActivity(intent);
                        }else if ("3".equals(dataBean.getPlatform())){
                            Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                            intent.putExtra("goods_id",dataBean.getItem_id());
                            context.startActivity(intent);
                        }else if ("4".equals(dataBean.getPlatform())){
                            Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                            intent.putExtra("goods_id",dataBean.getItem_id());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }

    @Override
    public int getItemCount() {
        // Needs the bean's data and its inner list to be non-null, or counting throws.
        return mSearchBean.getData().getData().size();
    }

    public void addMore(List<SearchBean.DataBeanX.DataBean> dataBeans){
        // Appends in place to the bean's own list and redraws every row instead of only the
        // inserted range.
        mSearchBean.getData().getData().addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row so binds reuse the references.
     */
    static class Myholder extends RecyclerView.ViewHolder{
        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvOrigPrice;
        private TextView mTvScale;
        private TextView mTvcouponPrice;
        private TextView mTvCommissionPrice;
        private TextView mTvShopName;
        private ImageView mTvShopType;

        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_frg_find_img);
            mTvTitle = itemView.findViewById(R.id.item_frg_find_stitle);
            mTvfinalPrice = itemView.findViewById(R.id.item_frg_find_finalprice);
            mTvOrigPrice = itemView.findViewById(R.id.item_frg_find_origprice);
            mTvScale = itemView.findViewById(R.id.item_frg_find_monthSale);
            mTvcouponPrice = itemView.findViewById(R.id.item_frg_find_couponprice);
            mTvCommissionPrice = itemView.findViewById(R.id.item_frg_find_commisionprice);
            mTvShopType = itemView.findViewById(R.id.item_frg_find_shopetype);
            mTvShopName=itemView.findViewById(R.id.item_frg_find_shopename);

        }
    }

}
