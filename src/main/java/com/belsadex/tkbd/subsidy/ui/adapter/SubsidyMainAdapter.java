/*
 * Lists the goods on the subsidy main screen. Each row shows the image, final price, a platform
 * icon in front of the title, the activity time span, the subsidy amount, total and remaining
 * order counts with the number highlighted, and an on/off-shelf status. Tapping the image opens
 * the goods detail page for the item's platform. Tapping elsewhere on the row opens
 * SubsidyGoodDetailActivity with the record id, item id and platform. The owning activity calls
 * notifyOne after each load, which replaces the list given to the constructor in place.
 */
package com.belsadex.tkbd.subsidy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.belsadex.tkbd.subsidy.moudle.network.bean.SubsidyMainInfoBean;
import com.belsadex.tkbd.subsidy.ui.activity.SubsidyGoodDetailActivity;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import java.util.List;

public class SubsidyMainAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SubsidyMainInfoBean.DataBean.GoodsBean> goodsBeans;
    /**
     * An 8 px rounded-corner transform applied to every row image.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(8);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public SubsidyMainAdapter(List<SubsidyMainInfoBean.DataBean.GoodsBean> hotListBeans, Context context) {
        this.goodsBeans = hotListBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_at_subsidymain, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Myholder myholder = (Myholder) holder;
        final SubsidyMainInfoBean.DataBean.GoodsBean dataBean = goodsBeans.get(position);
        Glide.with(context).load(dataBean.getPic()).apply(options).into(myholder.mIm);
        myholder.mTvfinalPrice.setText("￥" + dataBean.getFinal_price());

        // The leading "1" is a placeholder that the ImageSpan replaces. Without an icon, the plain
        // title is shown instead.
        SpannableString span = new SpannableString("1" + dataBean.getItem_title());
        Drawable drawable=null;
        // Platforms other than "1" to "4" leave drawable null, and the title is shown without an icon.
        if ("1".equals(dataBean.getPlatform())){
             drawable= context.getResources().getDrawable(R.mipmap.ic_title_tb);

        }else if ("2".equals(dataBean.getPlatform())){
            drawable= context.getResources().getDrawable(R.mipmap.ic_title_pdd);

        }else if ("3".equals(dataBean.getPlatform())){
            drawable= context.getResources().getDrawable(R.mipmap.ic_jd_top_title);

        }else if ("4".equals(dataBean.getPlatform())){
            drawable= context.getResources().getDrawable(R.mipmap.ic_vph_top_title);

        }
        //设置点击跳转商品详情
        myholder.mIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Platform "1" parses the item id to a long under the key "item_id", and a
                // non-numeric id throws NumberFormatException. Platforms "2" to "4" pass the id
                // string under "goods_id". Any other platform does nothing.
                if ("1".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("item_id", Long.parseLong(dataBean.getItem_id()));
                    context.startActivity(intent);

                }else if ("2".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context,PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);

                }else if ("3".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);

                }else if ("4".equals(dataBean.getPlatform())){
                    Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getItem_id());
                    context.startActivity(intent);

                }


            }
        });
        //标题前的平台图标
        if (drawable != null) {
            // The 18 dp size is converted to pixels, so the icon scales with screen density.
            drawable.setBounds(0, 0, ViewUtils.dp2px(18, context), ViewUtils.dp2px(18, context));
            span.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            myholder.mTvTitle.setText(span);
        } else {
            myholder.mTvTitle.setText(dataBean.getItem_title());
        }
        myholder.mTvTime.setText("活动时间： " + dataBean.getStart() + "至" + dataBean.getEnd());
        myholder.mTvsubsidy.setText("补贴：" + dataBean.getSubsidy() + "元");
        SpannableString spanall = new SpannableString("共" + dataBean.getTotal() + "单");
        // The color covers only the number, from after "共" to before "单". For example, a total of
        // "12" gives "共12单" of length 4, and the range 1 to 3 colors "12".
        spanall.setSpan(new ForegroundColorSpan(Color.parseColor("#f92903")), 1, spanall.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myholder.mTvAllOrder.setText(spanall);
        SpannableString spanresidue = new SpannableString("剩余" + dataBean.getRemain() + "单");
        // Starts at 2 to skip "剩余". For example, a remain of "5" gives "剩余5单" of length 4, and the
        // range 2 to 3 colors "5".
        spanresidue.setSpan(new ForegroundColorSpan(Color.parseColor("#f92903")), 2, spanresidue.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myholder.mTvResidueOrder.setText(spanresidue);
        // Only statuses "1" and "4" set the text and background. Any other status sets neither, so
        // the view keeps its layout defaults or the values from the item it last showed.
        if ("1".equals(dataBean.getStatus())) {
            myholder.mTvStatus.setText("上架");
            myholder.mTvStatus.setBackgroundResource(R.drawable.shape_bg_subsidy_status);
        } else if ("4".equals(dataBean.getStatus())) {
            myholder.mTvStatus.setText("已下架");
            myholder.mTvStatus.setBackgroundResource(R.drawable.shape_bg_subsidy_status_low);
        }

        // The image has its own click listener, so taps on the image open the platform detail page
        // rather than this one.
        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubsidyGoodDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("item_id", dataBean.getItem_id());
                intent.putExtra("platform", dataBean.getPlatform());
                context.startActivity(intent);
            }
        });

    }

    /**
     * @param goodsBeans 改变列表，通知刷新
     */
    public void notifyOne(List<SubsidyMainInfoBean.DataBean.GoodsBean> goodsBeans) {
        // Clears and then copies. If goodsBeans is the same object as the held list, the clear
        // empties it first and no rows remain.
        this.goodsBeans.clear();
        this.goodsBeans.addAll(goodsBeans);
        notifyDataSetChanged();
    }

    /**
     * @param goodsBeans1 追加列表，通知刷新
     */
    public void addMore(List<SubsidyMainInfoBean.DataBean.GoodsBean> goodsBeans1) {
        // Appends after the existing rows and redraws the whole list.
        this.goodsBeans.addAll(goodsBeans1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsBeans.size();
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvsubsidy;
        private TextView mTvTime;
        private TextView mTvAllOrder;
        private TextView mTvResidueOrder;
        private TextView mTvStatus;


        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_subsidymain_img);
            mTvTitle = itemView.findViewById(R.id.item_subsidymain_stitle);
            mTvfinalPrice = itemView.findViewById(R.id.item_subsidymain_finalprice);
            mTvsubsidy = itemView.findViewById(R.id.item_subsidymain_subsidy);
            mTvTime = itemView.findViewById(R.id.item_subsidymain_time);
            mTvAllOrder = itemView.findViewById(R.id.item_subsidymain_allorder);
            mTvResidueOrder = itemView.findViewById(R.id.item_subsidymain_residueOrder);
            mTvStatus = itemView.findViewById(R.id.item_subsidymain_status);

        }
    }


}
