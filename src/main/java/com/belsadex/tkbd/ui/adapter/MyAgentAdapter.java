/*
 * Lists the user's agents with avatar, stats and revenue-share rate, and each row has two actions.
 * The fans link opens a screen of that agent's fans. The edit link passes the whole agent record
 * to an edit screen, started for a result from the hosting activity. addMore appends a page of
 * agents to the same list and redraws.
 */
package com.belsadex.tkbd.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.MyAgentBean;
import com.belsadex.tkbd.ui.activity.AgentFansActivity;
import com.belsadex.tkbd.ui.activity.EditMyAgentActivity;

import java.util.List;

public class MyAgentAdapter extends RecyclerView.Adapter {

    private List<MyAgentBean.DataBean> dataBeans;
    /**
     * An Activity rather than a plain Context, so startActivityForResult can be called on it.
     */
    private Activity context;
    private RequestOptions options;

    public MyAgentAdapter(List<MyAgentBean.DataBean> dataBeans, Activity context) {
        this.dataBeans = dataBeans;
        this.context = context;
        // The same default avatar is shown while loading, when the URL is null, and when loading
        // fails.
        options=RequestOptions.bitmapTransform(new CircleCrop())
        .placeholder(R.mipmap.ic_login_nopeople)
                .fallback(R.mipmap.ic_login_nopeople)
                .error(R.mipmap.ic_login_nopeople);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_myagent, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyAgentBean.DataBean dataBean = dataBeans.get(position);
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.tvName.setText(dataBean.getNickname());
        myHolder.tvTime.setText(dataBean.getCtime());
        myHolder.mTvTitle.setText(dataBean.getTitle());
        // Concatenating with an empty string turns the counts into text, so setText does not take
        // them as resource ids.
        myHolder.mTvFans.setText(""+dataBean.getMy_fans_count());
        myHolder.mTvOrders.setText(""+dataBean.getToday_order());
        myHolder.mTvAddFans.setText(dataBean.getToday_fans());
        // Share rate is shown with a percent sign after the fixed prefix.
        myHolder.mTvFencheng.setText("分成"+dataBean.getShare_rate()+"%");
        Glide.with(context).load(dataBean.getHeadimg()).apply(options).into(myHolder.mImTou);
        myHolder.mTvFansDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, AgentFansActivity.class);
                // auid is sent as the "uid" string, and the title as the page title "nickName".
                intent.putExtra("uid",""+dataBean.getAuid());
                intent.putExtra("nickName",dataBean.getTitle());
                context.startActivity(intent);
            }
        });

        myHolder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(context, EditMyAgentActivity.class);
               // Sends the whole record as an extra, so DataBean must be Serializable or
               // Parcelable.
               intent.putExtra("dataBean",dataBean);
               // The edit result comes back to the hosting activity's onActivityResult with
               // request code 1001.
               context.startActivityForResult(intent,1001);
            }
        });

    }

    /**
     * Appends to the list given to the constructor, so the caller's list grows too. An
     * unmodifiable list would make addAll throw.
     */
    public void addMore(List<MyAgentBean.DataBean> list){
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle, tvName, tvTime, mTvEdit, mTvFans, mTvOrders, mTvAddFans, mTvFencheng, mTvFansDetail;
        ImageView mImTou ;

        public MyHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_myagent_title);
            tvName = itemView.findViewById(R.id.item_myagent_img_name);
            tvTime = itemView.findViewById(R.id.item_myagent_img_time);
            mImTou = itemView.findViewById(R.id.item_myagent_img_tou);
            mTvEdit = itemView.findViewById(R.id.item_myagent_img_edit);
            mTvFans = itemView.findViewById(R.id.item_myagent_img_fansNum);
            mTvOrders = itemView.findViewById(R.id.item_myagent_img_chudan);
            mTvAddFans = itemView.findViewById(R.id.item_myagent_img_zengfen);
            mTvFencheng = itemView.findViewById(R.id.item_myagent_img_fencheng);
            mTvFansDetail = itemView.findViewById(R.id.item_myagent_img_fenchengdetail);
        }
    }
}
