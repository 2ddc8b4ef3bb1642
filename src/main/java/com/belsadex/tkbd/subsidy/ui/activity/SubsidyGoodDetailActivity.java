/*
 * Edits one subsidised product. The screen loads its details by item id and platform and shows the
 * title with a platform icon, the price and the image. It fills in editable fields for subsidy,
 * start and end dates, total orders and an on/off switch. Save checks that the subsidy parses as a
 * number and the total as an integer, then sends the raw field text with a separate record id.
 * Delete uses item id and platform. Both close the screen on a success code and show the server
 * message otherwise.
 */
package com.belsadex.tkbd.subsidy.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.subsidy.moudle.network.bean.EditSubsidyGoodsBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SubsidyDetailInfoBean;
import com.belsadex.tkbd.subsidy.presenter.SubsidyGoodDetailAtPtr;
import com.belsadex.tkbd.subsidy.view.ISubsidyGoodDetailView;
import com.belsadex.tkbd.ui.customview.SwitchButton;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;

import java.util.Calendar;

import me.leefeng.promptlibrary.PromptDialog;

public class SubsidyGoodDetailActivity extends BaseMVPActivity<SubsidyGoodDetailAtPtr> implements ISubsidyGoodDetailView, View.OnClickListener {

    private ImageView mImBack;
    private ImageView mImMain;
    private TextView mTvTitle;
    private TextView mTvfinalPrice;
    private EditText mTvsubsidy;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mTvAllOrder;
    private SwitchButton mCkStatus;
    private TextView mTvSure;
    private TextView mTvDelete;
    /**
     * The corner radius of 6 is given to Glide in pixels. It is used through options when the main
     * image loads.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * The id is sent only with an edit. Load and delete use item_id and platForm, and all three
     * come from intent extras.
     */
    private String id;
    private String item_id;
    private String platForm;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_good_detail);
        initView();
        initData();
    }

    /**
     * The extras are read here, after initView, so promptDialog already exists when the request
     * starts. If an extra is missing, null is sent.
     */
    private void initData() {
        item_id = getIntent().getStringExtra("item_id");
        platForm = getIntent().getStringExtra("platform");
        id = getIntent().getStringExtra("id");
        mvpPresenter.loadSubsidyDetailinfo(item_id, platForm);
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("加载中",false);
        mImBack = findViewById(R.id.at_subsidyGoodDetail_imgback);
        mImMain = findViewById(R.id.at_subsidyGoodDetail_img);
        mTvTitle = findViewById(R.id.at_subsidyGoodDetail_stitle);
        mTvfinalPrice = findViewById(R.id.at_subsidyGoodDetail_finalprice);
        mTvsubsidy = findViewById(R.id.at_subsidyGoodDetail_subsidy);
        mTvStartTime = findViewById(R.id.at_subsidyGoodDetail_startTime);
        mTvEndTime = findViewById(R.id.at_subsidyGoodDetail_endTime);
        mTvAllOrder = findViewById(R.id.at_subsidyGoodDetail_allorder);
        mCkStatus = findViewById(R.id.at_subsidyGoodDetail_status);
        mTvSure = findViewById(R.id.at_subsidyGoodDetail_sure);
        mTvDelete = findViewById(R.id.at_subsidyGoodDetail_delete);
        mTvSure.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mImBack.setOnClickListener(this);

    }

    @Override
    protected SubsidyGoodDetailAtPtr createPresenter() {
        return new SubsidyGoodDetailAtPtr(this);
    }


    @Override
    public void onClick(View v) {
        // This local id hides the id field, which is why the edit call below has to use this.id.
        int id = v.getId();
        Calendar cal;
        switch (id) {
            case R.id.at_subsidyGoodDetail_imgback:
                finish();
                break;
            case R.id.at_subsidyGoodDetail_startTime:
                // Each picker opens on today's date from a fresh Calendar, not on the date the
                // field already shows.
                cal = Calendar.getInstance();
                DatePickerDialog startdatePickerDialog = new DatePickerDialog(this, 5, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // DatePicker months start at 0, so 1 is added. Nothing is zero-padded, so
                        // month index 2 on day 5 gives "…-3-5".
                        mTvStartTime.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                startdatePickerDialog.show();
                break;
            case R.id.at_subsidyGoodDetail_endTime:
                cal = Calendar.getInstance();
                DatePickerDialog enddatePickerDialog = new DatePickerDialog(this, 5, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        mTvEndTime.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                enddatePickerDialog.show();
                break;
            case R.id.at_subsidyGoodDetail_sure:
                try {
                    // The parsed value is thrown away, and this only checks the text. For example,
                    // "12.5" passes and "abc" shows the toast and stops the save.
                    double v1 = Double.parseDouble(mTvsubsidy.getText().toString());
                } catch (Exception e) {
                    ToastUtils.showToast("请输入正确的补贴值");
                    return;
                }
                try {
                    // Integer.parseInt rejects decimals, so "10" passes and "10.0" fails with the
                    // total-order toast.
                    int v1 = Integer.parseInt(mTvAllOrder.getText().toString());
                } catch (Exception e) {
                    ToastUtils.showToast("请输入正确的总单量");
                    return;
                }
                promptDialog.showLoading("提交中",false);
                // A checked switch sends status "1" and an unchecked one sends "4", the same codes
                // loadSubsidyDetailinfo reads back. The dates go out exactly as shown, in the
                // server's format or the picker's format.
                mvpPresenter.editSubsidyGoods(this.id, mCkStatus.isChecked() ? "1" : "4", mTvsubsidy.getText().toString(), mTvStartTime.getText().toString(), mTvEndTime.getText().toString(), mTvAllOrder.getText().toString());
                break;
            case R.id.at_subsidyGoodDetail_delete:
                promptDialog.showLoading("",false);
                mvpPresenter.deleteSubsidyGoods(item_id, platForm);
                break;
        }
    }

    @Override
    public void loadSubsidyDetailinfo(SubsidyDetailInfoBean bean) {
        promptDialog.dismissImmediately();
        if (bean.getCode() == Config.httpSuccesscode) {
            SubsidyDetailInfoBean.DataBean data = bean.getData();
            Drawable drawablepic = null;
            // The leading "1" holds a place at index 0. The platform icon's ImageSpan covers the
            // range [0,1) and draws over it.
            SpannableString ss = new SpannableString("1" + data.getItem_title());
            //加载图片
            if ("1".equals(data.getPlatform())) {
                drawablepic = getResources().getDrawable(R.mipmap.ic_title_tb);
            } else if ("2".equals(data.getPlatform())) {
                drawablepic = getResources().getDrawable(R.mipmap.ic_title_pdd);
            } else if ("3".equals(data.getPlatform())) {
                drawablepic = getResources().getDrawable(R.mipmap.ic_jd_top_title);
            } else if ("4".equals(data.getPlatform())) {
                drawablepic = getResources().getDrawable(R.mipmap.ic_vph_top_title);
            }
            if (drawablepic != null) {
                // The icon needs bounds set before the ImageSpan can draw it, here an 18dp square.
                drawablepic.setBounds(0, 0, ViewUtils.dp2px(18, this), ViewUtils.dp2px(18, this));
                ss.setSpan(new ImageSpan(drawablepic), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvTitle.setText(ss);
            } else {
                mTvTitle.setText(data.getItem_title());
            }
            mTvStartTime.setText(data.getStart());
            mTvEndTime.setText(data.getEnd());
            mTvsubsidy.setText(data.getSubsidy());
            mTvAllOrder.setText(data.getTotal());
            mTvfinalPrice.setText("￥" + data.getFinal_price());
            Glide.with(this).load(data.getPic()).apply(options).into(mImMain);
            // A status other than "1" or "4" leaves the switch as it was.
            if ("1".equals(data.getStatus())) {
                mCkStatus.setChecked(true);
            } else if ("4".equals(data.getStatus())) {
                mCkStatus.setChecked(false);
            }

        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void editSubsidyGoods(EditSubsidyGoodsBean bean) {
        promptDialog.dismissImmediately();
        if(bean.getCode()==Config.httpSuccesscode){
            // The screen closes only on a success code. Any other code keeps the user's edits on
            // screen and shows the server message.
            finish();
        }else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void deleteSubsidyGoods(EditSubsidyGoodsBean bean) {
        promptDialog.dismissImmediately();
        if(bean.getCode()==Config.httpSuccesscode){
            finish();
        }else {
            ToastUtils.showToast(bean.getMsg());
        }
    }
}
