/*
 * Drives the account screen. It reads the login state and profile from SpUtil preferences, fills
 * the header, the balance panel and a three-column tool grid, and turns taps into screen launches,
 * dialogs and WeChat or QQ shares. initData is the central redraw: onCreateView, onResume,
 * pull-to-refresh, the logout notification and a successful user-info response all call it, and
 * while logged in it also requests the order balance. Presenter results come back through the
 * IUserFrgView methods, which store or show the data, and the balance response is what ends the
 * refresh spinner for a logged-in user. The tool list, invite_code, urole and clickShareType are
 * state shared between initData, onClick, the grid adapter's callbacks and the share popup.
 */
package com.belsadex.tkbd.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.Container;
import com.belsadex.tkbd.moudle.network.bean.OrderBalanceBean;
import com.belsadex.tkbd.moudle.network.bean.PointsIndexBean;
import com.belsadex.tkbd.moudle.network.bean.ShareAppBean;
import com.belsadex.tkbd.moudle.network.bean.SingleMapBean;
import com.belsadex.tkbd.moudle.network.bean.UserInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ZxpBean;
import com.belsadex.tkbd.presenter.UserFrgPtr;
import com.belsadex.tkbd.ui.activity.ColloctActivity;
import com.belsadex.tkbd.ui.activity.KefuActivity;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.activity.MyPartnerActivity;
import com.belsadex.tkbd.ui.activity.OrderActivity;
import com.belsadex.tkbd.ui.activity.OtherPlatFormOrderActivity;
import com.belsadex.tkbd.ui.activity.PartnerFansActivity;
import com.belsadex.tkbd.ui.activity.PointsIndexActivity;
import com.belsadex.tkbd.ui.activity.SettingActivity;
import com.belsadex.tkbd.ui.activity.ShareFriendActivity;
import com.belsadex.tkbd.ui.activity.TiXianActivity;
import com.belsadex.tkbd.ui.activity.TkTiXianActivity;
import com.belsadex.tkbd.ui.activity.WebViewActivity;
import com.belsadex.tkbd.ui.adapter.UserToolAdapter;
import com.belsadex.tkbd.ui.dialog.BaseSharePopWindow;
import com.belsadex.tkbd.ui.dialog.FrgUserTiShiDialog;
import com.belsadex.tkbd.ui.dialog.KefuDialog;
import com.belsadex.tkbd.ui.dialog.UserSharePopWindow;
import com.belsadex.tkbd.ui.dialog.ZxpDialog;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IUserFrgView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every click listener set in initView is this fragment, so onClick dispatches by view id. As
 * IUserFrgView it receives presenter results through the load, notify and Impower methods below,
 * which run independently of the order of the requests that started them.
 */
public class UserFragment extends BaseMVPFragment<UserFrgPtr> implements IUserFrgView, View.OnClickListener {
    private RelativeLayout mRlUserAccount;
    private ImageView mImTou;
    private TextView mTvInviteCode;
    private TextView mTvCopy;
    private ImageView mImSet;
    private TextView mTvName;
    private TextView mTvCheckIn;
    private TextView mTvScroed;
    private LinearLayout mTvJdOrder, mTvVphOrder;
    private TextView mTvshouyi, mTvdingdan, mTvfensi, mTvInvitation, mTvCollect, mTvTixian;
    private LinearLayout mLLshouyi, mLLfensi, mLLInvitation, mLLCollect;
    private LinearLayout mLLmiddle, mLLMiddleBottom, mTvTbOrder, mTvPddOrder, mTvMtWm, mTvDp, mTvMoveTicket, mTvKfc;

    private LinearLayout mllFrg_ll_tb_today_predict, mllfrg_ll_tb_this_month_predict, mllfrg_ll_tb_last_month_predict, mllfrg_ll_tb_last_month_income;
    private ImageView mTvKefu;
    private SmartRefreshLayout smartRefreshLayout;

    private TextView mTvtb_today_predict;
    private TextView mTvtb_this_month_predict;
    private TextView mTvtb_last_month_predict;
    private TextView mTvtb_last_month_income;
    private TextView mTvAccount;

