/*
 * Feeds a ViewPager with banner images that seem to scroll without end. The constructor inflates a
 * fixed pool of page views once. instantiateItem maps each pager position onto that pool and onto
 * the banner list by two separate modulo operations, loads the image with Glide and sets a click
 * that opens ToSelectActivity with the banner's link and title. getCount reports Integer.MAX_VALUE
 * so the pager never reaches an end.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.IndexV1Bean;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：发现的适配器
 */
public class FindFristFrgBannerVpAdapter extends PagerAdapter {
    List<IndexV1Bean.DataBeanXXXX.BannerBean> bannerBeans =new ArrayList<>();
    private List<View> views = new ArrayList<View>();
    RoundedCorners roundedCorners = new RoundedCorners(16);
    RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    Context context;
    public FindFristFrgBannerVpAdapter(List<IndexV1Bean.DataBeanXXXX.BannerBean> bannerBeans, Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.bannerBeans = bannerBeans;
        // One or two banners still get four pooled pages, so nearby pager positions use different
        // view objects; three or more banners get one page each. The list must not be empty,
        // because instantiateItem takes the position modulo its size.
        if (bannerBeans.size() == 1) {
            for (int i = 0; i < 4; i++) {
                views.add(inflater.inflate(R.layout.item_find_banner_vp, null));
            }
        } else if (bannerBeans.size() == 2) {
            for (int i = 0; i < 4; i++) {
                views.add(inflater.inflate(R.layout.item_find_banner_vp, null));
            }
        } else {
            for (int i = 0; i < bannerBeans.size(); i++) {
                views.add(inflater.inflate(R.layout.item_find_banner_vp, null));
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view and the banner are picked independently: with two banners and four views,
        // position 5 uses view 5 % 4 = 1 and shows banner 5 % 2 = 1.
        final ViewGroup view = (ViewGroup)views.get(position % views.size());

            // A pooled view may still be attached from an earlier position, and addView rejects a
            // child that already has a parent, so it is detached first.
            if (view.getParent() != null) {
                ViewPager parent = (ViewPager) view.getParent();//获取父布局
                parent.removeView(view);//移除子控件
            }

            container.addView(view);
            Glide.with(context).load(bannerBeans.get(position % bannerBeans.size()).getImg_url()).apply(options).into((ImageView) view.getChildAt(0));

            // The listener is replaced on each instantiation so its captured position matches the
            // banner this reused view now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ToSelectActivity.TONEXT, bannerBeans.get(position % bannerBeans.size()).getClick_url());
                    bundle.putString(ToSelectActivity.TITLE,bannerBeans.get(position % bannerBeans.size()).getTitle());
                    ToSelectActivity.toChangedActivity(context, bundle);
                }
            });


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position % views.size()));
    }

    @Override
    public int getCount() {
        // The huge count only makes the pager look endless; the real content repeats through the
        // modulo mapping.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == o;
    }

}
