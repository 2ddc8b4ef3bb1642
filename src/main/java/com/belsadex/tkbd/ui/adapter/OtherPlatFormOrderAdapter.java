/*
 * Shows a list of orders in a RecyclerView whose row 0 is a filter header and whose other rows are
 * order cards, row n drawing element n-1 of the bean's data list. The header's two radio groups
 * keep a time choice and a status choice in checkTime and checkStutas, and every change reports
 * both to the ClickRadio callback so the host can reload. The host then pushes results back
 * through notifyData, addMore or clearAll. Each order card takes its status badge from
 * order_status and its fee fields from order_status and urole.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.belsadex.tkbd.moudle.network.bean.OtherPlatFormOrderListBean;
import com.belsadex.tkbd.utils.ToastUtils;

public class OtherPlatFormOrderAdapter extends RecyclerView.Adapter {

    /**
     * View type of row 0, the filter header; every other position uses typeContent, so content
     * rows are offset by one.
     */
    private static int typeBanner = 0;
    private static int typeContent = 1;
    private OtherPlatFormOrderListBean otherPlatFormOrderListBean;
    private Context context;

    /**
     * Corner radius for item thumbnails; the options are built once and reused for every row's
     * Glide load.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private ClickRadio clickRadio;
    /**
     * Last status code chosen in the type group (0, 1, 5 or 4); it is sent along with each new
     * time choice so the callback always gets both filters, and it starts at 0 to match the first
     * type button, which MyHolder2 checks by default.
     */
    private int checkStutas = 0;
    /**
     * Last time option chosen, 1 to 6; it starts at 1 to match the first time button, which
     * MyHolder2 checks by default.
     */
    private int checkTime = 1;

    /**
     * Role code compared with "1" in onBindViewHolder: "1" selects the tk_ fee getters and any
     * other value selects the plain ones.
     */
    private String urole = "0";
    private int fan = 0;

    /**
     * The bean must not be null, because getItemCount calls getData on it directly.
     */
    public OtherPlatFormOrderAdapter(OtherPlatFormOrderListBean otherPlatFormOrderListBean, Context context, ClickRadio clickRadio, String urole, int fan) {
        this.otherPlatFormOrderListBean = otherPlatFormOrderListBean;
        this.context = context;
        this.clickRadio = clickRadio;
        this.urole = urole;
        this.fan = fan;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeBanner) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otherplatform_order_top, parent, false);
            return new MyHolder2(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_orderlist, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return typeBanner;
        } else {
            return typeContent;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            MyHolder2 holder2 = (MyHolder2) holder;
            // The listener is replaced on each bind; a time change reports the current status with
            // the new time, e.g. choosing the third button while the status is 5 calls click(5, 3)
            // and then sets checkTime to 3.
            holder2.mRgTime1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.itme_ordertime_btn1:
                            clickRadio.click(checkStutas, 1);
                            checkTime = 1;
                            break;
                        case R.id.itme_ordertime_btn2:
                            clickRadio.click(checkStutas, 2);
                            checkTime = 2;
                            break;
                        case R.id.itme_ordertime_btn3:
                            clickRadio.click(checkStutas, 3);
                            checkTime = 3;
                            break;
                        case R.id.itme_ordertime_btn4:
                            clickRadio.click(checkStutas, 4);
                            checkTime = 4;
                            break;
                        case R.id.itme_ordertime_btn5:
                            clickRadio.click(checkStutas, 5);
                            checkTime = 5;
                            break;
                        case R.id.itme_ordertime_btn6:
                            clickRadio.click(checkStutas, 6);
                            checkTime = 6;
                            break;
                    }
                }
            });

            // Type buttons map to status codes out of button order: button 3 sends 5 and button 4
            // sends 4. The current checkTime goes with it, so choosing button 2 after time 6 calls
            // click(1, 6).
            holder2.mRgType2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.itme_ordertype_btn1:
                            clickRadio.click(0, checkTime);
                            checkStutas = 0;
                            break;
                        case R.id.itme_ordertype_btn2:
                            clickRadio.click(1, checkTime);
                            checkStutas = 1;
                            break;
                        case R.id.itme_ordertype_btn3:
                            clickRadio.click(5, checkTime);
                            checkStutas = 5;
                            break;
                        case R.id.itme_ordertype_btn4:
                            clickRadio.click(4, checkTime);
                            checkStutas = 4;
                            break;
                    }
                }
            });
            // A count of 1 means only the header exists (data present but the list null or empty),
            // so the empty-state panel shows; once there is any order it is hidden.
            if (getItemCount() == 0 || getItemCount() == 1) {
                holder2.mllNoOrder.setVisibility(View.VISIBLE);
            } else holder2.mllNoOrder.setVisibility(View.GONE);
        } else {
            // position - 1 skips the header, so position 1 reads list index 0.
            OtherPlatFormOrderListBean.DataBean.ListBean dataBean = otherPlatFormOrderListBean.getData().getList().get(position - 1);
            final MyHolder holder1 = (MyHolder) holder;
            holder1.mTvTitle.setText(dataBean.getItem_title());

            String s_ss = "消费金额:" + dataBean.getPay_price();
            holder1.mTvAlipay_total_price.setText(s_ss);
            // Copies this row's order number to the system clipboard and confirms with a toast;
            // the next bind of a recycled holder replaces the listener with one holding the new
            // row's order.
            holder1.mTvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", dataBean.getOrder_no());
                    clipboardManager.setPrimaryClip(clip);
                    ToastUtils.showToast("复制成功");
                }
            });

            // The partner line shows only when the order has a uname; otherwise it is hidden so a
            // recycled holder does not keep an earlier name.
            if (dataBean.getUname() != null) {
                holder1.item_at_uname.setVisibility(View.VISIBLE);
                holder1.item_at_uname.setText("合伙人:" + dataBean.getUname());
            } else holder1.item_at_uname.setVisibility(View.GONE);

            // order_status chooses the badge: "5" is settled and shows the settle time, "1" is
            // paid, and "4" is invalid. A code outside these three leaves the badge, the
            // settle-time visibility and the fee text as the recycled holder last had them.
            if ("5".equals(dataBean.getOrder_status())) {
                String s_order = "结算金额:" + dataBean.getPay_price();
                holder1.mTvAlipay_total_price.setText(s_order);
                holder1.mTvAlipay_total_price.setText(s_ss);

                holder1.mTvStatus.setText("已结算");
                holder1.mTvBuilder.setVisibility(View.VISIBLE);
                holder1.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);
                //结算金额
                       if (!urole.equals("1")) {
                        String s = "结算预估:" + dataBean.getShare_fee();
                        holder1.mTvpub_share_pre_fee.setText(s);
                    } else {
                        String s = "结算预估:" + dataBean.getTk_share_fee();
                        holder1.mTvpub_share_pre_fee.setText(s);
                    }
            } else if ("1".equals(dataBean.getOrder_status())) {
                holder1.mTvStatus.setText("已付款");
                holder1.mTvBuilder.setVisibility(View.GONE);
                holder1.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);

                //付款金额
                       if (!urole.equals("1")) {
                        String s = "付款预估:" + dataBean.getPre_share_fee();
                        holder1.mTvpub_share_pre_fee.setText(s);
                    } else {
                        String s = "付款预估:" + dataBean.getTk_pre_share_fee();
                        holder1.mTvpub_share_pre_fee.setText(s);
                    }

            } else if ("4".equals(dataBean.getOrder_status())) {
                holder1.mTvStatus.setText("已失效");
                holder1.mTvBuilder.setVisibility(View.GONE);
                holder1.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);

                //这里失效的时候
                      if (!urole.equals("1")) {
                    // Invalid orders reuse the payment-estimate label and fee fields of status
                    // "1", picked by urole in the same way.
                    String s = "付款预估:" + dataBean.getPre_share_fee();
                    holder1.mTvpub_share_pre_fee.setText(s);
                } else {
                    String s = "付款预估:" + dataBean.getTk_pre_share_fee();
                    holder1.mTvpub_share_pre_fee.setText(s);
                }

            }
            // These fields are filled for every status; the settle-time text is set even when
            // mTvBuilder is hidden.
            holder1.mTvBuilder.setText(dataBean.getSettle_time() + "结算");
            holder1.mTvTradeId.setText("订单号:" + dataBean.getOrder_no());
            holder1.mTvPay.setText(dataBean.getPay_time() + "付款");
            holder1.mShop_type.setText(dataBean.getOrder_type());
            Glide.with(context).load(dataBean.getItem_pic()).apply(options).into(holder1.imageView);
        }
    }

    /**
     * Null data gives 0 rows, with no header at all; data with a null list gives 1 row (the header
     * only); otherwise it is list size plus one, e.g. 10 orders give 11 rows.
     */
    @Override
    public int getItemCount() {
        if (otherPlatFormOrderListBean.getData() == null)
            return 0;
        if (otherPlatFormOrderListBean.getData().getList() != null) {
            return otherPlatFormOrderListBean.getData().getList().size() + 1;
        } else {
            return 1;
        }
    }

    /**
     * Replaces the whole bean and redraws every row; the header listeners are attached again when
     * it rebinds.
     */
    public void notifyData(OtherPlatFormOrderListBean otherPlatFormOrderListBean) {
        this.otherPlatFormOrderListBean = otherPlatFormOrderListBean;
        notifyDataSetChanged();
    }

    /**
     * Pages with no data or no list are ignored; otherwise the items are appended to the current
     * list object, which must therefore accept addAll.
     */
    public void addMore(OtherPlatFormOrderListBean otherPlatFormOrderListBean) {
        if (otherPlatFormOrderListBean.getData() == null)
            return;
        if (otherPlatFormOrderListBean.getData().getList() == null) return;
        // Appends to the current list in place. A failed first page leaves no list to append to:
        // this page becomes the list.
        if (this.otherPlatFormOrderListBean.getData() == null || this.otherPlatFormOrderListBean.getData().getList() == null) {
            notifyData(otherPlatFormOrderListBean);
            return;
        }
        this.otherPlatFormOrderListBean.getData().getList().addAll(otherPlatFormOrderListBean.getData().getList());
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place and keeps the bean, so getItemCount falls to 1 and the
     * header's empty-state panel appears.
     */
    public void clearAll() {
        if (this.otherPlatFormOrderListBean == null) {
            return;
        }
        if (otherPlatFormOrderListBean.getData() == null) return;
        if (otherPlatFormOrderListBean.getData().getList() == null) return;
        this.otherPlatFormOrderListBean.getData().getList().clear();
        notifyDataSetChanged();
    }

    /**
     * Header holder; the first radio button of each group is checked here at creation, before
     * onBindViewHolder attaches listeners, so this default sends no callback.
     */
    class MyHolder2 extends RecyclerView.ViewHolder {
        RadioGroup mRgTime1, mRgType2;
        LinearLayout mllNoOrder;

        public MyHolder2(View view) {
            super(view);
            mRgTime1 = view.findViewById(R.id.itme_ordertime_bg);
            ((RadioButton) (mRgTime1.getChildAt(0))).setChecked(true);
            mRgType2 = view.findViewById(R.id.itme_ordertype_bg);
            ((RadioButton) (mRgType2.getChildAt(0))).setChecked(true);
            mllNoOrder = view.findViewById(R.id.at_order_noorder);

        }
    }


    /**
     * Order card holder that looks up each view by id once, so binding needs no lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvisSubdy, mTvTradeId, mTvTitle, mTvPay, mTvBuilder, mTvStatus, mShop_type, mRate, item_at_uname, mTvAlipay_total_price, mTvpub_share_pre_fee, mTvCopy;
        ImageView imageView;

        public MyHolder(View view) {
            super(view);
            mTvisSubdy = view.findViewById(R.id.item_at_orderlistTvis_subsidy);
            mTvTitle = view.findViewById(R.id.item_at_orderlistTvTitle);
            mTvBuilder = view.findViewById(R.id.item_at_orderlistTvBuilder);
            mTvTradeId = view.findViewById(R.id.item_at_orderlistTvtradeId);
            mTvAlipay_total_price = view.findViewById(R.id.item_at_alipay_total_price);
            mTvpub_share_pre_fee = view.findViewById(R.id.item_at_pub_share_pre_fee);
            mRate = view.findViewById(R.id.item_at_trate);
            mShop_type = view.findViewById(R.id.item_at_orderlistTvshop_type);
            imageView = view.findViewById(R.id.item_at_orderlistIm);
            mTvCopy = view.findViewById(R.id.item_at_order_copy);
            mTvStatus = view.findViewById(R.id.item_at_orderliststatus);
            mTvPay = view.findViewById(R.id.item_at_orderlistTvpay);
            item_at_uname = view.findViewById(R.id.item_at_uname);
        }
    }

    /**
     * Receives (status, time) on every header radio change: status is 0, 1, 5 or 4, and the second
     * argument is the time option, 1 to 6.
     */
    public interface ClickRadio {
        void click(int status, int order);
    }
}
