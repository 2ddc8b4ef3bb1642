/*
 * Adds nothing of its own; pages come from the given list in order, so the list must match the
 * radio button order.
 */
package com.belsadex.tkbd.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 我的合伙人三页（MyPartnerFragment，type 0/1/2），页序即单选按钮的顺序
 */
public class MyPartnerPagerAdapter extends DetailPagerAdapter {

    public MyPartnerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
