/*
 * Partner overview screen with two parts. A header shows three counts, fetched once by the
 * presenter and delivered to loadMyPartner(bean). Below it, a ViewPager holds three
 * MyPartnerFragment pages, told apart only by a "type" argument of "0", "1" or "2", and is kept in
 * step with a RadioGroup in both directions. A search icon that opens PartnerSearchActivity is
 * shown only when the stored role is "1". initView has to run before initData and before the
 * header response is handled, because both use views that initView looks up.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.presenter.MyPartnerAtPtr;
import com.belsadex.tkbd.ui.adapter.MyPartnerPagerAdapter;
import com.belsadex.tkbd.ui.fragment.MyPartnerFragment;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IMyPartnerView;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerActivity extends BaseMVPActivity<MyPartnerAtPtr> implements IMyPartnerView, View.OnClickListener {
    private TextView mTvat_partner_total_fans_count;
    private TextView mTvat_partner_today_incr_fans_count;
    private TextView mTvat_partner_direct_fans_count;
    private ViewPager viewPager;
    private RadioGroup mrg;
    private ImageView mimBack;
    private ImageView imageViewSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_partner);

        // The request is sent before initView binds the text views. The response handler writes to
        // those views, so it depends on the answer arriving after onCreate has finished.
        mvpPresenter.loadMyPartner(1, "0",null);

        initView();

        initData();
    }

    private void initData() {
        // List order sets the pager position: type "0" at 0, "1" at 1, "2" at 2. The radio
        // listeners below map buttons to these same indexes, so reordering the list desynchronises
        // the tabs.
        MyPartnerFragment fragment0 = new MyPartnerFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("type", "0");
        fragment0.setArguments(bundle0);

        MyPartnerFragment fragment1 = new MyPartnerFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        fragment1.setArguments(bundle1);

        MyPartnerFragment fragment2 = new MyPartnerFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        fragment2.setArguments(bundle2);

        List<Fragment> list = new ArrayList<>();
        list.add(fragment0);
        list.add(fragment1);
        list.add(fragment2);
        MyPartnerPagerAdapter adapter = new MyPartnerPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
    }

    private void initView() {
        mTvat_partner_total_fans_count = (TextView) findViewById(R.id.at_partner_total_fans_count);
        mTvat_partner_today_incr_fans_count = (TextView) findViewById(R.id.at_partner_today_incr_fans_count);
        mTvat_partner_direct_fans_count = (TextView) findViewById(R.id.at_partner_direct_fans_count);
        imageViewSearch = (ImageView) findViewById(R.id.at_mypartner_searchOrder); //search order
        imageViewSearch.setOnClickListener(MyPartnerActivity.this);

        //judge role
        if (!"1".equals(SpUtil.getString(this, SpUtil.urole))) {
            imageViewSearch.setVisibility(View.GONE);
        } else {
            imageViewSearch.setVisibility(View.VISIBLE);
        }

        viewPager = (ViewPager) findViewById(R.id.at_partner_viewpager);
        mrg = (RadioGroup) findViewById(R.id.at_partner_rg);
        mimBack = (ImageView) findViewById(R.id.at_singleorder_back);
        mimBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((RadioButton) mrg.getChildAt(0)).setChecked(true);

        mrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button id to its page. Ids not listed here are ignored.
                switch (checkedId) {
                    case R.id.at_partner_rb1:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.at_partner_rb2:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.at_partner_rb3:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mrg.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected MyPartnerAtPtr createPresenter() {
        return new MyPartnerAtPtr(this);
    }

    @Override
    public void loadMyPartner(MyPartnerBean bean) {
        if (bean.getCode() == Config.httpSuccesscode) {
            mTvat_partner_total_fans_count.setText(bean.getData().getTotal_fans_count());
            // The two other counts get fixed prefixes, "today's additions" and "direct partners",
            // in front of the server values.
            mTvat_partner_today_incr_fans_count.setText("今日新增:" + bean.getData().getToday_incr_fans_count());
            mTvat_partner_direct_fans_count.setText("直属合伙人:" + bean.getData().getDirect_fans_count());
        } else {
            // On any non-success code the labels keep their layout text and only the server
            // message is shown.
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_mypartner_searchOrder://搜索orderid
                // Only reachable when the role check made the icon visible.
                startActivity(new Intent(MyPartnerActivity.this, PartnerSearchActivity.class));
                break;
            default:
        }
    }
}
