/*
 * Withdrawal request screen: it shows the payout account and balance, and submits an amount typed
 * by the user. initData shows a loading dialog and fires two presenter requests, loadAccount and
 * loadOrderBalance. Each of their callbacks closes the dialog, so the first reply to arrive hides
 * it. The submit button parses the amount field and sends it through upDataAccount, and the other
 * buttons open the account-change, statement and withdrawal-history screens. Returning to the
 * screen reloads only the account info.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.LoadAccountBean;
import com.belsadex.tkbd.moudle.network.bean.TixianAmountBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;
import com.belsadex.tkbd.presenter.TixianAtptr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ITixianAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class TiXianActivity extends BaseMVPActivity<TixianAtptr>implements ITixianAtView,View.OnClickListener {


    private TextView mTvZhifubao;
    private TextView mTvName;
    private TextView mTvAccount;
    private EditText mETMount;
    private PromptDialog promptDialog;
    private TextView mTvChange;
    private TextView mTvUpData;
    private ImageView mImBack;
    private TextView mTvShengMing;
    private TextView mTixianjilu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        // The base activity is told not to show its dialog. This screen's loading indicator is the
        // PromptDialog created at the end of initView.
        setShowDialog(false);
        initView();
        initData();
    }

    private void initView() {
        mETMount=findViewById(R.id.at_tixian_tixianAmount);
        mTvZhifubao=findViewById(R.id.at_tixian_zhifubao);
        mTvChange=findViewById(R.id.at_tixian_change);
        mTvUpData=findViewById(R.id.at_tixian_updata);
        mTvName=findViewById(R.id.at_tixian_realName);
        mTvAccount=findViewById(R.id.at_tixian_allAmount);
        mImBack=findViewById(R.id.at_tixian_mgback);
        mTvShengMing=findViewById(R.id.at_tixian_tixianshengming);
        mTixianjilu=findViewById(R.id.at_tixian_withdrawList);

        mTixianjilu.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        mTvShengMing.setOnClickListener(this);
        mTvUpData.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
        // Created in initView, which must run before initData because initData shows this dialog
        // straight away.
        promptDialog=new PromptDialog(this);
    }

    private void initData() {
        promptDialog.showLoading("",false);
        mvpPresenter.loadAccount();
        // The balance label starts as the currency sign alone and loadOrderBalance fills in the
        // amount. It stays that way if the balance call fails or the stored role is "1".
        mTvAccount.setText("￥");
        mvpPresenter.loadOrderBalance();
    }

    @Override
    protected TixianAtptr createPresenter() {
        return new TixianAtptr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.at_tixian_change:
                Intent intent=new Intent(this,ChangeTiActivity.class);
                startActivity(intent);
                break;
            case R.id.at_tixian_updata:
                try {
                    // Empty or non-numeric input throws NumberFormatException, which is caught
                    // below, so only a toast appears and no request is sent. For example, "12.5"
                    // submits 12.5, while "" or "abc" submits nothing. The loading dialog opens
                    // only after a successful parse.
                    double amount=Double.parseDouble(mETMount.getText().toString());
                    mvpPresenter.upDataAccount(amount);
                    promptDialog.showLoading("提交中",false);
                }catch (Exception e){
                    ToastUtils.showToast("请输入正确的数值");
                }
                break;
            case R.id.at_tixian_mgback:
                finish();
                break;
            case R.id.at_tixian_tixianshengming:
                Intent webIntent = new Intent(this, WebViewActivity.class);
                webIntent.putExtra("title", "提现声明");
                webIntent.putExtra("url", "http://m.helpsite.example/help/txsm");
                startActivity(webIntent);
                break;
            case R.id.at_tixian_withdrawList:
                Intent intent1=new Intent(this,WithdrawListActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadAccount(LoadAccountBean loadAccountBean) {
        promptDialog.dismissImmediately();
        if(loadAccountBean.getCode()== Config.httpSuccesscode){
            mTvZhifubao.setText(loadAccountBean.getData().getAccount());
            mTvName.setText(loadAccountBean.getData().getName()+"");
        }else
            ToastUtils.showToast(loadAccountBean.getMsg());
    }

    @Override
    public void upDataAccount(UpAccountBean upAccountBean) {
        promptDialog.dismissImmediately();
        if(upAccountBean.getCode()==Config.httpSuccesscode){
            ToastUtils.showToast("提交申请成功");
        }else
            ToastUtils.showToast(upAccountBean.getMsg());
    }

    @Override
    public void upBindAccount(UpAccountBean upAccountBean) {
        // On success, initData runs again, which reopens the loading dialog and refetches both the
        // account and the balance.
        promptDialog.dismissImmediately();
        if(upAccountBean.getCode()==Config.httpSuccesscode){
            initData();
        }else
            ToastUtils.showToast(upAccountBean.getMsg());
    }



    @Override
    public void loadOrderBalance(TixianAmountBean loadAccountAmountBean) {
        promptDialog.dismissImmediately();
        // A failed balance response is dropped without a message, and the label keeps whatever it
        // showed before.
        if(loadAccountAmountBean.getCode()!= Config.httpSuccesscode){
            return;
        }
        // When the stored role equals "1", the amount is never written, so the label shows only
        // the currency sign.
        if(!SpUtil.getString(this,SpUtil.urole).equals("1"))
            mTvAccount.setText("￥"+loadAccountAmountBean.getData());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the account is reloaded here, so an account changed on ChangeTiActivity shows on
        // return while the balance label keeps its earlier text.
        mvpPresenter.loadAccount();
    }
}
