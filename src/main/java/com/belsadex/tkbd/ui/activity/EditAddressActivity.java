/*
 * Serves one form both for adding an address and for changing an existing one, chosen by the
 * "type" intent extra. For a change, initData asks the presenter for the stored address by id, and
 * getAddressInfo fills the fields. Save sends either an edit with that id or an add, and shows a
 * loading dialog until baseAddress answers. A successful save returns result code 1002 to the
 * caller and closes the screen.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.AddressBaseBean;
import com.belsadex.tkbd.moudle.network.bean.AddressDetailInfoBean;
import com.belsadex.tkbd.presenter.EditAddreAtPtr;
import com.belsadex.tkbd.ui.customview.SwitchButton;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.view.IEditAddressAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class EditAddressActivity extends BaseMVPActivity<EditAddreAtPtr> implements IEditAddressAtView,View.OnClickListener {

    private EditText mEtName;
    private EditText mETPhone;
    private EditText mEtAddress;
    private SwitchButton switchButton;
    private TextView mTvSave;
    private ImageView mImBack;
    private int type; //0 mdfy 1 save
    /**
     * Set only in modify mode; in add mode it stays null and is never sent.
     */
    private String id;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        initView();
        initData();
    }

    private void initData() {
        // A missing extra gives -1, which is treated as add just like 1; only 0 loads existing
        // data.
        type = getIntent().getIntExtra("type",-1);
        if(type==0){
            //modify
            id = getIntent().getStringExtra("id");
            //需要初始化
            mvpPresenter.getAddressInfo(id);
        }
    }

    @Override
    protected EditAddreAtPtr createPresenter() {
        return new EditAddreAtPtr(this);
    }


    private void initView() {
        mImBack = findViewById(R.id.at_editAddress_back);
        mEtName = findViewById(R.id.at_editAddress_editName);
        mETPhone = findViewById(R.id.at_editAddress_editphone);
        mEtAddress = findViewById(R.id.at_editAddress_editAdress);
        switchButton = findViewById(R.id.at_editAddress_switButton);
        mTvSave = findViewById(R.id.at_editAddress_save);
        mImBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.at_editAddress_back:
                finish();
                break;
            case R.id.at_editAddress_save:
                // The default flag is sent as "1" when the switch is on and "0" otherwise. The
                // text fields are sent as typed, with no checks here.
                if(type==0){
                    //更改
                    mvpPresenter.editAddress(id
                            ,mEtName.getText().toString()
                            ,mETPhone.getText().toString()
                            ,mEtAddress.getText().toString()
                            ,switchButton.isChecked()?"1":"0");
                    // The loading dialog stays up until baseAddress dismisses it.
                    promptDialog.showLoading("",false);
                }else {
                    //保存
                    mvpPresenter.addAddress(mEtName.getText().toString()
                            ,mETPhone.getText().toString()
                            ,mEtAddress.getText().toString()
                            ,switchButton.isChecked()?"1":"0");
                    promptDialog.showLoading("",false);
                }
                break;
        }
    }

    @Override
    public void getAddressInfo(AddressDetailInfoBean bean) {
        // On a failed lookup nothing is filled in, so the fields stay empty.
        if(bean.getCode()== Config.httpSuccesscode){
            mEtName.setText(bean.getData().getName());
            mEtAddress.setText(bean.getData().getAddress());
            mETPhone.setText(bean.getData().getMobile());
            // Only is_default equal to 1 turns the switch on; any other value leaves it off.
            switchButton.setChecked(bean.getData().getIs_default()==1);
        }
    }

    @Override
    public void baseAddress(AddressBaseBean bean) {
        // Dismissed before the code check, so a failed save also clears the dialog. On failure the
        // form stays open and no message is shown.
        promptDialog.dismissImmediately();
        if(bean.getCode()==Config.httpSuccesscode){
            //成功
            setResult(1002);
            finish();
        }
    }
}
