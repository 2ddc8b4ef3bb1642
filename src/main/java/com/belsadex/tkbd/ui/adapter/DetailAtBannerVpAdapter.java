/*
 * Feeds the detail carousel as an endless pager. Unless the list is empty it reports
 * Integer.MAX_VALUE pages and maps each page to a picture with position modulo the list size. It
 * reuses one pre-inflated image view per list entry, and tapping a page opens a full-screen
 * preview starting at that picture.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;

import java.util.ArrayList;
import java.util.List;

public class DetailAtBannerVpAdapter extends PagerAdapter {
    List<String> pics = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_detail_bg)
            .fallback(R.mipmap.ic_detail_bg)
            .error(R.mipmap.ic_detail_bg);

    Context context;

    public DetailAtBannerVpAdapter(List<String> pics, Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.pics.addAll(pics);
        // 图片少于4张时复制，保证循环时有足够的View可复用
        if (this.pics.size() < 4) {
            this.pics.addAll(this.pics);
            this.pics.addAll(this.pics);
        }
        for (int i = 0; i < this.pics.size(); i++) {
            views.add(layoutInflater.inflate(R.layout.item_detail_banner_vp, null));
        }
    }

    @Override
    public int getCount() {
        // After the quadrupling the size is never exactly 1, so this returns 0 only for an empty
        // list and otherwise Integer.MAX_VALUE.
        if (pics.size() <= 1)
            return pics.size();
        else
            return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The same view serves every page with the same remainder, so it is detached from any
        // earlier parent before being added again.
        View view = views.get(position % pics.size());
        if (view.getParent() != null) {
            ((ViewPager) view.getParent()).removeView(view);
        }
        container.addView(view);
        Glide.with(context).load(pics.get(position % pics.size())).apply(options).into((ImageView) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview gets the expanded list, so repeated pictures appear in it more than
                // once.
                ImagePreview.getInstance()
                        .setContext(context)
                        .setIndex(position % pics.size())
                        .setImageList(pics)
                        .start();
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view chosen by the same modulo as instantiateItem.
        container.removeView(views.get(position % pics.size()));
    }

}
