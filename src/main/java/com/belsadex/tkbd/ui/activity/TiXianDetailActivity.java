/*
 * Shows one withdrawal record, passed in as the Parcelable "data" extra, and offers actions on it
 * to users whose stored role is "1". initView binds the views and sets wallet-button visibility by
 * role. initData then fills the labels and, based on the record's status, picks the status text
 * and colour and whether the action bar and reason line show. The action buttons open confirm
 * dialogs whose callbacks call the presenter: handWithdraw with status 2, or with 3 and a refusal
 * reason, and onlinePayment for the one-tap payout. handWithdraw's callback sets result 1001 and
 * closes the screen, while onlinePayment's keeps it open and only reports the outcome.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.OnlinePaymentBean;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;
import com.belsadex.tkbd.presenter.TixianDetailAtptr;
import com.belsadex.tkbd.ui.dialog.RefuseTixianDialog;
import com.belsadex.tkbd.ui.dialog.TiXianAgreeDialog;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ITixianDetailAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class TiXianDetailActivity extends BaseMVPActivity<TixianDetailAtptr> implements ITixianDetailAtView,View.OnClickListener{


    private TextView mTvAmount;
    private TextView mTvNickname;
    private TextView mTvAccountName;
    private TextView mTvAccount;
    private TextView mTvCopy1;
    private TextView mTvCopy2;
    private TextView mTvctime;
    private TextView mTvDealtime;
    private TextView mTvStatus;
    private TextView mTvShoudong;
    private TextView mTvYijian;
    private TextView mTvRefuse;
    /**
     * Record shown on this screen, read from the intent in initData. Every copy and action handler
     * reads it, and the two TiXianAgreeDialog branches also pass it as the dialog's "data"
     * argument.
     */
    private TKTixianBean.DataBean dataBean;
    private ImageView mImBack;
    private ImageView mImTou;
    private LinearLayout mLLBtm;
    private PromptDialog promptDialog;
    private TextView mTvRemark;
    private TextView mTvYuanyin;
    private ImageView mTvToWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_detail);
        setShowDialog(false);
        setStatusBarTextColor(true);
        // initView must come before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }

    @Override
    protected TixianDetailAtptr createPresenter() {
        return new TixianDetailAtptr(this);
    }

    private void initData() {
        dataBean=getIntent().getParcelableExtra("data");
        // The dialog is created here rather than in initView. It is used only by click handlers
        // and presenter callbacks, which all run after onCreate has finished.
        promptDialog=new PromptDialog(TiXianDetailActivity.this);
        // The avatar comes from the record's user info and is loaded with a circular crop.
        Glide.with(this).load(dataBean.getUserinfo().getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImTou);
        mTvAmount.setText("￥"+dataBean.getAmount());
        mTvNickname.setText(dataBean.getUserinfo().getNickname());
        mTvRemark.setText(dataBean.getUserinfo().getRemark());
        mTvAccountName.setText("姓    名:  "+dataBean.getAccount_name());
        mTvAccount.setText("支付宝:  "+dataBean.getAccount());
        mTvCopy1.setOnClickListener(this);
        mTvCopy2.setOnClickListener(this);
        mTvctime.setText("申    请:  "+dataBean.getCtime());
        // "".equals returns false for null, and the null check that follows then sends a null deal
        // time to the pending text as well. So both empty and null show the pending-approval
        // fallback.
        if(!"".equals(dataBean.getDealtime())&&dataBean.getDealtime()!=null)
        mTvDealtime.setText("审    批:  "+dataBean.getDealtime());
        else
        mTvDealtime.setText("审    批:  待审批");
        // Status codes 1 to 5 set the label and colour, and any other value leaves the status and
        // reason views as the layout defines them. The action bar becomes visible only for status
        // 1 or 5 and only for role "1". Statuses 3 and 5 write the dealmark reason without
        // changing its visibility, while 1, 2 and 4 hide the reason line.
        switch (dataBean.getStatus()){
            case 1:
                mTvStatus.setText("状    态:  提现中");
                mTvStatus.setTextColor(Color.parseColor("#f8a91a"));
                if("1".equals(SpUtil.getString(this,SpUtil.urole)))
                    mLLBtm.setVisibility(View.VISIBLE);
                else
                    mLLBtm.setVisibility(View.GONE);
                mTvYuanyin.setVisibility(View.GONE);
                break;
            case 2:
                mTvStatus.setText("状    态:  提现成功");
                mTvStatus.setTextColor(Color.parseColor("#67c23a"));
                mLLBtm.setVisibility(View.GONE);
                mTvYuanyin.setVisibility(View.GONE);
                break;
            case 3:
                mTvStatus.setText("状    态:  被拒绝");
                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                mLLBtm.setVisibility(View.GONE);
                mTvYuanyin.setText("原    因:  "+dataBean.getDealmark());
                break;
            case 4:
                mTvStatus.setText("状    态:  平台审核中");
                mTvStatus.setTextColor(Color.parseColor("#7FBFDA"));
                mLLBtm.setVisibility(View.GONE);
                mTvYuanyin.setVisibility(View.GONE);
                mTvYuanyin.setText("原    因:  "+dataBean.getDealmark());
                break;
            case 5:
                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                // For role "1", a status-5 record gets the platform-review rejection label and
                // keeps the action bar visible. Other roles see it labelled the same as status 3,
                // with no actions.
                if("1".equals(SpUtil.getString(this,SpUtil.urole))) {
                    mTvStatus.setText("状    态:  平台审核拒绝");
                    mLLBtm.setVisibility(View.VISIBLE);
                }else {
                    mTvStatus.setText("状    态:  被拒绝");
                    mLLBtm.setVisibility(View.GONE);
                }
                mTvYuanyin.setText("原    因:  "+dataBean.getDealmark());
                break;

        }
    }

    private void initView() {
        mTvAmount=findViewById(R.id.at_tixian_detail_amount);
        mTvNickname=findViewById(R.id.at_txDetail_nickname);
        mTvRemark=findViewById(R.id.at_txDetail_remark);
        mTvAccountName=findViewById(R.id.at_txDetail_account_name);
        mTvAccount=findViewById(R.id.at_txDetail_account_account);
        mTvCopy1=findViewById(R.id.at_txDetail_account_copy1);
        mTvCopy2=findViewById(R.id.at_txDetail_account_copy2);
        mTvctime=findViewById(R.id.at_txDetail_account_ctime);
        mTvDealtime=findViewById(R.id.at_txDetail_account_dealtime);
        mTvStatus=findViewById(R.id.at_txDetail_account_status);
        mTvShoudong=findViewById(R.id.at_txDetail_account_shoudong);
        mTvYijian=findViewById(R.id.at_txDetail_account_yijian);
        mTvRefuse=findViewById(R.id.at_txDetail_account_refuse);
        mImBack=findViewById(R.id.at_tixian_detail_back);
        mImTou=findViewById(R.id.at_txDetail_img);
        mLLBtm=findViewById(R.id.at_txDetail_account_btm_ll);
        mTvYuanyin=findViewById(R.id.at_txDetail_account_yuanyin);
        mTvToWallet=findViewById(R.id.at_tixian_detail_towallet);
        // The wallet shortcut appears only for role "1", the same role that can get the action bar
        // in initData.
        if("1".equals(SpUtil.getString(this,SpUtil.urole)))
            mTvToWallet.setVisibility(View.VISIBLE);
        else
            mTvToWallet.setVisibility(View.GONE);

        mImBack.setOnClickListener(this);
        mTvCopy1.setOnClickListener(this);
        mTvCopy2.setOnClickListener(this);
        mTvShoudong.setOnClickListener(this);
        mTvYijian.setOnClickListener(this);
        mTvRefuse.setOnClickListener(this);
        mTvToWallet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.at_tixian_detail_back:
                finish();
                break;
            case R.id.at_txDetail_account_copy1:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", dataBean.getAccount_name());
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
                break;
            case R.id.at_txDetail_account_copy2:
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData2 = ClipData.newPlainText("Label", dataBean.getAccount());
// 将ClipData内容放到系统剪贴板里。
                cm2.setPrimaryClip(mClipData2);
                ToastUtils.showToast("复制成功");
                break;
            case R.id.at_txDetail_account_shoudong:
                TiXianAgreeDialog dialog=new TiXianAgreeDialog();
                Bundle bundle=new Bundle();
                bundle.putParcelable("data",dataBean);
                // Type 2 here and type 1 in the yijian branch tell TiXianAgreeDialog which of the
                // two confirmations it is showing. Both receive the same record.
                bundle.putInt("type",2);
                dialog.setArguments(bundle);

                dialog.setOnSureListener(new TiXianAgreeDialog.OnSureListener() {
                    @Override
                    public void click() {
                        promptDialog.showLoading("",false);
                        // Sends status 2, the value initData labels as a successful withdrawal,
                        // with an empty reason. The reply arrives in handWithdraw.
                        mvpPresenter.handWithdraw(dataBean.getId(),2,"");
                    }
                });

                dialog.show(getSupportFragmentManager(),TiXianAgreeDialog.class.getSimpleName());
                break;
            case R.id.at_txDetail_account_refuse: {
                RefuseTixianDialog dialog1 = new RefuseTixianDialog();
                dialog1.setSureChangeNameListener(new RefuseTixianDialog.SureRefuseListener() {
                    @Override
                    public void refused(String reason) {
                        promptDialog.showLoading("",false);
                        // Sends status 3, the value initData labels as refused, together with the
                        // reason typed in the refuse dialog. The reply also lands in handWithdraw.
                        mvpPresenter.handWithdraw(dataBean.getId(),3,reason);
                    }
                });
                dialog1.show(getSupportFragmentManager(), "");
            }
            break;
            case R.id.at_txDetail_account_yijian:
                TiXianAgreeDialog dialog1=new TiXianAgreeDialog();
                Bundle bundle1=new Bundle();
                bundle1.putParcelable("data",dataBean);
                bundle1.putInt("type",1);
                dialog1.setArguments(bundle1);
                dialog1.setOnSureListener(new TiXianAgreeDialog.OnSureListener() {
                    @Override
                    public void click() {
                        // This loading dialog stays up until onlinePayment is called back.
                        promptDialog.showLoading("一键打款中");
                        mvpPresenter.onlinePayment(dataBean.getId());
                    }
                });
                dialog1.show(getSupportFragmentManager(),TiXianAgreeDialog.class.getSimpleName());
                break;
            case R.id.at_tixian_detail_towallet:
                startActivity(new Intent(TiXianDetailActivity.this,WalletActivity.class));
                break;
        }
    }

    @Override
    public void handWithdraw(UpAccountBean upAccountBean) {
        ToastUtils.showToast(upAccountBean.getMsg());
        // Result 1001 is set for every reply, whether or not it carries the success code, and the
        // screen closes right after. The launching screen therefore gets 1001 whenever a status-2
        // or status-3 request received a reply.
        setResult(1001);
        finish();
    }

    @Override
    public void onlinePayment(OnlinePaymentBean onlinePaymentBean) {
        promptDialog.dismissImmediately();
        // Unlike handWithdraw, this callback leaves the screen open, so the status labels still
        // show the state the record had when the screen was opened.
        if(onlinePaymentBean.getCode()== Config.httpSuccesscode){
            ToastUtils.showToast("一键打款成功");
        }else
            ToastUtils.showToast(onlinePaymentBean.getMsg());
    }
}
