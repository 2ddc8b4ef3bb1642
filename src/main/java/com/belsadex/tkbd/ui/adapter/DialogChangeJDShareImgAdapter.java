/*
 * Shows the JD goods pictures as a single-choice list: one row's checkbox is checked at a time,
 * starting with the first. Tapping a row moves the check there and reports that picture's URL to
 * the ItemListener, if one is set. Nothing is bound until setJDDetailBean supplies the data.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;

import java.util.List;

public class DialogChangeJDShareImgAdapter extends RecyclerView.Adapter {
    private Context context;
    private JDGoodsDetailBean jdGoodsDetailBean;
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * Index of the checked row. It starts at 0, so the first picture is preselected even though no
     * clickItem call is made for it.
     */
    private int selectedPosition = 0;
    private ItemListener itemListener;

    public DialogChangeJDShareImgAdapter(Context context)
    {
        this.context = context;
    }

    public void setItemListener(ItemListener itemListener)
    {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_detailshare,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        if(jdGoodsDetailBean == null) return;
        final Myholder myholder = (Myholder) viewHolder;

        final List<String> pics = jdGoodsDetailBean.getData().getGoods_info().getPics();

        Glide.with(context).load(pics.get(i)).apply(options).into(myholder.mIm);

        // Every bind recomputes the check from selectedPosition, so a recycled holder never keeps
        // a stale tick.
        if(i == selectedPosition)
            myholder.checkBox.setChecked(true);
        else
            myholder.checkBox.setChecked(false);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myholder.checkBox.setChecked(true);
                selectedPosition = i;
                // The full refresh clears the tick on the previously selected row; the listener is
                // told after the redraw is requested.
                notifyDataSetChanged();
                if(itemListener != null)
                    itemListener.clickItem(pics.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows while the bean, or any level down to the picture list, is null; otherwise one
        // row per picture.
        return (jdGoodsDetailBean == null || jdGoodsDetailBean.getData() == null || jdGoodsDetailBean.getData().getGoods_info() == null || jdGoodsDetailBean.getData().getGoods_info().getPics() == null) ? 0 : jdGoodsDetailBean.getData().getGoods_info().getPics().size();
    }

    /**
     * Replaces only the data: selectedPosition keeps its old index across beans.
     */
    public void setJDDetailBean(JDGoodsDetailBean jdGoodsDetailBean) {
        this.jdGoodsDetailBean = jdGoodsDetailBean;
        notifyDataSetChanged();
    }

    static class Myholder extends RecyclerView.ViewHolder{
        private CheckBox checkBox;
        private ImageView mIm;
        public Myholder(@NonNull View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_detailshare_img);
            checkBox = itemView.findViewById(R.id.item_detailshare_ck);
        }
    }

    public interface ItemListener
    {
        void clickItem(String path);
    }
}
