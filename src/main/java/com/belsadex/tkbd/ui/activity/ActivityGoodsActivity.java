/*
 * Shows a paged goods list for the module named by the "module" intent extra, with sort tabs and a
 * price toggle. Each sort change resets page to 1 and asks ActivityGoodsAtPtr for the list with a
 * sort code. Pull-to-refresh repeats page 1 and load-more asks for the next page, both reusing the
 * stored sort. Results arrive in loadActivityGoods, which replaces or appends adapter data and
 * undoes the page advance on failure. Stored role "1" shows a fourth tab and moves the price
 * arrow; login repeats that layout step.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.ActivityGoodBean;
import com.belsadex.tkbd.presenter.ActivityGoodsAtPtr;
import com.belsadex.tkbd.ui.adapter.ActivityGoodsAtAdapter;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IActivityGoodsAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class ActivityGoodsActivity extends BaseMVPActivity<ActivityGoodsAtPtr> implements IActivityGoodsAtView {

    private TextView mTvTitle;
    private RadioButton mRb2;
    private ImageView mIm2;
    private RadioButton mRb4;
    private RelativeLayout mRlGb;
    private RecyclerView mRecycleView;
    private RadioGroup mRg;
    private ImageView mImBack;
    private String mTitleStr;
    private String module;
    private ActivityGoodsAtAdapter activityGoodsAtAdapter;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        // initView runs first because initData writes the intent title into mTvTitle, which
        // initView looks up.
        initView();
        initData();
    }

    /**
     * Drawable id of the price arrow's current state; 0 matches no case, so the first price click
     * takes the default branch and requests sort code 1.
     */
    private int mImSelcected = 0;
    /**
     * Current sort code (0, 3 or 4 from the tabs, 1 or 2 from the price toggle), reused by refresh
     * and load-more.
     */
    private int sort = 0;
    /**
     * Page of the last request, starting at 1; a page-1 response replaces the adapter instead of
     * appending.
     */
    private int page = 1;

    private void initView() {

        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("加载中",false);//提示弹框
        mTvTitle = findViewById(R.id.at_goods_tv_title);
        mRb2 = findViewById(R.id.at_goods_rb2);
        mIm2 =  findViewById(R.id.at_goods_im2);
        mRb4 = findViewById(R.id.at_goods_rb4);

        // Role "1" shows the fourth tab and places the arrow for four columns; any other value,
        // including null, hides it and places the arrow for three.
        if("1".equals(SpUtil.getString(this,SpUtil.urole))){
            mRb4.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams format = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();
            int widthPixels = ViewUtils.getWidthPixels(this);
            // Offset is 3/8 of the screen width; on a 1080-pixel screen right is 270 + 135 = 405.
            int right = widthPixels/4 + widthPixels/8;
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(15);
            float width2 = textPaint.measureText(mRb2.getText().toString());
            // The cast binds before the division, so a label width of 31.6 becomes 31, then 15,
            // giving a margin of 15 + 405 + 4dp.
            format.leftMargin = (int)width2/2+right+ViewUtils.dp2px(4,this);
        }else{
            mRb4.setVisibility(View.GONE);
            RelativeLayout.LayoutParams format = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();
            int widthPixels = ViewUtils.getWidthPixels(this);
            // With three tabs the offset is half the screen width: 1080 gives 360 + 180 = 540.
            int right = widthPixels/3 + widthPixels/6;
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(15);
            float width2 = textPaint.measureText(mRb2.getText().toString());
            format.leftMargin = (int)width2/2+right+ViewUtils.dp2px(4,this);
        }

        mImBack = findViewById(R.id.at_goods_back);
        smartRefreshLayout = findViewById(R.id.at_goods_srf);
        mRecycleView = findViewById(R.id.at_goods_recyclerView);
        mRlGb = findViewById(R.id.at_goods_rl_rg);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRg = findViewById(R.id.at_goods_rg);
        //改变默认选项
        RadioButton firstRadioButton = (RadioButton) mRg.getChildAt(0);
        firstRadioButton.setChecked(true);
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any tab change clears the price arrow, so the next price click restarts at sort
                // code 1; an id with no case only resets the arrow.
                mIm2.setImageResource(R.drawable.layer_goods_list_noselect);
                mImSelcected = R.drawable.layer_goods_list_noselect;
                switch (i) {
                    case R.id.at_goods_rb1:  //综合
                        page = 1;
                        mvpPresenter.loadActivityGoodsList(module,page,0);
                        sort = 0;
                        break;
                    case R.id.at_goods_rb3: //销量
                        page = 1;
                        mvpPresenter.loadActivityGoodsList(module,page,3);
                        sort = 3;
                        break;
                    case R.id.at_goods_rb4: //佣金
                        page = 1;
                        mvpPresenter.loadActivityGoodsList(module,page,4);
                        sort = 4;
                        break;
                }
            }
        });

        mRb2.setOnClickListener(new View.OnClickListener() { //选择价格
            @Override
            public void onClick(View view) {
                page = 1;
                // Cycle: initial or unselected goes to selected1 with code 1, selected1 to
                // selected2 with code 2, selected2 back to selected1 with code 1.
                switch (mImSelcected) {
                    case R.drawable.layer_goods_list_noselect:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        mvpPresenter.loadActivityGoodsList(module,page,1);
                        sort = 1;
                        break;
                    case R.drawable.layer_goods_list_selected1:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected2);
                        mImSelcected = R.drawable.layer_goods_list_selected2;
                        mvpPresenter.loadActivityGoodsList(module,page,2);
                        sort = 2;
                        break;
                    case R.drawable.layer_goods_list_selected2:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        mvpPresenter.loadActivityGoodsList(module,page,1);
                        sort = 1;
                        break;
                    default:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        mvpPresenter.loadActivityGoodsList(module,page,1);
                        sort = 1;
                        break;

                }

            }
        });

        mImBack.setOnClickListener(new View.OnClickListener() { //返回按钮
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mvpPresenter.loadActivityGoodsList(module,page,sort);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and a non-success response rolls it
                // back.
                page++;
                mvpPresenter.loadActivityGoodsList(module,page,sort);
            }
        });


    }

    private void initData() {

        module = getIntent().getStringExtra("module");
        mTitleStr = getIntent().getStringExtra("title");
        if(mTitleStr!=null){
            mTvTitle.setText(mTitleStr);
        }
        // First load uses page 1 and sort 0, matching the initial page and sort values and the
        // pre-checked first tab.
        mvpPresenter.loadActivityGoodsList(module,1,0);
    }

    private SmartRefreshLayout smartRefreshLayout;


    @Override
    protected ActivityGoodsAtPtr createPresenter() {
        return new ActivityGoodsAtPtr(this);
    }

    @Override
    public void loadActivityGoods(ActivityGoodBean activityGoodBean) {
        // Both indicators are finished on every response, since the request may have come from
        // either a refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if(promptDialog!=null)
            promptDialog.dismissImmediately();
        if(activityGoodBean.getCode()==1){
            // A page-1 response builds a fresh adapter, dropping old rows. The null check covers a
            // later page when no load has yet succeeded, e.g. load-more after a failed first load.
            if(page==1 || activityGoodsAtAdapter==null){
                activityGoodsAtAdapter = new ActivityGoodsAtAdapter(activityGoodBean.getData().getList(), this);
                mRecycleView.setAdapter(activityGoodsAtAdapter);
            }else {
                activityGoodsAtAdapter.addAll(activityGoodBean.getData().getList());
            }
            mTvTitle.setText(activityGoodBean.getData().getTitle());
            // is_sort 0 hides the whole sort bar; any other value shows it. The server title also
            // replaces the intent title on each success.
            if(activityGoodBean.getData().getIs_sort()==0){
                mRlGb.setVisibility(View.GONE);
            }else {
                mRlGb.setVisibility(View.VISIBLE);
            }
        }else {
            // A failed page 3 sets page back to 2, so the next load-more asks for 3 again; page 1
            // is never lowered.
            if(page>1){
                page--;
            }
            ToastUtils.showToast(activityGoodBean.getMsg());
        }
    }
    @Override
    public void login(UnLoginBean unLoginBean) {
        super.login(unLoginBean);
        if("1".equals(SpUtil.getString(this,SpUtil.urole))){
            mRb4.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams format = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();
            int widthPixels = ViewUtils.getWidthPixels(this);
            int right = widthPixels/4 + widthPixels/8;
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(15);
            float width2= textPaint.measureText(mRb2.getText().toString());
            format.leftMargin = (int)width2/2+right+ViewUtils.dp2px(4,this);
        }else{
            mRb4.setVisibility(View.GONE);
            RelativeLayout.LayoutParams format = (RelativeLayout.LayoutParams) mIm2.getLayoutParams();
            int widthPixels = ViewUtils.getWidthPixels(this);
            int right = widthPixels/3 + widthPixels/6;
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(15);
            float width2= textPaint.measureText(mRb2.getText().toString());
            format.leftMargin = (int)width2/2+right+ViewUtils.dp2px(4,this);
        }
    }
}
