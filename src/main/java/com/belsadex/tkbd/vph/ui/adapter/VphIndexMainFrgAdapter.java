/*
 * Supplies one VphIndexMainFragment per category to a ViewPager and passes that category's cat_id
 * through the fragment's argument bundle. The page count equals the category list size, and the
 * list is held by reference.
 */
package com.belsadex.tkbd.vph.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belsadex.tkbd.vph.moudle.network.bean.VphCategoryBean;
import com.belsadex.tkbd.vph.ui.fragment.VphIndexMainFragment;

import java.util.ArrayList;
import java.util.List;

public class VphIndexMainFrgAdapter extends FragmentPagerAdapter {

    private List<VphCategoryBean.DataBean> dataBeans=new ArrayList<>();

    public VphIndexMainFrgAdapter(FragmentManager fm, List<VphCategoryBean.DataBean> dataBeans) {
        super(fm);
        this.dataBeans=dataBeans;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when no fragment for that position already
        // exists in the FragmentManager, so this does not run on every page switch.
        Fragment fragment = new VphIndexMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id",dataBeans.get(i).getCat_id());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The base class detaches the fragment rather than removing it, so its instance is kept.
        super.destroyItem(container, position, object);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);

    }
}
