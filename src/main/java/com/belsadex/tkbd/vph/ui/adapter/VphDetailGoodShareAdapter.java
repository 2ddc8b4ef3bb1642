/*
 * Builds a product share picker: row 0 is a composed share image (a ShareImageView given the
 * product detail and the share/QR data), and each later row shows one product picture with a
 * checkbox. The caller supplies data through setDetailBean, setVphGoodsDetailShareBean and
 * setMainImgUrl, and each of these triggers a full rebind. Rows stay blank until both beans are
 * set. Selection is read back from two places: shareImageView holds the head image while its box
 * is ticked, and selectedUrl collects the ticked picture URLs.
 */
package com.belsadex.tkbd.vph.ui.adapter;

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
import com.belsadex.tkbd.ui.customview.ShareImageView;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailShareBean;

import java.util.ArrayList;
import java.util.List;

public class VphDetailGoodShareAdapter extends RecyclerView.Adapter {

    /**
     * Glide's RoundedCorners radius is in pixels; this one RequestOptions is shared by every
     * picture row.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    private Context context;

    private VphGoodsDetailBean VphGoodsDetailBean;//商品的详细信息
    private VphGoodsDetailShareBean VphGoodsDetailShareBean;//生成的二维码

    private String mainImgUrl;//二维码底图可以更换

    /**
     * Ticked picture URLs in the order they were ticked; getSelectedUrl hands out this same list,
     * not a copy.
     */
    private List<String> selectedUrl = new ArrayList<>();

    /**
     * View type codes; only position 0 gets head.
     */
    public static int head = 0;
    public static int content = 1;

    /**
     * Assigned as soon as the head holder is created, so the head image counts as selected by
     * default; the head checkbox listeners later switch it between that view and null.
     */
    private ShareImageView shareImageView;

    public VphDetailGoodShareAdapter(Context context) {
        this.context = context;
    }

    public ShareImageView getShareImageView() {
        return shareImageView;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return head;
        }
        return content;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == head){
            MyheadHolder myheadHolder = new MyheadHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_good_share_mainimg, parent, false));
            shareImageView = myheadHolder.mIm;
            return myheadHolder;
        }else {
            Myholder myholder = new Myholder(LayoutInflater.from(context).inflate(R.layout.item_detailshare, parent, false));
            return myholder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // getItemCount can report rows when only the detail bean is set; those rows stay unbound
        // until the share bean arrives and its setter's notifyDataSetChanged rebinds them.
        if (VphGoodsDetailBean == null || VphGoodsDetailShareBean == null) {
            return;
        }

        if (position == 0) {//头部设置自定义的二维码图
            final MyheadHolder myheadHolder = (MyheadHolder) holder;
            myheadHolder.mIm.setVphQRCodeBean(VphGoodsDetailShareBean);
            myheadHolder.mIm.setVphDetailBean(VphGoodsDetailBean);
            // A null mainImgUrl leaves the head's current main image untouched.
            if (mainImgUrl != null) {//赋值二维码的背景图
                myheadHolder.mIm.changeMainImg(mainImgUrl);
            }
            myheadHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Changing the box from code also fires the OnCheckedChangeListener below, so
                    // shareImageView is set twice with the same result.
                    myheadHolder.checkBox.setChecked(!(myheadHolder.checkBox.isChecked()));
                    if (myheadHolder.checkBox.isChecked()) {
                        shareImageView = myheadHolder.mIm;
                    } else {
                        shareImageView = null;
                    }
                }
            });
            // Covers direct taps on the box itself and keeps shareImageView in step with its
            // checked state.
            myheadHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (myheadHolder.checkBox.isChecked()) {
                        shareImageView = myheadHolder.mIm;
                    } else {
                        shareImageView = null;
                    }
                }
            });

        } else {//详情中空出一个头部，所以从1开始
            final Myholder myholder = (Myholder) holder;
            // Positions are shifted by one for the head: with 3 pictures, positions 1..3 show pics
            // indices 0..2.
            final List<String> pics = VphGoodsDetailBean.getData().getGoods_info().getPics();
            Glide.with(context).load(pics.get(position - 1)).apply(options).into(myholder.mIm);
            // Recycled holders reuse checkbox views, so the ticked state is derived from
            // selectedUrl on every bind instead of carried over from the previous row.
            myholder.checkBox.setChecked(selectedUrl.contains(pics.get(position - 1)));
            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myholder.checkBox.isChecked()) {
                        myholder.checkBox.setChecked(false);
                        // remove(Object) drops only the first equal entry, so a URL listed twice
                        // in pics shows ticked on both rows while any copy remains in the list.
                        selectedUrl.remove(pics.get(position - 1));
                    } else {
                        myholder.checkBox.setChecked(true);
                        selectedUrl.add(pics.get(position - 1));
                    }
                }
            });
            myholder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CompoundButton toggles itself before calling the click listener, so
                    // isChecked() here already reports the new state; the setChecked calls repeat
                    // it and the list is updated to match.
                    if (myholder.checkBox.isChecked()) {//点击的时候，checkBox为未选中，说明是要选中该图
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
        // Zero rows, not even the head, until a detail bean with a picture list is present.
        if (VphGoodsDetailBean == null || VphGoodsDetailBean.getData() == null || VphGoodsDetailBean.getData().getGoods_info().getPics() == null) {
            return 0;
        }
        // For example 4 pictures give 5 rows.
        return VphGoodsDetailBean.getData().getGoods_info().getPics().size() + 1;//详情中空出一个头部，所以为1
    }


    public VphGoodsDetailBean getDetailBean() {
        return VphGoodsDetailBean;
    }

    public void setDetailBean(VphGoodsDetailBean VphGoodsDetailBean) {
        this.VphGoodsDetailBean = VphGoodsDetailBean;
        // Passing null stores it but skips the refresh, so the list keeps its old rows until
        // another notify.
        if (this.VphGoodsDetailBean != null) {
            notifyDataSetChanged();
        }
    }

    public VphGoodsDetailShareBean getQrCodeBean() {
        return VphGoodsDetailShareBean;
    }

    public void setVphGoodsDetailShareBean(VphGoodsDetailShareBean VphGoodsDetailShareBean) {
        this.VphGoodsDetailShareBean = VphGoodsDetailShareBean;
        if (this.VphGoodsDetailShareBean != null) {
            notifyDataSetChanged();
        }
    }

    public List<String> getSelectedUrl() {
        return selectedUrl;
    }

    /**
     * Unlike the bean setters this always refreshes, even for null.
     */
    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
        notifyDataSetChanged();
    }

    /**
     * Holder for row 0; its mIm is the view exposed through getShareImageView.
     */
    static class MyheadHolder extends RecyclerView.ViewHolder {

        private ShareImageView mIm;
        private CheckBox checkBox;

        public MyheadHolder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.at_good_detail_shareimg);
            checkBox = itemView.findViewById(R.id.at_good_detail_head_shareck);

        }
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIm;
        private CheckBox checkBox;

        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_detailshare_img);
            checkBox = itemView.findViewById(R.id.item_detailshare_ck);

        }
    }
}
