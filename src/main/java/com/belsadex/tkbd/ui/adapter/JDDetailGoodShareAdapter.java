/*
 * Backs a share-picker list for a goods detail page: row 0 is a ShareImageView header that
 * composes the share picture from the detail bean, the share bean and an optional main image URL,
 * and every later row is one picture URL from the goods' pics list with a checkbox. The header's
 * checkbox decides which view getShareImageView hands out, while picture checkboxes add or remove
 * their URL in selectedUrl, which getSelectedUrl exposes. Rows are drawn only after both beans
 * have been set through their setters, and each setter refreshes the whole list when given a
 * non-null bean.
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
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailShareBean;
import com.belsadex.tkbd.ui.customview.ShareImageView;

import java.util.ArrayList;
import java.util.List;

public class JDDetailGoodShareAdapter extends RecyclerView.Adapter {
    private Context context;
    private JDGoodsDetailBean JDGoodsDetailBean;
    private JDGoodsDetailShareBean JDGoodsDetailShareBean;
    private String mainImgUrl;
    public static int head=0;
    public static int content=1;

    /**
     * Glide rounds each picture thumbnail's corners with a 14 pixel radius through options.
     */
    private RoundedCorners roundedCorners=new RoundedCorners(14);
    private RequestOptions options=RequestOptions.bitmapTransform(roundedCorners);

    /**
     * Header view to share, or null while the header checkbox is unchecked; it is set as soon as
     * the header holder is created, so a share can be built before the user touches the checkbox.
     */
    private ShareImageView shareImageView;
    /**
     * URLs of picked pictures in the order they were checked; entries are matched by value, so a
     * URL listed twice in pics shows checked on both of its rows.
     */
    private List<String> selectedUrl=new ArrayList<>();

    public ShareImageView getShareImageView() {
        return shareImageView;
    }

    public JDDetailGoodShareAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only position 0 is the header; every other position is a picture row.
     */
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return  head;
        }else {
            return content;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       if(viewType==head){
           MyheadHolder holder = new MyheadHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_good_share_mainimg, parent, false));
           /**
            * 设置默认分享的图
            */
           shareImageView=holder.mIm;
           return holder;
       }else {
           return  new Myholder(LayoutInflater.from(context).inflate(R.layout.item_detailshare, parent, false));
       }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows can exist with only the detail bean set, because getItemCount ignores the share
        // bean; such rows stay blank until setJDGoodsDetailShareBean refreshes the list.
        if(JDGoodsDetailBean!=null&&JDGoodsDetailShareBean!=null){
            if(position==0){
                MyheadHolder myheadHolder= (MyheadHolder) holder;
                myheadHolder.mIm.setJDQRCodeBean(JDGoodsDetailShareBean);
                myheadHolder.mIm.setJDDetailBean(JDGoodsDetailBean);
                if(mainImgUrl!=null){
                    myheadHolder.mIm.changeMainImg(mainImgUrl);
                }
                myheadHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggling here also fires the checkbox's change listener below, which
                        // assigns shareImageView the same way, so both paths agree.
                        myheadHolder.checkBox.setChecked(!myheadHolder.checkBox.isChecked());
                        if(myheadHolder.checkBox.isChecked()){
                            shareImageView=myheadHolder.mIm;
                        }else {
                            shareImageView=null;
                        }
                    }
                });
                myheadHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(myheadHolder.checkBox.isChecked()){
                            shareImageView=myheadHolder.mIm;
                        }else {
                            shareImageView=null;
                        }
                    }
                });
            }else {
                Myholder  myholder= (Myholder) holder;
                // Positions are shifted by one for the header: with three pics, positions 1 to 3
                // show pics 0 to 2.
                List<String> pics = JDGoodsDetailBean.getData().getGoods_info().getPics();
                Glide.with(context).load(pics.get(position-1)).apply(options).into(myholder.mIm);
                // Holders are recycled, so the checkbox state is restored from selectedUrl on
                // every bind instead of being kept in the view.
                myholder.checkBox.setChecked(selectedUrl.contains(pics.get(position-1)));

                myholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(myholder.checkBox.isChecked()){
                            myholder.checkBox.setChecked(false);
                            selectedUrl.remove(pics.get(position-1));
                        }else {
                            myholder.checkBox.setChecked(true);
                            selectedUrl.add(pics.get(position-1));
                        }
                    }
                });
                // A CheckBox has already toggled itself when its click listener runs, so isChecked
                // is the new state and the branch only records that change in selectedUrl.
                myholder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //当一个item没有被选中时
                        if(myholder.checkBox.isChecked()){
                            myholder.checkBox.setChecked(true);
                            selectedUrl.add(pics.get(position-1));
                        }//当当前item被选中时
                        else {
                            myholder.checkBox.setChecked(false);
                            selectedUrl.remove(pics.get(position-1));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per picture plus the header, e.g. 5 pics give 6 rows; with no pictures list
        // there are 0 rows, not even the header.
        if(JDGoodsDetailBean!=null&&JDGoodsDetailBean.getData()!=null
                &&JDGoodsDetailBean.getData().getGoods_info().getPics()!=null){
            return  JDGoodsDetailBean.getData().getGoods_info().getPics().size()+1;
        }
        return 0;
    }

    static  class Myholder extends RecyclerView.ViewHolder{
        private ImageView mIm;
        private CheckBox checkBox;
        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_detailshare_img);
            checkBox=view.findViewById(R.id.item_detailshare_ck);
        }
    }

    static  class MyheadHolder extends RecyclerView.ViewHolder{
        private ShareImageView mIm;
        private CheckBox checkBox;
        public MyheadHolder(View view) {
            super(view);
            mIm = view.findViewById(R.id.at_good_detail_shareimg);
            checkBox=view.findViewById(R.id.at_good_detail_head_shareck);
        }
    }

    public com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean getDetailBean() {
        return JDGoodsDetailBean;
    }

    public void setDetailBean(com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean detailBean) {
        JDGoodsDetailBean = detailBean;
        // A null bean is stored without a refresh.
        if(JDGoodsDetailBean!=null){
            notifyDataSetChanged();
        }
    }

    public JDGoodsDetailShareBean getQrCodeBean() {
        return JDGoodsDetailShareBean;
    }

    public void setJDGoodsDetailShareBean(JDGoodsDetailShareBean qrCodeBean) {
        this.JDGoodsDetailShareBean = qrCodeBean;
        // A null bean is stored without a refresh.
        if(JDGoodsDetailShareBean!=null){
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so the caller sees later checks and unchecks rather than a
     * snapshot.
     */
    public List<String> getSelectedUrl() {
        return selectedUrl;
    }

    /**
     * Always refreshes; the URL reaches the header only once both beans are present.
     */
    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl=mainImgUrl;
        notifyDataSetChanged();
    }
}
