/*
 * Fills a grid of discovery sections; each cell shows a title, icon, slogan and Glide-loaded
 * images, and opens the section's page when tapped. onBindViewHolder branches on the section type.
 * A live section shows its anchor, makes the second image 80dp square, clears the first image and
 * loads the cover there. Any other section restores the second image's size captured when the
 * holder was built and loads both images. Holders are recycled between the two kinds, so each
 * branch undoes what the other one sets.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.FindBean;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.List;

/**
 * @Description:发现界面的4宫格填充类
 */
public class FindFrg4GridViewAdapter extends RecyclerView.Adapter {
    private List<FindBean.DataBean.SectionBean> sectionBeanList;
    private Context context;
    /**
     * RoundedCorners takes pixels, so this radius is 10px at any screen density.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(10);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public FindFrg4GridViewAdapter(List<FindBean.DataBean.SectionBean> sectionBeanList, Context context) {
        this.sectionBeanList = sectionBeanList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_frg_find4gridview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Myholder myholder = (Myholder) holder;
        // Declared final so the click listener below can capture it.
        final FindBean.DataBean.SectionBean sectionBean = sectionBeanList.get(position);
        myholder.mTvTitle.setText(sectionBean.getTitle());

        Glide.with(context)
                .load(sectionBean.getIcon())
                .into(myholder.mIcon);

        // getType must not be null, because equals is called on it.
        if (sectionBean.getType().equals("live")) {//直播界面
            myholder.mTvsogel.setText("主播/" + sectionBean.getAnchor());

            //调整布局大小
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myholder.mIm2.getLayoutParams();
            layoutParams.width = ViewUtils.dp2px(80, context);
            layoutParams.height = ViewUtils.dp2px(80, context);
            // Clearing cancels any pending load and removes the image this recycled holder may
            // still hold from a non-live section.
            Glide.with(context).clear(myholder.mIm1);

            Glide.with(context)
                    .load(sectionBean.getCover())
                    .apply(options)
                    .into(myholder.mIm2);
        } else {
            myholder.mTvsogel.setText(sectionBean.getSlogan());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myholder.mIm2.getLayoutParams();
            // Restores the size read from the inflated layout, undoing the 80dp set by an earlier
            // live binding of this holder.
            layoutParams.width = myholder.mIm2Width;
            layoutParams.height = myholder.mIm2Height;
            myholder.mIm2.setLayoutParams(layoutParams);
            Glide.with(context)
                    .load(sectionBean.getImg1())
                    .apply(options)
                    .into(myholder.mIm1);

            Glide.with(context)
                    .load(sectionBean.getImg2())
                    .apply(options)
                    .into(myholder.mIm2);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The section's page string goes to toChangedActivity under the TONEXT key, and
                // that method routes on it.
                bundle.putString(ToSelectActivity.TONEXT, sectionBean.getPage());
                ToSelectActivity.toChangedActivity(context, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sectionBeanList.size();
    }

    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIcon;
        private ImageView mIm1, mIm2;
        private TextView mTvTitle, mTvsogel;
        private int mIm2Width, mIm2Height;


        public Myholder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_frg_find4gridicon);
            mIm1 = itemView.findViewById(R.id.item_frg_findfind4_img1);
            mIm2 = itemView.findViewById(R.id.item_frg_findfind4_img2);
            // Read before any binding changes them, so these keep the size defined in the row
            // layout.
            mIm2Width = mIm2.getLayoutParams().width;
            mIm2Height = mIm2.getLayoutParams().height;
            mTvTitle = itemView.findViewById(R.id.item_frg_find4gridiconTitle);
            mTvsogel = itemView.findViewById(R.id.item_frg_find_slogan);
        }
    }
}
