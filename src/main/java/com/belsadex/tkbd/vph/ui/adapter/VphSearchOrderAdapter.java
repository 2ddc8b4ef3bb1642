/*
 * Shows a page of orders from one VphOrderListBean as rows of the item_orderlist layout. Each row
 * gets the goods name, amounts, order number, times and thumbnail, a status label with its own
 * background, and a commission line that is shown only when urole is 1. Tapping "copy" puts the
 * order number on the clipboard, and tapping the row opens SingleOrderDetailActivity. The adapter
 * keeps one bean: getItemCount and onBindViewHolder read its data list, notifyData swaps in a new
 * bean, addMore appends a further page into the held list, and clearAll empties that list in
 * place.
 */
package com.belsadex.tkbd.vph.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.belsadex.tkbd.ui.activity.SingleOrderDetailActivity;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;

public class VphSearchOrderAdapter extends RecyclerView.Adapter {

    /**
     * The single source of rows. notifyData replaces this reference, while addMore and clearAll
     * change its list in place, so they need a bean with non-null data and list already set.
     */
    private VphOrderListBean vphOrderListBean;
    private static int typeBanner = 0;
    private static int typeContent = 1;
    private Context context;
    private RequestOptions options;
    /**
     * Corner radius for the thumbnails; it is wrapped into options once in the constructor, so
     * every bind reuses the same transform.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private ClickRadio clickRadio;
    private int checkStutas = -2;
    private int checkTime = 1;
    /**
     * Only the value 1 makes the commission line visible in each row; any other value hides it.
     */
    private int urole=0;

    public VphSearchOrderAdapter(VphOrderListBean vphOrderListBean, Context context, ClickRadio clickRadio,int urole) {
        this.vphOrderListBean = vphOrderListBean;
        this.context = context;
        this.clickRadio = clickRadio;
        options = RequestOptions.bitmapTransform(roundedCorners);
        this.urole=urole;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every position gets the same order-row layout and a MyHolder, so the cast in
        // onBindViewHolder always holds.
        View view = LayoutInflater.from(context).inflate(R.layout.item_orderlist, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        {
            // Position i indexes the held list directly; getItemCount returns that list's size, so
            // i stays in range.
            VphOrderListBean.DataBean.ListBean dataBean = vphOrderListBean.getData().getList().get(i);
            MyHolder myHolder = (MyHolder) viewHolder;
            myHolder.mTvTitle.setText(dataBean.getGoods_name());
            String s = "消费金额:" + dataBean.getOrder_amount();
            myHolder.mTvAlipay_total_price.setText(s);
            // A new listener is set on every bind and captures this position's dataBean, so a
            // recycled row copies the order number it now shows.
            myHolder.mTvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("Label", dataBean.getOrder_sn());
                    cm.setPrimaryClip(data);
                    ToastUtils.showToast("复制成功");
                }
            });
            // Only a null uname hides the partner label; an empty string still shows the label
            // with nothing after the colon.
            if (dataBean.getUname() != null) {
                myHolder.item_at_uname.setVisibility(View.VISIBLE);
                myHolder.item_at_uname.setText("合伙人:" + dataBean.getUname());
            } else {
                myHolder.item_at_uname.setVisibility(View.GONE);
            }

            if(urole!=1){
                myHolder.mRate.setVisibility(View.GONE);
            }else{
                myHolder.mRate.setVisibility(View.VISIBLE);
                // A null or empty tfanli shows just the rate. With trate "20" and tfanli "3.5" the
                // text is "提成:20%(￥3.5)"; with no tfanli it is "提成:20%".
                if (dataBean.getTfanli() == null || "".equals(dataBean.getTfanli())) {
                    myHolder.mRate.setText("提成:" + dataBean.getTrate() + "%");
                } else {
                    myHolder.mRate.setText("提成:" + dataBean.getTrate() + "%(￥" + dataBean.getTfanli() + ")");
                }
            }


