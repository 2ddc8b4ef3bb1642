/*
 * Lists orders in a RecyclerView, with a header row at position 0 and one row per order after it.
 * The header shows summary figures and holds two radio groups. One group picks a time range (1–6)
 * and the other picks an order status. Each change calls the ClickRadio passed to the constructor
 * with both current choices, using the shared checkStutas and checkTime fields, so a new time
 * keeps the chosen status and a new status keeps the chosen time. Callers swap in a fresh result
 * with notifyData, append a page with addMore, or empty the list and figures with clearAll.
 */
package com.belsadex.tkbd.vph.ui.adapter;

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
import com.belsadex.tkbd.ui.activity.SingleOrderDetailActivity;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

public class VphOrderAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes: getItemViewType returns typeBanner for position 0 and typeContent for every
     * other position, and onCreateViewHolder inflates the matching layout.
     */
    private static int typeContent = 1;
    private static int typeBanner = 0;
    private VphOrderListBean orderListBean;
    private Context context;
    /**
     * Every order thumbnail loaded in onBindViewHolder reuses these shared options, so each one
     * gets the same 14-pixel rounded corners.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private  RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    //选项的默认选中值(-2:全部,0:已付款,5:已结算,4失效订单)
    private int checkStutas = -2;
    //时间段
    private int checkTime = 1;
    //判断是普通会员(=0)还是推广者(=1)
    private int urole = 0;
    //推广者时 判断是否粉丝(=1)
    private int fan = 0;


    /**
     * urole and fan decide which rows show the partner name and commission, and which amount is
     * used for the estimate. The callback is stored in the clickRadio field declared near the end
     * of the class.
     */
    public VphOrderAdapter(VphOrderListBean orderListBean, Context context, ClickRadio clickRadio, int urole, int fan) {
        this.orderListBean = orderListBean;
        this.context = context;
        this.clickRadio = clickRadio;
        this.urole = urole;
        this.fan = fan;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value from getItemViewType, so only position 0 gets the header layout.
        if (viewType == typeBanner) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_top, parent, false);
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
        // Position 0 is only bound when getItemCount is at least 1, which needs getData() to be
        // non-null, so getData() is not null-checked here.
        if (position == 0) {
            MyHolder2 holder2 = (MyHolder2) holder;
            VphOrderListBean.DataBean.ViewDataBean view_data = orderListBean.getData().getView_data();
            //初始化统计数据
            if (view_data == null) {
                // view_data is null when the server sent no figures or after clearAll, so all six
                // figures fall back to "0".
                holder2.mTvItem_order_pub_share_pre_fee.setText("0");
                holder2.mTvItem_order_orders.setText("0");
                holder2.mTvItem_order_total_amount.setText("0");
                holder2.mTvItem_order_lose_pub_share_pre_fee.setText("0");
                holder2.mTvItem_order_lose_orders.setText("0");
                holder2.mTvItem_order_lose_total_amount.setText("0");
            } else {
                holder2.mTvItem_order_pub_share_pre_fee.setText(view_data.getPub_share_pre_fee() + "");
                holder2.mTvItem_order_orders.setText(view_data.getOrders() + "");
                holder2.mTvItem_order_total_amount.setText(view_data.getTotal_amount() + "");
                holder2.mTvItem_order_lose_total_amount.setText(view_data.getLose_total_amount() + "");
                holder2.mTvItem_order_lose_orders.setText(view_data.getLose_orders() + "");
                holder2.mTvItem_order_lose_pub_share_pre_fee.setText(view_data.getLose_pub_share_pre_fee() + "");
            }
            //时间段选择
            holder2.mRgTime1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int rbid) {
                    // The listener is attached again on every bind and replaces the previous one.
                    // Each case sends the current status and the new time index, then stores that
                    // index. For example, with status 0 chosen, tapping btn3 calls click(0, 3) and
                    // sets checkTime to 3.
                    switch (rbid) {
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
            //类型选择
            holder2.mRgType2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int rbid) {
                    // Maps each button to a status code: -2 for all, 0 for paid, 5 for settled and
                    // 4 for invalid. An unmatched id leaves checkStutas unchanged, and the
                    // callback below still runs.
                    switch (rbid) {
                        case R.id.itme_ordertype_btn1:
                            checkStutas = -2;
                            break;
                        case R.id.itme_ordertype_btn2:
                            //已付款
                            checkStutas = 0;
                            break;
                        case R.id.itme_ordertype_btn3:
                            //已结算
                            checkStutas = 5;
                            break;
                        case R.id.itme_ordertype_btn4:
                            //已失效
                            checkStutas = 4;
                            break;
                    }
                    // Sends the stored time range along with the new status. For example, if time
                    // button 2 was picked earlier and the invalid button is tapped now, the call
                    // is click(4, 2).
                    clickRadio.click(checkStutas, checkTime);
                }
            });


            // A count of 1 means only the header exists because the list is null or empty, so the
            // "no orders" block is shown. A count of 0 cannot reach this line, because with no
            // items nothing is bound.
            if (getItemCount() == 0 || getItemCount() == 1) {
                holder2.mllNoOrder.setVisibility(View.VISIBLE);
            } else {
                holder2.mllNoOrder.setVisibility(View.GONE);
            }
        } else {
            //第0项为头部
            final VphOrderListBean.DataBean.ListBean dataBean = orderListBean.getData().getList().get(position - 1);
            // Row positions are shifted by the header, so position 1 reads list index 0.
            MyHolder holder1 = (MyHolder) holder;
            holder1.mTvTitle.setText(dataBean.getGoods_name());
            //消费金额
            String pay_type = "消费金额:"+dataBean.getOrder_amount();
            //设置是否补贴标签
            holder1.mTvisSubdy.setVisibility("1".equals(dataBean.getIs_subsidy())?View.VISIBLE:View.INVISIBLE);
            // The price field first shows the order amount. It is written again in the settled
            // branch below.
            holder1.mTvAlipay_total_price.setText(pay_type);

            //复制订单号
            holder1.mTvCopy.setOnClickListener(new View.OnClickListener() {
                // dataBean is captured per bind, so tapping copy puts this row's order_sn on the
                // system clipboard as plain text, then shows a toast.
                @Override
                public void onClick(View v) {
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", dataBean.getOrder_sn());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showToast("复制成功");
                }
            });
            // The partner name is only handled for a promoter viewing fan orders (urole 1, fan 1).
            // It is hidden when the name is null or empty, and its visibility is not set in any
            // other case.
            if (urole == 1 && fan == 1) {
                if (dataBean.getUname() == null || "".equals(dataBean.getUname())) {
                    holder1.item_at_uname.setVisibility(View.GONE);
                } else {
                    holder1.item_at_uname.setVisibility(View.VISIBLE);
                    holder1.item_at_uname.setText("合伙人:"+dataBean.getUname());
                }
            }
            // The commission line is only visible for urole 1 with fan 1. For example, a trate of
            // 10 with tfanli "2.5" shows "提成:10%(￥2.5)". With an empty tfanli it shows "提成:10%".
            if (urole != 1) {
                holder1.mRate.setVisibility(View.GONE);
            } else if (fan == 0) {
                holder1.mRate.setVisibility(View.GONE);
            } else if (fan == 1) {
                holder1.mRate.setVisibility(View.VISIBLE);
                if (dataBean.getTfanli() == null || "".equals(dataBean.getTfanli())) {
                    holder1.mRate.setText("提成:" + dataBean.getTrate() + "%");
                } else {
                    holder1.mRate.setText("提成:" + dataBean.getTrate() + "%(￥" + dataBean.getTfanli() + ")");
                }
            }
            // 5:已结算 4:失效   0: 已付款
            if ("5".equals(dataBean.getOrder_status())) {
                //结算金额
                String s = "结算金额:"+dataBean.getPromotion_amount();
                holder1.mTvAlipay_total_price.setText(s);
                holder1.mTvAlipay_total_price.setText(pay_type);
                // A settled order shows the settle-time label. The paid and invalid branches hide
                // it.
                holder1.mTvStatus.setText("已结算");
                holder1.mTvBuilder.setVisibility(View.VISIBLE);
                holder1.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);
                // The estimate uses fanli for urole other than 1 and promotion_amount for urole 1.
                // It uses subsidy_amount instead when is_subsidy is "1" and fan matches the role's
                // case: 0 for other roles and 1 for promoters.
                if (urole != 1) {
                    if ("1".equals(dataBean.getIs_subsidy()) && fan == 0) {
                        //如果为补贴订单 补贴预估:1.00
                        String string5 = "补贴预估:"+dataBean.getSubsidy_amount();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    } else {
                        String string5 = "结算预估:"+dataBean.getFanli();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    }
                } else {
                    if ("1".equals(dataBean.getIs_subsidy()) && fan == 1) {
                        //补贴订单
                        //如果为补贴订单 补贴预估:1.00
                        String string5 = "补贴预估:"+dataBean.getSubsidy_amount();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    } else {
                        String string5 = "结算预估:"+dataBean.getPromotion_amount();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    }
                }

            } else if ("0".equals(dataBean.getOrder_status())) {
                // A paid order follows the same amount rules as a settled one, but the label reads
                // as a payment estimate.
                holder1.mTvStatus.setText("已付款");
                holder1.mTvBuilder.setVisibility(View.GONE);
                holder1.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);
                if (urole != 1) {
                    if ("1".equals(dataBean.getIs_subsidy()) && fan == 0) {
                        //如果为补贴订单 补贴预估:1.00
                        String string5 = "补贴预估:"+dataBean.getSubsidy_amount();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    } else {
                        String string5 = "付款预估:"+dataBean.getFanli();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    }
                } else {
                    if ("1".equals(dataBean.getIs_subsidy()) && fan == 1) {
                        //补贴订单
                        //如果为补贴订单 补贴预估:1.00
                        String string5 = "补贴预估:"+dataBean.getSubsidy_amount();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    } else {
                        String string5 = "付款预估:"+dataBean.getPromotion_amount();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    }
                }

            } else if ("4".equals(dataBean.getOrder_status())) {
                // An invalid order uses the same amount selection as a paid order. A status other
                // than "5", "0" or "4" sets no status text, background or estimate in this bind.
                holder1.mTvStatus.setText("已失效");
                holder1.mTvBuilder.setVisibility(View.GONE);
                holder1.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);
                if (urole != 1) {
                    if ("1".equals(dataBean.getIs_subsidy()) && fan == 0) {
                        //如果为补贴订单 补贴预估:1.00
                        String string5 = "补贴预估:"+dataBean.getSubsidy_amount();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    } else {
                        String string5 = "付款预估:"+dataBean.getFanli();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    }
                } else {
                    if ("1".equals(dataBean.getIs_subsidy()) && fan == 1) {
                        //如果为补贴订单 补贴预估:1.00
                        String string5 = "补贴预估:"+dataBean.getSubsidy_amount();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    } else {
                        String string5 = "付款预估:"+dataBean.getPromotion_amount();
                        holder1.mTvpub_share_pre_fee.setText(string5);
                    }
                }


            }
            //结算时间
            holder1.mTvBuilder.setText(dataBean.getOrder_settle_time() + "结算");
            // The settle-time text is set for every row, but it is only visible when the order is
            // settled.
            holder1.mTvTradeId.setText("订单号:" + dataBean.getOrder_sn());
            //付款时间
            holder1.mTvPay.setText(dataBean.getOrder_pay_time() + "付款");
            // The platform label is a fixed string and does not depend on the row data.
            holder1.mShop_type.setText("唯品会");

            // Glide loads the thumbnail URL with the shared rounded-corner options into this row's
            // image.
            Glide.with(context).load(dataBean.getGoods_thumbnail_url()).apply(options).into(holder1.imageView);
            holder1.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail opens the goods detail screen and passes this row's
                    // goods_id as the "goods_id" extra.
                    Intent intent = new Intent(context, VphGoodsDetailActivity.class);
                    intent.putExtra("goods_id", dataBean.getGoods_id());
                    context.startActivity(intent);
                }
            });
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere else on the row opens the order detail screen with the row
                    // id and a platform code of 4.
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
        // With no data at all there is no header either. A null list gives a header-only count of
        // 1. Otherwise the count is the list size plus one, so 3 orders give 4 items.
        if (orderListBean.getData() == null) {
            return 0;
        } else if (orderListBean.getData().getList() != null) {
            return orderListBean.getData().getList().size() + 1;
        } else {
            return 1;
        }
    }

    /**
     * Replaces the whole result, header figures included, and redraws every row.
     */
    public void notifyData(VphOrderListBean orderListBean) {
        this.orderListBean = orderListBean;
        notifyDataSetChanged();
    }

    /**
     * 添加更多数据，不是更新
     *
     * @param orderListBean
     */
    public void addMore(VphOrderListBean orderListBean) {
        // A page with no data or no list is ignored, so a failed or empty next page leaves the
        // current rows as they are.
        if (orderListBean.getData() == null) {
            return;
        }
        if (orderListBean.getData().getList() == null) {
            return;
        }
        // A failed first page leaves no list to append to: this page becomes the list.
        if (this.orderListBean.getData() == null || this.orderListBean.getData().getList() == null) {
            notifyData(orderListBean);
            return;
        }
        // Appends in place into the list held by the current bean, so that bean's list grows and
        // the header figures stay unchanged.
        this.orderListBean.getData().getList().addAll(orderListBean.getData().getList());
        notifyDataSetChanged();
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        // Only acts when a list exists. It empties the list and drops view_data, so the header
        // falls back to zeros and shows the "no orders" block. The filter fields keep their
        // values.
        if (orderListBean != null) {
            if (orderListBean.getData() != null) {
                if (orderListBean.getData().getList() != null) {
                    orderListBean.getData().getList().clear();
                    orderListBean.getData().setView_data(null);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Holds the views of one order row, looked up once so binding does not search the layout
     * again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private TextView mTvBuilder;
        private TextView mTvTradeId;
        private TextView mTvAlipay_total_price;
        private TextView mTvpub_share_pre_fee;
        private TextView mRate;
        private TextView mShop_type;
        private ImageView imageView;
        private TextView mTvCopy;
        private TextView mTvStatus;
        private TextView mTvPay;
        private TextView item_at_uname;
        private TextView mTvisSubdy;

        /**
         * Each field is taken from item_orderlist by id. onBindViewHolder uses all of them for
         * content rows.
         */
        public MyHolder(View itemView) {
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
            item_at_uname = itemView.findViewById(R.id.item_at_uname);
            mTvisSubdy = itemView.findViewById(R.id.item_at_orderlistTvis_subsidy);
        }
    }


    /**
     * Holds the header views: the two filter groups, six summary figures and the "no orders"
     * block.
     */
    class MyHolder2 extends RecyclerView.ViewHolder {

        private RadioGroup mRgTime1;
        private RadioGroup mRgType2;
        private TextView mTvItem_order_total_amount;
        private TextView mTvItem_order_orders;
        private TextView mTvItem_order_pub_share_pre_fee;
        private TextView mTvItem_order_lose_total_amount;
        private TextView mTvItem_order_lose_orders;
        private TextView mTvItem_order_lose_pub_share_pre_fee;
        private LinearLayout mllNoOrder;

        public MyHolder2(View itemView) {
            super(itemView);
            mRgTime1 = itemView.findViewById(R.id.itme_ordertime_bg);
            // Checks the first child of each group before onBindViewHolder attaches its listeners,
            // so this initial check does not fire the callback. The casts need that child to be a
            // RadioButton.
            RadioButton radioButton1 = (RadioButton) mRgTime1.getChildAt(0);
            radioButton1.setChecked(true);
            mRgType2 = itemView.findViewById(R.id.itme_ordertype_bg);
            RadioButton radioButton2 = (RadioButton) mRgType2.getChildAt(0);
            radioButton2.setChecked(true);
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
     * Receives every filter change from the header. It is set only by the constructor.
     */
    private ClickRadio clickRadio;

    public interface ClickRadio {
        /**
         * typeCb receives the status code (-2, 0, 5 or 4) and tiemCheck receives the time index
         * (1–6).
         */
        void click(int typeCb, int tiemCheck);
    }
}
