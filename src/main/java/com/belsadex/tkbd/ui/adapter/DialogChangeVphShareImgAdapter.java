/*
 * Renders the picture URLs from a goods-detail bean as a picker of rounded thumbnails, one of
 * which carries a checked box. setVphDetailBean stores the bean and redraws, and getItemCount
 * sizes the list from its pics list, returning 0 until every link in that chain is present. A tap
 * records the row as selected, redraws all rows so only the new row is checked, and forwards the
 * picture URL to the ItemListener when one is registered. Selection defaults to index 0 and is
 * left unchanged when a new bean is set.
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
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;

import java.util.List;

public class DialogChangeVphShareImgAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Corner radius 14 for Glide; options is built once and applied to each thumbnail.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private ItemListener itemListener;
    /**
     * Index of the checked thumbnail; 0 so the first picture is preselected.
     */
    private int selectedPosition = 0;
    private VphGoodsDetailBean vphGoodsDetailBean;

    public DialogChangeVphShareImgAdapter(Context context) {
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
        // With no bean there is nothing to load; in practice getItemCount is 0 then, so rows only
        // bind after the nested chain is non-null.
        if (vphGoodsDetailBean == null)
            return;
        final Myholder myholder = (Myholder) holder;
        final List<String> pics = vphGoodsDetailBean.getData().getGoods_info().getPics();
        Glide.with(context).load(pics.get(position)).apply(options).into(myholder.mIm);
        // Each bind sets the checkbox either way so a recycled view never keeps a check mark from
        // another position.
        if (position == selectedPosition) {
            myholder.checkBox.setChecked(true);
        } else {
            myholder.checkBox.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bound position; the redraw rebinds all rows, e.g. tapping row 1 while
                // row 0 is selected unchecks 0 and checks 1.
                myholder.checkBox.setChecked(true);
                selectedPosition = position;
                notifyDataSetChanged();
                // Listener is optional; it receives the URL for the tapped position.
                if (null != itemListener){
                    itemListener.clickItem(pics.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // 0 when the bean, its data, its goods info or its pics list is null.
        if (vphGoodsDetailBean == null || vphGoodsDetailBean.getData() == null || vphGoodsDetailBean.getData().getGoods_info() == null || vphGoodsDetailBean.getData().getGoods_info().getPics() == null)
            return 0;
        return vphGoodsDetailBean.getData().getGoods_info().getPics().size();
    }

    /**
     * Replaces the bean and redraws without resetting selectedPosition; if the new pics list is
     * shorter than that index, no row appears checked.
     */
    public void setVphDetailBean(VphGoodsDetailBean vphGoodsDetailBean) {
        this.vphGoodsDetailBean = vphGoodsDetailBean;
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
     * Callback carrying the URL of the chosen picture.
     */
    public interface ItemListener {
        //点击事件回调
        void clickItem(String picUrl);
    }
}
