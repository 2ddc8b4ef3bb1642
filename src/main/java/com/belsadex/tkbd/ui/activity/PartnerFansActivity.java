/*
 * Shows two MyPartnerFansFragment pages in a ViewPager, one with the "type" argument 1 and one
 * with 2. A two-button RadioGroup switches between them. A button check moves the pager, and a
 * page change checks the matching button, so the two stay in step. No presenter is created.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.ui.adapter.PartnerFansFrgAdapter;
import com.belsadex.tkbd.ui.fragment.MyPartnerFansFragment;

import java.util.ArrayList;
import java.util.List;

public class PartnerFansActivity extends BaseMVPActivity implements View.OnClickListener {
    private ImageView mImBack;
    private RadioGroup radioGroup;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_fans);
        initView();
        // initView must run first, because iniData sets the adapter on mViewPager.
        iniData();

    }

    /**
     * List order fixes the pages: index 0 holds type 1 and index 1 holds type 2. The radio-button
     * mapping below relies on this order.
     */
    private void iniData() {
        MyPartnerFansFragment fragment = new MyPartnerFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        MyPartnerFansFragment fragment2 = new MyPartnerFansFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        fragment2.setArguments(bundle2);
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(fragment);
        list.add(fragment2);
        PartnerFansFrgAdapter adapter = new PartnerFansFrgAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
    }

    private void initView() {
        mImBack = (ImageView) findViewById(R.id.at_partnerFans_back);
        radioGroup = (RadioGroup) findViewById(R.id.at_partnerFans_rg);
        mViewPager = (ViewPager) findViewById(R.id.at_partnerFans_viewpager);
        mImBack.setOnClickListener(this);
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        // Maps button ids to page indexes: rb1 to 0 and rb2 to 1. Any other id does nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.at_partnerFans_rb1:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.at_partnerFans_rb2:
                        mViewPager.setCurrentItem(1);
                }
            }
        });
        // The page index is used as a child index of the RadioGroup, so its children must be the
        // two RadioButtons in page order. Checking a button here fires onCheckedChanged, which
        // calls setCurrentItem for the page already shown.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_partnerFans_back:
                finish();
                break;

        }
    }

    /**
     * Returns null, so nothing in this class may use mvpPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
