/*
 * Shows a list of partner entries with a round avatar, nickname and time. When the list is empty,
 * it shows one placeholder row instead. getItemCount and getItemViewType both check whether the
 * list is empty, so an empty list yields a single type-0 row. onBindViewHolder skips that row.
 * addMore appends to the list given at construction and refreshes.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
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
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;

import java.util.List;

public class AgentFansAdapter extends RecyclerView.Adapter {

    private List<MyPartnerBean.DataBean.ListBean> dataBeans;
    private Context context;

    public AgentFansAdapter(List<MyPartnerBean.DataBean.ListBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the no-data layout and any other type the partner row. getItemViewType
        // only ever returns 0 or 1.
        if (viewType == 0) {
            RecyclerView.ViewHolder holder = new MyHolder2(LayoutInflater.from(context).inflate(R.layout.item_nopartner_data, parent, false));
            return holder;
        } else {
            RecyclerView.ViewHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty-list guard keeps the placeholder row from the MyHolder cast below, because
        // that row is a MyHolder2.
        if (dataBeans.size() > 0) {
            // Placeholder, fallback and error share one image. A null headimg shows it via
            // fallback, a failed load via error, and a load in progress via placeholder.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .placeholder(R.mipmap.ic_login_nopeople)
                    .fallback(R.mipmap.ic_login_nopeople)
                    .error(R.mipmap.ic_login_nopeople);

            MyPartnerBean.DataBean.ListBean bean = dataBeans.get(position);
            MyHolder holder1 = (MyHolder) holder;
            holder1.tvTime.setText(bean.getCtime());
            holder1.tvName.setText(bean.getNickname());
            Glide.with(context).load(bean.getHeadimg()).apply(options).into(holder1.mIm);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: with 0 items the single row is type 0, and with 3
        // items all three are type 1.
        if (dataBeans.size() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder appears. Otherwise it reports the
        // real size.
        if (dataBeans.size() == 0) {
            return 1;
        } else
            return dataBeans.size();
    }

    /**
     * After the first append, the count switches from the placeholder's 1 to the real size. The
     * types switch to 1 as well, and the full refresh rebuilds the rows.
     */
    public void addMore(List<MyPartnerBean.DataBean.ListBean> list) {
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        ImageView mIm;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_fans_name);
            tvTime = itemView.findViewById(R.id.item_fans_time);
            mIm = itemView.findViewById(R.id.item_fans_img);
        }
    }

    class MyHolder2 extends RecyclerView.ViewHolder {
        public MyHolder2(View itemView) {
            super(itemView);
        }
    }
}
