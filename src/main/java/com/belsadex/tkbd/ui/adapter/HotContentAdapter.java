/*
 * Fills the rows of a product RecyclerView from HotListBean entries and routes a tap to the
 * matching detail screen. Each bind loads the image and sets the title, price, monthly sales and
 * coupon label. It then decides the commission label's visibility and text in two passes, first
 * from the commission amount and then from the role and tokenId stored through SpUtil. The click
 * handler picks an activity by platform code "1" to "4", and a tap on any other code does nothing.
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
import com.belsadex.tkbd.moudle.network.bean.HotListBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.util.List;

public class HotContentAdapter extends RecyclerView.Adapter {
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * Rounds loaded images to a 6 px corner radius; no error placeholder is set.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private List<HotListBean.DataBean> hotListBeans;
    private Context context;

    public HotContentAdapter(List<HotListBean.DataBean> hotListBeans, Context context) {
        this.hotListBeans = hotListBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_frg_hot_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Myholder myholder = (Myholder) holder;
        HotListBean.DataBean dataBean = hotListBeans.get(position);//获取商品实体对象
        //设置商品图片
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myholder.mIm);

        //设置商品标题
        myholder.mTvTitle.setText("" + dataBean.getStitle());

        myholder.mTvfinalPrice.setText("￥" + dataBean.getFinal_price());

        // Monthly sales get the "件" unit appended.
        myholder.mTvScaled.setText(dataBean.getMonth_sale() + "件");

        myholder.mTvcouponPrice.setText(dataBean.getCoupon_price() + "元券");
        // Parses the coupon price, which throws on null or non-numeric text. Below 1e-8 the label
        // turns INVISIBLE and keeps its space; otherwise it is VISIBLE.
        if (Double.parseDouble(dataBean.getCoupon_price()) < 1.0E-8) {
            myholder.mTvcouponPrice.setVisibility(View.INVISIBLE);
        } else {
            myholder.mTvcouponPrice.setVisibility(View.VISIBLE);
        }

        // First pass: a commission under 1e-6, e.g. "0.00", hides the label with GONE so it takes
        // no space.
        if (Double.parseDouble(dataBean.getCommission_price()) < 1.0E-6) {
            myholder.mTvcommisionprice.setVisibility(View.GONE);
        } else {
            myholder.mTvcommisionprice.setVisibility(View.VISIBLE);
        }
        // The second pass only changes text, apart from hiding the label when tokenId is empty. It
        // never makes the label visible, so a zero commission stays hidden even for role "1".
        if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
            myholder.mTvcommisionprice.setText("佣金 " + dataBean.getCommission_price() + "元");
        } else {
            if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
                myholder.mTvcommisionprice.setVisibility(View.GONE);
            } else {
                myholder.mTvcommisionprice.setText("赚 " + dataBean.getCommission_price() + "元");
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For platform "1" the id is turned into a string before comparing with "0", so
                // the check works whether the id is numeric or text. A non-zero id goes as goodId;
                // otherwise tb_id goes as item_id together with an empty coupon_id.
                if ("1".equals(dataBean.getPlatform())) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    if (!"0".equals(""+dataBean.getId())) {
                        intent.putExtra("goodId", dataBean.getId());
                    } else {
                        intent.putExtra("item_id", dataBean.getTb_id());
                        intent.putExtra("coupon_id", "");
                    }
                    context.startActivity(intent);
                } else {
                    // Platforms "2", "3" and "4" each pass item_id as goods_id to their own detail
                    // activity.
                    if ("2".equals(dataBean.getPlatform())) {
                        Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                        intent.putExtra("goods_id", dataBean.getItem_id());
                        context.startActivity(intent);
                    } else {
                        if ("3".equals(dataBean.getPlatform())) {
                            Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                            intent.putExtra("goods_id", dataBean.getItem_id());
                            context.startActivity(intent);
                        } else {
                            if ("4".equals(dataBean.getPlatform())) {
                                Intent intent=new Intent(context, VphGoodsDetailActivity.class);
                                intent.putExtra("goods_id", dataBean.getItem_id());
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotListBeans.size();
    }

    /**
     * Caches the row's image and text views once per inflation.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;//商品图片
        private TextView mTvTitle, mTvfinalPrice, mTvScaled, mTvcouponPrice, mTvcommisionprice;//商品详情

        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_frg_hotcontent_img);
            mTvTitle = view.findViewById(R.id.item_frg_hotcontent_stitle);
            mTvfinalPrice = view.findViewById(R.id.item_frg_hotcontent_finalprice);
            mTvScaled = view.findViewById(R.id.item_frg_hotcontent_scaled);
            mTvcouponPrice = view.findViewById(R.id.item_frg_hotcontent_couponprice);
            mTvcommisionprice = view.findViewById(R.id.item_frg_hotcontent_commisionprice);
        }
    }
}
