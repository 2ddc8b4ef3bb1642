/*
 * Pages a ViewPager through categories, creating one JDIndexMainFragment per category with that
 * category's cat_id as its argument. The page count follows the size of the caller's list, which
 * is held by reference.
 */
package com.belsadex.tkbd.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belsadex.tkbd.moudle.network.bean.JDCategoryBean;
import com.belsadex.tkbd.ui.fragment.JDIndexMainFragment;

import java.util.ArrayList;
import java.util.List;

public class JDIndexMainFrgAdapter extends FragmentPagerAdapter {
    private List<JDCategoryBean.DataBean> dataBeans=new ArrayList<>();

    public JDIndexMainFrgAdapter(FragmentManager fm, List<JDCategoryBean.DataBean> dataBean) {
        super(fm);
        this.dataBeans=dataBean;
    }


    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the position
        // yet; existing pages are reused, so changing the list later does not rebuild them.
        Fragment fragment=new JDIndexMainFragment();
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
