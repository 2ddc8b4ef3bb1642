/*
 * Shows one product, named by the goods_id extra, and lets the user collect it, share it or claim
 * its coupon. initData asks the presenter for details, and loadJDGoodsDetail fills the labels,
 * stores the bean and puts a JDGoodsDetailLeftFragment carrying that bean into the frame; on
 * failure it shows the message and finishes. Collecting, sharing and claiming each first require a
 * non-empty saved token, and otherwise open the login screen. A coupon claim shows the loading
 * dialog and calls the presenter; getUrlGenerate then opens the returned short URL through
 * KeplerApiManager, and the status callback is posted back through mHandler. The favorite field
 * mirrors the collected state and decides which request a collect click sends.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.JDGenerateBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.presenter.JDGoodDetailAtPtr;
import com.belsadex.tkbd.ui.adapter.DetailAtAdapter;
import com.belsadex.tkbd.ui.customview.MarqueeHorizontalTextView;
import com.belsadex.tkbd.ui.fragment.JDGoodsDetailLeftFragment;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.view.IJDGoodDetailAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class JDGoodsDetailActivity extends BaseMVPActivity<JDGoodDetailAtPtr> implements IJDGoodDetailAtView, View.OnClickListener {


    private String goodId;
    private ImageView mImBack;
    private TextView mTvToHome;

    private TextView mImShare;
    private LinearLayout mLLShare;
    private LinearLayout mLLTicket;
    private PromptDialog promptDialog;
    private TextView mTvTicket;
    /**
     * 1 when the item is collected, 0 otherwise; set by the detail response and by successful
     * add/remove callbacks.
     */
    private int favorite = 0;
    private TextView mTvColloct;
    /**
     * Last successful detail response; it stays null until loadJDGoodsDetail receives code 1, and
     * the click handlers read it.
     */
    private JDGoodsDetailBean JDGoodsDetailBean;
    private MarqueeHorizontalTextView mTvnotice;
    /**
     * One instance reused for every openAppWebViewPage call.
     */
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Bound to the looper of the thread that builds the activity (the main thread); it moves the
     * Kepler status handling onto that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_goods_detail);
        initView();
        // The loading dialog shown in initView is dismissed only when loadJDGoodsDetail runs, so
        // initView must come before initData.
        initData();
        initListener();
    }

    private void initListener() {
        mImShare.setOnClickListener(this);
    }

    @Override
    protected JDGoodDetailAtPtr createPresenter() {
        return new JDGoodDetailAtPtr(this);
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("正在加载", false);
        mImShare = (TextView) findViewById(R.id.at_jd_goodsdetail_share);
        mLLShare = (LinearLayout) findViewById(R.id.at_jd_ll_goodsdetail_share);
        mLLTicket = (LinearLayout) findViewById(R.id.at_jd_ll_goodsdetail_ticket);
        mLLShare.setOnClickListener(this);
        mLLTicket.setOnClickListener(this);
        mTvTicket = (TextView) findViewById(R.id.at_jd_goodsdetail_ticket);
        mTvTicket.setOnClickListener(this);
        mImBack = (ImageView) findViewById(R.id.at_jd_goodsdetail_back);
        mTvToHome = (TextView) findViewById(R.id.at_jd_goodsdetail_tohome);

        mTvColloct = (TextView) findViewById(R.id.at_jd_gooddetail_colloct);
        mTvColloct.setOnClickListener(this);

        mTvnotice = (MarqueeHorizontalTextView) findViewById(R.id.at_detail_good_notice);
        mTvnotice.setOnClickListener(this);

        // setCompoundDrawables draws a drawable at the bounds it already has, so every icon here
        // gets 20dp square bounds before it is attached.
        Drawable b = getResources().getDrawable(R.mipmap.ic_colloct);
        b.setBounds(0, 0, ViewUtils.dp2px(20, JDGoodsDetailActivity.this), ViewUtils.dp2px(20, JDGoodsDetailActivity.this));
        mTvColloct.setCompoundDrawables(null, b, null, null);
        mTvToHome.setOnClickListener(this);

        Drawable b1 = getResources().getDrawable(R.mipmap.ic_detail_tohome);
        b1.setBounds(0, 0, ViewUtils.dp2px(20, JDGoodsDetailActivity.this), ViewUtils.dp2px(20, JDGoodsDetailActivity.this));
        mTvToHome.setCompoundDrawables(null, b1, null, null);
        mImBack.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {
        // Kept in a field because later coupon requests reuse it.
        goodId = getIntent().getStringExtra("goods_id");
        mvpPresenter.loadJDGoodsDetail(goodId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_detail_good_notice://注意事项
                Intent intent = new Intent(this, WebViewActivity.class);
                // The notice URL is opened only when goods info exists; otherwise the click does
                // nothing.
                if (JDGoodsDetailBean.getData().getGoods_info() != null) {
                    intent.putExtra("url", JDGoodsDetailBean.getData().getGoods_info().getNotice_url());
                    startActivity(intent);
                }
                break;
            case R.id.at_jd_gooddetail_colloct: //收藏
                // A missing or empty token counts as logged out: the login screen opens and no
                // request is sent.
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    return;
                }
                // Clicks that arrive before the details have loaded are ignored.
                if ((JDGoodsDetailBean == null || JDGoodsDetailBean.getData() == null) || JDGoodsDetailBean.getData().getGoods_info() == null) {
                    return;
                }
                // The icon is not changed here; addFavorite and removeFavorite update favorite and
                // the icon only when the server returns code 1.
                if (favorite == 1) {
                    mvpPresenter.removeFavorite(Long.parseLong(JDGoodsDetailBean.getData().getGoods_info().getItem_id()), 3);
                } else {
                    mvpPresenter.addFavorite(Long.parseLong(JDGoodsDetailBean.getData().getGoods_info().getItem_id()), 3);
                }
                break;
            case R.id.at_jd_goodsdetail_back:   //后退
                finish();
                break;
            case R.id.at_jd_goodsdetail_tohome://回到首页
                finish();
                break;
            case R.id.at_jd_goodsdetail_share: //分享
            case R.id.at_jd_ll_goodsdetail_share:
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    return;
                }
                // The share screen gets item_id from the loaded details rather than the goodId
                // extra.
                Intent intent2 = new Intent(this, JDGoodsDetailShareActivity.class);
                intent2.putExtra("goods_id", JDGoodsDetailBean.getData().getGoods_info().getItem_id());
                startActivity(intent2);
                break;
            case R.id.at_jd_goodsdetail_ticket: //领券
            case R.id.at_jd_ll_goodsdetail_ticket:
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    return;
                }
                // Dismissed in getUrlGenerate when the request fails or the Kepler status is anything but 1.
                promptDialog.showLoading("正在加载", false);
                //请求领券地址
                mvpPresenter.getUrlGenerate(goodId);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void ImPower(ImPowerBean bean) {
        // After an ImpowerSuccess event the details are requested again, so labels and collect
        // state are recomputed before the base handling runs.
        if (bean.getType() == Config.ImpowerSuccess) {
            initData();//初始化数据
        }
        super.ImPower(bean);
    }

    @Override
    public void loadJDGoodsDetail(JDGoodsDetailBean jdGoodsDetailBean) {
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
        // Only this branch stores the bean, so a failed response leaves any earlier bean in place.
        if (jdGoodsDetailBean.getCode() == 1) {
            JDGoodsDetailBean = jdGoodsDetailBean;
            initDetailFragment();
            if (jdGoodsDetailBean.getData().getGoods_info().getNotice() == null || "".equals(jdGoodsDetailBean.getData().getGoods_info().getNotice())) {
                mTvnotice.setVisibility(View.GONE);
            } else {
                mTvnotice.setText(jdGoodsDetailBean.getData().getGoods_info().getNotice());
            }
            // The coupon price is parsed as a double, and anything under 1e-8 counts as zero, e.g.
            // "0.00" gives the plain label and "5" gives the label followed by ￥5.
            if (Double.parseDouble(jdGoodsDetailBean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
                mTvTicket.setText("领券");
            } else {
                mTvTicket.setText("领券￥" + jdGoodsDetailBean.getData().getGoods_info().getCoupon_price());
            }
            Drawable b = getResources().getDrawable(R.mipmap.ic_collected);
            b.setBounds(0, 0, ViewUtils.dp2px(20, JDGoodsDetailActivity.this), ViewUtils.dp2px(20, JDGoodsDetailActivity.this));
            // Only "1" switches to the collected icon and sets favorite. Any other value restores
            // the default icon and clears favorite.
            if ("1".equals(jdGoodsDetailBean.getData().getGoods_info().getIs_favorite())) {
                mTvColloct.setCompoundDrawables(null, b, null, null);
                favorite = 1;
            } else {
                Drawable d = getResources().getDrawable(R.mipmap.ic_colloct);
                d.setBounds(0, 0, ViewUtils.dp2px(20, JDGoodsDetailActivity.this), ViewUtils.dp2px(20, JDGoodsDetailActivity.this));
                mTvColloct.setCompoundDrawables(null, d, null, null);
                favorite = 0;
            }
            //是使用者身份前提
            if (!"1".equals(SpUtil.getString(this, SpUtil.urole)) && !"".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                //看是否返佣佣金是否为空
                if (Double.parseDouble(jdGoodsDetailBean.getData().getGoods_info().getCommission_price()) < 0.000001) {
                    mTvTicket.setText("领券");
                    mImShare.setText("分享");
                } else {
                    //自购省多少
                    mTvTicket.setText("自购省￥" + jdGoodsDetailBean.getData().getGoods_info().getCommission_price());
                    //分享赚多少
                    mImShare.setText("分享赚￥" + jdGoodsDetailBean.getData().getGoods_info().getCommission_price());

                    mTvTicket.setCompoundDrawables(null, null, null, null);
                    mImShare.setCompoundDrawables(null, null, null, null);
                }

            }
            // An empty token forces both buttons visible.
            if ("".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                mTvTicket.setVisibility(View.VISIBLE);
                mImShare.setVisibility(View.VISIBLE);
            }
            JDGoodsDetailLeftFragment jdGoodsDetailLeftFragment = new JDGoodsDetailLeftFragment();
            // A coupon click inside the fragment follows the same path as the ticket button: login
            // check, loading dialog, then getUrlGenerate.
            jdGoodsDetailLeftFragment.setOnDetailClickListener(new DetailAtAdapter.OnDetailClickListener() {
                @Override
                public void onQuanClick() {
                    if (SpUtil.getString(JDGoodsDetailActivity.this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(JDGoodsDetailActivity.this, SpUtil.tokenId))) {
                        Intent intent = new Intent(JDGoodsDetailActivity.this, LoginOrRegisterActivity.class);
                        startActivity(intent);
                        return;
                    }
                    promptDialog.showLoading("正在加载", false);
                    //请求领券地址
                    mvpPresenter.getUrlGenerate(goodId);
                }
            });
            Bundle bundle = new Bundle();
            // The whole bean goes in as a Parcelable, so the fragment reads the same data from its
            // arguments.
            bundle.putParcelable("data", jdGoodsDetailBean);
            jdGoodsDetailLeftFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replace go through even when the response arrives
            // after the state has been saved, at the cost of possibly losing the transaction on
            // restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.at_jd_goodsdetail_frg, jdGoodsDetailLeftFragment).commitAllowingStateLoss();
        } else {
            ToastUtils.showToast(jdGoodsDetailBean.getMsg());
            // A failed detail load closes the screen after showing the server message.
            finish();
        }
    }

    public void initDetailFragment() {


    }

    //获取领券地址
    @Override
    public void getUrlGenerate(final JDGenerateBean JDGenerateBean) {
        // Every branch dismisses the loading dialog directly except the Kepler path, which leaves
        // dismissal to onStatus.
        if (JDGenerateBean.getCode() == Config.httpSuccesscode) {

            if (JDGenerateBean.getData().getShortURL() != null || JDGenerateBean.getData().getShortURL() != null) {
                OpenAppAction openAppAction = new OpenAppAction() {
                    @Override
                    public void onStatus(final int OpenAppAction, String msg) {
                        // Posting through mHandler runs the dialog and startActivity calls on the
                        // main looper, whichever thread delivers the status.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Status 1 keeps the loading dialog showing, and any other status
                                // dismisses it.
                                if (OpenAppAction != 1) {
                                    promptDialog.dismissImmediately();
                                }
                                //状态3时在内置网页中打开领券地址
                                if (OpenAppAction == 3) {
                                    Intent intent = new Intent(JDGoodsDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("url", JDGenerateBean.getData().getShortURL());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                };
                KeplerApiManager.getWebViewService().openAppWebViewPage(this, JDGenerateBean.getData().getShortURL(), mKeplerAttachParameter, openAppAction);

            } else {
                promptDialog.dismissImmediately();
                ToastUtils.showToast("请联系专属客服");
            }
        } else {
            promptDialog.dismissImmediately();
            ToastUtils.showToast(JDGenerateBean.getMsg());
        }
    }

    //收藏
    @Override
    public void addFavorite(FavoriteBean favoriteBean) {
        // Only code 1 updates favorite and the icon; otherwise the server message is shown and the
        // state stays, so the next click sends the same request again.
        if (favoriteBean.getCode() == 1) {
            favorite = 1;
            Drawable b = getResources().getDrawable(R.mipmap.ic_collected);
            b.setBounds(0, 0, ViewUtils.dp2px(20, JDGoodsDetailActivity.this), ViewUtils.dp2px(20, JDGoodsDetailActivity.this));
            mTvColloct.setCompoundDrawables(null, b, null, null);
            ToastUtils.showToast("收藏成功");
        } else {
            ToastUtils.showToast(favoriteBean.getMsg());
        }
    }

    //取消收藏
    @Override
    public void removeFavorite(FavoriteBean favoriteBean) {
        // On a failure favorite stays 1, so the next click retries the removal.
        if (favoriteBean.getCode() == 1) {
            favorite = 0;
            Drawable b = getResources().getDrawable(R.mipmap.ic_colloct);
            b.setBounds(0, 0, ViewUtils.dp2px(20, JDGoodsDetailActivity.this), ViewUtils.dp2px(20, JDGoodsDetailActivity.this));
            mTvColloct.setCompoundDrawables(null, b, null, null);
            ToastUtils.showToast("取消收藏");
        } else {
            ToastUtils.showToast(favoriteBean.getMsg());
        }
    }

    /**
     * 判断有没有安装此App
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static boolean checkHasInstalledApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            //通过获取应用程序的信息来判断
            pm.getPackageInfo(packageName, 256);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            //有异常就说明没有安装
            installed = false;
        } catch (RuntimeException e) {
            // A RuntimeException from the package manager also yields false instead of
            // propagating, so the method returns true only when getPackageInfo finds the package.
            installed = false;
        }
        return installed;
    }
}
