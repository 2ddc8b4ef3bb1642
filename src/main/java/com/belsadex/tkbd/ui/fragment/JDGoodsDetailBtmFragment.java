/*
 * Shows a goods item's detail pictures as a vertical, full-width image list inside a
 * pull-to-refresh layout. onCreateView inflates the layout, initView sets up the list and the
 * refresh handling, and initData then reads the JDGoodsDetailBean stored under "data" in the
 * arguments and hands its picture URLs to ImgAdapter. ImgAdapter loads each URL with Glide into a
 * MyHolder and resizes its ImageView to the screen width once the picture arrives. A
 * pull-to-refresh is closed at once and, if the host has set a listener, passed on to it.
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
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class JDGoodsDetailBtmFragment extends BaseMVPFragment implements View.OnClickListener{
    /**
     * Optional host callback; when it is null a pull-to-refresh only closes the header.
     */
    private OnRefreshListener onRefreshListener;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecycleView;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.frg_jd_goodsdetail_btm, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Requires arguments holding a parcelable JDGoodsDetailBean under "data", and must run after
     * initView because loadGoodDetail uses mRecycleView.
     */
    private void initData() {
        Bundle bundle = getArguments();
        JDGoodsDetailBean bean = bundle.getParcelable("data");
        loadGoodDetail(bean);
    }
    public void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.frg_jd_gooddetailbtm_SmartRefreshLayout);
        mRecycleView =view.findViewById(R.id.frg_jd_gooddetailbtm_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        // finishRefresh runs before the host listener in both branches, so the header closes at
        // once whether or not anything is reloaded.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if(onRefreshListener!=null){
                    smartRefreshLayout.finishRefresh();
                    onRefreshListener.onRefresh(refreshlayout);
                }else{
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Replaces any previous adapter, so calling this again with a new bean rebuilds the whole
     * picture list.
     */
    public void loadGoodDetail(JDGoodsDetailBean bean) {
        ImgAdapter adapter = new ImgAdapter(bean.getData().getGoods_info().getDetail_pic(),getContext());
        mRecycleView.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Adapter over picture URLs; each row is one ImageView that Glide fills from the URL at that
     * position.
     */
    class ImgAdapter extends RecyclerView.Adapter {
        private List<String> imgss = new ArrayList<>();
        private Context context;

        public ImgAdapter(List<String> imgss, Context context) {
            this.imgss = imgss;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_detailjd_btm_img, parent, false);
            return new MyHolder(view, context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder =(MyHolder) holder;
            // Holders are recycled, so the Glide request left on this holder is cancelled and the
            // old picture is blanked first; otherwise a slow earlier load could land on the wrong
            // row.
            Glide.with(context).clear(myHolder.target);
            myHolder.mIm.setImageDrawable(null);
            myHolder.target = Glide.with(context).load(imgss.get(position)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Width is set to the screen width and height keeps the picture's aspect
                    // ratio; e.g. screen 1080 px and a 750x1500 picture give 1080*1500/750 = 2160
                    // px. The cast requires the item's parent to be a LinearLayout.
                    LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams)myHolder.mIm.getLayoutParams();
                    lp.width= ViewUtils.getWidthPixels(context);
                    lp.height =lp.width*resource.getIntrinsicHeight()/resource.getIntrinsicWidth();
                    myHolder.mIm.setImageDrawable(resource);
                }
            });
        }

        @Override
        public int getItemCount() {
            return imgss.size();
        }

    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIm;
        /**
         * The latest Glide target for this holder, kept so onBindViewHolder can clear it when the
         * row is rebound.
         */
        SimpleTarget<Drawable> target;

        public MyHolder(@NonNull View itemView, Context context) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_detailjd_btn_img);

        }
    }
}
