/*
 * Shows an order list with a header at position 0 and one order row for each later position, where
 * position i reads list index i-1. The header shows the summary totals plus two RadioGroups, one
 * for the time range and one for the order status. Their choices are kept in checkTime and
 * checkStutas and reported through ClickRadio, so the host can reload and pass new data to
 * notifyData, addMore or clearAll. In each row, urole and fan decide whether the partner name and
 * the commission appear and which amount the estimate line shows.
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
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.SingleOrderDetailActivity;
import com.belsadex.tkbd.utils.ToastUtils;

public class PddOrderAdapter extends RecyclerView.Adapter {

    /**
     * These view types come from getItemViewType, which gives typeBanner only to position 0.
     */
    private static int typeBanner=0;
    private static int typeContent=1;
    private PddOrderListBean pddOrderListBean;
    private RoundedCorners roundedCorners=new RoundedCorners(14);
    private RequestOptions options=RequestOptions.bitmapTransform(roundedCorners);
    /**
     * The status filter starts at -2, which goes with the first status button, checked in
     * MyHolder2. The other buttons set 0, 5 and 4, the same codes the rows read as paid, settled
     * and invalid.
     */
    private int checkStutas=-2;
    /**
     * The time filter starts at 1, which goes with the first time button, checked by default in
     * MyHolder2.
     */
    private int checkTime=1;
    private ClickRadio clickRadio;
    /**
     * The constructor sets urole and fan, and they stay fixed after that. Row binding treats urole
     * == 1 and fan == 1 as the cases that show extra partner and commission details.
     */
    private int urole=0;
    private int fan=0;
    private Context context;

    public interface ClickRadio{
        void click(int stutas,int checkTime);
    }

    public PddOrderAdapter(PddOrderListBean myOrderListBean , Context context, ClickRadio clickRadio,int urole,int fan){
        this.pddOrderListBean=myOrderListBean;
        this.context=context;
        this.clickRadio=clickRadio;
        this.urole=urole;
        this.fan=fan;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Here i is the view type from getItemViewType, not a position.
        if(i==typeBanner) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_order_top, viewGroup, false);
            return new MyHolder2(v);
        }else{
            View v = LayoutInflater.from(context).inflate(R.layout.item_orderlist, viewGroup, false);
            return new MyHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return typeBanner;
        }else{
            return typeContent;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // Here i is the adapter position, and the header test checks it directly, in line with
        // getItemViewType.
        if(i==0){
            MyHolder2 holder=(MyHolder2)viewHolder;
            // view_data can be null, for example after clearAll sets it to null. In that case
            // every summary field shows "0" instead of old numbers.
            PddOrderListBean.DataBean.ViewDataBean dataBean=pddOrderListBean.getData().getView_data();
            if(dataBean==null){
                holder.mTvItem_order_pub_share_pre_fee.setText("0");
                holder.mTvItem_order_orders.setText("0");
                holder.mTvItem_order_total_amount.setText("0");
                holder.mTvItem_order_lose_pub_share_pre_fee.setText("0");
                holder.mTvItem_order_lose_orders.setText("0");
                holder.mTvItem_order_lose_total_amount.setText("0");
            }else {
                holder.mTvItem_order_pub_share_pre_fee.setText(dataBean.getPub_share_pre_fee() + "");
                holder.mTvItem_order_orders.setText(dataBean.getOrders() + "");
                holder.mTvItem_order_total_amount.setText(dataBean.getTotal_amount() + "");
                holder.mTvItem_order_lose_total_amount.setText(dataBean.getLose_total_amount() + "");
                holder.mTvItem_order_lose_orders.setText(dataBean.getLose_orders() + "");
                holder.mTvItem_order_lose_pub_share_pre_fee.setText(dataBean.getLose_pub_share_pre_fee() + "");
            }

            // The listener is attached again on every header bind and replaces the one before. The
            // callback gets the new time along with the current status, so button 3 with status 5
            // calls click(5, 3), and checkTime is stored afterward.
            holder.mRgTime1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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
                        default:
                            break;
                    }
                }
            });

            // checkStutas is updated before the callback, so the host gets the new status along
            // with the stored time. An unknown id keeps the old status but still reports it.
            holder.mRgType2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.itme_ordertype_btn1:
                            checkStutas=-2;

                            break;
                        case R.id.itme_ordertype_btn2:
                            checkStutas=0;

                            break;
                        case R.id.itme_ordertype_btn3:
                            checkStutas=5;

                            break;
                        case R.id.itme_ordertype_btn4:
                            checkStutas=4;

                            break;
                        default:
                            break;
                    }
                    clickRadio.click(checkStutas,checkTime);
                }
            });

            // A count of 1 means only the header exists and the list is empty, so the no-order
            // hint is shown.
            if(getItemCount()==0||getItemCount()==1){
                holder.mllNoOrder.setVisibility(View.VISIBLE);
            }else {
                holder.mllNoOrder.setVisibility(View.GONE);
            }

        }else {
            // Rows are shifted by one because the header takes position 0. The bean is final so
            // the click listeners below can capture it.
            final PddOrderListBean.DataBean.ListBean dataBean=pddOrderListBean.getData().getList().get(i - 1);
            MyHolder holder=(MyHolder)viewHolder;
            holder.mTvTitle.setText(dataBean.getGoods_name());
            String pay_price="消费金额:"+dataBean.getOrder_amount();
            // Rows that are not subsidized use INVISIBLE instead of GONE, so the label's space
            // stays reserved and the row layout does not shift.
            holder.mTvisSubdy.setVisibility("1".equals(dataBean.getIs_subsidy()) ? View.VISIBLE : View.INVISIBLE);
            holder.mTvAlipay_total_price.setText(pay_price);
            // Copies the order number to the clipboard as plain text with the label "Label" and
            // shows a toast.
            holder.mTvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", dataBean.getOrder_sn()));
                    ToastUtils.showToast("复制成功");
                }
            });

            //合伙人
            if(urole==1&&fan==1){
                if(dataBean.getUname()==null||"".equals(dataBean.getUname())){
                    holder.item_at_uname.setVisibility(View.GONE);
                }else {
                    holder.item_at_uname.setVisibility(View.VISIBLE);
                    holder.item_at_uname.setText("合伙人:"+dataBean.getUname());

                }
            }

            //提成
            if(urole!=1){
                holder.mRate.setVisibility(View.GONE);
            }else {
                if(fan==0){
                    holder.mRate.setVisibility(View.GONE);
                }else if(fan==1){
                    holder.mRate.setVisibility(View.VISIBLE);
                    if(dataBean.getTfanli()==null||"".equals(dataBean.getTfanli())){
                        holder.mRate.setText("提成:"+dataBean.getTrate()+"%");
                    }else {
                        holder.mRate.setText("提成:"+dataBean.getTrate()+"%("+"￥"+dataBean.getTfanli()+")");
                    }
                }
            }

            //已结算
            if("5".equals(dataBean.getOrder_status())){
                String predict_total_rebate="结算金额:"+dataBean.getPromotion_amount();
                holder.mTvAlipay_total_price.setText(predict_total_rebate);
                holder.mTvAlipay_total_price.setText(pay_price);
                // A settled order gets the settled label, its own background, and a visible
                // settlement-time line. The other statuses hide that line.
                holder.mTvStatus.setText("已结算");
                holder.mTvBuilder.setVisibility(View.VISIBLE);
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);
                // When urole is not 1, the subsidy label needs is_subsidy "1" and fan 0 and shows
                // subsidy_amount, otherwise fanli. When urole is 1, it needs fan 1 and shows
                // subsidy_amount, otherwise promotion_amount.
                if(urole!=1){
                    if("1".equals(dataBean.getIs_subsidy())&&fan==0) {
                        String share_fee = "补贴预估:" + dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }else {
                        String share_fee = "结算预估:" + dataBean.getFanli();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }
                }else {
                    if("1".equals(dataBean.getIs_subsidy())&&fan==1) {
                        String share_fee = "补贴预估:" + dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }else {
                        String share_fee = "结算预估:" + dataBean.getPromotion_amount();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }
                }
            }else if("0".equals(dataBean.getOrder_status())){
                holder.mTvStatus.setText("已付款");
                holder.mTvBuilder.setVisibility(View.GONE);
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);
                if(urole!=1){
                    if("1".equals(dataBean.getIs_subsidy())&&fan==0) {
                        String share_fee = "补贴预估:" + dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }else {
                        String share_fee = "付款预估:" + dataBean.getFanli();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }
                }else {
                    if("1".equals(dataBean.getIs_subsidy())&&fan==1) {
                        String share_fee = "补贴预估:" + dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }else {
                        String share_fee = "付款预估:" + dataBean.getPromotion_amount();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }
                }
            }else if("4".equals(dataBean.getOrder_status())){
                holder.mTvStatus.setText("已失效");
                holder.mTvBuilder.setVisibility(View.GONE);
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);
                if(urole!=1){
                    if("1".equals(dataBean.getIs_subsidy())&&fan==0) {
                        String share_fee = "补贴预估:" + dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }else {
                        String share_fee = "付款预估:" + dataBean.getFanli();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }
                }else {
                    if("1".equals(dataBean.getIs_subsidy())&&fan==1) {
                        String share_fee = "补贴预估:" + dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }else {
                        String share_fee = "付款预估:" + dataBean.getPromotion_amount();
                        holder.mTvpub_share_pre_fee.setText(share_fee);
                    }
                }
            }else{
                // For any other status, the label, its background (resource 0) and the estimate
                // text are all cleared, so a recycled holder does not keep another order's status.
                holder.mTvStatus.setText("");
                holder.mTvBuilder.setVisibility(View.GONE);
                holder.mTvStatus.setBackgroundResource(0);
                holder.mTvpub_share_pre_fee.setText("");
            }
            // The settlement time is written on every row but can only be seen on settled ones,
            // where mTvBuilder is VISIBLE.
            holder.mTvBuilder.setText(dataBean.getOrder_settle_time()+"结算");
            holder.mTvTradeId.setText("订单号:"+dataBean.getOrder_sn());
            holder.mTvPay.setText(dataBean.getOrder_pay_time()+"付款");
            holder.mShop_type.setText("拼多多");
            // Thumbnails use a corner radius of 14, which is set once in the options field.
            Glide.with(context).load(dataBean.getGoods_thumbnail_url()).apply(options).into(holder.imageView);

            // Tapping the thumbnail opens the goods detail page with the goods_id. Because the
            // image has its own click listener, the tap goes there and not to the row listener
            // below.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, PddGoodsDetailActivity.class);
                    intent.putExtra("goods_id",dataBean.getGoods_id());
                    context.startActivity(intent);
                }
            });

            // Tapping anywhere else on the row opens the single-order detail page with the order
            // id and the constant 2 under the "platform" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, SingleOrderDetailActivity.class);
                    intent.putExtra("id",dataBean.getId());
                    intent.putExtra("platform",2);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // If data is null the count is 0, with no header. If the list is null the count is 1, the
        // header alone. Otherwise it is the list size plus one, so 3 orders give 4 items.
        if(pddOrderListBean.getData()==null){
            return 0;
        }
        if(pddOrderListBean.getData().getList()!=null){
            return pddOrderListBean.getData().getList().size()+1;
        }else {
            return 1;
        }
    }

    /**
     * Replaces the whole bean, header summary included, and then redraws every row.
     */
    public void notifyData(PddOrderListBean pddOrderListBean){
        this.pddOrderListBean=pddOrderListBean;
        notifyDataSetChanged();
    }

    /**
     * Pages with null data or a null list are ignored. When the current bean holds no list, as
     * after a failed first page, the page becomes the list.
     */
    public void addMore(PddOrderListBean more){
        // The bean passed in must not be null itself, because its getData() is called right away.
        if(more.getData()==null){
            return;
        }

        if(more.getData().getList()==null){
            return;
        }

        if (pddOrderListBean.getData() == null || pddOrderListBean.getData().getList() == null) {
            notifyData(more);
            return;
        }
        // Pages are appended in place, so the current bean's list has to be mutable.
        pddOrderListBean.getData().getList().addAll(more.getData().getList());
        notifyDataSetChanged();
    }

    public void clearAll(){

        // If there is no list to clear, nothing happens, and the header summary keeps its old
        // values as well.
        if(pddOrderListBean==null||pddOrderListBean.getData()==null||pddOrderListBean.getData().getList()== null){
            return;
        }

        pddOrderListBean.getData().getList().clear();
        // Clearing view_data makes the next header bind show zeros. With the list now empty,
        // getItemCount returns 1, so the no-order hint appears.
        pddOrderListBean.getData().setView_data(null);
        notifyDataSetChanged();
    }

    /**
     * Holds the child views of one order row, found once when the row is inflated.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvisSubdy;
        TextView mTvTitle;
        TextView mTvBuilder;
        TextView mTvTradeId;
        TextView mTvAlipay_total_price;
        TextView mTvpub_share_pre_fee;
        TextView mShop_type;
        TextView mRate;
        ImageView imageView;
        TextView mTvCopy;
        TextView mTvStatus;
        TextView item_at_uname;//合伙人
        TextView mTvPay;
        public MyHolder(@NonNull View v) {
            super(v);
            mTvisSubdy =v.findViewById(R.id.item_at_orderlistTvis_subsidy);
            mTvTitle =v.findViewById(R.id.item_at_orderlistTvTitle);
            mTvBuilder =v.findViewById(R.id.item_at_orderlistTvBuilder);
            mTvTradeId =v.findViewById(R.id.item_at_orderlistTvtradeId);
            mTvAlipay_total_price =v.findViewById(R.id.item_at_alipay_total_price);
            mTvpub_share_pre_fee =v.findViewById(R.id.item_at_pub_share_pre_fee);
            mRate =v.findViewById(R.id.item_at_trate);
            mShop_type =v.findViewById(R.id.item_at_orderlistTvshop_type);
            imageView=v.findViewById(R.id.item_at_orderlistIm);
            mTvCopy=v.findViewById(R.id.item_at_order_copy);
            mTvStatus=v.findViewById(R.id.item_at_orderliststatus);
            mTvPay=v.findViewById(R.id.item_at_orderlistTvpay);
            item_at_uname=v.findViewById(R.id.item_at_uname);
        }


    }

    /**
     * Holds the header views: the two filter groups, the six summary fields and the empty-list
     * hint.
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
        public MyHolder2(@NonNull View v) {
            super(v);
            // The first button in each group is checked here, before onBindViewHolder attaches the
            // listeners, so no callback fires. The default checks match checkTime 1 and
            // checkStutas -2.
            mRgTime1 =v.findViewById(R.id.itme_ordertime_bg);
            ((RadioButton)mRgTime1.getChildAt(0)).setChecked(true);
            mRgType2 =v.findViewById(R.id.itme_ordertype_bg);
            ((RadioButton)mRgType2.getChildAt(0)).setChecked(true);
            mTvItem_order_total_amount =v.findViewById(R.id.item_order_total_amount);
            mTvItem_order_orders =v.findViewById(R.id.item_order_orders);
            mTvItem_order_pub_share_pre_fee =v.findViewById(R.id.item_order_pub_share_pre_fee);
            mTvItem_order_lose_total_amount =v.findViewById(R.id.item_order_lose_total_amount);
            mTvItem_order_lose_orders =v.findViewById(R.id.item_order_lose_orders);
            mTvItem_order_lose_pub_share_pre_fee =v.findViewById(R.id.item_order_lose_pub_share_pre_fee);
            mllNoOrder =v.findViewById(R.id.at_order_noorder);
        }

    }

}
