/*
 * Shows the detail pictures of one goods item. The bean comes from the "data" argument, and its
 * detail_pic URLs become the rows of a vertical RecyclerView. Each row loads its URL with Glide
 * and resizes the ImageView to the screen width, keeping the picture's aspect ratio. A
 * pull-to-refresh gesture does not reload anything here: it ends at once and is passed on to the
 * listener the host set with setOnRefreshListener.
 */
package com.belsadex.tkbd.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼多多商品详情
 */
public class PddGoodsDetailBtmFragment extends BaseMVPFragment implements View.OnClickListener {

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView mRecycleView;

    /**
     * Set by the host and allowed to stay null, in which case a pull only ends the refresh.
     */
    private OnRefreshListener onRefreshListener;

    /**
     * It is read at the time of each pull, so it can be set before or after the view is created.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_pdd_goodsdetail_btm, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // Requires a parcelable PddGoodsDetailBean under "data"; loadGoodDetail reads
        // data.goods_info.detail_pic from it without null checks.
        PddGoodsDetailBean pddGoodsDetailBean = getArguments().getParcelable("data");
        loadGoodDetail(pddGoodsDetailBean);
    }

    public void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.frg_pdd_gooddetailbtm_SmartRefreshLayout);
        mRecycleView = view.findViewById(R.id.frg_pdd_gooddetailbtm_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //加载跟多细节
                if (onRefreshListener != null) {
                    // The refresh is finished before the listener is called, so the indicator
                    // closes whatever the listener then does.
                    smartRefreshLayout.finishRefresh();
                    onRefreshListener.onRefresh(refreshLayout);
                } else {
                    smartRefreshLayout.finishRefresh();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Builds a new adapter on every call, so the host can call it again with another bean to
     * replace the pictures. mRecycleView must already exist, which means initView has run.
     */
    public void loadGoodDetail(PddGoodsDetailBean bean) {
        ImgAdapter imgAdapter = new ImgAdapter(bean.getData().getGoods_info().getDetail_pic(), getContext());
        mRecycleView.setAdapter(imgAdapter);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * One row per URL in the list it is given; getItemCount reads that list's size directly.
     */
    class ImgAdapter extends RecyclerView.Adapter {
        private List<String> imgss = new ArrayList<String>();
        private Context context;

        public ImgAdapter(List<String> list, Context context) {
            this.imgss = list;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_detailpdd_btm_img, viewGroup, false);

            return new MyHolder(view, context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            MyHolder myHolder = (MyHolder) viewHolder;
            // Clearing the holder's previous target stops a pending load meant for a recycled row,
            // so an older picture cannot land in the reused view.
            Glide.with(context).clear(myHolder.target);
            myHolder.target = Glide.with(context).load(imgss.get(i)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The ImageView's parent must be a LinearLayout for this cast to work. The
                    // width is set to the screen width and the height is scaled from it. Example:
                    // screen 1080 and picture 750×1500 give 1500*1080/750 = 2160, multiplied
                    // before dividing in integer math.
                    LinearLayout.LayoutParams imLp = (LinearLayout.LayoutParams) myHolder.mIm.getLayoutParams();
                    imLp.width = ViewUtils.getWidthPixels(context);
                    imLp.height = resource.getIntrinsicHeight() * imLp.width / resource.getIntrinsicWidth();
                    myHolder.mIm.setImageDrawable(resource);
                }
            });

        }

        @Override
        public int getItemCount() {
            return imgss.size();
        }
    }

    /**
     * Keeps the row's ImageView and the Glide target of its latest load, which onBindViewHolder
     * clears before starting a new one.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIm;
        SimpleTarget<Drawable> target;

        public MyHolder(@NonNull View itemView, Context context) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_detailpdd_btn_img);
        }
    }
}
