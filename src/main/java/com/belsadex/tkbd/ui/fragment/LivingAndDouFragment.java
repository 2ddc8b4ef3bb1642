/*
 * Holds two pages in a ViewPager, the file page at index 0 and the live page at index 1, and keeps
 * them in step with a radio group. Checking a button moves the pager, and swiping checks the
 * button at child index 0 or 2 of the group. The static checkedId records that index so onResume
 * can check the same button again. Leaving the file page, or hiding this fragment, calls the file
 * page's hideOnPause.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.ui.adapter.LivingDouFrgAdapter;

import java.util.ArrayList;
import java.util.List;

public class LivingAndDouFragment extends BaseMVPFragment {
    /**
     * Static, so it is shared by every instance and outlives view recreation. It holds a child
     * index of the group (0 or 2), not a view id.
     */
    public static int checkedId;
    private RadioGroup mRg;
    private ViewPager mViewPager;
    private LivingDouFrgAdapter livingDouFrgAdapter;
    private LivingFragment livingFragment;
    private ShowFileFragment showFileFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_living_dou, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRg = (RadioGroup) view.findViewById(R.id.at_livingdou_radio_rg);
        // The order of this list sets the page positions: index 0 is the file page and index 1 is
        // the live page.
        List<Fragment> list = new ArrayList<>();
        livingFragment = new LivingFragment();
        showFileFragment = new ShowFileFragment();
        list.add(showFileFragment);
        list.add(livingFragment);
        // A child fragment manager is used because the pages are nested inside this fragment.
        livingDouFrgAdapter = new LivingDouFrgAdapter(getChildFragmentManager(), list);
        // mViewPager is assigned further down. The listener only fires after initView has
        // returned, once a check changes.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This parameter shadows the static field, so this listener never writes the
                // static checkedId.
                switch (checkedId) {
                    case R.id.at_livingdou_radio_rb1:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.at_livingdou_radio_rb2:
                        mViewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        mViewPager = (ViewPager) view.findViewById(R.id.at_livingdou_viewpager);
        mViewPager.setAdapter(livingDouFrgAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button calls back into onCheckedChanged, which sets the page that
                // is already shown.
                if (position == 0) {
                    RadioButton childAt = (RadioButton) mRg.getChildAt(0);
                    childAt.setChecked(true);
                    checkedId = 0;
                }
                if (position == 1) {
                    // The second button sits at child index 2 of the group, not 1.
                    RadioButton childAt = (RadioButton) mRg.getChildAt(2);
                    childAt.setChecked(true);
                    checkedId = 2;
                    showFileFragment.hideOnPause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Checking the stored button fires the check listener, which moves the pager to the
        // matching page. The view must already exist here; at start checkedId is 0, so the first
        // button is checked.
        RadioButton childAt = (RadioButton) mRg.getChildAt(checkedId);
        childAt.setChecked(true);
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only acts on hiding; showing the fragment again does nothing extra here.
        if (hidden) {
            if (showFileFragment != null) showFileFragment.hideOnPause();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is returned; this class makes no requests of its own.
        return null;
    }
}
