/*
 * Shows collected products as cards with an image, title, prices, a coupon or discount label,
 * commission text and a platform badge, and opens the detail screen for the product's platform on
 * tap. In selection mode, switched by showChecked, each card shows a checkbox and a tap toggles
 * selection instead of opening details. Selected product ids live in mcheckId rather than in the
 * views, so recycled rows get their check state back from that set on every bind. Checkbox changes
 * call the optional OnclickItemCheck listener. notifyOne replaces the list, addMore appends, and
 * checkAll and clearCkeck fill or empty the selection.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.ColloctBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ColloctAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ColloctBean.DataBean> hotListBeans;
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    private boolean showChecked = false;
    private OnclickItemCheck onclickItemCheck;
    /**
     * Ids of the selected products. Being a set, adding the same id twice keeps a single entry,
     * and it stays filled when the list is replaced.
     */
    private Set<String> mcheckId = new HashSet<>();

    /**
     * Returns the live set, not a copy, so changes the caller makes are seen by the adapter.
     */
    public Set<String> getMcheckId() {
        return mcheckId;
    }

    public void setOnclickItemCheck(OnclickItemCheck onclickItemCheck) {
        this.onclickItemCheck = onclickItemCheck;
    }

    public ColloctAdapter(List<ColloctBean.DataBean> hotListBeans, Context context) {
        this.hotListBeans = hotListBeans;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_at_colloct, viewGroup, false);
        return new Myholder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final Myholder myHolder = (Myholder) holder;
        final ColloctBean.DataBean dataBean = hotListBeans.get(i);
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myHolder.mIm);
        myHolder.mTvTitle.setText("" + dataBean.getItem_title());
        myHolder.mTvfinalPrice.setText("￥" + dataBean.getFinal_price());

        try {
            // The small thresholds treat a price that parses to zero, or near zero, as absent. The
            // coupon label stays INVISIBLE so the layout keeps its space, while commission below
            // is GONE.
            if (Double.parseDouble(dataBean.getCoupon_price()) < 0.00000001) {
                myHolder.mTvcouponPrice.setVisibility(View.INVISIBLE);
            } else {
                myHolder.mTvcouponPrice.setVisibility(View.VISIBLE);
            }

            if (Double.parseDouble(dataBean.getCommission_price()) < 0.000001) {
                myHolder.mTvcommisionprice.setVisibility(View.GONE);
            } else {
                myHolder.mTvcommisionprice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // unparsable prices leave the visibility unchanged
        }

        // Role "1" gets the first commission label, any other user with a non-empty token gets the
        // second, and anyone else has the commission hidden. This can override the VISIBLE set
        // just above.
        if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
            myHolder.mTvcommisionprice.setText("佣金 " + dataBean.getCommission_price() + "元");
        } else if (!"".equals(SpUtil.getString(context, SpUtil.tokenId))) {
            myHolder.mTvcommisionprice.setText("赚 " + dataBean.getCommission_price() + "元");
        } else {
            myHolder.mTvcommisionprice.setVisibility(View.GONE);
        }


        if (showChecked) {
            myHolder.mCked.setVisibility(View.VISIBLE);
        } else {
            myHolder.mCked.setVisibility(View.GONE);
        }

        // Platform codes: "1" with shop type "0" or otherwise, then "2", "3" and "4", each with
        // its own badge. Any other code leaves the badge and coupon text as the recycled row had
        // them.
        if ("1".equals(dataBean.getPlatform())) {
            if ("0".equals(dataBean.getShop_type())) {
                myHolder.mImShopType.setImageResource(R.mipmap.ic_title_tb);
            } else {
                myHolder.mImShopType.setImageResource(R.mipmap.ic_title_tm);
            }
            myHolder.mTvcouponPrice.setText(dataBean.getCoupon_price() + "元券");
        } else if ("2".equals(dataBean.getPlatform())) {
            myHolder.mImShopType.setImageResource(R.mipmap.ic_title_pdd);
            myHolder.mTvcouponPrice.setText(dataBean.getCoupon_price() + "元券");
        } else if ("3".equals(dataBean.getPlatform())) {
            myHolder.mImShopType.setImageResource(R.mipmap.ic_jd_top_title);
            myHolder.mTvcouponPrice.setText(dataBean.getCoupon_price() + "元券");
        } else if ("4".equals(dataBean.getPlatform())) {
            myHolder.mImShopType.setImageResource(R.mipmap.ic_vph_top_title);
            // Platform "4" shows its discount text instead of a coupon amount and forces the label
            // visible, whatever the coupon price check decided.
            myHolder.mTvcouponPrice.setVisibility(View.VISIBLE);
            myHolder.mTvcouponPrice.setText(dataBean.getDiscount_text());
        }


        myHolder.mTvOrigPrice.setText("原价" + dataBean.getOrig_price());
        // Flags are ORed in, so rebinding a recycled row keeps the strike-through without clearing
        // other paint flags.
        myHolder.mTvOrigPrice.getPaint().setFlags(myHolder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // The listener is replaced before setChecked below. Restoring the state therefore fires
        // this row's own listener with the right id instead of the previous occupant's, and since
        // the set already matches the state, it does not change.
        myHolder.mCked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mcheckId.add(dataBean.getId());
                } else {
                    mcheckId.remove(dataBean.getId());
                }
                if (onclickItemCheck != null) {
                    onclickItemCheck.onclickItem();
                }
            }
        });

        // The check state comes from mcheckId on every bind, so a recycled checkbox never shows
        // another product's selection.
        if (mcheckId.contains(dataBean.getId())) {
            myHolder.mCked.setChecked(true);
        } else {
            myHolder.mCked.setChecked(false);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showChecked) {
                    // setChecked fires the checkbox listener, which already updates the set and
                    // the callback. The add and remove below then repeat it, and the set keeps a
                    // single entry.
                    myHolder.mCked.setChecked(!myHolder.mCked.isChecked());
                    if (myHolder.mCked.isChecked()) {
                        mcheckId.add(dataBean.getId());
                    } else {
                        mcheckId.remove(dataBean.getId());
                    }
                    if (onclickItemCheck != null) {
                        onclickItemCheck.onclickItem();
                    }
                    // In selection mode a tap only toggles selection and never opens a detail
                    // screen.
                    return;
                }

                //淘宝跳转详情
                if ("1".equals(dataBean.getPlatform())) {
                    Intent intent = new Intent(context, DetailActivity.class);

                    if (dataBean.getItem_id() != null) {
                        // This platform's detail screen gets the id as a long, while the others
                        // below get it as a string. A non-numeric id would make Long.parseLong
                        // throw.
                        intent.putExtra("item_id", Long.parseLong(dataBean.getItem_id()));
                    }
                    context.startActivity(intent);
                } else if ("2".equals(dataBean.getPlatform())) {
                    //拼多多跳转详情
                    Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                    if (dataBean.getItem_id() != null) {
                        intent.putExtra("goods_id", dataBean.getItem_id());
                    }
                    context.startActivity(intent);
                } else if ("3".equals(dataBean.getPlatform())) {
                    //京东跳转详情
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    if (dataBean.getItem_id() != null) {
                        intent.putExtra("goods_id", dataBean.getItem_id());
                    }
                    context.startActivity(intent);
                } else if ("4".equals(dataBean.getPlatform())) {
                    //唯品会跳转详情
                    Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                    if (dataBean.getItem_id() != null) {
                        intent.putExtra("goods_id", dataBean.getItem_id());
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces the contents of the shared list in place instead of swapping the reference, so
     * anyone else holding the list sees the same data. The selection set is not cleared.
     */
    public void notifyOne(List<ColloctBean.DataBean> d) {
        hotListBeans.clear();
        hotListBeans.addAll(d);
        notifyDataSetChanged();
    }


    public void addMore(List<ColloctBean.DataBean> d) {
        hotListBeans.addAll(d);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hotListBeans.size();
    }

    /**
     * Caches the card's views once per inflated row. mTvScaled and mTvShopName are looked up, but
     * onBindViewHolder never sets them.
     */
    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvScaled;
        private TextView mTvcouponPrice;
        private TextView mTvcommisionprice;
        private CheckBox mCked;
        private ImageView mImShopType;
        private TextView mTvShopName;
        private TextView mTvOrigPrice;

        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_frg_hotcontent_img);
            mTvTitle = itemView.findViewById(R.id.item_frg_hotcontent_stitle);
            mTvfinalPrice = itemView.findViewById(R.id.item_frg_hotcontent_finalprice);
            mTvScaled = itemView.findViewById(R.id.item_frg_hotcontent_scaled);
            mTvcouponPrice = itemView.findViewById(R.id.item_frg_hotcontent_couponprice);
            mTvcommisionprice = itemView.findViewById(R.id.item_frg_hotcontent_commisionprice);
            mCked = itemView.findViewById(R.id.item_frg_colloct_checked);
            mImShopType = itemView.findViewById(R.id.item_at_colloct_shopetype);
            mTvOrigPrice = itemView.findViewById(R.id.item_at_colloct_origprice);
            mTvShopName = itemView.findViewById(R.id.item_at_colloct__shopename);
        }
    }

    /**
     * Toggling the mode rebinds all rows so every checkbox shows or hides. The current selection
     * is kept.
     */
    public void showChecked(boolean b) {
        showChecked = b;
        notifyDataSetChanged();
    }


    public interface OnclickItemCheck {
        public void onclickItem();
    }


    public void clearCkeck() {
        mcheckId.clear();
        notifyDataSetChanged();
    }

    /**
     * Passing true adds every loaded product's id, and false empties the set. The rebind that
     * follows syncs the checkboxes, which fire their listeners only where the state actually
     * changes.
     */
    public void checkAll(boolean b) {
        if (b) {
            for (int i = 0; i < hotListBeans.size(); i++) {
                mcheckId.add(hotListBeans.get(i).getId());
            }
            notifyDataSetChanged();
        } else {
            mcheckId.clear();
            notifyDataSetChanged();
        }

    }
}
