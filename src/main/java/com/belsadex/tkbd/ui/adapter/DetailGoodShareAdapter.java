/*
 * Drives a share-picker list whose first row is a composed share image and whose other rows are
 * the goods pictures, each with a checkbox. The share image is a ShareImageView fed the detail and
 * QR code beans. Rows are bound only after both setDetailBean and setQrCodeBean have been called,
 * and each setter refreshes the list only when the other bean is already there. Checked pictures
 * collect in selectedUrl and the header choice lives in shareImageView; callers read both through
 * their getters. setMainImgUrl swaps the header's main picture on the next bind.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.QRCodeBean;
import com.belsadex.tkbd.ui.customview.ShareImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailGoodShareAdapter extends RecyclerView.Adapter{
    private Context context;
    private DetailBean detailBean;
    private QRCodeBean qrCodeBean;
    /**
     * Shared by every picture row: Glide applies a 14-pixel rounded-corner transform to each
     * thumbnail.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * URLs of the checked picture rows, in the order they were checked. getSelectedUrl returns
     * this same list, so callers see later changes.
     */
    private List<String> selectedUrl = new ArrayList<>();
    /**
     * Holds the header's share image while the header counts as selected, or null after its
     * checkbox is unchecked. It is also set as soon as the header holder is created, before any
     * tap.
     */
    private ShareImageView shareImageView;
    private String mainImgUrl;
    /**
     * View-type values returned by getItemViewType and tested in onCreateViewHolder.
     */
    public static int head = 0;
    public static int content = 1;

    public ShareImageView getShareImageView() {
        return shareImageView;
    }

    public DetailGoodShareAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a picture row.
        return position == 0 ? head : content;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if(i == head)
        {
            MyheadHolder holder = new MyheadHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_good_share_mainimg,viewGroup,false));
             shareImageView = holder.mIm;
            return holder;
        }
        else
        {
            return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_detailshare,viewGroup,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        // Until both beans are set, holders stay unbound and show their inflated layout as is.
        if(detailBean == null || qrCodeBean == null) return;
        if(i == 0)
        {
            final MyheadHolder myheadHolder = (MyheadHolder) holder;
            myheadHolder.mIm.setQRCodeBean(qrCodeBean);
            myheadHolder.mIm.setDetailBean(detailBean);
            // Applied on every header bind, so a picture chosen through setMainImgUrl survives
            // rebinding.
            if(mainImgUrl != null)
                myheadHolder.mIm.changeMainImg(mainImgUrl);
            myheadHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row flips the checkbox; the checked-change listener below then
                    // fires too and sets shareImageView to the same value.
                    myheadHolder.checkBox.setChecked(!myheadHolder.checkBox.isChecked());
                    if(myheadHolder.checkBox.isChecked())
                    {
                        shareImageView = myheadHolder.mIm;
                    }
                    else
                    {
                        shareImageView = null;
                    }
                }
            });
            myheadHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(myheadHolder.checkBox.isChecked())
                    {
                        shareImageView = myheadHolder.mIm;
                    }
                    else
                    {
                        shareImageView = null;
                    }
                }
            });
        }
        else
        {
            final Myholder myholder = (Myholder) holder;

            // Picture rows are offset by one for the header: position 2 shows pics.get(1).
            final List<String> pics = detailBean.getData().getGoods_info().getPics();

            Glide.with(context).load(pics.get(i - 1)).apply(options).into(myholder.mIm);
            // Restores the check state for a recycled holder. setChecked here leaves selectedUrl
            // alone, because the checkbox has only a click listener, not a change listener.
            myholder.checkBox.setChecked(selectedUrl.contains(pics.get(i - 1)));

            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap toggles the checkbox and the URL's membership in selectedUrl
                    // together.
                    if(myholder.checkBox.isChecked())
                    {
                        myholder.checkBox.setChecked(false);
                        selectedUrl.remove(pics.get(i - 1));
                    }
                    else
                    {
                        myholder.checkBox.setChecked(true);
                        selectedUrl.add(pics.get(i - 1));
                    }
                }
            });

            myholder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time this click listener runs, the checkbox has already toggled
                    // itself, so isChecked reports the new state and the list is updated to match.
                    if(myholder.checkBox.isChecked())
                    {
                        myholder.checkBox.setChecked(true);
                        selectedUrl.add(pics.get(i - 1));
                    }
                    else
                    {
                        myholder.checkBox.setChecked(false);
                        selectedUrl.remove(pics.get(i - 1));
                    }

                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // One row per picture plus the header, e.g. 3 pictures give 4 rows. With no bean, data or
        // picture list the count is 0, so not even the header shows.
        return (detailBean == null || detailBean.getData() == null || detailBean.getData().getGoods_info().getPics() == null) ? 0 : detailBean.getData().getGoods_info().getPics().size() + 1;
    }

    static class MyheadHolder extends RecyclerView.ViewHolder{
        private CheckBox checkBox;

        private ShareImageView mIm;
        public MyheadHolder(@NonNull View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.at_good_detail_shareimg);
            checkBox = itemView.findViewById(R.id.at_good_detail_head_shareck);
        }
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


    public DetailBean getDetailBean() {
        return detailBean;
    }

    /**
     * Refreshes only when the QR bean is already present, since binding needs both.
     */
    public void setDetailBean(DetailBean detailBean) {
        this.detailBean = detailBean;
        if(qrCodeBean != null)
            notifyDataSetChanged();
    }
    public QRCodeBean getQrCodeBean() {
        return qrCodeBean;
    }

    public void setQrCodeBean(QRCodeBean qrCodeBean) {
        this.qrCodeBean = qrCodeBean;
        if(detailBean != null)
            notifyDataSetChanged();
    }

    public List<String> getSelectedUrl()
    {
        return selectedUrl;
    }

    /**
     * Refreshes every row, though only the header uses this URL.
     */
    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
        notifyDataSetChanged();
    }
}
