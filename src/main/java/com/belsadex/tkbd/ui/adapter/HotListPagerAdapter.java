/*
 * Supplies one HotContentFragment page per category tab, and each page gets its category id
 * through the "cid" argument. The page count follows the size of the tab list.
 */
package com.belsadex.tkbd.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.ui.fragment.HotContentFragment;

import java.util.ArrayList;
import java.util.List;

public class HotListPagerAdapter extends FragmentPagerAdapter {
    private List<TopNavBean.DataBean> indexTabBeans = new ArrayList<>();

    public HotListPagerAdapter(FragmentManager fm, List<TopNavBean.DataBean> indexTabBeans) {
        super(fm);
        this.indexTabBeans = indexTabBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment is already attached for this
        // position, so each page's fragment and its "cid" bundle are built once and then reused.
        Fragment fragment = new HotContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", indexTabBeans.get(position).getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return indexTabBeans.size();
    }

    /**
     * Both overrides only delegate to FragmentPagerAdapter, which detaches a page on destroy and
     * reattaches or creates it on instantiate.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {//一个page退出视线的时候回调这个函数
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {//初始化
        return super.instantiateItem(container, position);
    }
}
