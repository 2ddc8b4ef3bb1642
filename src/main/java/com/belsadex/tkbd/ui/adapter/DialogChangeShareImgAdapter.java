/*
 * Presents the pictures of a goods-detail bean as rounded thumbnails with checkboxes, keeping
 * exactly one position marked as chosen. Data comes in through setDetailBean, which triggers a
 * full redraw, and the row count follows the bean's nested pics list. Tapping a row sets
 * selectedPosition, redraws all rows so the old check mark clears, then hands that picture URL to
 * the registered ItemListener if present. The chosen index begins at 0 and survives data
 * replacement.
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
import com.belsadex.tkbd.moudle.network.bean.DetailBean;

import java.util.List;

public class DialogChangeShareImgAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * RoundedCorners with radius 14, wrapped once into RequestOptions that every image load
     * shares.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private ItemListener itemListener;
    /**
     * Starts at 0, so the first thumbnail is checked by default until the user taps another.
     */
    private int selectedPosition = 0;
    private DetailBean detailBean;

    public DialogChangeShareImgAdapter(Context context) {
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
        // Binding only happens when getItemCount returned a positive size, which already required
        // the whole chain to be non-null.
        if (detailBean == null) return;
        final Myholder myholder = (Myholder) holder;
        final List<String> pics = detailBean.getData().getGoods_info().getPics();
        Glide.with(context).load(pics.get(position)).apply(options).into(myholder.mIm);
        // Setting checked and unchecked explicitly clears state left over from the recycled view's
        // previous position.
        if (position == selectedPosition) {
            myholder.checkBox.setChecked(true);
        } else {
            myholder.checkBox.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is the one captured when this row was bound; the full
                // notifyDataSetChanged pass rebinds every row against the new selectedPosition,
                // e.g. moving the mark from row 0 to row 4.
                myholder.checkBox.setChecked(true);
                selectedPosition = position;
                notifyDataSetChanged();
                // No listener means the tap only updates the check marks.
                if (null != itemListener){
                    itemListener.clickItem(pics.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero rows while the bean, its data, its goods info or its picture list is null, so no bind runs before
        // data arrives.
        if (detailBean == null || detailBean.getData() ==null || detailBean.getData().getGoods_info() == null || detailBean.getData().getGoods_info().getPics()==null)
            return 0;
        return detailBean.getData().getGoods_info().getPics().size();
    }

    /**
     * Swaps in the new bean and redraws; the selected index stays as it was, so a new list shorter
     * than that index shows no checked row.
     */
    public void setDetailBean(DetailBean detailBean) {
        this.detailBean = detailBean;
        notifyDataSetChanged();
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIm;
        private CheckBox checkBox;

        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_detailshare_img);
            checkBox = view.findViewById(R.id.item_detailshare_ck);
        }
    }

    /**
     * Called with the URL at the tapped position.
     */
    public interface ItemListener {
        //点击事件回调
        void clickItem(String url);
    }
}
