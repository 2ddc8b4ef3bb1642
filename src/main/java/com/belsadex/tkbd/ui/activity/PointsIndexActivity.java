/*
 * Points home screen. It shows the points total, the check-in streak, a horizontal row of check-in
 * records and a check-in button, plus links to the record, share, order, settings and description
 * screens. The index is loaded in onCreate and again on every onRestart. A check-in sends
 * userCheckin and then reloads the index. A PromptDialog covers the first load and each check-in,
 * and both callbacks close it whatever the result code.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.Container;
import com.belsadex.tkbd.moudle.network.bean.PointsIndexBean;
import com.belsadex.tkbd.moudle.network.bean.UserCheckinBean;
import com.belsadex.tkbd.presenter.PointsIndexAtPtr;
import com.belsadex.tkbd.ui.adapter.PointsIndexCheckInAdapter;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IPointsIndexView;

import me.leefeng.promptlibrary.PromptDialog;

public class PointsIndexActivity extends BaseMVPActivity<PointsIndexAtPtr> implements IPointsIndexView, View.OnClickListener {

    private ImageView mImBack;
    private TextView mTvRecord;
    private TextView mTvIntegral;
    private TextView mTvOwenRecords;
    private RecyclerView recyclerView;
    private PointsIndexCheckInAdapter pointsIndexCheckInAdapter;
    private TextView mTVContuinTime;
    private TextView mTvShareFriend;
    private TextView mTvOrder;
    private TextView mTvUser;
    private TextView mTvIntroduce;
    /**
     * Shown in initView before the first request and again on each check-in click. Each presenter
     * callback closes it at once.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_index);
        initView();
        mvpPresenter.loadPointsIndex();
    }

    private void initView() {
        mTvShareFriend = findViewById(R.id.at_points_index_tv_shareFriend);
        mTvOrder = findViewById(R.id.at_points_index_tv_order);
        mTvUser = findViewById(R.id.at_points_index_tv_user);
        mTvIntroduce = findViewById(R.id.at_points_index_introduce);
        mTvIntroduce.setOnClickListener(this);
        mTvShareFriend.setOnClickListener(this);
        mTvOrder.setOnClickListener(this);
        mTvUser.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        // Shown before loadPointsIndex is called in onCreate, so the overlay is already up while
        // the first request runs.
        promptDialog.showLoading("加载中", false);

        mImBack = findViewById(R.id.at_points_index_imgback);
        mTvRecord = findViewById(R.id.at_points_index_records);
        mTvIntegral = findViewById(R.id.at_points_index_tv_integral);
        mTvOwenRecords = findViewById(R.id.at_points_index_tv_owen);
        recyclerView = findViewById(R.id.at_points_index_recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The check-in records are laid out side by side in one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This text view is both the check-in status label and the check-in button. The click
        // handler does not look at the label.
        mTvOwenRecords.setOnClickListener(this);

        mTVContuinTime = findViewById(R.id.at_points_index_continuous_points);
        mImBack.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
    }

    @Override
    protected PointsIndexAtPtr createPresenter() {
        return new PointsIndexAtPtr(this);
    }

    @Override
    public void loadPointsIndex(PointsIndexBean pointsIndexBean) {
        promptDialog.dismissImmediately();
        if (pointsIndexBean.getCode() == Config.httpSuccesscode) {
            mTvIntegral.setText(pointsIndexBean.getData().getPoints() + "");
            mTVContuinTime.setText(pointsIndexBean.getData().getCheckin().getCheckin_days() + "天");
            // A new adapter is built and attached on each successful load. Until the first success
            // the field is null, which is why userCheckin checks it before use.
            pointsIndexCheckInAdapter = new PointsIndexCheckInAdapter(pointsIndexBean.getData().getCheckin().getCheckin_record(), this);
            recyclerView.setAdapter(pointsIndexCheckInAdapter);
            // The flag is compared as the string "1". Any other value, null included, shows the
            // not-yet-checked-in label.
            if ("1".equals(pointsIndexBean.getData().getCheckin().getCheckin_today())) {
                mTvOwenRecords.setText("已签到");
            } else {
                mTvOwenRecords.setText("立即签到");
            }
        } else {
            ToastUtils.showToast(pointsIndexBean.getMsg());
        }
    }

    @Override
    public void userCheckin(UserCheckinBean userCheckinBean) {

        promptDialog.dismissImmediately();
        if (userCheckinBean.getCode() == Config.httpSuccesscode) {
            // The week row is updated at once when the list is shown. The full index is then
            // reloaded so the points and the streak match the server.
            if (pointsIndexCheckInAdapter != null) {
                pointsIndexCheckInAdapter.notifyOneWeek(userCheckinBean.getData().getWeek());
            }
            mTvOwenRecords.setText("已签到");
            mvpPresenter.loadPointsIndex();
        } else {
            ToastUtils.showToast(userCheckinBean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_points_index_imgback:
                finish();
                break;
            case R.id.at_points_index_records:
                Intent intent = new Intent(this, PointsRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.at_points_index_tv_owen:
                // The request is sent first and the overlay shown after it. userCheckin closes the
                // overlay when the reply comes.
                mvpPresenter.userCheckin();
                promptDialog.showLoading("签到中", false);
                break;
            case R.id.at_points_index_tv_shareFriend:
                Intent intent2 = new Intent(this, ShareFriendActivity.class);
                startActivity(intent2);
                break;
            case R.id.at_points_index_tv_order:
                Intent intent3 = new Intent(this, MainActivity.class);
                intent3.putExtra("checkType", "index");
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are finished and it receives this intent with the "checkType" extra.
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                break;
            case R.id.at_points_index_tv_user:
                Intent intent4 = new Intent(this, SettingActivity.class);
                startActivity(intent4);
                break;
            case R.id.at_points_index_introduce:
                Intent intent5 = new Intent(this, WebViewActivity.class);
                // Opens the web page at Container.pointsDesc with a fixed title.
                intent5.putExtra("url", Container.pointsDesc);
                intent5.putExtra("title", "积分说明");
                startActivity(intent5);
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Coming back from any screen started here, such as a check-in elsewhere, reloads the
        // points and streak. No overlay is shown for this reload, but the callback still closes
        // the dialog.
        mvpPresenter.loadPointsIndex();
        super.onRestart();
    }
}