            // Status codes are compared as strings: "5" is settled and is the only case that shows
            // the settle-time view, "0" is paid and "4" is invalid. Any other value leaves the
            // status text, background, settle-time visibility and estimate text as the recycled
            // holder last had them.
            if ("5".equals(dataBean.getOrder_status())) {
                String s1 = "结算金额:" + dataBean.getPromotion_amount();
                myHolder.mTvAlipay_total_price.setText(s1);
                myHolder.mTvAlipay_total_price.setText(s);
                myHolder.mTvStatus.setText("已结算");
                myHolder.mTvBuilder.setVisibility(View.VISIBLE);
                myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);
                if(urole!=1){
                    String s2 = "结算预估:" + dataBean.getPromotion_amount();
                    myHolder.mTvpub_share_pre_fee.setText(s2);
                }else{
                    String s2 = "结算预估:" + dataBean.getPromotion_amount();
                    myHolder.mTvpub_share_pre_fee.setText(s2);
                }
            } else if ("0".equals(dataBean.getOrder_status())) {
                myHolder.mTvStatus.setText("已付款");
                myHolder.mTvBuilder.setVisibility(View.GONE);
                myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);
                if(urole!=1){
                    String s2 = "付款预估:" + dataBean.getPromotion_amount();
                    myHolder.mTvpub_share_pre_fee.setText(s2);
                }else{
                    String s2 = "付款预估:" + dataBean.getPromotion_amount();
                    myHolder.mTvpub_share_pre_fee.setText(s2);
                }
            } else if ("4".equals(dataBean.getOrder_status())) {
                myHolder.mTvStatus.setText("已失效");
                myHolder.mTvBuilder.setVisibility(View.GONE);
                myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);
                if(urole!=1){
                    String s2 = "付款预估:" + dataBean.getPromotion_amount();
                    myHolder.mTvpub_share_pre_fee.setText(s2);
                }else{
                    String s2 = "付款预估:" + dataBean.getPromotion_amount();
                    myHolder.mTvpub_share_pre_fee.setText(s2);
                }
            }
            // Set for every row but visible only for status "5". A null settle time concatenates
            // as "null结算".
            myHolder.mTvBuilder.setText(dataBean.getOrder_settle_time() + "结算");
            myHolder.mTvTradeId.setText("订单号:" + dataBean.getOrder_sn());
            myHolder.mTvPay.setText(dataBean.getOrder_pay_time() + "付款");
            myHolder.mShop_type.setText("唯品会");
            // Glide loads the thumbnail with the shared rounded-corner options into this row's
            // image view.
            Glide.with(context).load(dataBean.getGoods_thumbnail_url()).apply(options).into(myHolder.imageView);

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the order id and a fixed platform extra of 4.
                    Intent intent = new Intent(context, SingleOrderDetailActivity.class);
                    intent.putExtra("id", dataBean.getId());
                    intent.putExtra("platform", 4);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null data object or a null list both count as zero rows, so the adapter can be
        // attached before any page has loaded.
        if (vphOrderListBean.getData() == null) {
            return 0;
        } else {
            if (vphOrderListBean.getData().getList() != null) {
                return vphOrderListBean.getData().getList().size();
            } else {
                return 0;
            }
        }
    }


    /**
     * 刷新全部
     */
    public void notifyData(VphOrderListBean vphOrderListBean) {
        // Replaces the whole bean, so the rows from earlier addMore calls are dropped before the
        // full refresh.
        this.vphOrderListBean = vphOrderListBean;
        notifyDataSetChanged();
    }

    /**
     * 显示更多
     */
    public void addMore(VphOrderListBean vphOrderListBean) {

        // A page with no data or no list is ignored. Otherwise its items are appended to the held
        // list, which must already exist.
        if (vphOrderListBean.getData() == null) {
            return;
        }
        if (vphOrderListBean.getData().getList() == null) {
            return;
        }

        this.vphOrderListBean.getData().getList().addAll(vphOrderListBean.getData().getList());
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearAll() {
        // Refreshes only when a list exists to clear. view_data is reset together with the list.
        if (this.vphOrderListBean != null) {
            if (vphOrderListBean.getData() != null) {
                if (vphOrderListBean.getData().getList() != null) {
                    vphOrderListBean.getData().getList().clear();
                    vphOrderListBean.getData().setView_data(null);
                    notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Holder for two radio groups and summary amount fields; the first radio button in each group
     * is checked when the holder is built.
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




        public MyHolder2(@NonNull View itemView) {
            super(itemView);
            // The first child of each group is cast to RadioButton, so the layout must put a
            // RadioButton first.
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
     * Callback that receives a time choice and an order choice as two ints.
     */
    public interface ClickRadio {
        void click(int timeCheck, int orderCheck);
    }


    //内容区域
    class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        TextView mTvBuilder;
        TextView mTvTradeId;
        TextView mTvAlipay_total_price;
        TextView mTvpub_share_pre_fee;
        TextView mRate;
        TextView mShop_type;
        ImageView imageView;
        TextView mTvCopy;
        TextView mTvStatus;
        TextView mTvPay;
        TextView item_at_uname;

        /**
         * Each view is looked up once per holder, so later binds do not call findViewById again.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_at_orderlistTvTitle);
            mTvBuilder = itemView.findViewById(R.id.item_at_orderlistTvBuilder);
            mTvTradeId = itemView.findViewById(R.id.item_at_orderlistTvtradeId);
            mTvAlipay_total_price = itemView.findViewById(R.id.item_at_alipay_total_price);
            mTvpub_share_pre_fee = itemView.findViewById(R.id.item_at_pub_share_pre_fee);
            mRate = itemView.findViewById(R.id.item_at_trate);
            mShop_type = itemView.findViewById(R.id.item_at_orderlistTvshop_type);
            imageView = itemView.findViewById(R.id.item_at_orderlistIm);
            mTvCopy = itemView.findViewById(R.id.item_at_order_copy);
            mTvStatus = itemView.findViewById(R.id.item_at_orderliststatus);
            mTvPay = itemView.findViewById(R.id.item_at_orderlistTvpay);
            item_at_uname=itemView.findViewById(R.id.item_at_uname);
        }
    }
}
