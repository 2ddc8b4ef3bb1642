/*
 * Shows the picture URLs of a goods-detail bean as a list of rounded thumbnails, each with a
 * checkbox, where one picture is checked at a time. The owner supplies data through
 * setPddDetailBean, which redraws the whole list, and getItemCount reads the nested pics list so
 * the list stays empty until that list exists. A click stores the row's position as the selection,
 * redraws every row so only that checkbox stays checked, and passes that picture's URL to the
 * ItemListener if one was set. The selection starts at 0 and is kept when new data arrives.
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
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;

import java.util.List;

public class DialogChangePddShareImgAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Radius 14 for Glide's RoundedCorners transformation; the single options object is reused for
     * every thumbnail load.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private ItemListener itemListener;
    /**
     * Index of the checked picture; starting at 0 makes the first picture appear checked before
     * any click.
     */
    private int selectedPosition = 0;
    private PddGoodsDetailBean pddGoodsDetailBean;

    public DialogChangePddShareImgAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_detailshare, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Rows exist only once getItemCount has found a non-null data, goods info and pics chain,
        // so the getters below read data that count already checked.
        if (pddGoodsDetailBean == null) return;
        final Myholder myholder = (Myholder) holder;
        final List<String> pics = pddGoodsDetailBean.getData().getGoods_info().getPics();
        Glide.with(context).load(pics.get(position)).apply(options).into(myholder.mIm);
        // Both branches set the checkbox because holders are recycled: a view that showed position
        // 0 checked may be rebound to position 3 and must be cleared.
        if (position == selectedPosition) {
            myholder.checkBox.setChecked(true);
        } else {
            myholder.checkBox.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler uses the position captured at bind time. Example: selection 0, tap
                // row 2, selectedPosition becomes 2 and the full redraw unchecks row 0 and checks
                // row 2.
                myholder.checkBox.setChecked(true);
                selectedPosition = position;
                notifyDataSetChanged();
                // The listener is optional; without one a tap only moves the check mark.
                if (null != itemListener){
                    itemListener.clickItem(pics.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero rows while the bean or any link down to the pics list is null.
        if (pddGoodsDetailBean == null || pddGoodsDetailBean.getData() ==null || pddGoodsDetailBean.getData().getGoods_info() == null || pddGoodsDetailBean.getData().getGoods_info().getPics()==null)
            return 0;
        return pddGoodsDetailBean.getData().getGoods_info().getPics().size();
    }

    /**
     * Replaces the bean and redraws; selectedPosition is not reset, so if the new list has no row
     * at that index, no checkbox shows checked.
     */
    public void setPddDetailBean(PddGoodsDetailBean pddGoodsDetailBean) {
        this.pddGoodsDetailBean = pddGoodsDetailBean;
        notifyDataSetChanged();
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIm;
        private CheckBox checkBox;

        public Myholder(View view) {
            super(view);
            mIm = (ImageView) view.findViewById(R.id.item_detailshare_img);
            checkBox = (CheckBox) view.findViewById(R.id.item_detailshare_ck);
        }
    }

    /**
     * Receives the URL of the tapped picture, taken from the same pics list that was bound.
     */
    public interface ItemListener {
        //点击事件回调
        void clickItem(String picUrl);
    }

}
