/*
 * Shows the goods of one category, passed in by the launching intent as "cid" and "title", and
 * lets the user re-sort and pull-to-refresh the list. Every load goes through the presenter's
 * loadGoodsList with page 1 and a sort code, and the presenter's answer comes back through
 * loadGoodsList(GoodsListBean), which replaces the whole adapter. The radio group sets sort codes
 * 0, 3 and 4; the second button toggles codes 1 and 2 with an indicator image; refresh repeats the
 * last code kept in the shared field sort. The stored user role decides whether the fourth option
 * shows and where the indicator sits, both at start-up and again in receviceNotify.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.GoodsListBean;
import com.belsadex.tkbd.presenter.GoodsListAtPtr;
import com.belsadex.tkbd.ui.adapter.GoodsAtAdapter;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IGoodsListAtView;

public class GoodsListActivity extends BaseMVPActivity<GoodsListAtPtr> implements IGoodsListAtView {
    /**
     * Drawable resource id now shown by the indicator mIm2, used as a three-state toggle; 0 means
     * the second button has not been clicked yet.
     */
    private int mImSelcected = 0;
    private TextView mTvTitle;
    private ImageView mImBack;
    private RecyclerView mRecycleView;
    private ImageView mIm2;
    private RadioGroup mRg;
    private SmartRefreshLayout smartRefreshLayout;
    private RadioButton mRb2;
    private int cid;
    private String mTitleStr;
    private RadioButton mRb4;
    /**
     * Last sort code sent to the presenter, so a pull-to-refresh reloads the list in the same
     * order.
     */
    private int sort=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        initView();
        initData();
        mvpPresenter.initBus();
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.at_goods_tv_title);
        mRb2 = (RadioButton) findViewById(R.id.at_goods_rb2);
        mIm2 = (ImageView) findViewById(R.id.at_goods_im2);

        mRb4 = (RadioButton) findViewById(R.id.at_goods_rb4);
        // Role "1" shows the fourth option, so the row has four entries instead of three, and the
        // indicator must move left to stay beside the second button's label.
        if("1".equals(SpUtil.getString(this,SpUtil.urole))){
            mRb4.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();

            int screenWidth = ViewUtils.getWidthPixels(GoodsListActivity.this);
            // 1/4 + 1/8 = 3/8 of the width, the centre of the second of four equal columns; on a
            // 1080 px screen this is 270 + 135 = 405.
            int left = (screenWidth / 4) + (screenWidth / 8);
            TextPaint pFont = new TextPaint();
            pFont.setTextSize(15);
            float textWidth = pFont.measureText(mRb2.getText().toString());
            // The cast binds before the division, so a 30.6 px label gives 30 / 2 = 15; with the 4
            // dp gap the indicator starts just past the right edge of a centred label, e.g. 405 +
            // 15 + dp2px(4).
            lp.leftMargin = left + (int) textWidth / 2 + ViewUtils.dp2px(4, GoodsListActivity.this);
        }
        else {
            mRb4.setVisibility(View.GONE);
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();

            int screenWidth = ViewUtils.getWidthPixels(GoodsListActivity.this);
            // 1/3 + 1/6 = 1/2 of the width, the centre of the second of three equal columns; on a
            // 1080 px screen, 360 + 180 = 540.
            int left = (screenWidth / 3) + (screenWidth / 6);
            TextPaint pFont = new TextPaint();
            pFont.setTextSize(15);
            float textWidth = pFont.measureText(mRb2.getText().toString());
            lp.leftMargin = left + (int) textWidth / 2 + ViewUtils.dp2px(4, GoodsListActivity.this);
        }



        mImBack = (ImageView) findViewById(R.id.at_goods_back);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.at_goods_srf);
        mRecycleView = (RecyclerView) findViewById(R.id.at_goods_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRg = (RadioGroup) findViewById(R.id.at_goods_rg);
        ((RadioButton) mRg.getChildAt(0)).setChecked(true);
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any change of the checked button resets the indicator, so the next click on the
                // second button starts again from the ascending state (code 1).
                mIm2.setImageResource(R.drawable.layer_goods_list_noselect);
                mImSelcected = R.drawable.layer_goods_list_noselect;
                switch (checkedId) {
                    case R.id.at_goods_rb1:
                        mvpPresenter.loadGoodsList(cid,1,0);
                        sort=0;
                        break;
                    case R.id.at_goods_rb3:
                        mvpPresenter.loadGoodsList(cid,1,3);
                        sort=3;
                        break;
                    case R.id.at_goods_rb4:
                        mvpPresenter.loadGoodsList(cid,1,4);
                        sort=4;
                        break;
                }
            }
        });
        // Each click advances the indicator: unset or cleared goes to selected1 (code 1),
        // selected1 goes to selected2 (code 2), selected2 goes back to selected1, so repeated
        // clicks alternate between codes 1 and 2.
        mRb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mImSelcected) {
                    case R.drawable.layer_goods_list_noselect:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        mvpPresenter.loadGoodsList(cid,1,1);
                        sort=1;
                        break;
                    case R.drawable.layer_goods_list_selected1:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected2);
                        mImSelcected = R.drawable.layer_goods_list_selected2;
                        mvpPresenter.loadGoodsList(cid,1,2);
                        sort=2;
                        break;
                    case R.drawable.layer_goods_list_selected2:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        mvpPresenter.loadGoodsList(cid,1,1);
                        sort=1;
                        break;
                    // Reached on the first click, while mImSelcected is still 0, and treated the
                    // same as the cleared state.
                    default:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        mvpPresenter.loadGoodsList(cid,1,1);
                        sort=1;
                }
            }
        });
        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Always asks for page 1 again with the current sort, so a refresh replaces the
                // list rather than appending to it.
                mvpPresenter.loadGoodsList(cid,1,sort);
            }
        });
    }

    private void initData() {
        // A missing "cid" extra becomes -1, and the load below is still made with that value.
        cid = getIntent().getIntExtra("cid",-1);
        mTitleStr = getIntent().getStringExtra("title");
        // Without a "title" extra the title view keeps the text from the layout.
        if(mTitleStr!=null){
            mTvTitle.setText(mTitleStr);
        }
        mvpPresenter.loadGoodsList(cid,1,0);
    }

    @Override
    protected GoodsListAtPtr createPresenter() {
        return new GoodsListAtPtr(this);
    }

    @Override
    public void loadGoodsList(GoodsListBean goodsListBean) {
        // Stops the refresh animation before checking the result, so it also ends when the server
        // reports an error.
        smartRefreshLayout.finishRefresh();
        // Only code 1 counts as success; a new adapter is built each time, which throws away the
        // rows shown before.
        if(goodsListBean.getCode()==1){
            mRecycleView.setAdapter(new GoodsAtAdapter(goodsListBean.getData().getList(),GoodsListActivity.this));
        }
        else {
            // Any other code shows the server's message text instead of changing the list.
            ToastUtils.showToast(goodsListBean.getMsg());
        }
    }
    @Override
    public void receviceNotify(UnLoginBean unLoginBean) {
        if("1".equals(SpUtil.getString(this,SpUtil.urole))){
            mRb4.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();

            int screenWidth = ViewUtils.getWidthPixels(GoodsListActivity.this);
            int left = (screenWidth / 4) + (screenWidth / 8);
            TextPaint pFont = new TextPaint();
            pFont.setTextSize(15);
            float textWidth = pFont.measureText(mRb2.getText().toString());
            lp.leftMargin = left + (int) textWidth / 2 + ViewUtils.dp2px(4, GoodsListActivity.this);
        }
        else {
            mRb4.setVisibility(View.GONE);
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();

            int screenWidth = ViewUtils.getWidthPixels(GoodsListActivity.this);
            int left = (screenWidth / 3) + (screenWidth / 6);
            TextPaint pFont = new TextPaint();
            pFont.setTextSize(15);
            float textWidth = pFont.measureText(mRb2.getText().toString());
            lp.leftMargin = left + (int) textWidth / 2 + ViewUtils.dp2px(4, GoodsListActivity.this);
        }
    }
}
