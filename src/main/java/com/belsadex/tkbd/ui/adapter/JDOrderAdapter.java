/*
 * Shows a list of orders from one platform: a header row at position 0, then one row per order in
 * the held bean's list, with each row shifted down by one. The header shows summary totals and two
 * radio groups, a time filter and an order-type filter. Changing either group stores the choice in
 * checkStutas or checkTime and reports both through ClickRadio so the host can reload. The host
 * then hands the result back through notifyData (replace), addMore (append) or clearAll. How order
 * rows show amounts depends on the urole and fan values fixed at construction.
 */
package com.belsadex.tkbd.ui.adapter;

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
import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.SingleOrderDetailActivity;
import com.belsadex.tkbd.utils.ToastUtils;

public class JDOrderAdapter extends RecyclerView.Adapter {
    /**
     * Current data for every row. notifyData replaces it, addMore appends to its list and clearAll
     * empties it. getItemCount dereferences it without a null check, so it must never be null.
     */
    private JDOrderListBean JDOrderListBean;
    private Context context;
    /**
     * Glide's RoundedCorners radius is in pixels; the single options object is reused for every
     * thumbnail load.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * View-type codes: only position 0 gets typeBanner (the header); every other position gets
     * typeContent.
     */
    private static int typeBanner = 0;//type 0
    private static int typeContent = 1;//type 1
    private JDOrderAdapter.ClickRadio clickRadio;
    /**
     * Order-type filter sent through ClickRadio. The type group sets it to -2, 0, 5 or 4, and the
     * default -2 matches the first type button. The codes 0, 5 and 4 match the order_status
     * strings handled in onBindViewHolder.
     */
    private int checkStutas = -2;//点击的类型
    /**
     * Time filter sent through ClickRadio: 1 to 6, one per time button, starting at 1.
     */
    private int checkTime = 1;//点击的时间
    /**
     * urole == 1 selects the agent branches in onBindViewHolder; any other value takes the user
     * branches.
     */
    private int urole = 0;
    /**
     * Combined with urole, decides whether the rate line, the partner name and the subsidy
     * estimate are shown.
     */
    private int fan = 0;
    //回调方法实现点击时间
    public interface ClickRadio {
        /**
         * Called after every change in either header radio group, always with both the current
         * type and the current time.
         */
        void click(int statues, int time);
    }


