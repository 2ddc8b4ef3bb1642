/*
 * Adds nothing to DetailPagerAdapter; the given list alone sets which fragment is on each page and
 * in what order.
 */
package com.belsadex.tkbd.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 订单两页：我的订单（MyOrderFragment）、粉丝订单（FansOrderFragment）
 */
public class OrderFrgAdapter extends DetailPagerAdapter {

    public OrderFrgAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
