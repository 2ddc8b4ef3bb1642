/*
 * Shows JD theme entries as a list of image banners with titles, using item_jd_theme_list rows.
 * Each banner's height is scaled from the screen width on every bind, and Glide loads the image
 * with rounded corners. Tapping a row opens JDThemeGoodsActivity with the theme id and name. The
 * list passed to the constructor is used directly: addMore appends to it, clearAllData empties it,
 * and both refresh the whole list.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.JDThemeListBean;
import com.belsadex.tkbd.ui.activity.JDThemeGoodsActivity;

import java.util.ArrayList;
import java.util.List;

public class JDThemeListAdapter extends RecyclerView.Adapter {


    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    /**
     * The empty list is only a default; the constructor replaces it, and a null argument would
     * make getItemCount throw.
     */
    private List<JDThemeListBean.DataBean> dataBeans = new ArrayList<>();
    private Context context;


    public JDThemeListAdapter(List<JDThemeListBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.item_jd_theme_list, viewGroup, false);
        return new Myholder(inflate1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Myholder holder = (Myholder) viewHolder;

        final JDThemeListBean.DataBean dataBean = dataBeans.get(i);

        // Width is the screen width minus 16dp, and the height keeps a 750:352 ratio. For example,
        // a width of 1064 px gives 1064*352/750 = 499.37, which is truncated to 499.
        int swidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 16);
        int sheight = (int) ((swidth * 352) / 750F);
        // The height is written into the existing layout params on every bind, so recycled holders
        // always take the current size.
        holder.mIm.getLayoutParams().height = sheight;

        Glide.with(context).load(dataBean.getImage_url()).apply(options).into(holder.mIm);
        holder.mTvTitle.setText(dataBean.getName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods screen receives the theme id and the theme name, which it can use as
                // its title.
                Intent intent = new Intent(context, JDThemeGoodsActivity.class);
                intent.putExtra("theme_id", dataBean.getId());
                intent.putExtra("title", dataBean.getName());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    /**
     * Appends to the same list the adapter reads from; the argument must not be null.
     */
    public void addMore(List<JDThemeListBean.DataBean> list) {
        dataBeans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Empties the list in place, so the list object the caller passed in is cleared too.
     */
    public void clearAllData() {
        dataBeans.clear();
        notifyDataSetChanged();
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvTitle;


        public Myholder(@NonNull View itemView) {
            super(itemView);
            mIm = (ImageView) itemView.findViewById(R.id.item_jd_theme_img);
            mTvTitle = (TextView) itemView.findViewById(R.id.item_jd_theme_title);
        }
    }
}
