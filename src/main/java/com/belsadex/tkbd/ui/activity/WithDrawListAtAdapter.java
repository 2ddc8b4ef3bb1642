/*
 * Binds a list of withdrawal records to RecyclerView rows. Each row shows the account info,
 * account name, amount, application time and a coloured status label, plus the review time only
 * when a deal mark is present. The list passed to the constructor is the same object addMore
 * appends to and getItemCount measures. Tapping a row opens TiXianDetailActivity with the record
 * under the "data" extra, using request code 1002, which WithdrawListActivity checks in
 * onActivityResult to reload its first page.
 */
package com.belsadex.tkbd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;

import java.util.List;

public class WithDrawListAtAdapter extends RecyclerView.Adapter{
    private List<TKTixianBean.DataBean> dataBeanList;
    /**
     * Typed as Activity rather than Context because row clicks call startActivityForResult, which
     * only an Activity provides.
     */
    private Activity context;
    private OnClickItemListner onClickItemListner;

    public WithDrawListAtAdapter(List<TKTixianBean.DataBean> dataBeanList, Activity context,OnClickItemListner onClickItemListner) {
        this.dataBeanList = dataBeanList;
        this.context = context;
        this.onClickItemListner = onClickItemListner;
    }

    /**
     * Holds the six TextViews of one row so binding does not search the view tree again each time
     * the row is reused.
     */
    class  MyHolder extends RecyclerView.ViewHolder{

        TextView mTvAgent;//提现类型
        TextView mTvName;//提现名称
        TextView mTvTime;//申请时间
        TextView mTvTime2;//审核时间
        TextView mTvState;//状态
        TextView mTvPrice;//价格
        public MyHolder(View itemView) {
            super(itemView);
            mTvAgent = itemView.findViewById(R.id.item_tktixian_agent);
            mTvName = itemView.findViewById(R.id.item_tktixian_name);
            mTvTime = itemView.findViewById(R.id.item_tktixian_time);
            mTvState = itemView.findViewById(R.id.item_tktixian_state);
            mTvPrice = itemView.findViewById(R.id.item_tktixian_price);
            mTvTime2 = itemView.findViewById(R.id.item_tktixian_time2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder myHolder;
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tktixian,parent,false);
        myHolder = new MyHolder(view);
        return  myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can capture it; the listener is replaced on every
        // bind, so a reused holder always opens the record it currently shows.
        final TKTixianBean.DataBean dataBean = dataBeanList.get(position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.mTvName.setText(dataBean.getAccount_info());
        myHolder.mTvTime.setText(dataBean.getCtime()+"申请");
        myHolder.mTvAgent.setText(dataBean.getAccount_name());
        myHolder.mTvPrice.setText("￥"+dataBean.getAmount());
        // Codes 3 and 5 share one label and colour; codes 1, 2 and 4 each get their own.
        switch (dataBean.getStatus()){
            case 1:myHolder.mTvState.setText("提现中");
                myHolder.mTvState.setTextColor(Color.parseColor("#f8a91a"));
                break;
            case 2:myHolder.mTvState.setText("提现成功");
                myHolder.mTvState.setTextColor(Color.parseColor("#67c23a"));
                break;
            case 3:
            case 5:myHolder.mTvState.setText("被拒绝");
                myHolder.mTvState.setTextColor(Color.parseColor("#ff0000"));
                break;
            case 4:myHolder.mTvState.setText("平台审核中");
                myHolder.mTvState.setTextColor(Color.parseColor("#7FBFDA"));
                break;
        }

        // Both branches are needed because holders are recycled: without the GONE branch, a row
        // reused from a reviewed record would keep showing that record's review time.
        if(dataBean.getDealmark() != null && !"".equals(dataBean.getDealmark())
        ){
            myHolder.mTvTime2.setVisibility(View.VISIBLE);
            myHolder.mTvTime2.setText(dataBean.getDealtime()+"审批");
        }else {
            myHolder.mTvTime2.setVisibility(View.GONE);
        }


       myHolder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                Intent intent = new Intent(context,TiXianDetailActivity.class);
                intent.putExtra("data",dataBean);
                // Request code 1002 is what WithdrawListActivity matches to reload page 1 of the
                // current filter when the detail screen closes.
                context.startActivityForResult(intent,1002);
           }
       });
    }

    /**
     * Appends to the list given to the constructor, so that caller-owned list grows as well;
     * notifyDataSetChanged rebinds every row, not just the appended ones.
     */
    public void addMore(List<TKTixianBean.DataBean> list){
        dataBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public interface  OnClickItemListner{
        void clickItem(TKTixianBean.DataBean dataBean);
    }
}