    /**
     * The bean must be non-null, because getItemCount calls getData on it straight away.
     */
    public JDOrderAdapter(JDOrderListBean JDOrderListBean, Context context, JDOrderAdapter.ClickRadio clickRadio,int urole,int fan) {
        this.JDOrderListBean = JDOrderListBean;
        this.context = context;
        this.clickRadio = clickRadio;
        this.urole = urole;
        this.fan = fan;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header rows inflate item_order_top into MyHolder2; order rows inflate item_orderlist
        // into MyHolder. onBindViewHolder casts on the same position test, so the two must stay in
        // step.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
        if (position1 == 0) {
            MyHolder2 holder2 = (MyHolder2) holder;
            JDOrderListBean.DataBean.ViewDataBean view_data = JDOrderListBean.getData().getView_data();
            // With no view_data, all six totals read "0". clearAll sets view_data to null, so
            // after a clear the header shows zeros.
            if (view_data == null) {
                holder2.mTvItem_order_pub_share_pre_fee.setText("0");
                holder2.mTvItem_order_orders.setText("0");
                holder2.mTvItem_order_total_amount.setText("0");
                holder2.mTvItem_order_lose_pub_share_pre_fee.setText("0");
                holder2.mTvItem_order_lose_orders.setText("0");
                holder2.mTvItem_order_lose_total_amount.setText("0");
            } else {
                holder2.mTvItem_order_pub_share_pre_fee.setText("" + view_data.getPub_share_pre_fee());
                holder2.mTvItem_order_orders.setText("" + view_data.getOrders());
                holder2.mTvItem_order_total_amount.setText("" + view_data.getTotal_amount());
                holder2.mTvItem_order_lose_total_amount.setText("" + view_data.getLose_total_amount());
                holder2.mTvItem_order_lose_orders.setText("" + view_data.getLose_orders());
                holder2.mTvItem_order_lose_pub_share_pre_fee.setText("" + view_data.getLose_pub_share_pre_fee());
            }
            //日期单选框的监听时间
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
            //类型的监听事件
            holder2.mRgType2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Maps each type button to its status code, then reports it with the last
                    // stored time. An unmatched id keeps the old type but still fires the
                    // callback.
                    switch (checkedId) {
                        case R.id.itme_ordertype_btn1:
                            checkStutas = -2;
                            break;
                        case R.id.itme_ordertype_btn2:
                            checkStutas = 0;
                            break;
                        case R.id.itme_ordertype_btn3:
                            checkStutas = 5;
                            break;
                        case R.id.itme_ordertype_btn4:
                            checkStutas = 4;
                            break;
                    }
                    clickRadio.click(checkStutas, checkTime);
                }
            });
            // A count of 1 means only the header exists, because the list is null or empty, so the
            // no-order placeholder is shown.
            if (getItemCount() == 0 || getItemCount() == 1) {
                holder2.mllNoOrder.setVisibility(View.VISIBLE);
            } else {
                holder2.mllNoOrder.setVisibility(View.GONE);
            }
            // Stops here so the header never reaches the order-row binding below.
            return;
        }
        // The header takes position 0, so list indices lag by one: adapter position 3 reads list
        // index 2.
        int position = position1 - 1;
        final JDOrderListBean.DataBean.ListBean dataBean = JDOrderListBean.getData().getList().get(position);
        //服务端返回的数据列表
        MyHolder holder1 = (MyHolder) holder;
        holder1.mTvTitle.setText(dataBean.getGoods_name());
        String Alipay_total_price = "消费金额:" + dataBean.getOrder_amount();
        // The subsidy tag shows only when is_subsidy is exactly "1". INVISIBLE keeps its space, so
        // the row layout does not shift.
        holder1.mTvisSubdy.setVisibility("1".equals(dataBean.getIs_subsidy()) ? View.VISIBLE : View.INVISIBLE);

        holder1.mTvAlipay_total_price.setText(Alipay_total_price);
        //设置点击复制
        holder1.mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", dataBean.getOrder_sn());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast("复制成功");
            }
        });
        //代理下的合伙人提示
        if(this.urole==1&&this.fan==1){
            // A null or empty uname hides the partner line rather than showing an empty "合伙人:"
            // label.
            if(dataBean.getUname()!=null&& !"".equals(dataBean.getUname())){
                holder1.item_at_uname.setVisibility(View.VISIBLE);
                holder1.item_at_uname.setText("合伙人:"+dataBean.getUname());
            }else{
                holder1.item_at_uname.setVisibility(View.GONE);
            }
        }
        //判断 身份和返利模式 和提成比例只有在代理模式和代理返利选中状态才展示
        if (this.urole != 1) {//不是代理
            holder1.mRate.setVisibility(View.GONE);
        } else  {//代理
            if (this.fan == 0) {
                //不返利
                holder1.mRate.setVisibility(View.GONE);
            }else if (this.fan == 1) {
                //代理返利
                holder1.mRate.setVisibility(View.VISIBLE);
                // Without a tfanli value only the percentage is shown; with one, the amount
                // follows in brackets. For example, trate 20 and tfanli 3.5 give "提成:20%(￥3.5)".
                if(dataBean.getTfanli()==null||"".equals(dataBean.getTfanli())){
                    holder1.mRate.setText("提成:"+dataBean.getTrate()+"%");
                }else{
                    holder1.mRate.setText("提成:"+dataBean.getTrate()+"%(￥"+dataBean.getTfanli()+")");
                }

            }
        }
        //设置订单状态
        if ("5".equals(dataBean.getOrder_status())) {
            //5.订单结算 0订单付款 已失效4
            String Alipay_total_price1 = "结算金额:" + dataBean.getPromotion_amount();
            holder1.mTvAlipay_total_price.setText(Alipay_total_price1);
            holder1.mTvAlipay_total_price.setText(Alipay_total_price);
            holder1.mTvStatus.setText("已结算");
            // The settle-time line (mTvBuilder) is visible only for settled orders; the other two
            // branches hide it.
            holder1.mTvBuilder.setVisibility(View.VISIBLE);
            holder1.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);
            // Users (urole != 1) see the subsidy estimate only when is_subsidy is "1" and fan is
            // 0, otherwise the fanli estimate. Agents see it when is_subsidy is "1" and fan is 1,
            // otherwise the promotion_amount estimate. The paid and invalid branches repeat this
            // choice with the label "付款预估".
            if (this.urole != 1) {
                //用户
                if ("1".equals(dataBean.getIs_subsidy()) && this.fan == 0) {
                    //用户补贴
                    String subsidy_amount = "补贴预估:" + dataBean.getSubsidy_amount();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                } else {
                    //用户返利
                    String subsidy_amount = "结算预估:" + dataBean.getFanli();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                }
            } else {
                //参数1为代理
                if ("1".equals(dataBean.getIs_subsidy()) && this.fan == 1) {
                    //代理补贴
                    String subsidy_amount = "补贴预估:" + dataBean.getSubsidy_amount();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                } else {
                    //代理返利
                    String subsidy_amount = "结算预估:" + dataBean.getPromotion_amount();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                }
            }
        } else if ("0".equals(dataBean.getOrder_status())) {
            holder1.mTvStatus.setText("已付款");
            holder1.mTvBuilder.setVisibility(View.GONE);
            holder1.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);
            //判断用户和代理
            if (this.urole != 1) {
                //用户
                if ("1".equals(dataBean.getIs_subsidy()) && this.fan == 0) {
                    //用户补贴
                    String subsidy_amount = "补贴预估:" + dataBean.getSubsidy_amount();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                } else {
                    //用户返利
                    String subsidy_amount = "付款预估:" + dataBean.getFanli();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                }
            } else {
                //参数1为代理
                if ("1".equals(dataBean.getIs_subsidy()) && this.fan == 1) {
                    //代理补贴
                    String subsidy_amount = "补贴预估:" + dataBean.getSubsidy_amount();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                } else {
                    //代理返利
                    String subsidy_amount = "付款预估:" + dataBean.getPromotion_amount();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                }
            }
        } else if ("4".equals(dataBean.getOrder_status())) {
            holder1.mTvStatus.setText("已失效");
            holder1.mTvBuilder.setVisibility(View.GONE);
            holder1.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);
            if (this.urole != 1) {
                //用户
                if ("1".equals(dataBean.getIs_subsidy()) && this.fan == 0) {
                    //用户补贴
                    String subsidy_amount = "补贴预估:" + dataBean.getSubsidy_amount();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                } else {
                    //用户返利
                    String subsidy_amount = "付款预估:" + dataBean.getFanli();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                }
            } else {
                //参数1为代理
                if ("1".equals(dataBean.getIs_subsidy()) && this.fan == 1) {
                    //代理补贴
                    String subsidy_amount = "补贴预估:" + dataBean.getSubsidy_amount();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                } else {
                    //代理返利
                    String subsidy_amount = "付款预估:" + dataBean.getPromotion_amount();
                    holder1.mTvpub_share_pre_fee.setText(subsidy_amount);
                }
            }
        }
        // The settle text is written on every row, even when the branch above has hidden it.
        holder1.mTvBuilder.setText(dataBean.getOrder_settle_time() + "结算");
        holder1.mTvTradeId.setText("订单号:" + dataBean.getOrder_sn());
        holder1.mTvPay.setText(dataBean.getOrder_pay_time() + "付款");
        // The platform label is fixed; every row in this adapter shows the same value.
        holder1.mShop_type.setText("京东");
        // Glide ties the load to context and draws it with the shared rounded-corner options.
        Glide.with(context).load(dataBean.getGoods_thumbnail_url()).apply(options).into(holder1.imageView);
        //设置监听点击事件跳到商品详情
        holder1.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the thumbnail opens the goods page for this row's goods_id.
                Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                intent.putExtra("goods_id", dataBean.getGoods_id());
                context.startActivity(intent);
            }
        });
        //设置监听点击事件跳到订单详情
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere else on the row opens the order detail with the order id and
                // the fixed platform value 3.
                Intent intent = new Intent(context, SingleOrderDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("platform", 3);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows, not even the header. A null list gives 1 (header only), and n
        // orders give n + 1; for example, 5 orders give 6 rows.
        if (JDOrderListBean.getData() == null) {
            return 0;
        }

        if (JDOrderListBean.getData().getList() != null) {
            return JDOrderListBean.getData().getList().size() + 1;
        } else {
            return 1;
        }
    }

    //刷新数据后通知适配器
    public void notifyData(JDOrderListBean listBean) {
        // Stores the given bean itself and redraws everything, header included.
        this.JDOrderListBean = listBean;
        notifyDataSetChanged();
    }

    //追加数据后通知适配器
    public void addMore(JDOrderListBean listBean) {
        if(listBean.getData() == null) return;
        if(listBean.getData().getList() == null) return;
        // Appends into the current list. A page with null data or a null list is ignored and
        // nothing is refreshed. A failed first page leaves no list to append to: this page
        // becomes the list.
        if (JDOrderListBean.getData() == null || JDOrderListBean.getData().getList() == null) {
            notifyData(listBean);
            return;
        }
        // Appends into the current bean's list in place, so that list must accept additions; a
        // fixed-size list would throw UnsupportedOperationException.
        JDOrderListBean.getData().getList().addAll(listBean.getData().getList());
        // A full refresh also rebinds the header, so its no-order placeholder is recomputed from
        // the new count.
        notifyDataSetChanged();
    }

    /**
     * Views for one order row, looked up once when the holder is created and reused on every bind.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvBuilder;
        TextView mTvTradeId;
        TextView mTvStatus;
        TextView mTvPay;
        TextView mShop_type;
        ImageView imageView;
        TextView mTvAlipay_total_price;
        TextView mTvpub_share_pre_fee;
        TextView mTvisSubdy;
        TextView mTvCopy;
        TextView mRate;
        TextView item_at_uname;


        public MyHolder(View view) {
            super(view);
            mTvisSubdy = (TextView) view.findViewById(R.id.item_at_orderlistTvis_subsidy);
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


    /**
     * Views for the header row: the time and type radio groups, the six totals and the no-order
     * placeholder.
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

        public MyHolder2(View view) {
            super(view);
            // The first child of each group is checked here, before onBindViewHolder attaches a
            // listener, so this first selection never fires the callback. Both first children must
            // be RadioButtons or the cast fails.
            mRgTime1 = (RadioGroup) view.findViewById(R.id.itme_ordertime_bg);
            ((RadioButton) mRgTime1.getChildAt(0)).setChecked(true);

            mRgType2 = (RadioGroup) view.findViewById(R.id.itme_ordertype_bg);
            ((RadioButton) mRgType2.getChildAt(0)).setChecked(true);

            mTvItem_order_total_amount = (TextView) view.findViewById(R.id.item_order_total_amount);
            mTvItem_order_orders = (TextView) view.findViewById(R.id.item_order_orders);
            mTvItem_order_pub_share_pre_fee = (TextView) view.findViewById(R.id.item_order_pub_share_pre_fee);

            mTvItem_order_lose_total_amount = (TextView) view.findViewById(R.id.item_order_lose_total_amount);
            mTvItem_order_lose_orders = (TextView) view.findViewById(R.id.item_order_lose_orders);
            mTvItem_order_lose_pub_share_pre_fee = (TextView) view.findViewById(R.id.item_order_lose_pub_share_pre_fee);
            mllNoOrder = (LinearLayout) view.findViewById(R.id.at_order_noorder);
        }
    }

    /**
     * Empties the list in place and drops view_data, so the header shows zeros and the placeholder
     * (count 1). If the bean, its data or its list is null, nothing changes and nothing is
     * refreshed. The stored type and time filters are not reset.
     */
    public void clearAll() {
        if(JDOrderListBean != null && JDOrderListBean.getData() != null && JDOrderListBean.getData().getList() != null){
            JDOrderListBean.getData().getList().clear();
            JDOrderListBean.getData().setView_data(null);
            notifyDataSetChanged();
        }

    }
}
