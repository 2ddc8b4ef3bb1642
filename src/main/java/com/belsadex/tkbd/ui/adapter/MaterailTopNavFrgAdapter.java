/*
 * Builds one content fragment per category for a pager, passing each fragment its category id as a
 * string argument. The page count follows the size of the category list.
 */
package com.belsadex.tkbd.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belsadex.tkbd.moudle.network.bean.CateListBean;
import com.belsadex.tkbd.ui.fragment.MaterailContentFragment;

import java.util.List;

public class MaterailTopNavFrgAdapter extends FragmentPagerAdapter {

    private List<CateListBean.DataBean> dataBeans;

    public MaterailTopNavFrgAdapter(FragmentManager fm, List<CateListBean.DataBean> dataBeans) {
        super(fm);
        this.dataBeans = dataBeans;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when no fragment is held for that page yet, so
        // arguments must be set here, before the fragment is returned.
        MaterailContentFragment materailContentFragment = new MaterailContentFragment();
        Bundle bundle = new Bundle();
        // The numeric id is turned into a string under "cate_id".
        bundle.putString("cate_id", "" + dataBeans.get(i).getId());
        materailContentFragment.setArguments(bundle);
        return materailContentFragment;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }
}
