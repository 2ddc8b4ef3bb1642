/*
 * Edits the payout account name and account number. initView finds the fields and then asks the
 * presenter to load the current account, and loadAccount prefills both fields from a successful
 * reply. Confirm sends both values through updataZhifuBao. upBindAccount dismisses the dialog and
 * closes the screen on success or shows the server message. The balance and upDataAccount
 * callbacks of ITixianAtView do nothing here.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ITixianAtView;

import me.leefeng.promptlibrary.PromptDialog;

//提现方式
public class ChangeTiActivity extends BaseMVPActivity<TixianAtptr> implements ITixianAtView, View.OnClickListener {

    private EditText mEtAcccount, mEtName;
    private ImageView mImBack;
    private TextView mTvSure;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_ti);
        initView();
    }

    @Override
    protected TixianAtptr createPresenter() {
        return new TixianAtptr(this);
    }

    private void initView() {
        mTvSure = findViewById(R.id.at_changeti_updata);
        mEtName = findViewById(R.id.at_changeti_etName);
        mEtAcccount = findViewById(R.id.at_changeti_account);
        mImBack = findViewById(R.id.at_changeTi_imgback);
        promptDialog = new PromptDialog(this);
        mTvSure.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        // Sent after the views are found so loadAccount can fill them.
        mvpPresenter.loadAccount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_changeti_updata:
                // Only the name must be non-empty; the account is sent even when blank.
                if (!TextUtils.isEmpty(mEtName.getText())) {
                    promptDialog.showLoading("修改中", false);
                    mvpPresenter.updataZhifuBao(mEtName.getText().toString(), mEtAcccount.getText().toString());
                }
                break;
            case R.id.at_changeTi_imgback:
                finish();
                break;
        }
    }

    @Override
    public void loadOrderBalance(TixianAmountBean tixianAmountBean) {

    }

    @Override
    public void loadAccount(LoadAccountBean loadAccountBean) {
        // A failed load shows no message and leaves both fields empty for manual entry.
        if (loadAccountBean.getCode() != Config.httpSuccesscode) {
            return;
        }
        mEtName.setText(loadAccountBean.getData().getName());
        mEtAcccount.setText(loadAccountBean.getData().getAccount());
    }

    @Override
    public void upDataAccount(UpAccountBean upAccountBean) {

    }

    @Override
    public void upBindAccount(UpAccountBean upAccountBean) {
        // Clears the "修改中" dialog shown when confirm was tapped, before the result is checked.
        promptDialog.dismissImmediately();
        if (upAccountBean.getCode() == Config.httpSuccesscode) {
            finish();
        } else {
            ToastUtils.showToast(upAccountBean.getMsg());
        }
    }
}
