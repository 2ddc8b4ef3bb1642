/*
 * Fills the same four-grid section layout with home-page section beans, and adds a countdown to
 * sections whose page mentions fastbuy. Binding first branches on the live type, which shows the
 * anchor and an 80dp square cover. For other sections it then checks the page string, which
 * decides whether the CountDownView is styled and started from the section's deadline. Non-live
 * sections get the second image's original size back, captured when the holder was created. Every
 * branch sets the countdown's visibility, so a recycled holder's countdown matches the current
 * section.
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
import com.belsadex.tkbd.moudle.network.bean.IndexV1Bean;
import com.belsadex.tkbd.ui.customview.CountDownView;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.List;

/**
 * @Description:发现界面的4宫格填充类
 */
public class FindFristFrg4GridViewAdapter extends RecyclerView.Adapter {
    private List<IndexV1Bean.DataBeanXXXX.SectionBean> sectionBeanList;
    private Context context;
    /**
     * RoundedCorners takes pixels, so this 10px radius does not scale with screen density.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(10);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public FindFristFrg4GridViewAdapter(List<IndexV1Bean.DataBeanXXXX.SectionBean> sectionBeanList,
                                        Context context) {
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
        final IndexV1Bean.DataBeanXXXX.SectionBean sectionBean = sectionBeanList.get(position);
        myholder.mTvTitle.setText(sectionBean.getTitle());

        Glide.with(context)
                .load(sectionBean.getIcon())
                .into(myholder.mIcon);

        // getType here, and getPage in the other branch, must not be null, because methods are
        // called on them.
        if (sectionBean.getType().equals("live")) {//直播界面
            myholder.mTvsogel.setText("主播/" + sectionBean.getAnchor());
            // INVISIBLE rather than GONE keeps the countdown's space, so the cell layout stays the
            // same across section kinds.
            myholder.countDownView.setVisibility(View.INVISIBLE);
            // Cancels any load and removes the image a recycled holder may hold from a non-live
            // section.
            Glide.with(context).clear(myholder.mIm1);

            //调整布局大小
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myholder.mIm2.getLayoutParams();
            layoutParams.width = ViewUtils.dp2px(80, context);
            layoutParams.height = ViewUtils.dp2px(80, context);

            Glide.with(context)
                    .load(sectionBean.getCover())
                    .apply(options)
                    .into(myholder.mIm2);
        } else {
            // A substring match: any page string that contains fastbuy gets the countdown.
            if (sectionBean.getPage().contains("fastbuy")) {
                myholder.countDownView.setVisibility(View.VISIBLE);
                myholder.countDownView.setTextViewDrawable(R.drawable.shape_bg_fastbuy_dealtime);
                myholder.countDownView.setTextColor(R.color.baseBackGround);
                myholder.countDownView.setTextViewPadding(8, 2, 8, 2);
                myholder.countDownView.setTextViewMargin(4, 0, 4, 0);
                try {
                    // deadtime is in seconds and setStopTime takes milliseconds, so 120 becomes
                    // 120000. A null or non-numeric deadtime throws NumberFormatException, and the
                    // catch then hides the countdown.
                    myholder.countDownView.setStopTime(Long.parseLong(sectionBean.getDeadtime()) * 1000);
                } catch (Exception ex) {
                    myholder.countDownView.setVisibility(View.INVISIBLE);
                }

            } else {
                myholder.countDownView.setVisibility(View.INVISIBLE);
            }
            RelativeLayout.LayoutParams im2Params = (RelativeLayout.LayoutParams) myholder.mIm2.getLayoutParams();
            // Restores the layout-defined size, undoing the 80dp set by an earlier live binding of
            // this holder.
            im2Params.width = myholder.mIm2Width;
            im2Params.height = myholder.mIm2Height;
            myholder.mIm2.setLayoutParams(im2Params);
            myholder.mTvsogel.setText(sectionBean.getSlogan());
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
        private CountDownView countDownView;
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
            countDownView = itemView.findViewById(R.id.item_frg_find4gridCountView);
        }
    }
}
