/*
 * Shows a share picker in which row 0 is a composed ShareImageView fed with the goods detail and
 * share beans, and rows 1..n are the goods pictures, row n showing pics element n-1. Tapping the
 * head toggles its checkbox and sets or clears the shareImageView that getShareImageView returns.
 * Tapping a picture adds its URL to selectedUrl or removes it, and the host reads the list through
 * getSelectedUrl. Both beans must be set before rows get content, while the row count depends only
 * on the detail bean's pics list.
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
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailShareBean;
import com.belsadex.tkbd.ui.customview.ShareImageView;

import java.util.ArrayList;
import java.util.List;

public class PddDetailGoodShareAdapter extends RecyclerView.Adapter {
    public static int head = 0;
    public static int content = 1;
    /**
     * Set to the head's view when the head row is created and then set or cleared by its checkbox;
     * null means the head is not chosen for sharing.
     */
    private ShareImageView shareImageView;
    private PddGoodsDetailBean pddGoodsDetailBean;
    private PddGoodsDetailShareBean pddGoodsDetailShareBean;
    private Context context;
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    //选中的商品图片链接
    private List<String> selectedUrl = new ArrayList<>();
    /**
     * Replacement main image that is applied to the head on each bind once setMainImgUrl sets it;
     * null skips changeMainImg.
     */
    private String mainImgUrl;


    public PddDetailGoodShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return head;
        } else return content;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == head) {
            MyheadHolder myheadHolder = new MyheadHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_good_share_mainimg, parent, false));
            // Captures the head view at creation, so getShareImageView has a value as soon as the
            // head row exists, before any checkbox change.
            shareImageView = myheadHolder.mIm;
            return myheadHolder;
        } else {
            return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_detailshare, parent, false));
        }
    }

    public ShareImageView getShareImageView() {
        return shareImageView;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Until both beans are set, rows are created but left empty; each setter calls
        // notifyDataSetChanged, so the rows rebind when the second bean arrives.
        if (pddGoodsDetailBean == null || pddGoodsDetailShareBean == null) return;


        if (position == 0) {
            final MyheadHolder myholder = (MyheadHolder) holder;

            myholder.mIm.setPddQRCodeBean(pddGoodsDetailShareBean);
            myholder.mIm.setPddDetailBean(pddGoodsDetailBean);
            if (mainImgUrl != null) {
                myholder.mIm.changeMainImg(mainImgUrl);
            }

            // A row click flips the checkbox, and the change listener below also fires on that
            // flip; both set shareImageView to the same value.
            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myholder.checkBox.setChecked(!myholder.checkBox.isChecked());
                    if (myholder.checkBox.isChecked()) {
                        shareImageView = myholder.mIm;
                    } else {
                        shareImageView = null;
                    }
                }
            });
            myholder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (myholder.checkBox.isChecked()) {
                        shareImageView = myholder.mIm;
                    } else {
                        shareImageView = null;
                    }
                }
            });
        } else {
            // position is final and captured with pics by the listeners; position - 1 skips the
            // head, so position 1 shows pics index 0.
            final List<String> pics = pddGoodsDetailBean.getData().getGoods_info().getPics();

            final Myholder myholder = (Myholder) holder;
            Glide.with(context).load(pics.get(position - 1)).apply(options).into(myholder.mIm);
            // The checkbox state is restored from selectedUrl on every bind, so a recycled holder
            // shows the selection of its new picture.
            myholder.checkBox.setChecked(selectedUrl.contains(pics.get(position - 1)));


            // A row click toggles the checkbox and the list together, removing the URL when it was
            // checked and adding it otherwise.
            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myholder.checkBox.isChecked()) {
                        myholder.checkBox.setChecked(false);
                        selectedUrl.remove(pics.get(position - 1));
                    } else {
                        myholder.checkBox.setChecked(true);
                        selectedUrl.add(pics.get(position - 1));
                    }
                }
            });
            // The checkbox has already toggled itself when its click listener runs, so isChecked
            // gives the new state; the setChecked calls repeat that state and only the list
            // changes.
            myholder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (myholder.checkBox.isChecked()) {
                        myholder.checkBox.setChecked(true);
                        selectedUrl.add(pics.get(position - 1));
                    } else {
                        myholder.checkBox.setChecked(false);
                        selectedUrl.remove(pics.get(position - 1));
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // No rows at all, not even the head, until a detail bean with a pics list arrives; e.g. 5
        // pics give 6 rows.
        if (pddGoodsDetailBean == null || pddGoodsDetailBean.getData() == null || pddGoodsDetailBean.getData().getGoods_info().getPics() == null)
            return 0;
        return pddGoodsDetailBean.getData().getGoods_info().getPics().size() + 1;
    }


    public PddGoodsDetailBean getDetailBean() {
        return pddGoodsDetailBean;
    }

    /**
     * A null bean is stored but triggers no refresh.
     */
    public void setDetailBean(PddGoodsDetailBean pddGoodsDetailBean) {
        this.pddGoodsDetailBean = pddGoodsDetailBean;
        if (this.pddGoodsDetailBean != null)
            notifyDataSetChanged();

    }

    public PddGoodsDetailShareBean getQrCodeBean() {
        return pddGoodsDetailShareBean;
    }

    public void setPddGoodsDetailShareBean(PddGoodsDetailShareBean pddGoodsDetailShareBean) {
        this.pddGoodsDetailShareBean = pddGoodsDetailShareBean;
        if (this.pddGoodsDetailShareBean != null)
            notifyDataSetChanged();


    }

    /**
     * Returns the field itself, so the host sees later toggles.
     */
    public List<String> getSelectedUrl() {
        return selectedUrl;
    }

    static class MyheadHolder extends RecyclerView.ViewHolder {
        private ShareImageView mIm;
        private CheckBox checkBox;

        public MyheadHolder(View view) {
            super(view);
            mIm = view.findViewById(R.id.at_good_detail_shareimg);
            checkBox = view.findViewById(R.id.at_good_detail_head_shareck);
        }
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
     * Unlike the bean setters, this always refreshes, even for null.
     */
    public void setMainImgUrl(String imgUrl) {
        mainImgUrl = imgUrl;
        notifyDataSetChanged();
    }

}
