/*
 * Shows the index tabs, each an icon loaded with Glide above its name, sized so five fit across
 * the screen. onCreateViewHolder inflates the item and overrides its width from the display
 * metrics. onBindViewHolder fills the icon and text and gives both the same click, which packs the
 * tab's page, name and link into a Bundle for ToSelectActivity.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.IndexV1Bean;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;

import java.util.ArrayList;
import java.util.List;

public class FindFristFrgIndexTabAdapter extends RecyclerView.Adapter {
    private List<IndexV1Bean.DataBeanXXXX.IndexTabBean> indexTabBeans = new ArrayList<>();
    private Context context;

    public FindFristFrgIndexTabAdapter( List<IndexV1Bean.DataBeanXXXX.IndexTabBean> indexTabBeans,Context context) {
        this.indexTabBeans = indexTabBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_frist_banner_tab, viewGroup, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //创建DisplayMetrics对象
        DisplayMetrics outMetrics = new DisplayMetrics();
        //获取窗口信息
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The width is a fifth of the full display width in pixels, not of the parent: on a 1080
        // px wide screen each item gets 1080 / 5 = 216 px, and any remainder of the integer
        // division is dropped.
        params.width = outMetrics.widthPixels / 5;
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        final IndexV1Bean.DataBeanXXXX.IndexTabBean indexTabBean = indexTabBeans.get(position);
        Glide.with(context).load(indexTabBean.getIcon()).into(myHolder.im1);
        myHolder.tv1.setText(indexTabBean.getName());

        // The text and the icon each get an identical listener, not the item root, so only those
        // two views react to taps; the final bean keeps each listener bound to the tab at this
        // position.
        myHolder.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(ToSelectActivity.TONEXT, indexTabBean.getPage());
                bundle.putString(ToSelectActivity.TITLE, indexTabBean.getName());
                bundle.putString(ToSelectActivity.OrterTonext, indexTabBean.getLink());
                ToSelectActivity.toChangedActivity(context, bundle);
            }
        });
        myHolder.im1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(ToSelectActivity.TONEXT, indexTabBean.getPage());
                bundle.putString(ToSelectActivity.TITLE, indexTabBean.getName());
                bundle.putString(ToSelectActivity.OrterTonext, indexTabBean.getLink());
                ToSelectActivity.toChangedActivity(context, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per tab bean; the list is kept by reference from the constructor, so changes
        // the caller makes show up after a notify call.
        return indexTabBeans.size();
    }

    /**
     * Looks up the icon and label once per inflated item so that binding avoids repeated
     * findViewById calls.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv1;
        private ImageView im1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            im1 = itemView.findViewById(R.id.item_find_banner_tab_im1);
            tv1 = itemView.findViewById(R.id.item_find_banner_tab_tv1);
        }
    }
}
