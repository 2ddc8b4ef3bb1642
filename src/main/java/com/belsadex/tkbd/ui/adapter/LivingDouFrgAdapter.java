/*
 * Adds nothing to DetailPagerAdapter; the constructor passes the manager and fragment list
 * straight through, so page order is list order.
 */
package com.belsadex.tkbd.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 视频、直播两页（ShowFileFragment、LivingFragment），页序即单选按钮的顺序
 */
public class LivingDouFrgAdapter extends DetailPagerAdapter {

    public LivingDouFrgAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
