/*
 * Binds an order list to a RecyclerView: position 0 is a header with summary totals and two radio
 * groups, and every later position is one order from the bean's list. The header's radio groups
 * keep the last chosen time range and status filter in adapter fields, and they report both values
 * together through ClickRadio whenever either changes. The host is expected to answer a report by
 * loading data, then to pass a fresh result to notifyData, further pages to addMore, or to call
 * clearAll to empty the list. How each order row is drawn depends on its tk_status and on the
 * urole and fan values fixed in the constructor.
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
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.SingleOrderDetailActivity;
import com.belsadex.tkbd.utils.ToastUtils;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder casts each holder to MyHolder2 or
 * MyHolder by position, matching what getItemViewType returned.
 */
public class OrderAdapter extends RecyclerView.Adapter{

    /**
     * notifyData swaps this bean and addMore appends to its list in place. getItemCount
     * dereferences it with no null check, so the constructor must receive a non-null bean.
     */
    private MyOrderListBean myOrderListBean;
    private Context context;
    /**
     * View type codes. getItemViewType returns typeBanner only for position 0.
     */
    private static int typeBanner=0;
    private static int typeContent=1;
    /**
     * A Glide transform with a 14-pixel corner radius. It is wrapped once in options and reused
     * for every row image.
     */
    private RoundedCorners roundedCorners=new RoundedCorners(14);
    private RequestOptions options= RequestOptions.bitmapTransform(roundedCorners);
    private ClickRadio clickRadio;
    /**
     * Last status filter picked in the header, one of 0, 3, 12 or 13 from the mRgType2 switch. It
     * is sent as the status argument whenever the time group changes.
     */
    private int checkStutas=0;
    /**
     * Last time button picked in the header, 1 to 6. It is sent as the time argument whenever the
     * status group changes.
     */
    private int checkTime=1;
    /**
     * Only urole equal to 1 selects the pub_share_pre_fee amount and can show the rate line; any
     * other value hides the rate and uses the fanli amount.
     */
    private int urole=0;
    /**
     * Together with urole, fan picks when the subsidy amount replaces the estimate. With urole
     * other than 1 that happens when fan is 0; with urole 1 it happens when fan is 1, which also
     * shows the rate line.
     */
    private int fan=0;

