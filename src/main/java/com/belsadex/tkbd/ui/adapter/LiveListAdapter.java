/*
 * Shows a live-streaming list as one banner row followed by recorded-session rows, both opening
 * the same player screen when tapped. The adapter holds two separate lists: the first entry of the
 * live list fills the banner at position 0, and the record list fills every later position shifted
 * by one. Both lists can be replaced later, and the whole view is then redrawn. Tapping the banner
 * opens the player only while the session is live; otherwise it shows a toast. Tapping a record
 * always opens the player with the record's stream data in a bundle.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.LiveListBean;
import com.belsadex.tkbd.moudle.network.bean.LiveListRecordBean;
import com.belsadex.tkbd.ui.activity.LivingActivity;
import com.belsadex.tkbd.utils.ToastUtils;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter {

    /**
     * Only the element at index 0 of this list is ever displayed, in the banner.
     */
    private List<LiveListBean.DataBean> liveListBeans;
    /**
     * Record at index i is drawn at adapter position i + 1.
     */
    private List<LiveListRecordBean.DataBean> liveListRecordBeans;
    private LayoutInflater layoutInflater;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static int typeBanner = 0;
    private static int typeContent = 1;

    /**
     * Glide's RoundedCorners takes its radius in pixels. These options are applied only to record
     * covers, not to the banner cover.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private Context context;

    public LiveListAdapter(Context context, List<LiveListBean.DataBean> liveListBeans, List<LiveListRecordBean.DataBean> liveListRecordBeans) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.liveListBeans = liveListBeans;
        this.liveListRecordBeans = liveListRecordBeans;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the banner, even when the live list is empty.
        if (position == 0) {
            return typeBanner;
        }
        return typeContent;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == typeBanner) {
            // Each type has its own layout, and onBindViewHolder casts the holder by position, so
            // this mapping must stay in step with getItemViewType.
            return new BannerHolder(layoutInflater.inflate(R.layout.item_living_banner, parent, false));
        } else {

            return new Myholder(layoutInflater.inflate(R.layout.item_frg_living, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // With no live data, nothing is bound here and the inflated banner keeps its layout
            // defaults.
            if (liveListBeans != null && liveListBeans.size() > 0) {
                final LiveListBean.DataBean dataBean = liveListBeans.get(0);
                BannerHolder bannerHolder = (BannerHolder) holder;
                // The state text depends only on whether getLiving() equals 1; the click handler
                // below checks the same flag.
                bannerHolder.mTvState.setText(dataBean.getLiving() == 1 ? "直播中" : "待直播");

                Glide.with(context).load(dataBean.getCover()).into(bannerHolder.mImBanner);
                // Loads the room's head image as a circle; the banner cover above is loaded
                // untransformed.
                Glide.with(context).load(dataBean.getRoom().getHeadimg()).apply(RequestOptions.circleCropTransform()).into(bannerHolder.mImBannerRoom);
                bannerHolder.mTvTitle.setText(dataBean.getTitle());
                bannerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getLiving() == 1) {
                            // The player screen reads all values from the single extra "bundle",
                            // not from top-level extras.
                            Intent intent = new Intent(context, LivingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("live_id", dataBean.getId());
                            bundle.putString("hls", dataBean.getHls());
                            bundle.putInt("visitors", dataBean.getVisitors());
                            bundle.putString("anchor", dataBean.getAnchor());
                            bundle.putString("headimg", dataBean.getHeadimg());
                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.showToast("主播还在路上，请耐心等待");
                        }

                    }
                });
            }

        } else {
            if (liveListRecordBeans != null && liveListRecordBeans.size() > 0) {
                // Subtracts one because position 0 is the banner, so record 0 appears at position
                // 1.
                final LiveListRecordBean.DataBean dataBean = liveListRecordBeans.get(position - 1);
                Myholder myholder = (Myholder) holder;
                Glide.with(context).load(dataBean.getCover()).apply(options).into(myholder.mIm);
                myholder.mTvTitle.setText(dataBean.getTitle());
                myholder.mTvanchor.setText(dataBean.getRoom().getAnchor());
                myholder.mTvTime.setText(dataBean.getDuration());
                // Visitors is concatenated into the text, so setText receives a string rather than
                // a resource id.
                myholder.mTvcoverNum.setText("回放" + dataBean.getVisitors() + "观看");
                myholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Record rows open the player whatever their state and pass only live_id
                        // and hls, without the visitor, anchor or head-image extras the banner
                        // sends.
                        Intent intent = new Intent(context, LivingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("live_id", dataBean.getId());
                        bundle.putString("hls", dataBean.getHls());
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row for each record plus the banner. For example, 5 records give 6 rows, and 0
        // records give 1 row, so the banner always shows.
        if (liveListRecordBeans.size() > 0) {
            return liveListRecordBeans.size() + 1;
        }
        return 1;
    }

    /**
     * Replaces the live list reference rather than appending to it, then redraws every row, banner
     * included.
     */
    public void addLiveListMoreData(List<LiveListBean.DataBean> liveListBeans) {
        this.liveListBeans = liveListBeans;
        notifyDataSetChanged();
    }

    /**
     * Replaces the record list reference and redraws everything, which also changes getItemCount.
     */
    public void addLiveRecovedMoreData(List<LiveListRecordBean.DataBean> liveListRecordBeans) {
        this.liveListRecordBeans = liveListRecordBeans;
        notifyDataSetChanged();
    }

    /**
     * Holds the cover, title, anchor, duration and view-count views of a record row.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvTitle, mTvcoverNum, mTvanchor, mTvTime;

        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_frg_living_cover);
            mTvcoverNum = itemView.findViewById(R.id.item_frg_living_coverNum);
            mTvTitle = itemView.findViewById(R.id.item_frg_living_title);
            mTvanchor = itemView.findViewById(R.id.item_frg_living_anchor);
            mTvTime = itemView.findViewById(R.id.item_frg_living_time);

        }
    }


    /**
     * Holds the cover, room avatar, title and state views of the banner row.
     */
    static class BannerHolder extends RecyclerView.ViewHolder {
        private ImageView mImBanner, mImBannerRoom;
        private TextView mTvTitle, mTvState;


        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            mImBanner = itemView.findViewById(R.id.item_living_im_banner_cover);
            mImBannerRoom = itemView.findViewById(R.id.item_living_im_room_banner_cover);
            mTvTitle = itemView.findViewById(R.id.item_living_tv_room_title);
            mTvState = itemView.findViewById(R.id.item_living_im_room_state);
        }
    }
}
