/*
 * Binds the hot recommended goods from the find response into rows with a rounded Glide image,
 * title, coupon label, final price and a struck-through original price. The first three positions
 * get a coloured rank badge. A row click reads the item's platform code and starts the matching
 * detail screen with the ids it needs, or does nothing for an unknown code.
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
import com.belsadex.tkbd.moudle.network.bean.FindBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;

import java.util.List;

public class FindHotScaleAdapter extends RecyclerView.Adapter<FindHotScaleAdapter.MyViewHolder> {
    private List<FindBean.DataBean.HotRecommend> hotRecommends;
    private  Context context;
    /**
     * A single 6 px rounded-corner transform reused for every image request.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);


    public FindHotScaleAdapter(List<FindBean.DataBean.HotRecommend> hotRecommends, Context context){
        this.hotRecommends=hotRecommends;
        this.context=context;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_hotscale,viewGroup,false );
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        final FindBean.DataBean.HotRecommend hotRecommend = hotRecommends.get(i);
        myViewHolder.mTvTitle.setText(hotRecommend.getStitle());
        myViewHolder.mTvQuan.setText(hotRecommend.getCoupon_price()+"元券");
        // The coupon price is already numeric here, so values under 0.00000001, including 0, hide
        // the label; INVISIBLE rather than GONE leaves its space in the layout.
        if (hotRecommend.getCoupon_price()<0.00000001){
            myViewHolder.mTvQuan.setVisibility(View.INVISIBLE);
        }else {
            myViewHolder.mTvQuan.setVisibility(View.VISIBLE);
        }
        myViewHolder.mTvNewPrice.setText("￥"+hotRecommend.getFinal_price());
        myViewHolder.mTvOldPrice.setText("￥"+hotRecommend.getOrig_price());
        // The flag is OR-ed in so the paint's existing flags survive, and setting it on every bind
        // is harmless for recycled rows.
        myViewHolder.mTvOldPrice.getPaint().setFlags(myViewHolder.mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        Glide.with(context).load(hotRecommend.getPic()).apply(options).into(myViewHolder.mImMain);
        // Positions 0 to 2 get badges "1" to "3" on red, orange and grey ovals; every later
        // position must set GONE, since a recycled holder may still show a badge from a top-three
        // row.
        switch (i){
            case 0:
                myViewHolder.mImTitle.setVisibility(View.VISIBLE);
                myViewHolder.mImTitle.setBackgroundResource(R.drawable.shape_oval_red);
                myViewHolder.mImTitle.setText("1");
                break;
                case 1:
                myViewHolder.mImTitle.setVisibility(View.VISIBLE);
                myViewHolder.mImTitle.setBackgroundResource(R.drawable.shape_oval_orige);
                    myViewHolder.mImTitle.setText("2");
                break;
                case 2:
                myViewHolder.mImTitle.setVisibility(View.VISIBLE);
                myViewHolder.mImTitle.setBackgroundResource(R.drawable.shape_oval_grey);
                    myViewHolder.mImTitle.setText("3");
                break;
            default:
                myViewHolder.mImTitle.setVisibility(View.GONE);
                break;
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only platform codes "1", "2" and "3" start an activity; any other value leaves
                // the click without effect.
                if ("1".equals(hotRecommend.getPlatform())) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    // The id is turned into text before comparing, so a numeric or string id both
                    // work; an id of "0" switches to passing tb_id.
                    if (!"0".equals(""+hotRecommend.getId())) {
                        intent.putExtra("goodId",hotRecommend.getId());
                    } else {
                        intent.putExtra("item_id",hotRecommend.getTb_id());
                        // On this path only the tb_id is passed on, and coupon_id is sent as an
                        // empty string.
                        intent.putExtra("coupon_id","");
                    }
                    context.startActivity(intent);
                } else if ("2".equals(hotRecommend.getPlatform())) {
                    Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                    // The two other platforms share one extra key, goods_id, filled from item_id.
                    intent.putExtra("goods_id", hotRecommend.getItem_id());
                    context.startActivity(intent);
                } else if ("3".equals(hotRecommend.getPlatform())) {
                    Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                    intent.putExtra("goods_id", hotRecommend.getItem_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotRecommends.size();
    }
    /**
     * Looks up the six row views once per inflated item; the rank badge is a TextView so it can
     * show its number.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvNewPrice;
        TextView mTvOldPrice;
        TextView mTvQuan;
        TextView mImTitle;
        ImageView mImMain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle=itemView.findViewById(R.id.frg_findhotscale_title);
            mTvNewPrice=itemView.findViewById(R.id.frg_findhotscale_newprice);
            mTvOldPrice=itemView.findViewById(R.id.frg_findhotscale_oldprice);
            mTvQuan=itemView.findViewById(R.id.frg_findhotscale_quan);
            mImTitle=itemView.findViewById(R.id.frg_findhotscale_img_top);
            mImMain=itemView.findViewById(R.id.frg_findhotscale_imgmain);
        }
    }
}
