/*
 * Adds nothing of its own; pages follow the given list in order, so the list must match the radio
 * button order.
 */
package com.belsadex.tkbd.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 粉丝两页（MyPartnerFansFragment，type 1/2），页序即单选按钮的顺序
 */
public class PartnerFansFrgAdapter extends DetailPagerAdapter {

    public PartnerFansFrgAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
