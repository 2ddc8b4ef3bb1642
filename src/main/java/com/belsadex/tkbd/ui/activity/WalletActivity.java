/*
 * Shows the wallet account summary and sends taps on to related screens. onCreate builds the
 * views, shows a blocking loading dialog and asks the WalletAtPtr presenter for account info. The
 * presenter answers through loadAccountInfo, which closes the dialog. On a success code it also
 * stores the response and fills the four amount views. The stored response supplies the URL that
 * the charge and help screens open, and the data is requested again each time the activity
 * restarts.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.WalletAccountInfoBean;
import com.belsadex.tkbd.presenter.WalletAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IWalletAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class WalletActivity extends BaseMVPActivity<WalletAtPtr> implements IWalletAtView, View.OnClickListener {


    private ImageView mImBack;
    private TextView mTvMount;
    private ImageView mImQuetion;
    private TextView mTvuser_cash;
    private TextView mTVuser_commission;
    private TextView mTvincome_commission;
    private RelativeLayout mRlChongzhi;
    private RelativeLayout mRlTixian;
    private TextView mTvDetailList;
    /**
     * Last successful account response. It stays null until the first success, so taps on the
     * charge and question views do nothing before then.
     */
    private WalletAccountInfoBean walletAccountInfoBean;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_wallet);
        // Views and listeners are set up before loading starts, because the response callback
        // writes into these views.
        initView();
        initData();
    }

    private void initData() {
        // Created here, before the request, because loadAccountInfo dismisses it on every
        // response.
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("", false);
        // The answer comes back through loadAccountInfo below.
        mvpPresenter.loadAccountInfo();

    }


    private void initView() {
        mImBack = findViewById(R.id.at_wallet_imgback);
        mTvMount = findViewById(R.id.at_wallet_amount);
        mImQuetion = findViewById(R.id.at_wallet_question);
        mImQuetion.setOnClickListener(this);
        mTvuser_cash = findViewById(R.id.at_wallet_user_cash);
        mTVuser_commission = findViewById(R.id.at_wallet_user_commission);
        mTvincome_commission = findViewById(R.id.at_wallet_income_commission);
        mRlChongzhi = findViewById(R.id.at_wallet_chongzhi_rl);
        mRlTixian = findViewById(R.id.at_wallet_tixian_rl);
        mTvDetailList = findViewById(R.id.at_wallet_detail_list);
        mTvDetailList.setOnClickListener(this);
        mRlTixian.setOnClickListener(this);
        mRlChongzhi.setOnClickListener(this);



        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected WalletAtPtr createPresenter() {
        return new WalletAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_wallet_chongzhi_rl:
                // The charge row and the question icon both pass the same help URL under the "url"
                // extra; only the target activity differs.
                if (walletAccountInfoBean != null) {
                    Intent intent1 = new Intent(this, ChargeActivity.class);
                    intent1.putExtra("url", walletAccountInfoBean.getData().getHelp_url());
                    startActivity(intent1);
                }
                break;
            case R.id.at_wallet_detail_list:
                startActivity(new Intent(this, WalletDetailListActivity.class));
                break;
            case R.id.at_wallet_question:
                if (walletAccountInfoBean != null) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", walletAccountInfoBean.getData().getHelp_url());
                    startActivity(intent);
                }
                break;
            // This row opens no screen; it only shows a toast.
            case R.id.at_wallet_tixian_rl:
                ToastUtils.showToast("敬请期待~");
                break;
        }

    }

    @Override
    protected void onRestart() {
        // Reloads when the user returns to this screen, for example from ChargeActivity, so the
        // balances show any change made there. No loading dialog is shown for this reload, so the
        // dismiss in the callback finds nothing showing.
        mvpPresenter.loadAccountInfo();
        super.onRestart();
    }

    @Override
    public void loadAccountInfo(WalletAccountInfoBean walletAccountInfoBean) {
        promptDialog.dismissImmediately();
        // On any other code, the views and the stored response keep their previous values.
        if (walletAccountInfoBean.getCode() == Config.httpSuccesscode) {
            this.walletAccountInfoBean = walletAccountInfoBean;
            // The amount is shown as sent, without the ￥ prefix that the other three values get.
            // For example, a user_cash of "12.50" displays as "￥12.50".
            mTvMount.setText(walletAccountInfoBean.getData().getAmount());
            mTvuser_cash.setText("￥" + walletAccountInfoBean.getData().getUser_cash());
            mTvincome_commission.setText("￥" + walletAccountInfoBean.getData().getIncome_commission());
            mTVuser_commission.setText("￥" + walletAccountInfoBean.getData().getUser_commission());
        }
    }
}
