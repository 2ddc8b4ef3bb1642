/*
 * Supplies a ViewPager with one FastBuyFragment per time-slot entry, passing the entry's id as the
 * hour_type argument; the page count follows the list given to the constructor.
 */
package com.belsadex.tkbd.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belsadex.tkbd.moudle.network.bean.QgTimeBean;
import com.belsadex.tkbd.ui.fragment.FastBuyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:快抢界面Fragment适配器
 */
public class FastBuyFrgAdapter extends FragmentPagerAdapter {
    private List<QgTimeBean.DataBean.TimelistBean> dataBeans = new ArrayList<>();

    public FastBuyFrgAdapter(FragmentManager fm, List<QgTimeBean.DataBean.TimelistBean> dataBeans) {
        super(fm);
        this.dataBeans = dataBeans;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // this position yet, so the arguments are set before the fragment is first added.
        Fragment fragment = new FastBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hour_type", dataBeans.get(i).getId());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This override and instantiateItem only delegate to the superclass.
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
