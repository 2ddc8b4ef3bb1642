/*
 * Adds nothing to DetailPagerAdapter; the page order follows the given list, which must match both
 * radio groups.
 */
package com.belsadex.tkbd.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 搜索结果各平台一页（淘宝、京东、拼多多、唯品会），页序即两组单选按钮的顺序
 */
public class SearchFrgAdapter extends DetailPagerAdapter {

    public SearchFrgAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
