/*
 * Binds the JD orders held inside one JDOrderListBean to RecyclerView rows built from
 * item_orderlist. Rows are read straight from getData().getList() of the current bean. notifyData
 * swaps in a whole new bean, addMore appends into the current bean's list, and clearAll empties
 * it; each then refreshes the whole list with notifyDataSetChanged. Binding fills in the title,
 * amounts, order number, times and thumbnail, and picks the status text and background from the
 * order status code. The commission line is shown only when urole is 1. Tapping a row opens
 * SingleOrderDetailActivity, and tapping the copy view puts the order number on the clipboard.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.ui.activity.SingleOrderDetailActivity;
import com.belsadex.tkbd.utils.ToastUtils;

public class JDSearchOrderAdapter extends RecyclerView.Adapter {

    private JDOrderListBean JDOrderListBean;
    private Context context;
    private static int typeBanner = 0;
    private static int typeContent = 1;
    /**
     * Corner radius for the thumbnails; the one RequestOptions built from it is reused for every
     * Glide load in onBindViewHolder.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private ClickRadio clickRadio;
    private int checkStutas = -2;
    private int checkTime = 1;
    /**
     * Only the value 1 shows the commission row in onBindViewHolder; every other value hides it.
     * The constructor overwrites this default.
     */
    private int urole = 0;


    /**
     * Keeps the bean itself, so addMore and clearAll later change the list that this bean's
     * getData().getList() returns.
     */
    public JDSearchOrderAdapter(JDOrderListBean dataBeans, Context context, ClickRadio clickRadio, int urole) {
        JDOrderListBean = dataBeans;
        this.context = context;
        this.clickRadio = clickRadio;
        this.urole = urole;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so its layout params apply, while attachToRoot is false because
        // RecyclerView attaches the row itself.
        View inflate2 = LayoutInflater.from(context).inflate(R.layout.item_orderlist, viewGroup, false);
        return new MyHolder(inflate2);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // Binding only runs for i below getItemCount, which is nonzero only when data and list are
        // both non-null.
        final JDOrderListBean.DataBean.ListBean dataBean = JDOrderListBean.getData().getList().get(i);
        ((MyHolder) viewHolder).mTvTitle.setText(dataBean.getGoods_name());
        // Built once here because the same label text is written to the amount view again in the
        // status "5" branch.
        String total_price = "消费金额:" + dataBean.getOrder_amount();
        ((MyHolder) viewHolder).mTvAlipay_total_price.setText(total_price);
        ((MyHolder) viewHolder).mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("Label", dataBean.getOrder_sn());
                clipboardManager.setPrimaryClip(data);
                ToastUtils.showToast("复制成功");
            }
        });
        // Visibility is set in both branches because holders are recycled and may keep a state
        // from an earlier row. A null name hides the row, while an empty string still shows the
        // label.
        if (null != dataBean.getUname()) {
            ((MyHolder) viewHolder).item_at_uname.setVisibility(View.VISIBLE);
            ((MyHolder) viewHolder).item_at_uname.setText("合伙人:" + dataBean.getUname());
        } else {
            ((MyHolder) viewHolder).item_at_uname.setVisibility(View.GONE);

        }


        // Both branches set visibility for the same recycling reason as the partner row.
        if (urole != 1){
            ((MyHolder) viewHolder).mRate.setVisibility(View.GONE);

        }else {
            ((MyHolder) viewHolder).mRate.setVisibility(View.VISIBLE);
            // A non-empty tfanli adds the amount in brackets: trate "20" and tfanli "3.5" give
            // "提成:20%(￥3.5)"; a null or "" tfanli shows only the rate.
            if (null != dataBean.getTfanli() && !("".equals(dataBean.getTfanli()))) {
                ((MyHolder) viewHolder).mRate.setText("提成:"+dataBean.getTrate()+ "%"+"(￥"+ dataBean.getTfanli()+")");
            } else {
                ((MyHolder) viewHolder).mRate.setText("提成:"+dataBean.getTrate() + "%");
            }
        }



        // Status codes "5", "0" and "4" each set the status text, its background, the settle-time
        // visibility and the estimate label. Any other code changes none of these views, so they
        // keep whatever the holder last showed.
        if ("5".equals(dataBean.getOrder_status())) {
            String amount = "结算金额:" + dataBean.getPromotion_amount();
            ((MyHolder) viewHolder).mTvAlipay_total_price.setText(amount);
            ((MyHolder) viewHolder).mTvAlipay_total_price.setText(total_price);
            ((MyHolder) viewHolder).mTvStatus.setText("已结算");
            ((MyHolder) viewHolder).mTvBuilder.setVisibility(View.VISIBLE);
            ((MyHolder) viewHolder).mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);
            if (urole != 1 ){
                String pre_fee = "结算预估:" + dataBean.getPromotion_amount();
                ((MyHolder) viewHolder).mTvpub_share_pre_fee.setText(pre_fee);
            }else {


                String pre_fee = "结算预估:" + dataBean.getPromotion_amount();
                ((MyHolder) viewHolder).mTvpub_share_pre_fee.setText(pre_fee);
            }
        } else if ("0".equals(dataBean.getOrder_status())) {
            ((MyHolder) viewHolder).mTvStatus.setText("已付款");
            ((MyHolder) viewHolder).mTvBuilder.setVisibility(View.GONE);
            ((MyHolder) viewHolder).mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);
            if (urole != 1){
                String pre_fee = "付款预估:" + dataBean.getPromotion_amount();
                ((MyHolder) viewHolder).mTvpub_share_pre_fee.setText(pre_fee);
            }else {
                String pre_fee = "付款预估:" + dataBean.getPromotion_amount();
                ((MyHolder) viewHolder).mTvpub_share_pre_fee.setText(pre_fee);
            }


        } else if ("4".equals(dataBean.getOrder_status())) {
            ((MyHolder) viewHolder).mTvStatus.setText("已失效");
            ((MyHolder) viewHolder).mTvBuilder.setVisibility(View.GONE);
            ((MyHolder) viewHolder).mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);
            if (urole != 1){
                String pre_fee = "付款预估:" + dataBean.getPromotion_amount();
                ((MyHolder) viewHolder).mTvpub_share_pre_fee.setText(pre_fee);
            }else {
                String pre_fee = "付款预估:" + dataBean.getPromotion_amount();
                ((MyHolder) viewHolder).mTvpub_share_pre_fee.setText(pre_fee);
            }

        }

        ((MyHolder) viewHolder).mTvBuilder.setText(dataBean.getOrder_settle_time() + "结算");
        ((MyHolder) viewHolder).mTvTradeId.setText("订单号:" + dataBean.getOrder_sn());
        ((MyHolder) viewHolder).mTvPay.setText(dataBean.getOrder_pay_time() + "付款");
        ((MyHolder) viewHolder).mShop_type.setText("京东");
        // Loads the thumbnail with the shared rounded-corner options; a new load into a recycled
        // ImageView replaces any earlier request on it.
        Glide.with(context).load(dataBean.getGoods_thumbnail_url()).apply(options).into(((MyHolder) viewHolder).imageView);

        ((MyHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets the order id plus the platform value 3.
                Intent intent = new Intent(context, SingleOrderDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("platform", 3);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Returns 0 when data or its list is null, so onBindViewHolder never reaches a missing list.
     */
    @Override
    public int getItemCount() {
        if (JDOrderListBean.getData() == null)
            return 0;
        else if (null != JDOrderListBean.getData().getList()) {
            return JDOrderListBean.getData().getList().size();
        } else
            return 0;
    }

    /**
     * Replaces the bean reference, so later addMore and clearAll calls work on this new bean.
     */
    public void notifyData(JDOrderListBean dataBeanList) {

        this.JDOrderListBean = dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * Returns silently when the incoming bean has no data or list. The current bean must already
     * hold data and a list, since its list is dereferenced without checks.
     */
    public void addMore(JDOrderListBean dataBeans) {
        if (dataBeans.getData() == null)
            return;
        if (null == dataBeans.getData().getList())
            return;
        JDOrderListBean.getData().getList().addAll(dataBeans.getData().getList());

        notifyDataSetChanged();
    }


    /**
     * Looks up every row view once per holder, so binding does no findViewById calls.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle, mTvBuilder, mTvAlipay_total_price, mShop_type, mTvTradeId, mTvpub_share_pre_fee, mTvStatus, mTvPay, mTvCopy, mRate,item_at_uname;
        ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.item_at_orderlistTvTitle);
            mTvBuilder = (TextView) itemView.findViewById(R.id.item_at_orderlistTvBuilder);
            mTvTradeId = (TextView) itemView.findViewById(R.id.item_at_orderlistTvtradeId);
            mTvAlipay_total_price = (TextView) itemView.findViewById(R.id.item_at_alipay_total_price);
            mTvpub_share_pre_fee = (TextView) itemView.findViewById(R.id.item_at_pub_share_pre_fee);
            mRate = (TextView) itemView.findViewById(R.id.item_at_trate);
            mShop_type = (TextView) itemView.findViewById(R.id.item_at_orderlistTvshop_type);
            imageView = (ImageView) itemView.findViewById(R.id.item_at_orderlistIm);
            mTvCopy = (TextView) itemView.findViewById(R.id.item_at_order_copy);
            mTvStatus = (TextView) itemView.findViewById(R.id.item_at_orderliststatus);
            mTvPay = (TextView) itemView.findViewById(R.id.item_at_orderlistTvpay);
            item_at_uname = (TextView) itemView.findViewById(R.id.item_at_uname);
        }
    }

    /**
     * The constructor checks the first child of each radio group, so both groups must have a
     * RadioButton as child 0, or the cast fails.
     */
    class MyHolder2 extends RecyclerView.ViewHolder {
        RadioGroup mRgTime1;
        RadioGroup mRgType2;
        LinearLayout mllNoOrder;
        TextView mTvItem_order_total_amount, mTvItem_order_orders, mTvItem_order_pub_share_pre_fee;
        TextView mTvItem_order_lose_total_amount, mTvItem_order_lose_orders, mTvItem_order_lose_pub_share_pre_fee;


        public MyHolder2(View itemView) {
            super(itemView);
            mRgTime1 = (RadioGroup) itemView.findViewById(R.id.itme_ordertime_bg);
            RadioButton radioButton = (RadioButton) mRgTime1.getChildAt(0);
            radioButton.setChecked(true);
            mRgType2 = (RadioGroup) itemView.findViewById(R.id.itme_ordertype_bg);
            RadioButton radioButton2 = (RadioButton) mRgType2.getChildAt(0);
            radioButton2.setChecked(true);
            mTvItem_order_total_amount = (TextView) itemView.findViewById(R.id.item_order_total_amount);
            mTvItem_order_orders = (TextView) itemView.findViewById(R.id.item_order_orders);
            mTvItem_order_pub_share_pre_fee = (TextView) itemView.findViewById(R.id.item_order_pub_share_pre_fee);
            mTvItem_order_lose_total_amount = (TextView) itemView.findViewById(R.id.item_order_lose_total_amount);
            mTvItem_order_lose_orders = (TextView) itemView.findViewById(R.id.item_order_lose_orders);
            mTvItem_order_lose_pub_share_pre_fee = (TextView) itemView.findViewById(R.id.item_order_lose_pub_share_pre_fee);
            mllNoOrder = (LinearLayout) itemView.findViewById(R.id.at_order_noorder);

        }
    }

    /**
     * Callback taking a time value and a status value, kept by the adapter from its constructor.
     */
    public interface ClickRadio {
        void click(int time, int stucus);
    }


    /**
     * Stops at the first null level, then clears both the list and view_data before refreshing, so
     * getItemCount drops to 0.
     */
    public void clearAll() {
        if (JDOrderListBean == null)
            return;
        if (JDOrderListBean.getData() == null)
            return;
        if (null == JDOrderListBean.getData().getList())
            return;
        JDOrderListBean.getData().getList().clear();
        JDOrderListBean.getData().setView_data(null);
        notifyDataSetChanged();
    }

}
