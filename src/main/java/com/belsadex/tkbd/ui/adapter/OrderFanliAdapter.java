/*
 * Shows order rows from an OrderListFanliBean in a RecyclerView, one item_order_fanlilist row per
 * entry of getData().getList(). onBindViewHolder turns each entry into bold amount lines, a status
 * badge chosen from tk_status and a rounded image loaded through Glide. A tap on the row copies
 * the trade id to the clipboard. The bean held in orderListBean is the single source for both
 * getItemCount and binding: notifyData swaps it, addMore appends into its list and clearAll
 * empties it, and each then calls notifyDataSetChanged for a full refresh.
 */
package com.belsadex.tkbd.ui.adapter;

import static android.graphics.Typeface.BOLD;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.OrderListFanliBean;
import com.belsadex.tkbd.utils.ToastUtils;

public class OrderFanliAdapter extends RecyclerView.Adapter {

    private Context context;
    private OrderListFanliBean orderListBean;
    /**
     * Radius is 14 pixels; the one RequestOptions built from it is reused for every image load.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public OrderFanliAdapter(OrderListFanliBean orderListBean, Context context) {

        this.orderListBean = orderListBean;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order_fanlilist, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Reads the entry straight from the held bean; getData() and its list are assumed
        // non-null, with no null check here or in getItemCount.
        OrderListFanliBean.DataBean.ListBean dataBean = orderListBean.getData().getList().get(position);
        // The cast holds because onCreateViewHolder only ever creates MyHolder.
        MyHolder myHolder= (MyHolder) holder;

        myHolder.mTvTitle.setText(dataBean.getItem_title());//标题

        String text = "消费金额:\n￥" + dataBean.getAlipay_total_price();//消费金额
        // The span starts at index 4, the colon after the four-character label, so the colon, line
        // break, yuan sign and amount are bold while the label stays regular.
        SpannableString spannableString = new SpannableString(text);
        StyleSpan style = new StyleSpan(BOLD);
        spannableString.setSpan(style, 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myHolder.mTvAlipay_total_price.setText(spannableString);

        String texts1 = "付款预估收入:\n￥"+dataBean.getBuyer_pub_share_pre_fee();
        SpannableString spannableString1 = new SpannableString(texts1);
        StyleSpan styles1 = new StyleSpan(BOLD);
        // This label has six characters, so index 6 is again the colon and everything from it to
        // the end is bold; the settlement line below uses the same offset for the same reason.
        spannableString1.setSpan(styles1, 6, texts1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myHolder.mTvbuyer_pub_share_pre_fee.setText(spannableString1);

        // parseInt throws NumberFormatException when tk_status is null or not numeric. A status
        // other than 3, 12 or 13 clears the status text and background and hides the settlement
        // time.
        if (Integer.parseInt(dataBean.getTk_status()) == 3) {
            myHolder.mTvStatus.setText("已结算");
            myHolder.mTvBuilder.setVisibility(View.VISIBLE);
            myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);
        } else if (Integer.parseInt(dataBean.getTk_status()) == 12) {
            myHolder.mTvStatus.setText("已付款");
            myHolder.mTvBuilder.setVisibility(View.GONE);
            myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);
        } else if (Integer.parseInt(dataBean.getTk_status()) == 13) {
            myHolder.mTvStatus.setText("已失效");
            myHolder.mTvBuilder.setVisibility(View.GONE);
            myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);
        } else {
            myHolder.mTvStatus.setText("");
            myHolder.mTvBuilder.setVisibility(View.GONE);
            myHolder.mTvStatus.setBackgroundResource(0);
        }

        String texts = "结算预估收入:\n￥"+dataBean.getBuyer_pub_share_fee();
        SpannableString spannableStrings = new SpannableString(texts);
        StyleSpan styless = new StyleSpan(BOLD);
        spannableStrings.setSpan(styless, 6, texts.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myHolder.mTvbuyer_pub_share_fee.setText(spannableStrings);

        // Only the exact string "-1" hides the estimated payment line; any other value, including
        // null, shows it with the text set above.
        if("-1".equals(dataBean.getBuyer_pub_share_pre_fee())){
            myHolder.mTvbuyer_pub_share_pre_fee.setVisibility(View.GONE);
        }else{
            myHolder.mTvbuyer_pub_share_pre_fee.setVisibility(View.VISIBLE);
        }

        if("-1".equals(dataBean.getBuyer_pub_share_fee())){
            myHolder.mTvbuyer_pub_share_fee.setVisibility(View.GONE);
        }else{
            myHolder.mTvbuyer_pub_share_fee.setVisibility(View.VISIBLE);
        }

        // This runs last and decides the settlement line's final visibility: it shows only when
        // tk_status is exactly "3" and the fee is not "-1".
        if(!"3".equals(dataBean.getTk_status())){
            myHolder.mTvbuyer_pub_share_fee.setVisibility(View.GONE);
        }else if(!"-1".equals(dataBean.getBuyer_pub_share_fee())){
            myHolder.mTvbuyer_pub_share_fee.setVisibility(View.VISIBLE);
        }


        // The text is set for every status, but mTvBuilder is visible only when the status branch
        // above matched 3.
        myHolder.mTvBuilder.setText(dataBean.getTk_earning_time() + "结算");//结算时间
        myHolder.mTvTradeId.setText("订单号:" + dataBean.getTrade_id());//订单号
        myHolder.mTvPay.setText(dataBean.getTb_paid_time() + "付款");//付款时间

        String publishtext="推广人:"+dataBean.getPublisher();
        SpannableString publishspannableString = new SpannableString(publishtext);
        // A proportion of 1f leaves the text size unchanged, so the span from index 3, the colon,
        // does not change how big the text is.
        RelativeSizeSpan relativeSizeSpan=new RelativeSizeSpan(1f);
        publishspannableString.setSpan(relativeSizeSpan,3,publishtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only an empty publisher blanks the line; a null publisher does not equal "" and shows as
        // the label followed by "null" from string concatenation.
        myHolder.mPublisher.setText("".equals(dataBean.getPublisher())?"":publishspannableString);//推广人

        // Glide clears an earlier request made for the same ImageView, so a recycled row does not
        // receive the image of the entry it showed before.
        Glide.with(context).load(dataBean.getItem_img()).apply(options).into(myHolder.imageView);//图片

        // A new listener replaces the old one on every bind and captures this entry's dataBean, so
        // the copied id matches the row now shown; the whole row is the tap target.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {//点击复制
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the bare trade id is copied, as plain text under the label "Label", without
                // the "订单号:" prefix shown on screen.
                ClipData mClipData = ClipData.newPlainText("Label", dataBean.getTrade_id());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderListBean.getData().getList().size();
    }

    /**
     * Keeps the passed bean itself rather than a copy; later addMore calls append into this bean's
     * list, so that list must be mutable.
     */
    public void notifyData(OrderListFanliBean orderListBean) {
        this.orderListBean = orderListBean;
        notifyDataSetChanged();
    }

