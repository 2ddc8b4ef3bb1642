/*
 * Shows a product's detail pictures as a vertical list, each one stretched to screen width with
 * its aspect ratio kept. onCreateView inflates the layout, runs initView to set up the
 * RecyclerView and pull-to-refresh, then runs initData, which reads the bean under "data" and
 * hands its detail picture URLs to loadGoodDetail. ImgAdapter loads each URL with Glide into a
 * SimpleTarget stored on MyHolder, and sizes the ImageView once the drawable arrives. A
 * pull-to-refresh closes at once and is passed on to the listener set from outside, if there is
 * one.
 */
package com.belsadex.tkbd.vph.ui.fragment;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Vph商品详情页，底部图片列表
 */
public class VphGoodsDetailBtmFragment extends BaseMVPFragment implements View.OnClickListener {


    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecycleView;
    private RequestOptions options;
    private RoundedCorners roundedCorners = new RoundedCorners(1);
    {
        // Runs at construction after roundedCorners is assigned, because field initializers and
        // instance blocks run in text order.
        options = RequestOptions.bitmapTransform(roundedCorners).centerCrop();
    }

    /**
     * Supplied by the host through setOnRefreshListener; may stay null, which the refresh handler
     * checks.
     */
    private OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_vph_goodsdetail_btm, container, false);
        // initView must run first, since loadGoodDetail sets the adapter on mRecycleView, which
        // initView assigns.
        initView(inflate);
        //加载图片列表
        initData();
        return inflate;
    }

    private void initData() {
        Bundle arguments = getArguments();
        // The arguments must hold a VphGoodsDetailBean under "data"; getArguments is null when
        // none were set, and this line would then throw.
        VphGoodsDetailBean bean = arguments.getParcelable("data");
        loadGoodDetail(bean);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    public void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.frg_vph_gooddetailbtm_SmartRefreshLayout);
        mRecycleView = view.findViewById(R.id.frg_vph_gooddetailbtm_recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (onRefreshListener != null) {
                    // The refresh is finished in both branches before any forwarding, so the
                    // indicator closes at once whatever the listener does.
                    smartRefreshLayout.finishRefresh();
                    onRefreshListener.onRefresh(refreshLayout);
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 加载商品的图文详情
     */
    public void loadGoodDetail(VphGoodsDetailBean bean) {
        // Each call builds a new adapter, replacing the list shown before.
        ImgAdapter adapter = new ImgAdapter(bean.getData().getGoods_info().getDetail_pic(), getContext());
        mRecycleView.setAdapter(adapter);
    }

    class ImgAdapter extends RecyclerView.Adapter {
        private List<String> imgss;
        private Context context;

        public ImgAdapter(List<String> imgss, Context context) {
            this.imgss = new ArrayList<>();
            this.imgss = imgss;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_detail_vph_btm_img, viewGroup, false);
            return new MyHolder(view, context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            final MyHolder myHolder = ((MyHolder) viewHolder);

            // Clears the load started for this holder's previous position, so a late image cannot
            // land in a recycled view that now shows another row.
            Glide.with(context).clear(myHolder.target);
            myHolder.target = Glide.with(context)
                    .load(imgss.get(i))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The cast needs the ImageView's parent in item_detail_vph_btm_img to
                            // be a LinearLayout.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.mIm.getLayoutParams();
                            layoutParams.width = ViewUtils.getWidthPixels(context);
                            // Height keeps the picture's ratio: screen width 1080 with a 750x1500
                            // image gives 1080 * 1500 / 750 = 2160; multiplying before the integer
                            // division keeps precision.
                            layoutParams.height = layoutParams.width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                            myHolder.mIm.setImageDrawable(resource);
                        }
                    });
        }
        @Override
        public int getItemCount() {
            // One row per URL in the list given to the constructor.
            return imgss.size();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIm;
        /**
         * Glide target last started for this holder; onBindViewHolder clears it before starting a
         * new load.
         */
        SimpleTarget<Drawable> target;

        public MyHolder(@NonNull View itemView, Context context) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_detail_vph_btn_img);
        }
    }

}
