/*
 * Shows pages in a full-size ViewPager that init adds. setBannerData inflates one page per model,
 * gives each page a click handler that reports its model and index, and then installs a pager
 * adapter over those views. loadImages hands each page to the XBannerAdapter. It runs from both
 * setBannerData and loadImage and does nothing until an adapter is set, so whichever of the two
 * calls comes second does the loading. mData and mViews are index-aligned, so page i shows
 * mData.get(i).
 */
package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：里面是一个 ViewPager，每页用 setBannerData 给的布局生成，
 * 图片由 loadImage 给的 XBannerAdapter 往每页里加载，点击某页回调 OnItemClickListener。
 * setBannerData 和 loadImage 谁先调用都可以。
 */
public class XBanner extends FrameLayout {
    private ViewPager mViewPager;
    private List<? extends SimpleBannerInfo> mData = new ArrayList<>();
    private List<View> mViews = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public XBanner(Context context) {
        super(context);
        init();
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mViewPager = new ViewPager(getContext());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * layoutRes 每一页的布局，models 每一页的数据；会替换掉之前的全部页面
     */
    public void setBannerData(int layoutRes, List<? extends SimpleBannerInfo> models) {
        // models must not be null, and its size sets the page count.
        mData = models;
        mViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < models.size(); i++) {
            // The listener captures its own final copy of the index.
            final int position = i;
            // Passing the pager as parent gives the page layout params from the layout, and
            // passing false leaves attaching to the pager adapter.
            View view = inflater.inflate(layoutRes, mViewPager, false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // mData is read when the click happens, so the model comes from the list
                        // held at that moment.
                        mOnItemClickListener.onItemClick(XBanner.this, mData.get(position), v, position);
                    }
                }
            });
            mViews.add(view);
        }
        // Images are loaded into the new views before the adapter attaches them.
        loadImages();
        mViewPager.setAdapter(new BannerPagerAdapter(mViews));
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadImages();
    }

    private void loadImages() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mViews.size(); i++) {
            // This relies on mData and mViews being the same size. Before any setBannerData both
            // lists are empty and the loop does nothing.
            mAdapter.loadBanner(this, mData.get(i), mViews.get(i), i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 只有 Transformer.Default：ViewPager 自带的平移切换，不另加页面动画
     */
    public void setPageTransformer(Transformer transformer) {
        // The argument is not read, so any page transformer is cleared.
        mViewPager.setPageTransformer(false, null);
    }

    private static class BannerPagerAdapter extends PagerAdapter {
        private List<View> views;

        BannerPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is keyed by its own view instance.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            // The same view instance is added each time. destroyItem removes it, so it is never in
            // the container twice.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
