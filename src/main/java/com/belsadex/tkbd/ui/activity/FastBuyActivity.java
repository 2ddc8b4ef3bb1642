/*
 * Shows time slots as a row of custom tabs above a ViewPager that has one page per slot. onCreate
 * shows a loading dialog and asks the presenter for the slot data. loadQgTime then sets the header
 * image, builds a tab for each slot, and gives the pager an adapter over the same list, so tab i
 * matches page i. A slot with status 1 is selected at start. The pager and tab listeners keep both
 * controls on the same index. They restyle every tab so the current one is white, bold and backed
 * by a drawable, and the rest are #f3f3f3, normal weight and without a background.
 */
package com.belsadex.tkbd.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.QgTimeBean;
import com.belsadex.tkbd.presenter.FastBuyAtPtr;
import com.belsadex.tkbd.ui.adapter.FastBuyFrgAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IFastBuyAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class FastBuyActivity extends BaseMVPActivity<FastBuyAtPtr> implements IFastBuyAtView, View.OnClickListener {


    private ImageView mImBack;
    private XTabLayout xTabLayout;
    private ViewPager mViewPager;
    private ImageView mImTopBg;

    /**
     * Shown in initView and dismissed in loadQgTime whether or not the request succeeds.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_buy);

        initView();
        // Comes after initView because the reply handler uses the tab layout, pager and header
        // image.
        mvpPresenter.loadQgTime();
    }

    private void initView() {
        mImBack = (ImageView) findViewById(R.id.at_fastBuy_back);
        mImTopBg = (ImageView) findViewById(R.id.at_fastBuy_topbg);
        mImBack.setOnClickListener(this);


        promptDialog=new PromptDialog(this);
        promptDialog.showLoading("加载中",false);

        xTabLayout = (XTabLayout) findViewById(R.id.at_fastBuy_tabs);
        mViewPager = (ViewPager) findViewById(R.id.at_fastBuy_viewpager);

        // Handles pages changed by swiping, as well as changes made through setCurrentItem.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                xTabLayout.setScrollPosition(position, 0f, true);

                // Restyles every tab, so exactly one tab carries the selected look after each page
                // change.
                for (int i = 0; i < xTabLayout.getTabCount(); i++) {
                    XTabLayout.Tab tab = xTabLayout.getTabAt(i);

                    // Every tab built in loadQgTime has a custom view from
                    // item_fastbuy_timeselect, which is why these lookups can be relied on.
                    TextView mTime = (TextView) tab.getCustomView().findViewById(R.id.item_fastbuy_time_time);
                    TextView mStatus = (TextView) tab.getCustomView().findViewById(R.id.item_fastbuy_time_status);


                    // For example, with page 2 selected, tab 2 turns white and bold with the
                    // status background, and every other tab turns #f3f3f3 and normal.
                    if (tab.getPosition() != position) {
                        mTime.setTextColor(Color.parseColor("#f3f3f3"));
                        mStatus.setTextColor(Color.parseColor("#f3f3f3"));
                        mTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        mStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


                        mStatus.setBackground(null);

                    } else {
                        mTime.setTextColor(Color.parseColor("#ffffff"));
                        mStatus.setTextColor(Color.parseColor("#ffffff"));
                        mTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        mStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        mStatus.setBackgroundResource(R.drawable.shape_fastbug_status_bg);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // When this changes the page, onPageSelected also fires and reapplies the same
                // styling.
                mViewPager.setCurrentItem(tab.getPosition());


                View customView = tab.getCustomView();

                TextView mTime = (TextView) customView.findViewById(R.id.item_fastbuy_time_time);
                TextView mStatus = (TextView) customView.findViewById(R.id.item_fastbuy_time_status);

                mTime.setTextColor(Color.parseColor("#ffffff"));
                mStatus.setTextColor(Color.parseColor("#ffffff"));
                mStatus.setBackgroundResource(R.drawable.shape_fastbug_status_bg);

                mTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


                // Resets every other tab, since onTabUnselected is left empty and does not undo
                // the selected style.
                for (int i = 0; i < xTabLayout.getTabCount(); i++) {
                    XTabLayout.Tab tab1 = xTabLayout.getTabAt(i);
                    if (tab1.getPosition() != tab.getPosition()) {
                        TextView mTime1 = (TextView) tab1.getCustomView().findViewById(R.id.item_fastbuy_time_time);
                        TextView mStatus1 = (TextView) tab1.getCustomView().findViewById(R.id.item_fastbuy_time_status);
                        mTime1.setTextColor(Color.parseColor("#f3f3f3"));
                        mStatus1.setTextColor(Color.parseColor("#f3f3f3"));
                        mTime1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        mStatus1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        mStatus1.setBackground(null);
                    }
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });


    }

    @Override
    protected FastBuyAtPtr createPresenter() {
        return new FastBuyAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_fastBuy_back:
                finish();
                break;

        }
    }


    @Override
    public void loadQgTime(QgTimeBean qgTimeBean) {
        // Stays 0 when no slot has status 1, so the first page is shown. If several slots have
        // status 1, the last one wins.
        int selectPostion = 0;
        promptDialog.dismissImmediately();
        if (qgTimeBean.getCode() == Config.httpSuccesscode) {

            Glide.with(this).load(qgTimeBean.getData().getBackimg()).into(mImTopBg);

            for (int i = 0; i < qgTimeBean.getData().getTimelist().size(); i++) {
                // A final copy of the index for the posted Runnable, which cannot capture the
                // changing loop variable.
                final int finalSelectedPotion = i;
                QgTimeBean.DataBean.TimelistBean timeListdata = qgTimeBean.getData().getTimelist().get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_fastbuy_timeselect, null);
                TextView mTime = (TextView) view.findViewById(R.id.item_fastbuy_time_time);
                TextView mStatus = (TextView) view.findViewById(R.id.item_fastbuy_time_status);

                mTime.setText(timeListdata.getTime());
                mStatus.setText(timeListdata.getTitle());
                if (timeListdata.getStatus() == 1) {
                    // Adds the tab already selected, so it receives the selected style through
                    // onTabSelected.
                    xTabLayout.addTab(xTabLayout.newTab().setCustomView(view), true);
                    // Posted to the main thread so the scroll runs after this method returns, when
                    // all tabs have been added.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            xTabLayout.setScrollPosition(finalSelectedPotion, 0f, true);
                        }
                    });

                    selectPostion = i;
                } else {
                    xTabLayout.addTab(xTabLayout.newTab().setCustomView(view), false);
                }
            }
        } else {
            // A failed answer may have no data, so no page is built.
            return;
        }

        // The adapter gets the same timelist that built the tabs, which keeps tab and page indexes
        // aligned.
        mViewPager.setAdapter(new FastBuyFrgAdapter(getSupportFragmentManager(), qgTimeBean.getData().getTimelist()));
        // For example, with five slots and status 1 at index 2, page 2 is shown and onPageSelected
        // restyles the tabs to match.
        mViewPager.setCurrentItem(selectPostion);
    }
}
