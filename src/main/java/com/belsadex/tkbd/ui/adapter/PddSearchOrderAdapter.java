/*
 * Binds order rows from a PddOrderListBean into a RecyclerView, one item_orderlist row for each
 * entry in data.list. Each bind fills in the goods title, spend amount, status badge, estimate
 * line, partner name and commission, and loads the thumbnail through Glide. It also wires two
 * taps: copying the order number to the clipboard and opening the order detail screen. The held
 * bean is shared state: notifyData swaps it, addMore appends to its list and clearAll empties that
 * list, and each then redraws every row.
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
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.ui.activity.SingleOrderDetailActivity;
import com.belsadex.tkbd.utils.ToastUtils;

/**
 * 订单列表
 */
public class PddSearchOrderAdapter extends RecyclerView.Adapter {
    private static int typeBanner = 0;
    private static int typeContent = 1;

    /**
     * The radius is in pixels, and the options built from it give every thumbnail the same
     * rounded-corner transform.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private PddOrderListBean pddOrderListBean;
    private Context context;

    private int checkStutas = -2;
    private int checkTime = 1;

    private ClickRadio clickRadio;

    /**
     * A role code; when it is 1 the commission line is shown, and any other value hides it.
     */
    private int urole = 0;

    public PddSearchOrderAdapter(PddOrderListBean pddOrderListBean, Context context, ClickRadio clickRadio, int urole) {
        this.pddOrderListBean = pddOrderListBean;
        this.context = context;
        this.clickRadio = clickRadio;
        this.urole = urole;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same row layout and the same holder, so onBindViewHolder can
        // always cast to MyHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_orderlist, parent, false);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's bean is final so the click listeners below can capture it; this line is only
        // reached for positions below getItemCount, which means data and list were non-null at
        // count time.
        final PddOrderListBean.DataBean.ListBean dataBean = pddOrderListBean.getData().getList().get(position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.mTvTitle.setText(dataBean.getGoods_name());
        String priceText = "消费金额:" + dataBean.getOrder_amount();
        myHolder.mTvAlipay_total_price.setText(priceText);
        myHolder.mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the row's order_sn on the clipboard as plain text and shows a toast.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService
                        (Context.CLIPBOARD_SERVICE);
//            ClipData对象是剪贴板内容的抽象表示
                ClipData clip = ClipData.newPlainText("Label", dataBean.getOrder_sn());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast("复制成功");

            }
        });
        // Visibility is set in both branches because holders are recycled, and a row without a
        // partner must not keep an earlier row's name.
        if (dataBean.getUname() != null) {
            myHolder.item_at_uname.setVisibility(View.VISIBLE);
            myHolder.item_at_uname.setText("合伙人:" + dataBean.getUname());
        } else {
            myHolder.item_at_uname.setVisibility(View.GONE);
        }

        if (urole != 1) {
            myHolder.mRate.setVisibility(View.GONE);
        } else {
            myHolder.mRate.setVisibility(View.VISIBLE);
            // A null or empty tfanli leaves off the amount in brackets; for example trate "20"
            // with tfanli "1.5" gives "提成:20%(￥1.5)", and with tfanli "" gives "提成:20%".
            if (dataBean.getTfanli() != null && !"".equals(dataBean.getTfanli())) {
                String tfanli = "提成:" + dataBean.getTrate() + "%(￥" + dataBean.getTfanli() + ")";
                myHolder.mRate.setText(tfanli);
            } else {
                String tfanli = "提成:" + dataBean.getTrate() + "%";
                myHolder.mRate.setText(tfanli);
            }
        }
        // Only statuses "5", "0" and "4" set the status text, its background, the settle time
        // visibility and the estimate line. Any other value clears the status text, its background
        // and the estimate line, and hides the settle time.
        if ("5".equals(dataBean.getOrder_status())) {
            String jiesuanText = "结算金额:" + dataBean.getPromotion_amount();
            myHolder.mTvAlipay_total_price.setText(jiesuanText);
            myHolder.mTvAlipay_total_price.setText(priceText);
            myHolder.mTvStatus.setText("已结算");
            myHolder.mTvBuilder.setVisibility(View.VISIBLE);
            myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);
            if (urole != 1) {
                String tijiao = "结算预估:" + dataBean.getPromotion_amount();
                myHolder.mTvpub_share_pre_fee.setText(tijiao);
            } else {
                String tijiao = "结算预估:" + dataBean.getPromotion_amount();
                myHolder.mTvpub_share_pre_fee.setText(tijiao);
            }
        } else if ("0".equals(dataBean.getOrder_status())) {
            myHolder.mTvStatus.setText("已付款");
            myHolder.mTvBuilder.setVisibility(View.GONE);
            myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);
            if (urole != 1) {
                String tijiao = "付款预估:" + dataBean.getPromotion_amount();
                myHolder.mTvpub_share_pre_fee.setText(tijiao);
            } else {
                String tijiao = "付款预估:" + dataBean.getPromotion_amount();
                myHolder.mTvpub_share_pre_fee.setText(tijiao);
            }
        } else if ("4".equals(dataBean.getOrder_status())) {
            myHolder.mTvStatus.setText("已失效");
            myHolder.mTvBuilder.setVisibility(View.GONE);
            myHolder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);
            if (urole != 1) {
                String tijiao = "付款预估:" + dataBean.getPromotion_amount();
                myHolder.mTvpub_share_pre_fee.setText(tijiao);
            } else {
                String tijiao = "付款预估:" + dataBean.getPromotion_amount();
                myHolder.mTvpub_share_pre_fee.setText(tijiao);
            }
        } else {
            myHolder.mTvStatus.setText("");
            myHolder.mTvBuilder.setVisibility(View.GONE);
            myHolder.mTvStatus.setBackgroundResource(0);
            myHolder.mTvpub_share_pre_fee.setText("");
        }

        // Runs for every row whatever the status; the settle time text only shows where the status
        // branch above made this view visible.
        myHolder.mTvBuilder.setText(dataBean.getOrder_settle_time() + "结算");
        myHolder.mTvTradeId.setText("订单号:" + dataBean.getOrder_sn());
        myHolder.mTvPay.setText(dataBean.getOrder_pay_time() + "付款");
        myHolder.mShop_type.setText("拼多多");
        // The thumbnail load uses the shared rounded-corner options.
        Glide.with(context)
                .load(dataBean.getGoods_thumbnail_url())
                .apply(options)
                .into(myHolder.imageView);
        // 平台 2 为拼多多
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the detail screen with the row's id and a fixed platform extra of 2.
                Intent intent = new Intent(context, SingleOrderDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("platform", 2);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Returns 0 while data or its list is null, so an empty or failed response draws no rows.
        if (pddOrderListBean.getData() == null) {
            return 0;
        } else {
            return pddOrderListBean.getData().getList() != null ? pddOrderListBean.getData().getList().size() : 0;
        }
    }

    /**
     * Replaces the held bean reference outright; getItemCount dereferences it, so the new bean
     * must not be null.
     */
    public void notifyData(PddOrderListBean list) {
        this.pddOrderListBean = list;
        notifyDataSetChanged();
    }

    /**
     * Returns without change when the incoming page has no data or no list; otherwise appends into
     * the current bean's list, which must already exist.
     */
    public void addMore(PddOrderListBean bean) {
        if (bean.getData() == null) {
            return;
        }
        if (bean.getData().getList() == null) {
            return;
        }
        pddOrderListBean.getData().getList().addAll(bean.getData().getList());
        notifyDataSetChanged();
    }

    public interface ClickRadio {
        void click(int status, int time);
    }

    public void clearAll() {
        // Empties the list in place and nulls view_data, refreshing only when the whole chain is
        // non-null.
        if (pddOrderListBean != null && pddOrderListBean.getData() != null && pddOrderListBean.getData().getList() != null) {
            pddOrderListBean.getData().getList().clear();
            pddOrderListBean.getData().setView_data(null);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each row view once when the row is inflated, so binds reuse the cached references.
     */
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

        public MyHolder(View view) {
            super(view);
            mTvTitle = (TextView) view.findViewById(R.id.item_at_orderlistTvTitle);
            mTvBuilder = (TextView) view.findViewById(R.id.item_at_orderlistTvBuilder);
            mTvTradeId = (TextView) view.findViewById(R.id.item_at_orderlistTvtradeId);
            mTvAlipay_total_price = (TextView) view.findViewById(R.id.item_at_alipay_total_price);
            mTvpub_share_pre_fee = (TextView) view.findViewById(R.id.item_at_pub_share_pre_fee);
            mRate = (TextView) view.findViewById(R.id.item_at_trate);
            mShop_type = (TextView) view.findViewById(R.id.item_at_orderlistTvshop_type);
            imageView = (ImageView) view.findViewById(R.id.item_at_orderlistIm);
            mTvCopy = (TextView) view.findViewById(R.id.item_at_order_copy);
            mTvStatus = (TextView) view.findViewById(R.id.item_at_orderliststatus);
            mTvPay = (TextView) view.findViewById(R.id.item_at_orderlistTvpay);
            item_at_uname = (TextView) view.findViewById(R.id.item_at_uname);
        }
    }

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

        public MyHolder2(View view) {
            super(view);
            mRgTime1 = (RadioGroup) view.findViewById(R.id.itme_ordertime_bg);
            RadioButton radioButton = (RadioButton) mRgTime1.getChildAt(0);
            radioButton.setChecked(true);
            mRgType2 = (RadioGroup) view.findViewById(R.id.itme_ordertype_bg);
            RadioButton radioButton2 = (RadioButton) mRgType2.getChildAt(0);
            radioButton2.setChecked(true);
            mTvItem_order_total_amount = (TextView) view.findViewById(R.id.item_order_total_amount);
            mTvItem_order_orders = (TextView) view.findViewById(R.id.item_order_orders);
            mTvItem_order_pub_share_pre_fee = (TextView) view.findViewById(R.id.item_order_pub_share_pre_fee);
            mTvItem_order_lose_total_amount = (TextView) view.findViewById(R.id.item_order_lose_total_amount);
            mTvItem_order_lose_orders = (TextView) view.findViewById(R.id.item_order_lose_orders);
            mTvItem_order_lose_pub_share_pre_fee = (TextView) view.findViewById(R.id.item_order_lose_pub_share_pre_fee);
            mllNoOrder = (LinearLayout) view.findViewById(R.id.at_order_noorder);
        }
    }
}
