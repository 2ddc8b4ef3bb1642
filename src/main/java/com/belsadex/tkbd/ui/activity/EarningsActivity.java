/*
 * Shows an earnings summary whose labels, request and field mapping depend on the user role.
 * onCreate binds the views first, then initData takes the role from the intent, sets the top
 * labels and asks the presenter for one of two income kinds. The presenter, built with this
 * activity as its view, answers through loadMyIncome or loadMyIncomeTk, which fill the same text
 * views and keep the bean. The back button closes the screen, and the question button opens
 * WebViewActivity with the help link from whichever bean has been kept.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.MyInComeBean;
import com.belsadex.tkbd.moudle.network.bean.MyInComeTkBean;
import com.belsadex.tkbd.presenter.EarningsAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IEarningsView;

public class EarningsActivity extends BaseMVPActivity<EarningsAtPtr> implements IEarningsView,View.OnClickListener {

    private ImageView mImBack;
    private TextView mTvAt_earning_account;
    private ImageView mImQuestion;
    private TextView mTopTv1;
    private TextView mTopTv3;
    private TextView mTopTv2;
    private TextView mBottomTv1;
    private TextView mBottomTv2;
    private TextView mBottomTv3;
    private TextView mTvAt_earning_total_settle;
    /**
     * Set only by a successful loadMyIncome reply; it stays null after a failed one.
     */
    private MyInComeBean myInComeBean;
    /**
     * Set only by a successful loadMyIncomeTk reply; it stays null after a failed one.
     */
    private MyInComeTkBean myInComeTkBean;
    private int urole=0; //1.代理  2 tb用户  3 普通用户
    private TextView mTvat_earning_today_orders;
    private TextView mTvat_earning_today_predict;
    private TextView mTvat_earning_yesterday_orders;
    private TextView mTvat_earning_yesterday_predict;
    private TextView at_earning_total_settlebelow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
        // initView must run first, because initData writes labels into views that initView looks
        // up.
        initView();
        initData();
    }

    private void initData() {
        // urole starts at 0, so on first creation this always reads the extra, and a missing extra
        // gives 3.
        if(urole==0){
            urole = getIntent().getIntExtra("urole",3);
        }
        // Only role 1 takes the Tk branch. For example, with no extra urole is 3 and the request
        // is loadMyIncome(2); an explicit 0 or 2 also lands here.
        if(urole!=1){
            mvpPresenter.loadMyIncome(2);
            //tb
            mTopTv1.setText("本月预估");
            mTopTv2.setText("上月预估");
            mTopTv3.setText("上月结算");
            at_earning_total_settlebelow.setText("账户余额");
        }else {
            // Role 1 requests kind 1 and gives the three cards income, settlement and share
            // headings.
            mvpPresenter.loadMyIncome(1);
            //TK
            mTopTv1.setText("本月收益");
            mTopTv2.setText("上月结算");
            mTopTv3.setText("上月分成");
            at_earning_total_settlebelow.setText("净收益");

        }
    }


    private void initView() {
        mImBack = findViewById(R.id.at_earning_back);
        mTvAt_earning_total_settle = findViewById(R.id.at_earning_total_settle);
        mTvAt_earning_account = findViewById(R.id.at_earning_account);
        mImQuestion = findViewById(R.id.at_earning_question);
        mTopTv1 = findViewById(R.id.at_earning_top_at1);
        mTopTv2 = findViewById(R.id.at_earning_top_at2);
        mTopTv3 = findViewById(R.id.at_earning_top_at3);
        mBottomTv1 = findViewById(R.id.at_earning_bottom_at1);
        mBottomTv2 = findViewById(R.id.at_earning_bottom_at2);
        mBottomTv3 = findViewById(R.id.at_earning_bottom_at3);
        mTvat_earning_today_orders = findViewById(R.id.at_earning_today_orders);
        mTvat_earning_today_predict = findViewById(R.id.at_earning_today_predict);
        mTvat_earning_yesterday_orders = findViewById(R.id.at_earning_yesterday_orders);
        mTvat_earning_yesterday_predict = findViewById(R.id.at_earning_yesterday_predict);
        at_earning_total_settlebelow = findViewById(R.id.at_earning_total_settlebelow);
        mImBack.setOnClickListener(this);
        mImQuestion.setOnClickListener(this);
    }

    @Override
    protected EarningsAtPtr createPresenter() {
        // Hands the presenter this activity as its IEarningsView.
        return new EarningsAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.at_earning_back:
                finish();
                break;
            case R.id.at_earning_question:
                Intent intent = new Intent(this,WebViewActivity.class);
                // Role 1 adds the Tk help url and every other role the tb one. Before the data has
                // arrived, WebViewActivity starts with no "url" extra.
                switch (urole){
                    case 1:
                        //tk
                        if(myInComeTkBean!=null)
                            intent.putExtra("url",myInComeTkBean.getData().getHelp_doc());
                        break;
                    default:
                        //tb
                        if(myInComeBean!=null)
                            intent.putExtra("url",myInComeBean.getData().getHelp_doc());
                        break;
                }
                startActivity(intent);
                break;
        }
    }


    @Override
    public void loadMyIncome(MyInComeBean myIncome) {
        // A reply is shown only when its code equals Config.httpSuccesscode. Any other code just
        // toasts the server message and leaves earlier text and the kept bean unchanged.
        if(myIncome.getCode() == Config.httpSuccesscode){
            //获取信息成功
            myInComeBean = myIncome;
            // The big figure is the amount and the line under it the historical settlement. The
            // bottom cards follow the non-Tk labels: this month's estimate, last month's estimate,
            // last month's income.
            mTvAt_earning_total_settle.setText("￥"+myIncome.getData().getAmount());
            mTvAt_earning_account.setText("历史结算(元):￥"+myIncome.getData().getTb_total_settle());
            mBottomTv1.setText(myIncome.getData().getTb_this_month_predict());
            mBottomTv2.setText(myIncome.getData().getTb_last_month_predict());
            mBottomTv3.setText(myIncome.getData().getTb_last_month_income());
            mTvat_earning_today_orders.setText(myIncome.getData().getTb_today_orders());
            mTvat_earning_today_predict.setText(myIncome.getData().getTb_today_predict());
            mTvat_earning_yesterday_orders.setText(myIncome.getData().getTb_yesterday_orders());
            mTvat_earning_yesterday_predict.setText(myIncome.getData().getTb_yesterday_predict());
        }else {
            ToastUtils.showToast(myIncome.getMsg());
        }
    }

    @Override
    public void loadMyIncomeTk(MyInComeTkBean myInComeTkBean) {
        // Same success check as loadMyIncome. Both callbacks write the same views, so whichever
        // succeeds last decides what is shown.
        if(myInComeTkBean.getCode() == Config.httpSuccesscode){
            // this. is needed because the parameter hides the field of the same name.
            this.myInComeTkBean = myInComeTkBean;
            mTvAt_earning_total_settle.setText("￥"+myInComeTkBean.getData().getIncome());
            // Here the account line joins two totals, all settled and agent settled. The bottom
            // cards map to the Tk labels: this month's estimate, last month's settlement, last
            // month's share.
            mTvAt_earning_account.setText("累计收益:￥"+myInComeTkBean.getData().getAll_settle()+"  累计分成:￥"+myInComeTkBean.getData().getAgent_settle());
            mBottomTv1.setText(myInComeTkBean.getData().getTb_this_month_predict());
            mBottomTv2.setText(myInComeTkBean.getData().getTb_last_month_settle());
            mBottomTv3.setText(myInComeTkBean.getData().getTb_last_month_share());
            mTvat_earning_today_orders.setText(myInComeTkBean.getData().getTb_today_orders());
            mTvat_earning_today_predict.setText(myInComeTkBean.getData().getTb_today_predict());
            mTvat_earning_yesterday_orders.setText(myInComeTkBean.getData().getTb_yesterday_orders());
            mTvat_earning_yesterday_predict.setText(myInComeTkBean.getData().getTb_yesterday_predict());
        }else {
            ToastUtils.showToast(myInComeTkBean.getMsg());
        }
    }
}
