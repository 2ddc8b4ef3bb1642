/*
 * Lists candidate goods that the user can add to the subsidy list. Each row shows an image, final,
 * coupon, commission and struck-through original prices, a platform icon in front of the title,
 * and an add button. Tapping add on an item not yet added passes its item id and platform to the
 * registered OnclickListener. The caller then uses notifyOneAdd to mark that item as added and
 * redraw its row. notifyOne replaces the list and addMore appends to it, both working in place on
 * the list given to the constructor.
 */
package com.belsadex.tkbd.subsidy.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.subsidy.moudle.network.bean.AddSubsidyInfoBean;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

import java.util.List;

public class AddSubsidyListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AddSubsidyInfoBean.DataBean> hotListBeans;
    /**
     * A 6 px rounded-corner transform shared by every image load in this adapter.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * May be null. In that case, add clicks on items that are not yet added do nothing.
     */
    private OnclickListener onclickListener;
    public AddSubsidyListAdapter(List<AddSubsidyInfoBean.DataBean> hotListBeans, Context context) {
        this.hotListBeans = hotListBeans;
        this.context = context;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_at_addsubsidylist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Myholder myholder = (Myholder) holder;
        // Declared final so the click listener below reads this row's bean, including any is_add
        // change made later by notifyOneAdd.
        final AddSubsidyInfoBean.DataBean dataBean = hotListBeans.get(position);
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myholder.mIm);
        myholder.mTvfinalPrice.setText("￥" + dataBean.getFinal_price());
        try {
            // Amounts below the epsilon count as zero. A zero coupon is INVISIBLE and keeps its
            // space; zero commission is GONE. A value that does not parse is treated as zero.
            if (Double.parseDouble(dataBean.getCoupon_price())<0.00000001){
                myholder.mTvcouponPrice.setVisibility(View.INVISIBLE);

            }else {
                myholder.mTvcouponPrice.setVisibility(View.VISIBLE);

            }
        }catch (Exception e){
            myholder.mTvcouponPrice.setVisibility(View.INVISIBLE);
        }
        try {
            // The threshold here is 0.000001, while the coupon check uses 0.00000001. For example,
            // "0.0000005" hides the commission but still shows the coupon, since 5e-7 is above
            // 1e-8.
            if (Double.parseDouble(dataBean.getCommission_price())<0.000001){
                myholder.mTvcommisionprice.setVisibility(View.GONE);

            }else {
                myholder.mTvcommisionprice.setVisibility(View.VISIBLE);

            }
        }catch (Exception e){
            myholder.mTvcommisionprice.setVisibility(View.GONE);
        }
        // Role "1" gets the "佣金" label, with visibility decided only by the parse above. Other
        // roles get the "赚" label, unless the stored token is the empty string, in which case
        // commission is hidden whatever its amount.
        if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
            myholder.mTvcommisionprice.setText("佣金 " + dataBean.getCommission_price() + "元");
        } else {
            if ("".equals(SpUtil.getString(context, SpUtil.tokenId))){
                myholder.mTvcommisionprice.setVisibility(View.GONE);
            }else {
                myholder.mTvcommisionprice.setText("赚 " + dataBean.getCommission_price() + "元");
            }

        }
        // The leading "1" is a placeholder character that the ImageSpan covers over index 0 to 1.
        // When there is no icon, the plain title is used instead, so the "1" never shows.
        SpannableString span = new SpannableString("1" + dataBean.getItem_title());
        Drawable drawable=null;
        // drawable is only assigned for platform "1" to "4"; other platforms get no icon.
        // Platform "1" picks its icon by shop_type "0" or other. Platform "4" shows discount_text
        // instead of a coupon amount and forces it visible.
        if ("1".equals(dataBean.getPlatform())){
            if ("0".equals(dataBean.getShop_type())){

                drawable= context.getResources().getDrawable(R.mipmap.ic_title_tb);

            }else {
                drawable= context.getResources().getDrawable(R.mipmap.ic_title_tm);

            }
            myholder.mTvcouponPrice.setText(dataBean.getCoupon_price()+"元券");
        }else if ("2".equals(dataBean.getPlatform())){
            drawable= context.getResources().getDrawable(R.mipmap.ic_title_pdd);
            myholder.mTvcouponPrice.setText(dataBean.getCoupon_price()+"元券");
        }else if ("3".equals(dataBean.getPlatform())){
            drawable= context.getResources().getDrawable(R.mipmap.ic_jd_top_title);
            myholder.mTvcouponPrice.setText(dataBean.getCoupon_price()+"元券");

        }else if ("4".equals(dataBean.getPlatform())){
            drawable= context.getResources().getDrawable(R.mipmap.ic_vph_top_title);
            myholder.mTvcouponPrice.setVisibility(View.VISIBLE);
            myholder.mTvcouponPrice.setText(dataBean.getDiscount_text());

        }
        if (drawable != null) {
            // The icon is a fixed 60 by 60 pixels, so its size does not scale with screen density.
            drawable.setBounds(0, 0, 60, 60);
            span.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            myholder.mTvTitle.setText(span);
        } else {
            myholder.mTvTitle.setText(dataBean.getItem_title());
        }
        myholder.mTvOrigPrice.setText("原价" + dataBean.getOrig_price());
        // The strike-through flag is ORed into the existing paint flags so the other flags are
        // kept. The holder stays struck through when recycled, and every bind sets the flag again.
        myholder.mTvOrigPrice.getPaint().setFlags(myholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // An is_add value of "1" shows "已添加". Any other value, including null, shows "添加".
        myholder.mTvAdd.setText("1".equals(dataBean.getIs_add()) ? "已添加" : "添加");

        // The listener is replaced on every bind, so a recycled holder acts only for its current
        // item. is_add is read again at click time, so after notifyOneAdd a second tap only shows
        // the duplicate toast.
        myholder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(dataBean.getIs_add())){
                    ToastUtils.showToast("不可重复添加");
                }else {
                    if (onclickListener!=null){
                        onclickListener.onClickAddItem(dataBean.getItem_id(),dataBean.getPlatform());
                    }
                }

            }
        });


    }

    /**
     * @param goodsBeans 改变列表，通知刷新
     */
    public void notifyOne(List<AddSubsidyInfoBean.DataBean> goodsBeans) {
        // Clears and then copies. If goodsBeans is the same object as hotListBeans, the clear
        // empties it first and no rows remain, so callers pass a separate list.
        hotListBeans.clear();
        hotListBeans.addAll(goodsBeans);
        notifyDataSetChanged();
    }

    /**
     *
     * 标记商品已添加
     */
    public void notifyOneAdd(String item_id) {
        // Scans every row without stopping, so every row with a matching item_id is marked and
        // redrawn. item_id must be non-null, because equals is called on it.
        for (int i=0;i<hotListBeans.size();i++){
            AddSubsidyInfoBean.DataBean dataBean=hotListBeans.get(i);
            if (item_id.equals(dataBean.getItem_id())){
                dataBean.setIs_add("1");
                notifyItemChanged(i);


            }
        }

    }


    /**
     * Appends after the current rows, then redraws the whole list rather than just the inserted
     * range.
     */
    public void addMore(List<AddSubsidyInfoBean.DataBean> hotListBeans1) {
        this.hotListBeans.addAll(hotListBeans1);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return hotListBeans.size();
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvcouponPrice;
        private TextView mTvcommisionprice;
        private TextView mTvOrigPrice;
        private TextView mTvAdd;


        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_addSubsidy_img);
            mTvTitle = itemView.findViewById(R.id.item_addSubsidy_stitle);
            mTvfinalPrice = itemView.findViewById(R.id.item_addSubsidy_finalprice);
            mTvcouponPrice = itemView.findViewById(R.id.item_addSubsidy_couponprice);
            mTvcommisionprice = itemView.findViewById(R.id.item_addSubsidy_commisionprice);
            mTvOrigPrice = itemView.findViewById(R.id.item_addSubsidy_origprice);
            mTvAdd = itemView.findViewById(R.id.item_addSubsidy_isadd);

        }
    }

    /**
     * Callback for the add button. It receives the item id and platform string of a row not yet
     * marked as added.
     */
    public interface OnclickListener {

        void onClickAddItem(String item_id,String platform);
    }
}