    public OrderAdapter(MyOrderListBean myOrderListBean, Context context, ClickRadio clickRadio,int urole,int fan) {
        this.myOrderListBean = myOrderListBean;
        this.context = context;
        this.clickRadio=clickRadio;
        this.urole=urole;
        this.fan=fan;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Type 0 inflates the header layout; every other type inflates the order row layout.
        if(type==typeBanner){
            View view= LayoutInflater.from(context).inflate(R.layout.item_order_top,viewGroup,false);
            return new MyHolder2(view);
        }
        View view= LayoutInflater.from(context).inflate(R.layout.item_orderlist,viewGroup,false);
        return new MyHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return typeBanner;
        }
        return typeContent;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int i) {
        // Header branch. It fills totals, attaches both filter listeners and toggles the
        // empty-list panel.
        if(i==0){
           final MyHolder2 holder=(MyHolder2) holder1;
            //统计
           MyOrderListBean.DataBean.ViewDataBean view_data = myOrderListBean.getData().getView_data();
            // view_data is null after clearAll or when the server sends none. All six totals then
            // read "0" instead of keeping old values in a reused header.
            if(view_data==null){
           holder.mTvItem_order_pub_share_pre_fee.setText("0");
             holder.  mTvItem_order_orders.setText("0");
              holder. mTvItem_order_total_amount.setText("0");
              holder. mTvItem_order_lose_pub_share_pre_fee.setText("0");
               holder. mTvItem_order_lose_orders.setText("0");
             holder.  mTvItem_order_lose_total_amount.setText("0");
            }else {
                // String concatenation turns each getter's value into text, so a null object value
                // would show as the text null.
                holder.    mTvItem_order_pub_share_pre_fee.setText(""+view_data.getPub_share_pre_fee());
            holder.       mTvItem_order_orders.setText(""+view_data.getOrders());
            holder.          mTvItem_order_total_amount.setText(""+view_data.getTotal_amount());
            holder.       mTvItem_order_lose_total_amount.setText(""+view_data.getLose_total_amount());
            holder.          mTvItem_order_lose_orders.setText(""+view_data.getLose_orders());
            holder.        mTvItem_order_lose_pub_share_pre_fee.setText(""+view_data.getLose_pub_share_pre_fee());
            }

            //   selecter
            holder.mRgTime1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.itme_ordertime_btn1:
                            clickRadio.click(checkStutas,1);
                            checkTime=1;
                            break;
                        case R.id.itme_ordertime_btn2:
                            clickRadio.click(checkStutas, 2);
                            checkTime=2;
                            break;
                        case R.id.itme_ordertime_btn3:
                            clickRadio.click(checkStutas,3);
                            checkTime=3;
                            break;
                        case R.id.itme_ordertime_btn4:
                            clickRadio.click(checkStutas,4);
                            checkTime=4;
                            break;
                        case R.id.itme_ordertime_btn5:
                            clickRadio.click(checkStutas,5);
                            checkTime=5;
                            break;
                        case R.id.itme_ordertime_btn6:
                            clickRadio.click(checkStutas,6);
                            checkTime=6;
                            break;

                    }
                }
            });

            // The button ids do not map in order: btn1 gives 0, btn3 gives 3, btn2 gives 12 and
            // btn4 gives 13. These codes are the same strings the row branch tests against
            // tk_status.
            holder.mRgType2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.itme_ordertype_btn1:
                            clickRadio.click(0,checkTime);
                            checkStutas=0;
                            break;
                        case R.id.itme_ordertype_btn3:
                            clickRadio.click(3,checkTime);
                            checkStutas=3;
                            break;
                        case R.id.itme_ordertype_btn2:
                            clickRadio.click(12, checkTime);
                            checkStutas=12;
                            break;
                        case R.id.itme_ordertype_btn4:
                            clickRadio.click(13,checkTime);
                            checkStutas=13;
                            break;

                    }
                }
            });

            // A count of 1 means only the header exists (empty or null list), so the no-order
            // panel is shown.
            if(getItemCount() ==0||getItemCount()==1){
                holder.mllNoOrder.setVisibility(View.VISIBLE);
            }else {
                holder.mllNoOrder.setVisibility(View.GONE);
            }

        }else{
            // Order rows are shifted by the header; for example, adapter position 3 reads list
            // index 2.
            final  MyOrderListBean.DataBean.ListBean dataBean=myOrderListBean.getData().getList().get(i-1);
            final MyHolder holder=(MyHolder) holder1;
            holder.mTvTitle.setText(dataBean.getItem_title());
            // js is built once because the settled branch below reuses it for the same view.
            String js="消费金额:"+dataBean.getAlipay_total_price();
            holder.mTvAlipay_total_price.setText(js);
            // INVISIBLE rather than GONE keeps the badge's space, so row layout does not shift
            // between subsidised and plain orders.
            holder.mTvisSubdy.setVisibility("1".equals(dataBean.getIs_subsidy())?View.VISIBLE:View.INVISIBLE);
            // Puts the order's trade_id on the system clipboard as plain text, then shows a toast.
            holder.mTvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", dataBean.getTrade_id());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showToast("复制成功");
                }
            });
            //下单人
            if(dataBean.getUname()!=null) {
                holder.item_at_uname.setVisibility(View.VISIBLE);
                String s =  "合伙人:" + dataBean.getUname();
                holder.item_at_uname.setText(s);
            }else {
                holder.item_at_uname.setVisibility(View.GONE);
            }
            //隐藏提成
            if(urole!=1){
                holder.mRate.setVisibility(View.GONE);
            }else{
                if(fan==1){
                    holder.mRate.setVisibility(View.VISIBLE);
                    // With trate 20 and tfanli 3.5 the text becomes 提成:20%(￥3.5). A null or empty
                    // tfanli leaves only 提成:20%.
                    if(dataBean.getTfanli()!=null&&!"".equals(dataBean.getTfanli())){
                        String s="提成:"+dataBean.getTrate()+"%";
                        s=s+"(￥"+dataBean.getTfanli()+")";
                        holder.mRate.setText(s);
                    }else{
                        String s="提成:"+dataBean.getTrate()+"%";
                        holder.mRate.setText(s);
                    }
                }
            }

            // Status 3 is the only case that shows the settlement-time view. The estimate label
            // follows the same urole and fan rule as the other statuses.
            if("3".equals(dataBean.getTk_status())){//已结算
                String s="结算金额:"+dataBean.getAlipay_total_price();
                holder.mTvAlipay_total_price.setText(s);

                holder.mTvAlipay_total_price.setText(js);
                holder.mTvStatus.setText("已结算");
                holder.mTvBuilder.setVisibility(View.VISIBLE);
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);
                if(urole!=1){
                    if("1".equals(dataBean.getIs_subsidy())&&fan==0) { String s1 = "补贴预估:" + dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }else{
                        String s1 = "结算预估:" + dataBean.getFanli();//返利
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }
                }else{
                    if("1".equals(dataBean.getIs_subsidy())&&fan==1) {
                        String s1="补贴预估:"+dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }else{
                        String s1="结算预估:"+dataBean.getPub_share_pre_fee();
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }
                }
            }else if("12".equals(dataBean.getTk_status())){//已付款
                holder.mTvStatus.setText("已付款");
                holder.mTvBuilder.setVisibility(View.GONE);
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);
                if(urole!=1){
                    if("1".equals(dataBean.getIs_subsidy())&&fan==0) {
                        String s1 = "补贴预估:" + dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }else{
                        String s1 = "付款预估:" + dataBean.getFanli();//返利
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }
                }else{
                    if("1".equals(dataBean.getIs_subsidy())&&fan==1) {
                        String s1="补贴预估:"+dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }else{
                        String s1="付款预估:"+dataBean.getPub_share_pre_fee();
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }
                }
            }else if("13".equals(dataBean.getTk_status())){//失效
                holder.mTvStatus.setText("已失效");
                holder.mTvBuilder.setVisibility(View.GONE);
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);
                if(urole!=1){
                    if("1".equals(dataBean.getIs_subsidy())&&fan==0) {
                        String s1 = "补贴预估:" + dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }else{
                        String s1 = "付款预估:" + dataBean.getFanli();//返利
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }
                }else{
                    if("1".equals(dataBean.getIs_subsidy())&&fan==1) {
                        String s1="补贴预估:"+dataBean.getSubsidy_amount();
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }else{
                        String s1="付款预估:"+dataBean.getPub_share_pre_fee();
                        holder.mTvpub_share_pre_fee.setText(s1);
                    }
                }
            }else{
                holder.mTvStatus.setText("");
                holder.mTvBuilder.setVisibility(View.GONE);
                holder.mTvStatus.setBackgroundResource(0);
                holder.mTvpub_share_pre_fee.setText("");
            }

            // Set for every row, though only status 3 makes this view visible.
            holder.mTvBuilder.setText(dataBean.getTk_earning_time()+"结算");
            holder.mTvTradeId.setText("订单号:"+dataBean.getTrade_id());
            holder.mTvPay.setText(dataBean.getTb_paid_time()+"付款");
            holder.mShop_type.setText(dataBean.getOrder_type());//平台
            // Loads the item image asynchronously into the row, with the shared rounded-corner
            // options.
            Glide.with(context).load(dataBean.getItem_img()).apply(options).into(holder.imageView);
            // The image tap opens DetailActivity. A non-null tb_id other than "0" goes as a long
            // extra named goodId, parsed with Long.parseLong; otherwise item_id is passed.
            // "0".equals(null) is false, so the separate null check is what routes a null tb_id to
            // item_id.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,DetailActivity.class);
                    if(!"0".equals(dataBean.getTb_id())&&dataBean.getTb_id()!=null){
                        intent.putExtra("goodId",Long.parseLong(dataBean.getTb_id()));
                    }else{
                        intent.putExtra("item_id", dataBean.getItem_id());
                    }
                    context.startActivity(intent);
                }
            });
            // Tapping anywhere else on the row opens SingleOrderDetailActivity with the order id
            // and a fixed platform value of 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, SingleOrderDetailActivity.class);
                    intent.putExtra("id", dataBean.getId());
                    intent.putExtra("platform",1);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Null data gives 0, so even the header is not drawn. A null list gives 1, the header only.
     * Otherwise the count is the list size plus the header; for example, 10 orders give 11.
     */
    @Override
    public int getItemCount() {
        if(myOrderListBean.getData()==null) return 0;
        if(myOrderListBean.getData().getList()!=null) {
            return myOrderListBean.getData().getList().size() + 1;
        }else{
            return 1;
        }
    }

    /**
     * Replaces the whole bean, header totals included, and redraws every position.
     */
    public void notifyData(MyOrderListBean myOrderListBean){
        this.myOrderListBean=myOrderListBean;
        notifyDataSetChanged();
    }
    /**
     * Appends into the current bean's list; when that bean holds no list, as after a failed first
     * page, the page becomes the list. Incoming null data or list is ignored. The header totals
     * are not updated by an append.
     */
    public void addMore(MyOrderListBean myOrderListBean){
        if(myOrderListBean.getData()==null) return;
        if(myOrderListBean.getData().getList()==null) return;
        if (this.myOrderListBean.getData() == null || this.myOrderListBean.getData().getList() == null) {
            notifyData(myOrderListBean);
            return;
        }
        // Appends the new page after the existing rows, mutating the list owned by the current
        // bean, and keeps the incoming page's order.
        this.myOrderListBean.getData().getList().addAll(myOrderListBean.getData().getList());
        notifyDataSetChanged();
    }

    /**
     * Keeps the bean but empties its list and drops view_data, so the next bind shows zero totals
     * and the no-order panel. If the bean, its data or its list is null, it does nothing and does
     * not notify.
     */
    public void clearAll(){
        if(myOrderListBean!=null&&myOrderListBean.getData()!=null&&myOrderListBean.getData().getList()!=null){
            this.myOrderListBean.getData().getList().clear();
            this.myOrderListBean.getData().setView_data(null);
            notifyDataSetChanged();
        }
    }

    /**
     * Holder for the position-0 header: six total fields, the time and status radio groups, and
     * the empty-list panel.
     */
    class MyHolder2 extends RecyclerView.ViewHolder{

        TextView mTvItem_order_pub_share_pre_fee;
        TextView mTvItem_order_orders ;
        TextView mTvItem_order_total_amount ;
        TextView mTvItem_order_lose_pub_share_pre_fee ;
        TextView mTvItem_order_lose_orders ;
        TextView mTvItem_order_lose_total_amount ;
        public MyHolder2(View view) {
            super(view);
            // The first radio of each group is checked here, before onBindViewHolder attaches
            // listeners, so this initial check never calls clickRadio. The casts require each
            // group's first child to be a RadioButton.
            mRgTime1=view.findViewById(R.id.itme_ordertime_bg);
            RadioButton radioButton = (RadioButton) mRgTime1.getChildAt(0);
            radioButton.setChecked(true);
            mRgType2=view.findViewById(R.id.itme_ordertype_bg);
            RadioButton radioButton2 = (RadioButton) mRgType2.getChildAt(0);
            radioButton2.setChecked(true);
          mTvItem_order_total_amount = view.findViewById(R.id.item_order_total_amount);
          mTvItem_order_orders = view.findViewById(R.id.item_order_orders);
           mTvItem_order_pub_share_pre_fee = view.findViewById(R.id.item_order_pub_share_pre_fee);
            mTvItem_order_lose_total_amount = view.findViewById(R.id.item_order_lose_total_amount);
            mTvItem_order_lose_orders = view.findViewById(R.id.item_order_lose_orders);
           mTvItem_order_lose_pub_share_pre_fee = view.findViewById(R.id.item_order_lose_pub_share_pre_fee);
            // Panel shown by onBindViewHolder when the list holds no orders.
            mllNoOrder=view.findViewById(R.id.at_order_noorder);
        }
        RadioGroup mRgTime1;//时间
        RadioGroup mRgType2;//进度
        LinearLayout mllNoOrder;
    }

    /**
     * Holder for one order row. onBindViewHolder writes every field it resolves here, except
     * mRate, whose visibility and text are left untouched when urole is 1 and fan is not 1.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        public MyHolder(View view) {
            super(view);
            mTvisSubdy =view.findViewById(R.id.item_at_orderlistTvis_subsidy);
            mTvTitle =view.findViewById(R.id.item_at_orderlistTvTitle);
            mTvBuilder =view.findViewById(R.id.item_at_orderlistTvBuilder);
            mTvTradeId =view.findViewById(R.id.item_at_orderlistTvtradeId);
            mTvAlipay_total_price =view.findViewById(R.id.item_at_alipay_total_price);
            mTvpub_share_pre_fee =view.findViewById(R.id.item_at_pub_share_pre_fee);
            mRate=view.findViewById(R.id.item_at_trate);
            mShop_type =view.findViewById(R.id.item_at_orderlistTvshop_type);
            imageView =view.findViewById(R.id.item_at_orderlistIm);
            mTvCopy =view.findViewById(R.id.item_at_order_copy);
            mTvStatus =view.findViewById(R.id.item_at_orderliststatus);
            mTvPay =view.findViewById(R.id.item_at_orderlistTvpay);
            item_at_uname=view.findViewById(R.id.item_at_uname);
        }

        TextView mTvisSubdy;
        TextView mTvTitle ;
        TextView mTvBuilder ;
        TextView mTvTradeId ;
        TextView mTvAlipay_total_price ;
        TextView mTvpub_share_pre_fee ;
        TextView mRate;
        TextView mShop_type ;
        ImageView imageView ;
        TextView mTvCopy ;
        TextView mTvStatus ;
        TextView mTvPay ;
        TextView item_at_uname;
    }

    /**
     * Receives the header's current pair after each radio change: status is one of 0, 3, 12 or 13
     * and time is 1 to 6.
     */
    public interface ClickRadio{
        void click(int status,int time);
    }

}
