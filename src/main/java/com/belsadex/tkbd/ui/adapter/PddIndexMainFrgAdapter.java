/*
 * Makes one page per category for a ViewPager. Each page is a new PDDIndexMainFragment whose
 * argument Bundle carries that category's cat_id under the key "cat_id". The page count follows
 * the list size, and destroyItem and instantiateItem only pass through to FragmentPagerAdapter.
 */
package com.belsadex.tkbd.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belsadex.tkbd.moudle.network.bean.PddCategoryBean;
import com.belsadex.tkbd.ui.fragment.PDDIndexMainFragment;

import java.util.ArrayList;
import java.util.List;

public class PddIndexMainFrgAdapter extends FragmentPagerAdapter{

    private List<PddCategoryBean.DataBean> dataBeans=new ArrayList<>();

    public PddIndexMainFrgAdapter(FragmentManager fm, List<PddCategoryBean.DataBean> dataBeans) {
        super(fm);
        this.dataBeans=dataBeans;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet.
        // Because cat_id travels in the arguments, it is still there when the system re-creates
        // the fragment.
        Fragment fragment=new PDDIndexMainFragment();
        Bundle bundle=new Bundle();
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
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
