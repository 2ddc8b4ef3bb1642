/*
 * Shows orders from a MyOrderListBean in a RecyclerView, binding each entry to an item_orderlist
 * row; a tap opens SingleOrderDetailActivity for that order's id. Two constructor flags change the
 * row: type 1 hides the commission line, and urole 1 switches the estimate line from fanli to
 * pub_share_pre_fee with status-specific labels. The held bean drives getItemCount and binding;
 * notifyData replaces it, addMore appends into its list and clearAll empties it, and each then
 * calls notifyDataSetChanged.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.ui.activity.SingleOrderDetailActivity;

public class OrderSearchAdapter extends RecyclerView.Adapter {

    private static int typeBanner = 0;
    private static int typeContent = 1;

    private Context context;
    private MyOrderListBean myOrderListBean;
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private int checkStutas = 0;
    private int checkTime = 1;
    private OrderAdapter.ClickRadio clickRadio;
    /**
     * Compared only against 1 in onBindViewHolder: 1 shows pub_share_pre_fee under "结算预估" or
     * "付款预估", and any other value shows fanli under "结算预估收入".
     */
    private int urole = 0;


    /**
     * Compared only against 1: a value of 1 hides the commission row, and anything else shows it.
     */
    private int type;

    public OrderSearchAdapter(MyOrderListBean myOrderListBean, Context context, OrderAdapter.ClickRadio clickRadio, int urole, int type) {

        this.myOrderListBean = myOrderListBean;
        this.context = context;
        this.clickRadio = clickRadio;
        this.urole = urole;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_orderlist, parent, false);
        return new MyHolder(inflate);
    }


    /**
     * Every position reports typeContent (1), which matches onCreateViewHolder always inflating a
     * MyHolder whatever the viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return typeContent;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // No null guard is needed here, because binding only happens for positions below
        // getItemCount, which returns 0 when the data or list is null.
        MyOrderListBean.DataBean.ListBean dataBean = myOrderListBean.getData().getList().get(position);


        MyHolder myHolder = (MyHolder) holder;
        myHolder.mTvTitle.setText(dataBean.getItem_title());//标题

        String text = "消费金额:" + dataBean.getAlipay_total_price();//消费金额
        myHolder.mTvAlipay_total_price.setText(text);

        // Only null hides the partner line; an empty uname still shows the "合伙人:" label with
        // nothing after it.
        if (dataBean.getUname() != null) {
            myHolder.item_at_uname.setVisibility(View.VISIBLE);
            myHolder.item_at_uname.setText("合伙人:" + dataBean.getUname());
        } else {
            myHolder.item_at_uname.setVisibility(View.GONE);
        }



        if (type == 1) {
            myHolder.mRate.setVisibility(View.GONE);
        } else {
            myHolder.mRate.setVisibility(View.VISIBLE);
            // The amount in brackets is added only when tfanli is non-null and non-empty; for
            // example, trate "20" and tfanli "3.5" give "提成:20%(￥3.5)", while an empty tfanli
            // gives "提成:20%".
            if(dataBean.getTfanli() != null && !"".equals(dataBean.getTfanli())){
                myHolder.mRate.setText("提成:" + dataBean.getTrate() + "%(￥" + dataBean.getTfanli() + ")");//提成比例
            }else{
                myHolder.mRate.setText("提成:" + dataBean.getTrate() + "%");//提成比例
            }
        }

        // tk_status is compared as a string, so null or any value other than "3", "12" or "13"
        // runs no branch; the status text, background, mTvBuilder visibility and estimate line
        // then keep whatever an earlier bind of this recycled holder set.
        if ("3".equals(dataBean.getTk_status())) {
            String text2 = "结算金额:" + dataBean.getAlipay_total_price();
            myHolder.mTvAlipay_total_price.setText(text2);
            myHolder.mTvAlipay_total_price.setText(text);
            myHolder.mTvStatus.setText("已结算");
            myHolder.mTvBuilder.setVisibility(View.VISIBLE);
            myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);

            // In every status branch, a role other than 1 shows fanli under the same settlement
            // label; only role 1 changes its label with the status, to "结算预估" for 3 and "付款预估" for
            // 12 and 13.
            if (urole != 1) {
                String text1 = "结算预估收入:" + dataBean.getFanli();
                myHolder.mTvpub_share_pre_fee.setText(text1);
            } else {
                String pub_share_pre_fee = dataBean.getPub_share_pre_fee();
                String text1 = "结算预估:" + pub_share_pre_fee;
                myHolder.mTvpub_share_pre_fee.setText(text1);
            }
        } else if ("12".equals(dataBean.getTk_status())) {
            myHolder.mTvStatus.setText("已付款");
            myHolder.mTvBuilder.setVisibility(View.GONE);
            myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);

            if (urole != 1) {
                String text1 = "结算预估收入:" + dataBean.getFanli();
                myHolder.mTvpub_share_pre_fee.setText(text1);
            } else {
                String pub_share_pre_fee = dataBean.getPub_share_pre_fee();
                String text1 = "付款预估:" + pub_share_pre_fee;
                myHolder.mTvpub_share_pre_fee.setText(text1);
            }
        } else if ("13".equals(dataBean.getTk_status())) {
            myHolder.mTvStatus.setText("已失效");
            myHolder.mTvBuilder.setVisibility(View.GONE);
            myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);

            if (urole != 1) {
                String text1 = "结算预估收入:" + dataBean.getFanli();
                myHolder.mTvpub_share_pre_fee.setText(text1);
            } else {
                String pub_share_pre_fee = dataBean.getPub_share_pre_fee();
                String text1 = "付款预估:" + pub_share_pre_fee;
                myHolder.mTvpub_share_pre_fee.setText(text1);
            }
        }


        // mTvBuilder gets its text for every entry but is visible only in the status 3 branch.
        myHolder.mTvBuilder.setText(dataBean.getTk_earning_time() + "结算");//结算时间
        myHolder.mTvTradeId.setText("订单号:" + dataBean.getTrade_id());//订单号
        myHolder.mTvPay.setText(dataBean.getTb_paid_time() + "付款");//付款时间


        myHolder.mShop_type.setText(dataBean.getOrder_type());//平台


        // Glide clears an earlier request for this ImageView, so the recycled row gets only this
        // entry's image; the shared options apply the 14-pixel rounded corners.
        Glide.with(context).load(dataBean.getItem_img()).apply(options).into(myHolder.imageView);//图片


        // The listener is replaced on each bind, so the captured dataBean matches the row
        // currently shown.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {//点击查看订单详情
            @Override
            public void onClick(View view) {
                // The extras are the entry id under "id" and the fixed int 1 under "platform";
                // context must be an Activity, because starting an activity from another context
                // without FLAG_ACTIVITY_NEW_TASK throws.
                Intent intent = new Intent(context, SingleOrderDetailActivity.class);
                intent.putExtra("id", dataBean.getId());//单商品ID
                intent.putExtra("platform", 1);//平台
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns 0 when the data or the list is null, so onBindViewHolder is never called on an empty
     * bean.
     */
    @Override
    public int getItemCount() {
        if (myOrderListBean.getData() == null) {
            return 0;
        }
        if (myOrderListBean.getData().getList() == null) {
            return 0;
        }
        return myOrderListBean.getData().getList().size();
    }

    /**
     * Keeps the passed bean itself; its list becomes the one addMore appends into, so that list
     * must be mutable.
     */
    public void notifyData(MyOrderListBean myOrderListBean) {
        this.myOrderListBean = myOrderListBean;
        notifyDataSetChanged();
    }

    /**
     * Only the incoming page is null-checked; the held bean must already have data and a list. An
     * empty page still refreshes all rows.
     */
    public void addMore(MyOrderListBean myOrderListBean) {
        if (myOrderListBean.getData() == null) {
            return;
        }
        if (myOrderListBean.getData().getList() == null) {
            return;
        }
        this.myOrderListBean.getData().getList().addAll(myOrderListBean.getData().getList());
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place and nulls view_data; if the bean, its data or its list is missing,
     * nothing changes and no refresh is sent.
     */
    public void clearAll() {
        if (myOrderListBean != null) {
            if (myOrderListBean.getData() != null) {
                if (myOrderListBean.getData().getList() != null) {
                    myOrderListBean.getData().getList().clear();
                    myOrderListBean.getData().setView_data(null);
                    notifyDataSetChanged();
                }
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        TextView mTvBuilder;
        TextView mTvTradeId;//订单号
        TextView mTvAlipay_total_price;//消费金额
        TextView mTvpub_share_pre_fee;//预估收入
        TextView mRate;//提成比例
        TextView mShop_type;//店铺类型
        ImageView imageView;//图片
        TextView mTvCopy;//复制
        TextView mTvStatus;//状态
        TextView mTvPay;
        TextView item_at_uname;//合伙人


        public MyHolder(View itemView) {
            super(itemView);


            mTvTitle = itemView.findViewById(R.id.item_at_orderlistTvTitle);
            //结算时间
            mTvBuilder = itemView.findViewById(R.id.item_at_orderlistTvBuilder);
            //订单号
            mTvTradeId = itemView.findViewById(R.id.item_at_orderlistTvtradeId);
            //消费金额
            mTvAlipay_total_price = itemView.findViewById(R.id.item_at_alipay_total_price);
            //预估收入
            mTvpub_share_pre_fee = itemView.findViewById(R.id.item_at_pub_share_pre_fee);
            //提成比例
            mRate = itemView.findViewById(R.id.item_at_trate);
            //店铺类型
            mShop_type = itemView.findViewById(R.id.item_at_orderlistTvshop_type);
            //图片
            imageView = itemView.findViewById(R.id.item_at_orderlistIm);
            //复制
            mTvCopy = itemView.findViewById(R.id.item_at_order_copy);
            //状态
            mTvStatus = itemView.findViewById(R.id.item_at_orderliststatus);
            //付款
            mTvPay = itemView.findViewById(R.id.item_at_orderlistTvpay);
            //合伙人
            item_at_uname = itemView.findViewById(R.id.item_at_uname);


        }
    }

    /**
     * Holds two radio groups, six text views and a LinearLayout; its constructor checks the first
     * button of each group.
     */
    class MyHolder2 extends RecyclerView.ViewHolder {

        RadioGroup mRgTime1;
        RadioGroup mRgType2;
        TextView mTvItem_order_total_amount;
        TextView mTvItem_order_orders;
        TextView mTvItem_order_pub_share_pre_fee;
        TextView mTvItem_order_lose_total_amount;
        TextView mTvItem_order_lose_orders;
        TextView mTvItem_order_lose_pub_share_pre_fee;
        LinearLayout mllNoOrder;


        public MyHolder2(View itemView) {
            super(itemView);

            mRgTime1 = itemView.findViewById(R.id.itme_ordertime_bg);
            ((RadioButton) mRgTime1.getChildAt(0)).setChecked(true);
            mRgType2 = itemView.findViewById(R.id.itme_ordertype_bg);
            ((RadioButton) mRgType2.getChildAt(0)).setChecked(true);
            mTvItem_order_total_amount = itemView.findViewById(R.id.item_order_total_amount);
            mTvItem_order_orders = itemView.findViewById(R.id.item_order_orders);
            mTvItem_order_pub_share_pre_fee = itemView.findViewById(R.id.item_order_pub_share_pre_fee);
            mTvItem_order_lose_total_amount = itemView.findViewById(R.id.item_order_lose_total_amount);
            mTvItem_order_lose_orders = itemView.findViewById(R.id.item_order_lose_orders);
            mTvItem_order_lose_pub_share_pre_fee = itemView.findViewById(R.id.item_order_lose_pub_share_pre_fee);
            mllNoOrder = itemView.findViewById(R.id.at_order_noorder);


        }
    }

    /**
     * Takes a status id and a time value; the constructor and the clickRadio field use
     * OrderAdapter.ClickRadio rather than this interface.
     */
    public interface ClickRadio {

        void click(int statusId, int time);
    }
}
