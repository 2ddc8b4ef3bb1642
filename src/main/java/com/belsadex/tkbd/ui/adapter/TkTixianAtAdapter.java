/*
 * Backs a list of withdrawal records, where each row shows account info, application time, title,
 * amount and a coloured status label, plus the processing time when present. The copy button puts
 * the record's account on the clipboard, and tapping a row opens TiXianDetailActivity for a
 * result. addMore appends further pages of records.
 */
package com.belsadex.tkbd.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;
import com.belsadex.tkbd.ui.activity.TiXianDetailActivity;
import com.belsadex.tkbd.utils.ToastUtils;

import java.util.List;

public class TkTixianAtAdapter extends RecyclerView.Adapter{

    /**
     * Shared with the caller; addMore appends to it in place.
     */
    private List<TKTixianBean.DataBean> dataBeanList;
    /**
     * Must be an Activity because rows start the detail screen with startActivityForResult.
     */
    private Activity context;
    private OnClickItemListner onClickItemListner;

    public TkTixianAtAdapter(List<TKTixianBean.DataBean> dataBeanList, Activity context, OnClickItemListner onClickItemListner) {
        this.dataBeanList = dataBeanList;
        this.context = context;
        this.onClickItemListner = onClickItemListner;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_tktixian, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TKTixianBean.DataBean dataBean = dataBeanList.get(position);
        MyHolder myHolder = (MyHolder) holder;

        myHolder.mTvName.setText(dataBean.getAccount_info());
        myHolder.mTvTime.setText(dataBean.getCtime() + "申请");
        myHolder.mTvAgent.setText(dataBean.getTitle());
        // Prefixes the amount with a yuan sign and shows the value as it comes.
        myHolder.mTvPrice.setText("￥"+dataBean.getAmount());

        // Copies getAccount, not the getAccount_info text shown in the row.
        myHolder.mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", dataBean.getAccount());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
            }
        });
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,TiXianDetailActivity.class);
                // Passing the whole bean as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("data",dataBean);
                // Request code 1001 lets the list screen recognise this result in its
                // onActivityResult.
                context.startActivityForResult(intent,1001);

            }
        });

        // Status codes 1 to 5 each set a label and colour. Any other value leaves both untouched,
        // so a recycled row keeps what the previous record showed.
        switch (dataBean.getStatus()) {
            case 1:
                myHolder.mTvState.setText("提现中");
                myHolder.mTvState.setTextColor(Color.parseColor("#f8a91a"));
                break;
            case 2:
                myHolder.mTvState.setText("提现成功");
                myHolder.mTvState.setTextColor(Color.parseColor("#67c23a"));

                break;
            case 3:
                myHolder.mTvState.setText("被拒绝");
                myHolder.mTvState.setTextColor(Color.parseColor("#ff0000"));

                break;
            case 4:
                //待审核
                myHolder.mTvState.setText("平台审核中");
                myHolder.mTvState.setTextColor(Color.parseColor("#7FBFDA"));

                break;
            case 5:
                myHolder.mTvState.setText("平台审核拒绝");
                myHolder.mTvState.setTextColor(Color.parseColor("#ff0000"));

                break;

            default:
                break;

        }
        // A null or empty dealtime hides the second time line; visibility is set on both branches
        // because rows are recycled.
        if(dataBean.getDealtime()==null||"".equals(dataBean.getDealtime())){
            myHolder.mTvTime2.setVisibility(View.GONE);
        }else {
            myHolder.mTvTime2.setVisibility(View.VISIBLE);
            myHolder.mTvTime2.setText(dataBean.getDealtime()+"审批");

        }


    }

    /**
     * Appends a page of records and redraws the whole list.
     */
    public void addMore(List<TKTixianBean.DataBean> dataBeans){
        this.dataBeanList.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Holds the row's text views, looked up once per inflated item_tktixian layout.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvAgent, mTvCopy, mTvName, mTvTime, mTvState,mTvPrice,mTvTime2;

        public MyHolder(View itemView) {
            super(itemView);
            mTvAgent = itemView.findViewById(R.id.item_tktixian_agent);
            mTvName = itemView.findViewById(R.id.item_tktixian_name);
            mTvTime = itemView.findViewById(R.id.item_tktixian_time);
            mTvState = itemView.findViewById(R.id.item_tktixian_state);
            mTvPrice = itemView.findViewById(R.id.item_tktixian_price);
            mTvTime2 = itemView.findViewById(R.id.item_tktixian_time2);

            mTvCopy = itemView.findViewById(R.id.item_tktixian_order_copy);
        }
    }


    public interface OnClickItemListner{
        void clickItem(TKTixianBean.DataBean dataBean);
    }
}