    /**
     * Only the incoming bean is null-checked; the held bean's data and list must already exist.
     * Appending changes the held list in place, and even an empty page still triggers a full
     * refresh.
     */
    public void addMore(OrderListFanliBean orderListBean) {
        if (orderListBean.getData() == null) {
            return;
        }
        if (orderListBean.getData().getList() == null) {
            return;
        }
        this.orderListBean.getData().getList().addAll(orderListBean.getData().getList());
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place and also nulls view_data; if the bean, its data or its list is
     * missing, nothing changes and no refresh is sent.
     */
    public void clearAll(){
        if (orderListBean != null) {
            if (orderListBean.getData() != null) {
                if (orderListBean.getData().getList()!=null) {
            orderListBean.getData().getList().clear();
            orderListBean.getData().setView_data(null);
            notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Looks up every row view once per inflated layout, so binding only has to set values.
     */
    class MyHolder extends RecyclerView.ViewHolder {


        TextView mTvTitle;
        TextView mTvBuilder;
        TextView mTvTradeId;//订单号
        TextView mTvAlipay_total_price;//消费金额
        TextView mTvbuyer_pub_share_pre_fee;//付款预估收入
        TextView mTvbuyer_pub_share_fee;//结算预估收入
        ImageView imageView;//图片
        TextView mTvCopy;//复制
        TextView mTvStatus;//状态
        TextView mTvPay;
        TextView mPublisher;


        public MyHolder(View itemView) {
            super(itemView);


            mTvTitle = itemView.findViewById(R.id.item_at_orderlistfanliTvTitle);
            //结算时间
            mTvBuilder = itemView.findViewById(R.id.item_at_orderlistfanliTvBuilder);

            //订单号
            mTvTradeId = itemView.findViewById(R.id.item_at_orderlistfanliTvtradeId);
            //消费金额
            mTvAlipay_total_price = itemView.findViewById(R.id.item_at_alipayfanli_total_price);
            //付款预估收入
            mTvbuyer_pub_share_pre_fee = itemView.findViewById(R.id.item_at_buyer_pub_share_pre_fee);
            //结算预估收入
            mTvbuyer_pub_share_fee = itemView.findViewById(R.id.item_at_buyer_pub_share_fee);

            //图片
            imageView = itemView.findViewById(R.id.item_at_orderlistfanliIm);
            //复制
            mTvCopy = itemView.findViewById(R.id.item_at_orderfanli_copy);
            //状态
            mTvStatus = itemView.findViewById(R.id.item_at_orderlistfanlistatus);
            //付款
            mTvPay = itemView.findViewById(R.id.item_at_orderlistfanliTvpay);
            //推广人
            mPublisher = itemView.findViewById(R.id.item_at_fanli_orderlistpublisher);

        }
    }
}
