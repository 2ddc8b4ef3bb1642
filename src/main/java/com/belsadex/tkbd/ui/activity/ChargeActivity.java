/*
 * A top-up screen. Confirm sends the typed amount to the presenter's charge call. On success, the
 * charge callback runs the Alipay SDK's PayTask.payV2 on a new thread with the server's pay
 * string. The result returns to the main thread as an SDK_PAY_FLAG message on mHandler, which
 * reports success or failure. On failure the handler asks the presenter to close the trade using
 * the stored charge response. precharge shows the credited amount and fee, and the question icon
 * opens WebViewActivity with the "url" passed in the Intent.
 */
package com.belsadex.tkbd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.ChargeBean;
import com.belsadex.tkbd.moudle.network.bean.PrechargeBean;
import com.belsadex.tkbd.presenter.ChargeAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.PayResult;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IChargeAtView;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

public class ChargeActivity extends BaseMVPActivity<ChargeAtPtr> implements IChargeAtView, View.OnClickListener {

    private ImageView mImBack;
    private ImageView mImQuetion;
    private TextView mTvDetail;
    private EditText mEtAccount;
    private TextView mTvSure;
    private PromptDialog promptDialog;
    /**
     * Marks the Message that carries the payV2 result map; the handler ignores any other what
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Last charge response. The handler reads its order number and total amount to close the trade
     * when payment fails.
     */
    private ChargeBean chargeBean;
    private String url;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast("支付成功");
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        ToastUtils.showToast("支付失败");
                        if (chargeBean != null) {
                            // The null check guards against a pay result arriving with no stored
                            // response; the trade is closed with the order number and total from
                            // that response.
                            mvpPresenter.closeTrades(chargeBean.getData().getOrder_no(),chargeBean.getData().getTotal_amount());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_charge);
        initView();
        initData();

    }

    private void initData() {
        url = getIntent().getStringExtra("url");
    }

    private void initView() {
        mImBack = findViewById(R.id.at_charge_imgback);
        mImQuetion = findViewById(R.id.at_charge_question);
        mTvDetail = findViewById(R.id.at_charge_detail);
        mEtAccount = findViewById(R.id.at_charge_etaccount);
        mTvSure = findViewById(R.id.at_charge_btnsure);
        mTvSure.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        mImQuetion.setOnClickListener(this);
        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected ChargeAtPtr createPresenter() {
        return new ChargeAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_charge_btnsure:
                // The dialog stays up until the charge callback dismisses it.
                promptDialog.showLoading("");
                // The raw text is passed unchanged; this screen does no amount validation before
                // sending.
                mvpPresenter.charge(mEtAccount.getText().toString());
                break;
            case R.id.at_charge_question:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void precharge(PrechargeBean prechargeBean) {

        if (prechargeBean.getCode() == Config.httpSuccesscode) {
            // Builds one line from the credited amount and the fee rate; a failed precharge shows
            // the server message instead.
            mTvDetail.setText("实际到账金额为:" + prechargeBean.getData().getAfter_fee() + "  手续费:" + prechargeBean.getData().getFee_rate());
        } else {
            ToastUtils.showToast(prechargeBean.getMsg());
        }
    }

    @Override
    public void charge(final ChargeBean chargeBean) {
        promptDialog.dismissImmediately();
        // Stored before the code check, so it is replaced even by a failed response.
        this.chargeBean = chargeBean;
        if (chargeBean.getCode() == Config.httpSuccesscode) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(ChargeActivity.this);
                    // payV2 does not return until the payment flow ends, which is why this
                    // runnable runs on its own thread rather than the UI thread.
                    Map<String, String> result = alipay.payV2(chargeBean.getData().getPaystr(), true);

                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // Hands the result map back to the main-thread handler, since views and toasts
                    // must not be touched from this thread.
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else {
            ToastUtils.showToast(chargeBean.getMsg());
        }

    }
}
