/*
 * Serves each fragment of a list supplied by the caller as one pager page, in list order, and is
 * the base for the other tab adapters.
 */
package com.belsadex.tkbd.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按列表顺序一页一个 Fragment；商品详情页的两页：商品（DetailLeftFragment）和详情（DetailWebViewFragment）
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public DetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
        // later edits to the list do not swap pages that are already built.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
