/*
 * Shows the icon-navigation tabs two per item, in a first and second slot, and sets each item's
 * width to a fifth of the screen so five items fill its width. Tab 2i fills the first slot of item
 * i and tab 2i+1 the second. Tapping either slot's icon or name opens GoodsListActivity with that
 * tab's id and name. getItemCount rounds half the tab count up, so every tab gets a slot.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.belsadex.tkbd.moudle.network.bean.FindBean;
import com.belsadex.tkbd.ui.activity.GoodsListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页：图标导航模块 适配器类
 */
public class FindFrgBannerRecyAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor's list; the adapter reads that same list object, not a copy.
     */
    private List<FindBean.DataBean.IndexTabBean> indexTabBeans = new ArrayList<>();
    private Context context;

    public FindFrgBannerRecyAdapter(List<FindBean.DataBean.IndexTabBean> indexTabBeans, Context context) {
        this.indexTabBeans = indexTabBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_banner_tab, viewGroup, false);
        // The params come from the parent passed to inflate, so they exist here. Only the width is
        // changed; the height stays as the layout defines it.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Integer division drops the remainder: a 1080px-wide screen gives 216px items, and so
        // does a 1082px-wide one.
        params.width = (metrics.widthPixels) / 5;
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyHolder holder = (MyHolder) viewHolder;
        // Item i holds tabs 2i and 2i+1, so item 2 shows tabs 4 and 5.
        int index = i * 2;
        final FindBean.DataBean.IndexTabBean indexTabBean1 = indexTabBeans.get(index);
        Glide.with(context).load(indexTabBean1.getIcon()).into(holder.im1);
        holder.tv1.setText(indexTabBean1.getName());
        // The name and the icon get identical listeners, so a tap on either opens the goods list
        // for this tab's id, with its name as the title.
        holder.tv1.setOnClickListener(view -> {
            Intent intent = new Intent(context, GoodsListActivity.class);
            intent.putExtra("cid", indexTabBean1.getId());
            intent.putExtra("title", indexTabBean1.getName());
            context.startActivity(intent);
        });
        holder.im1.setOnClickListener(view -> {
            Intent intent = new Intent(context, GoodsListActivity.class);
            intent.putExtra("cid", indexTabBean1.getId());
            intent.putExtra("title", indexTabBean1.getName());
            context.startActivity(intent);
        });
        // Only the last column of an odd-sized list reaches this return. It shows the first tab
        // and empties the second slot.
        if (index + 1 >= indexTabBeans.size()) {//没有第二个图标
            // Loading a null model makes Glide drop any earlier image. The text and listeners are
            // reset because a recycled holder may still carry another tab in this slot.
            Glide.with(context).load((String) null).into(holder.im2);
            holder.tv2.setText("");
            holder.tv2.setOnClickListener(null);
            holder.im2.setOnClickListener(null);
            return;
        }
        final FindBean.DataBean.IndexTabBean indexTabBean2 = indexTabBeans.get(index + 1);
        Glide.with(context).load(indexTabBean2.getIcon()).into(holder.im2);
        holder.tv2.setText(indexTabBean2.getName());
        holder.tv2.setOnClickListener(view -> {
            Intent intent = new Intent(context, GoodsListActivity.class);
            intent.putExtra("cid", indexTabBean2.getId());
            intent.putExtra("title", indexTabBean2.getName());
            context.startActivity(intent);
        });
        holder.im2.setOnClickListener(view -> {
            Intent intent = new Intent(context, GoodsListActivity.class);
            intent.putExtra("cid", indexTabBean2.getId());
            intent.putExtra("title", indexTabBean2.getName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Rounds half the tab count up: 7 tabs give 7 % 2 == 1, so 3 + 1 = 4 items; 6 tabs give 3,
        // and 0 tabs give 0.
        return indexTabBeans.size() % 2 == 1 ? (indexTabBeans.size() / 2 + 1) : indexTabBeans.size() / 2;
    }

    /**
     * Holds the icon and name views of both slots of one item, looked up once by initView.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        private ImageView im1;
        private ImageView im2;
        private TextView tv1;
        private TextView tv2;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            im1 = view.findViewById(R.id.item_find_banner_tab_im1);
            im2 = view.findViewById(R.id.item_find_banner_tab_im2);
            tv1 = view.findViewById(R.id.item_find_banner_tab_tv1);
            tv2 = view.findViewById(R.id.item_find_banner_tab_tv2);
        }
    }
}
