/*
 * Builds one pager page per top-navigation entry. Position 0 always becomes FindFristFragment,
 * whatever its entry holds. An entry whose name equals the fixed literal becomes
 * FindGuessFragment. Every other entry becomes a FindTopNavFragment that gets the entry's id as
 * "cid" and its name as "title" in its arguments.
 */
package com.belsadex.tkbd.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.ui.fragment.FindFristFragment;
import com.belsadex.tkbd.ui.fragment.FindGuessFragment;
import com.belsadex.tkbd.ui.fragment.FindTopNavFragment;

import java.util.List;

public class FindTopNavFrgAdapter extends FragmentPagerAdapter {
    private List<TopNavBean.DataBean> dataBeans;

    public FindTopNavFrgAdapter(FragmentManager fm, List<TopNavBean.DataBean> dataBeans) {
        super(fm);
        this.dataBeans = dataBeans;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new FindFristFragment();
        } else if ("猜你喜欢".equals(dataBeans.get(position).getName())) {
            return new FindGuessFragment();
        } else {
            FindTopNavFragment findTopNavFragment = new FindTopNavFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cid", dataBeans.get(position).getId());
            bundle.putString("title", dataBeans.get(position).getName());
            findTopNavFragment.setArguments(bundle);
            return findTopNavFragment;
        }
    }

    @Override
    public int getCount() {
        // The count includes position 0, so the list needs an entry for the first page even though
        // that entry's fields are never read.
        return dataBeans.size();
    }
}