    private RecyclerView mRecyclerView;
    private LinearLayout mRllRoot;
    /**
     * Role code parsed from the urole preference in initData. The value 1 selects the partner
     * texts, grid and click targets, and any other value selects the ordinary ones. The logged-out
     * branch of initData does not reset it, so it keeps the last logged-in value.
     */
    private int urole = 3;
    /**
     * Copy of the stored invite code, which the copy button puts on the clipboard. It is empty
     * until a logged-in initData reads it.
     */
    private String invite_code = "";
    private SingleMapBean singleMapBean2;
    private SingleMapBean singleMapBean3;
    private SingleMapBean singleMapBean4;
    private SingleMapBean singleMapBean5; //关于折小美
    private SingleMapBean singleMapBean6; //清理缓存
    private SingleMapBean singleMapBean7;
    private SingleMapBean singleMapBean8;
    private SingleMapBean singleMapBean9; //常见问题
    private SingleMapBean singleMapBean10; //订单找回
    private SingleMapBean singleMapBean11; //返利设置
    private SingleMapBean singleMapBean12; //我的订单
    private SingleMapBean singleMapBean13; //收益
    private SingleMapBean singleMapBean14; //新手教程
    private SingleMapBean singleMapBean15; //专属客服
    private SingleMapBean singleMapBean16; //订单维权
    private SingleMapBean singleMapBean17; //折小铺
    private SingleMapBean singleMapBean18; //补贴管理
    private SingleMapBean singleMapBean19; //意见反馈
    /**
     * Items shown in the tool grid. initData clears it and refills it from the beans made in
     * initToolData, then shareUriPopWindow wraps it in a new adapter, so the list order is the
     * grid order.
     */
    private List<SingleMapBean> singleMapBeans = new ArrayList<>();
    /**
     * Records which share the last grid tap asked for: 1 for onShareFriedClick and 2 for
     * onSharePatternClick. The popup reads it when a target is tapped and treats every value
     * except 1, including the initial 0, as the invite_agent share.
     */
    private int clickShareType = 0;
    /**
     * Created in initView, which runs from onCreateView on the UI thread, so its runnables run on
     * the main looper. The OkHttp callbacks use it to get back to that thread.
     */
    private Handler mHandler;
    /**
     * Last balance response that had a success code. It stays null until one arrives, and the
     * withdraw and prediction clicks check for null before reading it.
     */
    private OrderBalanceBean orderBalanceBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_user, container, false);
        // initView must run before initData, which writes to the views it looks up. initToolData
        // must also come before initData, so that the beans initData adds to the grid list are not
        // null.
        initView(view);
        initToolData();
        // The network requests start here, while initData below paints at once from the stored
        // preferences. A successful user-info response stores fresh values and calls initData
        // again.
        mvpPresenter.loadUserInfo();
        mvpPresenter.loadPointsIndex();
        mvpPresenter.initBus();
        initData();
        return view;
    }

    /**
     * Creates each grid entry once, with its label and icon. initData only chooses which of these
     * shared instances go into the list, so this must run before the first initData call.
     */
    private void initToolData() {
        singleMapBean2 = new SingleMapBean("转链工具", R.mipmap.ic_main_user_chain);
        singleMapBean3 = new SingleMapBean("账号授权", R.mipmap.ic_main_user_impower);
        singleMapBean5 = new SingleMapBean("关于折小美", R.mipmap.ic_user_aboutus);
        singleMapBean6 = new SingleMapBean("清理缓存", R.mipmap.ic_user_clearmoery);
        singleMapBean9 = new SingleMapBean("常见问题", R.mipmap.ic_user_question);
        singleMapBean10 = new SingleMapBean("订单找回", R.mipmap.ic_user_orderback);
        singleMapBean11 = new SingleMapBean("返利设置", R.mipmap.ic_user_fanli);
        singleMapBean12 = new SingleMapBean("我的订单", R.mipmap.ic_user_fanliorder);
        singleMapBean13 = new SingleMapBean("收益", R.mipmap.ic_user_fanlishouyi);
        singleMapBean14 = new SingleMapBean("新手教程", R.mipmap.ic_user_tech);
        singleMapBean15 = new SingleMapBean("专属客服", R.mipmap.ic_user_kefunew);
        singleMapBean16 = new SingleMapBean("订单维权", R.mipmap.ic_user_orderweiquan);
        singleMapBean17 = new SingleMapBean("折小铺", R.mipmap.ic_zhe_xiaopu);
        singleMapBean18 = new SingleMapBean("补贴管理", R.mipmap.ic_user_subsidy);
        singleMapBean19 = new SingleMapBean("意见反馈", R.mipmap.ic_userfragment_fankui);
    }

    /**
     * Redraws the screen from stored preferences. The user counts as logged in only when both
     * tokenId and urole are non-empty. In that case the role picks the texts and the grid list,
     * and a balance request is sent. Otherwise the login prompt, a three-item grid and the default
     * avatar are shown. It runs on every create, resume, refresh and user-info success, so each
     * list build starts with clear() and repeated calls never stack items.
     */
    private void initData() {
        // Cleared first so that no text from an earlier role or login state survives. The branches
        // below set it again when needed.
        mTvInviteCode.setText("");
        // Check-in and score depend on tokenId alone, so they show even when no role has been
        // stored yet.
        if ("".equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
            mTvCheckIn.setVisibility(View.GONE);
            mTvScroed.setVisibility(View.GONE);
        } else {
            mTvCheckIn.setVisibility(View.VISIBLE);
            mTvScroed.setVisibility(View.VISIBLE);
        }
        // Resets these views to a default. The branches below hide some of them again for their
        // own case.
        mTvKefu.setVisibility(View.GONE);
        mTvCopy.setVisibility(View.VISIBLE);
        mTvInviteCode.setVisibility(View.VISIBLE);
        // Both values must be non-empty for the logged-in layout. A token with no stored role
        // falls through to the logged-out branch.
        if (!"".equals(SpUtil.getString(getContext(), SpUtil.tokenId)) && !"".equals(SpUtil.getString(getContext(), SpUtil.urole))) {
            String headimg = SpUtil.getString(getContext(), SpUtil.headimg);
            // With no stored avatar the image view keeps what it showed before. Glide's
            // placeholder and error image cover a load in progress and a failed load.
            if (!TextUtils.isEmpty(headimg)) {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.ic_login_nopeople)
                        .fallback(R.mipmap.ic_login_nopeople)
                        .error(R.mipmap.ic_login_nopeople);
                Glide.with(getContext()).load(headimg).apply(requestOptions).into(mImTou);
            }
            invite_code = SpUtil.getString(getContext(), SpUtil.invite_code);
            mTvName.setText(SpUtil.getString(getContext(), SpUtil.nickname));
            // The stored role must be a decimal string such as "1" or "3". Integer.parseInt throws
            // NumberFormatException on any other text, and the empty case is already excluded by
            // the check above.
            urole = Integer.parseInt(SpUtil.getString(getContext(), SpUtil.urole));
            // Partner layout. With complete_pid "0" the grid holds 10 items, which the three
            // columns lay out as rows of 3, 3, 3 and 1. Otherwise it holds 11 items, laid out as
            // 3, 3, 3 and 2.
            if (urole == 1) {
                mLLmiddle.setVisibility(View.VISIBLE);
                mLLMiddleBottom.setVisibility(View.VISIBLE);
                mRlUserAccount.setVisibility(View.VISIBLE);
                mTvTixian.setText("处理提现申请");
                mTvfensi.setText("合伙人");
                // Requested on every logged-in redraw. Its response fills the balance texts and
                // stops the refresh spinner.
                mvpPresenter.loadOrderBalance();
                singleMapBeans.clear();
                mTvKefu.setVisibility(View.GONE);
                // When complete_pid is "0", the invite line shows empower_msg instead of the code
                // and the copy button is hidden. In that case only singleMapBean2 opens the list,
                // and singleMapBean3 is added only in the other case.
                if ("0".equals(SpUtil.getString(getContext(), SpUtil.complete_pid))) {
                    mTvInviteCode.setText(SpUtil.getString(getContext(), SpUtil.empower_msg));
                    mTvCopy.setVisibility(View.GONE);
                    singleMapBeans.add(singleMapBean2);
                } else {
                    singleMapBeans.add(singleMapBean2);
                    singleMapBeans.add(singleMapBean3);
                }
                // The add order is the display order, left to right and then top to bottom in the
                // three-column grid.
                singleMapBeans.add(singleMapBean11);
                singleMapBeans.add(singleMapBean18);
                singleMapBeans.add(singleMapBean16);
                singleMapBeans.add(singleMapBean17);
                singleMapBeans.add(singleMapBean19);
                singleMapBeans.add(singleMapBean14);
                singleMapBeans.add(singleMapBean9);
                singleMapBeans.add(singleMapBean6);
                singleMapBeans.add(singleMapBean5);
                shareUriPopWindow();
            } else {
                mLLmiddle.setVisibility(View.VISIBLE);
                mLLMiddleBottom.setVisibility(View.VISIBLE);
                mRlUserAccount.setVisibility(View.VISIBLE);
                mTvTixian.setText("立即提现");
                mTvfensi.setText("粉丝");
                mvpPresenter.loadOrderBalance();
                mTvCopy.setVisibility(View.VISIBLE);
                mTvInviteCode.setVisibility(View.VISIBLE);
                singleMapBeans.clear();
                mTvKefu.setVisibility(View.GONE);
                // Unauthorised ordinary users get no singleMapBean2 at all, so their grid starts
                // with singleMapBean15 and holds 8 items instead of 9.
                if ("0".equals(SpUtil.getString(getContext(), SpUtil.complete_pid))) {
                    //未授权
                    mTvInviteCode.setText(SpUtil.getString(getContext(), SpUtil.empower_msg));
                    mTvCopy.setVisibility(View.GONE);
                } else {
                    singleMapBeans.add(singleMapBean2);
                }
                singleMapBeans.add(singleMapBean15);
                singleMapBeans.add(singleMapBean17);
                singleMapBeans.add(singleMapBean19);
                singleMapBeans.add(singleMapBean14);
                singleMapBeans.add(singleMapBean10);
                singleMapBeans.add(singleMapBean9);
                singleMapBeans.add(singleMapBean5);
                singleMapBeans.add(singleMapBean6);
                shareUriPopWindow();
            }
            // An unauthorised account keeps the empower_msg text set by the role branches.
            // Otherwise visibility depends only on invite_code.
            if (!"0".equals(SpUtil.getString(getContext(), SpUtil.complete_pid))) {
                // The text is set even when the code is empty, giving just the "激活码 :" prefix, but
                // in that case the view is hidden just below.
                mTvInviteCode.setText("激活码 :" + invite_code);
                if (invite_code == null || "".equals(invite_code)) {
                    mTvInviteCode.setVisibility(View.GONE);
                    mTvCopy.setVisibility(View.GONE);
                } else {
                    mTvInviteCode.setVisibility(View.VISIBLE);
                    mTvCopy.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mTvName.setText("请登录");
            // No balance request is made here, so the refresh spinner is stopped now.
            smartRefreshLayout.finishRefresh();
            // Only three items, which fill exactly one row of the three-column grid.
            singleMapBeans.clear();
            singleMapBeans.add(singleMapBean5);
            singleMapBeans.add(singleMapBean6);
            singleMapBeans.add(singleMapBean9);
            shareUriPopWindow();
            mTvKefu.setVisibility(View.GONE);
            mLLmiddle.setVisibility(View.GONE);
            mRlUserAccount.setVisibility(View.GONE);
            mTvCopy.setVisibility(View.GONE);
            mTvInviteCode.setVisibility(View.GONE);
            // Resets the avatar to the default circle, so the previous user's picture does not
            // stay visible after logout.
            Glide.with(getContext())
                    .load(R.mipmap.ic_login_nopeople)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mImTou);
        }
    }

    /**
     * Looks up every view and wires the listeners. All clickable views share this fragment as
     * their listener, and the refresh layout gets its own. This must run before any other method
     * touches the view fields.
     */
    private void initView(View view) {
        mHandler = new Handler();
        mRlUserAccount = view.findViewById(R.id.frg_rl_account_user);
        mImTou = view.findViewById(R.id.frg_user_login_img);
        mTvInviteCode = view.findViewById(R.id.frg_user_inviteCode);
        mTvCopy = view.findViewById(R.id.frg_user_inviteCode_copy);
        mImSet = view.findViewById(R.id.frg_user_setting);

        mTvName = view.findViewById(R.id.frg_user_name);
        mTvshouyi = view.findViewById(R.id.frg_user_tv_shouyi);
        mLLshouyi = view.findViewById(R.id.frg_user_tv_ll_shouyi);
        mTvCheckIn = view.findViewById(R.id.frg_user_chechin);
        mTvScroed = view.findViewById(R.id.frg_user_scroed);
        mTvJdOrder = view.findViewById(R.id.frg_user_tvjdorder);
        mTvVphOrder = view.findViewById(R.id.frg_user_tvvphorder);


        smartRefreshLayout = view.findViewById(R.id.frg_user_smf);
        // Pull-to-refresh requests user info and points again and redraws from preferences. When
        // logged in, the spinner is stopped later by loadOrderBalance. When logged out, initData
        // stops it at once.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.loadUserInfo();
                mvpPresenter.loadPointsIndex();
                mvpPresenter.loadPointsIndex();
                initData();
            }
        });
        mTvCheckIn.setOnClickListener(this);
        mTvScroed.setOnClickListener(this);
        mTvJdOrder.setOnClickListener(this);
        mLLshouyi.setOnClickListener(this);
        mTvVphOrder.setOnClickListener(this);
        mTvdingdan = view.findViewById(R.id.frg_user_tv_dingdan);
        mTvfensi = view.findViewById(R.id.frg_user_tv_fensi);
        mLLfensi = view.findViewById(R.id.frg_user_ll_tv_fensi);
        mLLfensi.setOnClickListener(this);
        mLLmiddle = view.findViewById(R.id.frg_user_ll_middle);
        mTvKefu = view.findViewById(R.id.frg_user_kefu);
        mLLMiddleBottom = view.findViewById(R.id.frg_user_ll_middle_bottom);
        mTvInvitation = view.findViewById(R.id.frg_user_tv_invitation);
        mLLInvitation = view.findViewById(R.id.frg_user_ll_tv_invitation);
        mLLInvitation.setOnClickListener(this);
        mTvTbOrder = view.findViewById(R.id.frg_user_tvtborder);
        mTvTbOrder.setOnClickListener(this);
        mTvPddOrder = view.findViewById(R.id.frg_user_tvpddorder);
        mTvPddOrder.setOnClickListener(this);
        mTvInvitation.setOnClickListener(this);
        mllFrg_ll_tb_today_predict = view.findViewById(R.id.frg_ll_tb_today_predict);
        mllfrg_ll_tb_this_month_predict = view.findViewById(R.id.frg_ll_tb_this_month_predict);
        mllfrg_ll_tb_last_month_predict = view.findViewById(R.id.frg_ll_tb_last_month_predict);
        mllfrg_ll_tb_last_month_income = view.findViewById(R.id.frg_ll_tb_last_month_income);

        mllFrg_ll_tb_today_predict.setOnClickListener(this);
        mllfrg_ll_tb_this_month_predict.setOnClickListener(this);
        mllfrg_ll_tb_last_month_predict.setOnClickListener(this);
        mllfrg_ll_tb_last_month_income.setOnClickListener(this);
        mTvKefu.setOnClickListener(this);
        mTvCollect = view.findViewById(R.id.frg_user_tv_collect);
        mLLCollect = view.findViewById(R.id.frg_user_ll_tv_collect);
        mLLCollect.setOnClickListener(this);

        mTvTixian = view.findViewById(R.id.frg_tv_tixian);
        mRecyclerView = view.findViewById(R.id.frg_user_recycle);
        mRllRoot = view.findViewById(R.id.frg_user_boot);

        // Three columns, vertical. The tool items fill rows of three in list order.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mTvshouyi.setOnClickListener(this);
        mTvdingdan.setOnClickListener(this);
        mTvfensi.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mTvTixian.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);

        mTvAccount = view.findViewById(R.id.frg_tv_account);
        mTvtb_today_predict = view.findViewById(R.id.frg_tv_tb_today_predict);
        mTvtb_this_month_predict = view.findViewById(R.id.frg_tv_tb_this_month_predict);
        mTvtb_last_month_predict = view.findViewById(R.id.frg_tv_tb_last_month_predict);
        mTvtb_last_month_income = view.findViewById(R.id.frg_tv_tb_last_month_income);

        mImTou.setOnClickListener(this);
        mImSet.setOnClickListener(this);
        mTvName.setOnClickListener(this);

        mTvMtWm = view.findViewById(R.id.frg_user_tvmtwmorder);
        mTvDp = view.findViewById(R.id.frg_user_tvmtdporder);
        mTvMoveTicket = view.findViewById(R.id.frg_user_tvmovieticketorder);
        mTvKfc = view.findViewById(R.id.frg_user_tvkfcorder);

        mTvMtWm.setOnClickListener(this);
        mTvDp.setOnClickListener(this);
        mTvMoveTicket.setOnClickListener(this);
        mTvKfc.setOnClickListener(this);
    }

    @Override
    protected UserFrgPtr createPresenter() {
        return new UserFrgPtr(this);
    }

    /**
     * Dispatches every click by view id. Several cases pair a row container with its text view so
     * that both open the same screen. Cases that need a login treat an empty tokenId as logged
     * out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Check-in and score both open the points screen, but only with a token. Without one,
            // a toast asks the user to log in.
            case R.id.frg_user_chechin:
            case R.id.frg_user_scroed://积分
                if (!"".equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
                    Intent intent = new Intent(getContext(), PointsIndexActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("请先登录");
                }
                break;
            // These four cases differ only in the otype extra, 1 to 4, which is passed to
            // OtherPlatFormOrderActivity.
            case R.id.frg_user_tvmtwmorder:
                Intent i1 = new Intent(getContext(), OtherPlatFormOrderActivity.class);
                i1.putExtra("otype", 1);
                startActivity(i1);
                break;
            case R.id.frg_user_tvmtdporder:
                Intent i2 = new Intent(getContext(), OtherPlatFormOrderActivity.class);
                i2.putExtra("otype", 2);
                startActivity(i2);
                break;
            case R.id.frg_user_tvmovieticketorder:
                Intent i3 = new Intent(getContext(), OtherPlatFormOrderActivity.class);
                i3.putExtra("otype", 3);
                startActivity(i3);
                break;
            case R.id.frg_user_tvkfcorder:
                Intent i4 = new Intent(getContext(), OtherPlatFormOrderActivity.class);
                i4.putExtra("otype", 4);
                startActivity(i4);
                break;
            // Non-partners go to TiXianActivity, with the balance amount as "Account" once a
            // balance has loaded. Before that the extra is left out. Partners (urole 1) go to
            // TkTiXianActivity with no extras.
            case R.id.frg_tv_tixian:
                if (urole != 1) {
                    Intent intent = new Intent(getContext(), TiXianActivity.class);
                    if (orderBalanceBean != null) {
                        intent.putExtra("Account", orderBalanceBean.getData().getAmount());
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), TkTiXianActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.frg_user_ll_tv_collect:
            case R.id.frg_user_tv_collect:
                if ("".equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
                    ToastUtils.showToast("请先登录");
                } else {
                    Intent intent = new Intent(getContext(), ColloctActivity.class);
                    getContext().startActivity(intent);
                }

                break;
            // Same views with a different target by role: partners open MyPartnerActivity and
            // everyone else opens PartnerFansActivity. initData sets the label to match.
            case R.id.frg_user_ll_tv_fensi:
            case R.id.frg_user_tv_fensi:
                if (urole != 1) {
                    startActivity(new Intent(getContext(), PartnerFansActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MyPartnerActivity.class));
                }
                break;
            case R.id.frg_user_ll_tv_invitation:
            case R.id.frg_user_tv_invitation:
                startActivity(new Intent(getContext(), ShareFriendActivity.class));
                break;
            // Opens the Container.H5Income page in WebViewActivity with a fixed title. No login
            // check is made here.
            case R.id.frg_user_tv_ll_shouyi:
            case R.id.frg_user_tv_shouyi:
                Intent intents = new Intent(getContext(), WebViewActivity.class);
                intents.putExtra("url", Container.H5Income);
                intents.putExtra("title", "收益");
                startActivity(intents);
                break;
            // Settings needs a token. Without one, the login screen opens instead.
            case R.id.frg_user_setting://设置
                if ("".equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
                    startActivity(new Intent(getContext(), LoginOrRegisterActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
            // Each order entry passes the current urole and a platform code to OrderActivity: 3
            // here, 2 for frg_user_tvpddorder, 4 for frg_user_tvvphorder, and 1 for both
            // frg_user_tvtborder and the frg_user_tv_dingdan text.
            case R.id.frg_user_tvjdorder:
                Intent intent = new Intent(getContext(), OrderActivity.class);
                intent.putExtra("urole", urole);
                intent.putExtra("platform", 3);
                startActivity(intent);
                break;
            case R.id.frg_user_tvpddorder:
                Intent inten = new Intent(getContext(), OrderActivity.class);
                inten.putExtra("urole", urole);
                inten.putExtra("platform", 2);
                startActivity(inten);
                break;
            case R.id.frg_user_tvvphorder:
                Intent i = new Intent(getContext(), OrderActivity.class);
                i.putExtra("urole", urole);
                i.putExtra("platform", 4);
                startActivity(i);
                break;
            case R.id.frg_user_tvtborder:
                Intent inte = new Intent(getContext(), OrderActivity.class);
                inte.putExtra("urole", urole);
                inte.putExtra("platform", 1);
                startActivity(inte);
                break;
            case R.id.frg_user_tv_dingdan:
                Intent in = new Intent(getContext(), OrderActivity.class);
                in.putExtra("urole", urole);
                in.putExtra("platform", 1);
                startActivity(in);
                break;
            // Tapping the avatar or name opens login only when logged out. When logged in, the tap
            // does nothing.
            case R.id.frg_user_login_img:
            case R.id.frg_user_name:
                if ("".equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
                    startActivity(new Intent(getContext(), LoginOrRegisterActivity.class));
                }
                break;
            // Opens KefuActivity with the stored customer value as the "code" extra.
            case R.id.frg_user_kefu:
                Intent keiInten = new Intent(getContext(), KefuActivity.class);
                keiInten.putExtra("code", SpUtil.getString(getActivity(), SpUtil.customer));
                getActivity().startActivity(keiInten);
                break;
            // Copies the invite_code field, not the TextView text, so the "激活码 :" prefix is not
            // copied. An empty code does nothing.
            case R.id.frg_user_inviteCode_copy:
                if (!"".equals(invite_code)) {
                    ClipboardManager systemService = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData label = ClipData.newPlainText("Label", invite_code);
                    systemService.setPrimaryClip(label);
                    ToastUtils.showToast("复制成功");
                }
                break;
            // The four prediction cells each open a FrgUserTiShiDialog with a fixed title and the
            // matching income_desc text. With no loaded balance the tap is ignored, and a missing
            // income_desc gives empty content.
            case R.id.frg_ll_tb_today_predict:
                if (orderBalanceBean != null) {
                    FrgUserTiShiDialog frgUserTiShiDialog = new FrgUserTiShiDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "今日收益");
                    if (orderBalanceBean.getData().getIncome_desc()!=null){
                        bundle.putString("content", orderBalanceBean.getData().getIncome_desc().getTb_today_predict());
                    }else {
                        bundle.putString("content", "");
                    }

                    frgUserTiShiDialog.setArguments(bundle);
                    frgUserTiShiDialog.show(getChildFragmentManager(), "");
                }
                break;
            case R.id.frg_ll_tb_this_month_predict:
                if (orderBalanceBean != null) {
                    FrgUserTiShiDialog frgUserTiShiDialog = new FrgUserTiShiDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "本月预估");
                    if (orderBalanceBean.getData().getIncome_desc()!=null){
                        bundle.putString("content", orderBalanceBean.getData().getIncome_desc().getTb_this_month_predict());
                    }else {
                        bundle.putString("content", "");
                    }

                    frgUserTiShiDialog.setArguments(bundle);
                    frgUserTiShiDialog.show(getChildFragmentManager(), "");
                }
                break;
            case R.id.frg_ll_tb_last_month_predict:
                if (orderBalanceBean != null) {
                    FrgUserTiShiDialog frgUserTiShiDialog = new FrgUserTiShiDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "上月预估");
                    if (orderBalanceBean.getData().getIncome_desc()!=null){
                        bundle.putString("content", orderBalanceBean.getData().getIncome_desc().getTb_last_month_predict());
                    }else {
                        bundle.putString("content", "");
                    }

                    frgUserTiShiDialog.setArguments(bundle);
                    frgUserTiShiDialog.show(getChildFragmentManager(), "");
                }
                break;
            case R.id.frg_ll_tb_last_month_income:
                if (orderBalanceBean != null) {
                    FrgUserTiShiDialog frgUserTiShiDialog = new FrgUserTiShiDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "上月结算");
                    if (orderBalanceBean.getData().getIncome_desc()!=null){
                        bundle.putString("content", orderBalanceBean.getData().getIncome_desc().getTb_last_month_income());
                    }else {
                        bundle.putString("content", "");
                    }
                    frgUserTiShiDialog.setArguments(bundle);
                    frgUserTiShiDialog.show(getChildFragmentManager(), "");
                }
                break;

        }
    }

    /**
     * Redraws from preferences and reloads points each time the fragment comes back, so values
     * stored while another screen was in front are shown. Because initData runs, a logged-in
     * resume also requests the balance again.
     */
    @Override
    public void onResume() {
        initData();
        mvpPresenter.loadPointsIndex();
        super.onResume();
    }

    /**
     * Shows the balance response. Partners (stored urole "1") see income and everyone else sees
     * amount, and the value "结算中" is shown without the ￥ sign. Example: an income of "12.50" gives
     * "收益 ￥12.50", while "结算中" gives "收益 结算中". The four prediction texts always get the ￥ prefix.
     */
    @Override
    public void loadOrderBalance(OrderBalanceBean orderBalanceBean) {
        // When logged in, the refresh spinner is stopped here. It ends when a balance response
        // arrives, whatever its code, but before the code check.
        smartRefreshLayout.finishRefresh();
        // A failed code leaves the earlier texts and the earlier orderBalanceBean in place, so
        // later clicks still use the older data.
        if (orderBalanceBean.getCode() != Config.httpSuccesscode) {
            return;
        }
        // Stored only on success. onClick reads it for the withdraw extra and the prediction
        // dialogs.
        this.orderBalanceBean = orderBalanceBean;
        // The role is read here from the stored string, not from the urole field. Both come from
        // the same preference, which initData parses before it requests the balance.
        if (SpUtil.getString(getContext(), SpUtil.urole).equals("1")) {
            if ("结算中".equals(orderBalanceBean.getData().getIncome())) {
                mTvAccount.setText("收益 " + orderBalanceBean.getData().getIncome());
            } else {
                mTvAccount.setText("收益 ￥" + orderBalanceBean.getData().getIncome());
            }
        } else {
            if ("结算中".equals(orderBalanceBean.getData().getAmount())) {
                mTvAccount.setText("余额 " + orderBalanceBean.getData().getAmount());
            } else {
                mTvAccount.setText("余额 ￥" + orderBalanceBean.getData().getAmount());
            }
        }
        mTvtb_today_predict.setText("￥" + orderBalanceBean.getData().getTb_today_predict());
        mTvtb_this_month_predict.setText("￥" + orderBalanceBean.getData().getTb_this_month_predict());
        mTvtb_last_month_predict.setText("￥" + orderBalanceBean.getData().getTb_last_month_predict());
        mTvtb_last_month_income.setText("￥" + orderBalanceBean.getData().getTb_last_month_income());
    }

    /**
     * Handles login-state events. On login, the profile and points are requested again, and a
     * successful user-info response then stores them and redraws. On logout, the score text is
     * blanked, all preferences are wiped, and initData redraws from the emptied store.
     */
    @Override
    public void receviceNotify(UnLoginBean bean) {
        if (bean.isLogined()) {
            //重新调用用户信息接口
            mvpPresenter.loadUserInfo();
            mvpPresenter.loadPointsIndex();
        } else {
            // Cleared here by hand, because the score text is otherwise rewritten only by a
            // successful points response.
            mTvScroed.setText("");
            //退出登录成功
            SpUtil.cleanSharedPreference(getContext());
            initData();
        }
    }

    /**
     * On success, copies each profile field into preferences, where initData and the click
     * handlers read them, and then redraws. Non-string values are stored with "" + value, so
     * numbers become decimal strings, which is the form initData parses and compares.
     */
    @Override
    public void loadUserInfoBean(UserInfoBean bean) {
        if (bean.getCode() == Config.httpSuccesscode) {
            SpUtil.putString(getContext(), SpUtil.username, bean.getData().getUsername());
            SpUtil.putString(getContext(), SpUtil.nickname, bean.getData().getNickname());
            SpUtil.putString(getContext(), SpUtil.mobile, bean.getData().getMobile());
            SpUtil.putString(getContext(), SpUtil.invite_code, "" + bean.getData().getInvite_code());
            SpUtil.putString(getContext(), SpUtil.urole, "" + bean.getData().getUrole());
            SpUtil.putString(getContext(), SpUtil.headimg, bean.getData().getHeadimg());
            SpUtil.putString(getContext(), SpUtil.userId, "" + bean.getData().getId());
            SpUtil.putString(getContext(), SpUtil.complete_pid, "" + bean.getData().getComplete_pid());
            SpUtil.putString(getContext(), SpUtil.customer, "" + bean.getData().getCustomer());
            SpUtil.putString(getContext(), SpUtil.customer_headimg, "" + bean.getData().getCustomer_headimg());
            SpUtil.putString(getContext(), SpUtil.customer_nickname, "" + bean.getData().getCustomer_nickname());
            SpUtil.putString(getContext(), SpUtil.empower_msg, "" + bean.getData().getEmpower_msg());
            SpUtil.putString(getContext(), SpUtil.fanli, "" + bean.getData().getIs_fanli());
            // Must follow the writes above, because initData reads only preferences and never this
            // bean.
            initData();

            // A non-partner whose invite_uid is 0 is logged out right after the redraw: the
            // preferences are wiped and an UnLoginBean(false) is posted, the same kind of event
            // that receviceNotify handles in its logout branch.
            if (!"1".equals("" + bean.getData().getUrole())) {
                if (bean.getData().getInvite_uid() == 0) {
                    SpUtil.cleanSharedPreference(getContext());
                    RxBus.getInstance().post(new UnLoginBean(false));
                }
            }
        } else {
            // Only the server message is shown. The stored data and the screen stay as they were.
            ToastUtils.showToast(bean.getMsg());
        }
    }

    /**
     * On success, opens the share popup at the bottom of the root layout. Each of its two targets,
     * a WeChat chat (WXSceneSession) or the timeline (WXSceneTimeline), builds a web-page message
     * from invite_user when clickShareType is 1, or from invite_agent otherwise, and downloads the
     * thumbnail before sending.
     */
    @Override
    public void loadShareApp(ShareAppBean shareAppBean) {
        if (shareAppBean.getCode() == Config.httpSuccesscode) {
            // The two empty strings are passed to UserSharePopWindow as they are. The listener
            // methods decide everything that is sent.
            new UserSharePopWindow(getActivity(), "", "", new UserSharePopWindow.OnClickItemListener() {
                @Override
                public void onClickWeChat() {
                    WXWebpageObject wxWebpageObject = new WXWebpageObject();
                    // msg is final and shared with req below, so a thumbnail added later in the
                    // callback reaches the request that gets sent.
                    final WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
                    if (clickShareType == 1) {
                        wxWebpageObject.webpageUrl = shareAppBean.getData().getInvite_user().getUrl();
                        msg.title = shareAppBean.getData().getInvite_user().getTitle();
                        msg.description = shareAppBean.getData().getInvite_user().getDesc();

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;

                        // Each tap downloads the thumbnail with a new OkHttpClient. enqueue runs
                        // the call off the UI thread, so the tap returns at once.
                        final okhttp3.Request request = new Request.Builder()
                                .url(shareAppBean.getData().getInvite_user().getImg())
                                .build();
                        OkHttpClient client = new OkHttpClient();
                        Call call = client.newCall(request);
                        // On failure, or when the bytes will not decode, the message still goes
                        // on to send, without a thumbnail.
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // On network failure the message goes out without a thumbnail.
                                // postWxReq first moves to the UI thread.
                                postWxReq(req);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Read on OkHttp's background thread. Decoding and sending are
                                // posted to mHandler so that they run on the UI thread. A response
                                // with any HTTP status reaches this point, and its body is decoded
                                // like any other.
                                final byte[] allbyte = response.body().bytes();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = null;
                                        try {
                                            // decodeByteArray returns null for bytes that are not
                                            // an image, so the null check below covers that case
                                            // as well as the caught exception.
                                            bitmap = BitmapFactory.decodeByteArray(allbyte, 0, allbyte.length);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // a failed thumbnail download must not break the share
                                        if (bitmap != null) {
                                            // Bitmap2Bytes returns a separate byte array, so the
                                            // bitmap can be recycled right away.
                                            msg.thumbData = Bitmap2Bytes(bitmap);
                                            bitmap.recycle();
                                        }
                                        //向微信发送数据
                                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                                        // Sent with or without thumbData. Each send creates its
                                        // own IWXAPI.
                                        api.sendReq(req);
                                    }

                                });
                            }
                        });
                    } else {
                        // This branch serves clickShareType 2 and every other value except 1. It
                        // differs from the branch above only in reading invite_agent.
                        wxWebpageObject.webpageUrl = shareAppBean.getData().getInvite_agent().getUrl();
                        msg.title = shareAppBean.getData().getInvite_agent().getTitle();
                        msg.description = shareAppBean.getData().getInvite_agent().getDesc();

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;


                        final okhttp3.Request request = new Request.Builder()
                                .url(shareAppBean.getData().getInvite_agent().getImg())
                                .build();
                        OkHttpClient client = new OkHttpClient();
                        Call call = client.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                postWxReq(req);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                final byte[] allbyte = response.body().bytes();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = BitmapFactory.decodeByteArray(allbyte, 0, allbyte.length);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (bitmap != null) {
                                            msg.thumbData = Bitmap2Bytes(bitmap);
                                            bitmap.recycle();
                                        }
                                        //向微信发送数据
                                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                                        api.sendReq(req);
                                    }

                                });
                            }
                        });
                    }
                }

                @Override
                public void onClickQuan() {
                    WXWebpageObject wxWebpageObject = new WXWebpageObject();
                    final WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
                    // Same download-then-send flow as onClickWeChat. Only the scene differs:
                    // WXSceneTimeline instead of WXSceneSession.
                    if (clickShareType == 1) {
                        wxWebpageObject.webpageUrl = shareAppBean.getData().getInvite_user().getUrl();
                        msg.title = shareAppBean.getData().getInvite_user().getTitle();
                        msg.description = shareAppBean.getData().getInvite_user().getDesc();

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;


                        final okhttp3.Request request = new Request.Builder()
                                .url(shareAppBean.getData().getInvite_user().getImg())
                                .build();
                        OkHttpClient client = new OkHttpClient();
                        Call call = client.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                postWxReq(req);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                final byte[] allbyte = response.body().bytes();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = BitmapFactory.decodeByteArray(allbyte, 0, allbyte.length);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (bitmap != null) {
                                            msg.thumbData = Bitmap2Bytes(bitmap);
                                            bitmap.recycle();
                                        }
                                        //向微信发送数据
                                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                                        api.sendReq(req);
                                    }

                                });
                            }
                        });
                    } else {
                        wxWebpageObject.webpageUrl = shareAppBean.getData().getInvite_agent().getUrl();
                        msg.title = shareAppBean.getData().getInvite_agent().getTitle();
                        msg.description = shareAppBean.getData().getInvite_agent().getDesc();

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;


                        final okhttp3.Request request = new Request.Builder()
                                .url(shareAppBean.getData().getInvite_agent().getImg())
                                .build();
                        OkHttpClient client = new OkHttpClient();
                        Call call = client.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                postWxReq(req);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                final byte[] allbyte = response.body().bytes();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = BitmapFactory.decodeByteArray(allbyte, 0, allbyte.length);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (bitmap != null) {
                                            msg.thumbData = Bitmap2Bytes(bitmap);
                                            bitmap.recycle();
                                        }
                                        //向微信发送数据
                                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                                        api.sendReq(req);
                                    }

                                });
                            }
                        });
                    }
                }
            }).showAtLocation(mRllRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // On a failed code, only the server message is shown and no popup opens.
            ToastUtils.showToast(shareAppBean.getMsg());
        }
    }

    /**
     * After an authorisation event, the user info is fetched again. Its success callback stores
     * the new complete_pid and empower_msg and redraws, which changes the invite line and the
     * grid.
     */
    @Override
    public void Impower(ImPowerBean bean) {
        //重新获取授权信息
        mvpPresenter.loadUserInfo();

    }

    /**
     * Writes "积分:" followed by the points value. A failed code leaves the previous score text.
     */
    @Override
    public void loadPointsIndex(PointsIndexBean bean) {
        if (bean.getCode() == Config.httpSuccesscode) {
            mTvScroed.setText("积分:" + bean.getData().getPoints());
        }
    }

    /**
     * On success, shows a ZxpDialog titled with the intro text. Its copy action puts the data URL
     * on the clipboard. Its share action opens a BaseSharePopWindow at the bottom of the
     * activity's content view: the WeChat targets send the URL, title and description with the app
     * icon, and the QQ target shares the title, intro and URL with a fixed image URL.
     */
    @Override
    public void loadZxp(final ZxpBean zxpBean) {
        if (zxpBean.getCode() == Config.httpSuccesscode) {
            ZxpDialog zxpDialog = new ZxpDialog();
            zxpDialog.setOnSureListener(new ZxpDialog.OnSureListener() {
                @Override
                public void copy() {
                    ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText("Label", zxpBean.getData().getUrl()));
                    ToastUtils.showToast("复制成功");
                }

                @Override
                public void share() {
                    new BaseSharePopWindow(getActivity(), "折小美", "打折优惠", new BaseSharePopWindow.OnClickItemListener() {
                        @Override
                        public void onClickWeChat() {
                            WXWebpageObject wxWebpageObject = new WXWebpageObject();
                            wxWebpageObject.webpageUrl = zxpBean.getData().getUrl();
                            WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
                            msg.title = zxpBean.getData().getTitle();
                            msg.description = zxpBean.getData().getDesc();
                            // The thumbnail comes from the bundled app icon, so unlike
                            // loadShareApp no download is needed and the request is sent at once.
                            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app);
                            msg.thumbData = Bitmap2Bytes(decodeResource);
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;

                            //向微信发送数据
                            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
                            api.sendReq(req);
                        }

                        @Override
                        public void onClickQuan() {
                            WXWebpageObject wxWebpageObject = new WXWebpageObject();
                            wxWebpageObject.webpageUrl = zxpBean.getData().getUrl();
                            WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
                            msg.title = zxpBean.getData().getTitle();
                            msg.description = zxpBean.getData().getDesc();
                            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app);
                            msg.thumbData = Bitmap2Bytes(decodeResource);
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;

                            //向微信发送数据
                            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
                            api.sendReq(req);
                        }

                        @Override
                        public void onClickKongJian() {

                        }

                        @Override
                        public void onClickSave() {

                        }

                        @Override
                        public void onClickQQ() {
                            Bundle params = new Bundle();
                            // Default QQ share type: a link made of the title, the summary, the
                            // target URL and an image URL.
                            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                            params.putString(QQShare.SHARE_TO_QQ_TITLE, zxpBean.getData().getTitle());
                            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, zxpBean.getData().getIntro());
                            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, zxpBean.getData().getUrl());
                            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://img.example/images/default.png");
                            //传入参数APP ID以及全局Context上下文
                            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
                            mTencent.shareToQQ(getActivity(), params, new IUiListener() {
                                @Override
                                public void onComplete(Object o) {
                                }

                                @Override
                                public void onError(UiError uiError) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }

                    }).showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
            // The intro text goes to the dialog under "title". Both listeners are set before show,
            // so both actions are wired when the dialog appears.
            Bundle bundle = new Bundle();
            bundle.putString("title", zxpBean.getData().getIntro());
            zxpDialog.setArguments(bundle);
            zxpDialog.show(getFragmentManager(), "");
        } else {
            ToastUtils.showToast(zxpBean.getMsg());
        }
    }

    /**
     * Installs a new UserToolAdapter over singleMapBeans. initData calls it after every list
     * rebuild, so the grid always shows the current items. The adapter's callbacks start a share,
     * open the support dialog or call the presenter's getZxp.
     */
    public void shareUriPopWindow() {
        mRecyclerView.setAdapter(new UserToolAdapter(singleMapBeans, getActivity(), new UserToolAdapter.OnItemListener() {
            @Override
            public void onShareFriedClick() {
                // The friend share needs a token. Without one, the login screen opens and
                // clickShareType stays unchanged.
                if ("".equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
                    Intent intent = new Intent(getContext(), LoginOrRegisterActivity.class);
                    startActivity(intent);
                } else {
                    mvpPresenter.loadShareApp();
                    // Set right after the request. It is read only when the user taps a target in
                    // the popup, which is a later UI event, so it holds 1 by then.
                    clickShareType = 1;
                }
            }

            @Override
            public void onSharePatternClick() {
                // Requests the share data without a login check and sets type 2, which the popup
                // maps to invite_agent.
                mvpPresenter.loadShareApp();
                clickShareType = 2;
            }

            @Override
            public void onKefuClick() {
                if ("".equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
                    Intent intent = new Intent(getContext(), LoginOrRegisterActivity.class);
                    startActivity(intent);
                } else {
                    // Logged-in users get a KefuDialog, shown through the child fragment manager.
                    new KefuDialog().show(getChildFragmentManager(), "");
                }
            }

            @Override
            public void onZxpClick() {
                mvpPresenter.getZxp();
            }
        }));
    }

    /**
     * Encodes the whole bitmap as PNG into a new byte array. PNG is lossless, so the quality value
     * of 100 does not change the output.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Sends a request without a thumbnail from the UI thread. The download-failure callbacks use
     * it, because they run on an OkHttp thread.
     */
    private void postWxReq(final SendMessageToWX.Req req) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                api.sendReq(req);
            }
        });
    }

    /**
     * Makes a transaction id from the type and the current time in milliseconds. For example, type
     * "webpage" at 1234 ms gives "webpage1234", and a null type gives just "1234". Two calls in
     * the same millisecond return the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
