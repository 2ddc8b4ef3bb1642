/*
 * Shows one goods item named by the "goods_id" intent extra: it requests the detail on creation,
 * fills the coupon, share, notice and favourite controls from the response, and hosts a fragment
 * that receives the whole detail bean. The coupon, share and favourite actions, including the
 * fragment's coupon click, first check for a non-empty stored token and otherwise open the login
 * screen. Claiming a coupon asks the presenter for a generated link, then opens it either as a
 * deep link in an installed app or in the in-app web view. The favourite button sends an add or a
 * remove request depending on the favorite flag, and the response callbacks keep that flag in step
 * with the icon.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.PddGenerateBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.presenter.PddGoodDetailAtPtr;
import com.belsadex.tkbd.ui.adapter.DetailAtAdapter;
import com.belsadex.tkbd.ui.customview.MarqueeHorizontalTextView;
import com.belsadex.tkbd.ui.fragment.PddGoodsDetailLeftFragment;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.view.IPddGoodDetailAtView;

import me.leefeng.promptlibrary.PromptDialog;

public class PddGoodsDetailActivity extends BaseMVPActivity<PddGoodDetailAtPtr> implements IPddGoodDetailAtView, View.OnClickListener {

    /**
     * Last successful detail response; it stays null until loadPddGoodsDetail succeeds, so share,
     * favourite and notice clicks do nothing before then.
     */
    private PddGoodsDetailBean pddGoodsDetailBean;
    private TextView mImShare;
    private ImageView mImBack;
    private String goodId;
    private PromptDialog promptDialog;
    private LinearLayout mLLShare;
    private LinearLayout mLLTicket;
    private TextView mTvTicket;
    private TextView mTvToHome;
    private TextView mTvColloct;
    /**
     * 1 when the item is a favourite, 0 otherwise; this value decides whether the favourite button
     * sends a remove or an add request.
     */
    private int favorite = 0;
    private MarqueeHorizontalTextView mTvnotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdd_goods_detail);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mImShare.setOnClickListener(this);

    }

    @Override
    protected PddGoodDetailAtPtr createPresenter() {
        return new PddGoodDetailAtPtr(this);
    }


    private void initView() {
        promptDialog = new PromptDialog(this);
        // Covers the first detail request; loadPddGoodsDetail dismisses it when the response
        // arrives.
        promptDialog.showLoading("正在加载", false);

        mImShare = (TextView) findViewById(R.id.at_pdd_goodsdetail_share);
        mLLShare = (LinearLayout) findViewById(R.id.at_pdd_ll_goodsdetail_share);
        mLLTicket = (LinearLayout) findViewById(R.id.at_pdd_ll_goodsdetail_ticket);

        mTvnotice = (MarqueeHorizontalTextView) findViewById(R.id.at_detail_good_notice);
        mTvnotice.setOnClickListener(this);

        mLLShare.setOnClickListener(this);
        mLLTicket.setOnClickListener(this);
        mTvTicket = (TextView) findViewById(R.id.at_pdd_goodsdetail_ticket);
        mTvTicket.setOnClickListener(this);
        mImBack = (ImageView) findViewById(R.id.at_pdd_goodsdetail_back);
        mTvToHome = (TextView) findViewById(R.id.at_pdd_goodsdetail_tohome);
        mTvColloct = (TextView) findViewById(R.id.at_pdd_gooddetail_colloct);
        mTvColloct.setOnClickListener(this);
        // Starts with the not-collected icon, which loadPddGoodsDetail swaps if the item is
        // already a favourite; setCompoundDrawables draws nothing without bounds, hence the 20dp
        // square.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_colloct);
        drawable.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));
        mTvColloct.setCompoundDrawables(null, drawable, null, null);
        mTvToHome.setOnClickListener(this);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_detail_tohome);
        drawable1.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));
        mTvToHome.setCompoundDrawables(null, drawable1, null, null);
        mImBack.setOnClickListener(this);
    }


    private void initData() {
        // goodId is kept for link requests, while share and favourite use the item id taken from
        // the response.
        goodId = getIntent().getStringExtra("goods_id");
        mvpPresenter.loadPddGoodsDetail(goodId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_pdd_goodsdetail_ticket:
            case R.id.at_pdd_ll_goodsdetail_ticket:
                // A null or empty token both mean the user is not logged in.
                if (SpUtil.getString(PddGoodsDetailActivity.this, SpUtil.tokenId) != null && !"".equals(SpUtil.getString(PddGoodsDetailActivity.this, SpUtil.tokenId))) {
                    // getUrlGenerate dismisses this loading dialog when the link response arrives.
                    promptDialog.showLoading("正在加载", false);
                    mvpPresenter.getUrlGenerate(goodId);
                } else {
                    Intent intent = new Intent(this, LoginOrRegisterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.at_pdd_goodsdetail_share:
            case R.id.at_pdd_ll_goodsdetail_share:
                if (SpUtil.getString(PddGoodsDetailActivity.this, SpUtil.tokenId) != null && !"".equals(SpUtil.getString(PddGoodsDetailActivity.this, SpUtil.tokenId))) {
                    if (pddGoodsDetailBean != null) {
                        Intent intent = new Intent(this, PddGoodsDetailShareActivity.class);
                        intent.putExtra("goods_id", pddGoodsDetailBean.getData().getGoods_info().getItem_id());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, LoginOrRegisterActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.at_pdd_gooddetail_colloct:
                if (SpUtil.getString(PddGoodsDetailActivity.this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(PddGoodsDetailActivity.this, SpUtil.tokenId))) {
                    Intent intent = new Intent(this, LoginOrRegisterActivity.class);
                    startActivity(intent);
                } else {
                    if (pddGoodsDetailBean != null) {
                        if (pddGoodsDetailBean.getData() != null) {
                            if (pddGoodsDetailBean.getData().getGoods_info() != null) {
                                if (favorite == 1) {
                                    // The response item id is parsed to long, so a non-numeric id
                                    // throws NumberFormatException; the second argument is passed
                                    // through unchanged in both branches.
                                    mvpPresenter.removeFavorite(Long.parseLong(pddGoodsDetailBean.getData().getGoods_info().getItem_id()), 2);
                                } else {
                                    mvpPresenter.addFavorite(Long.parseLong(pddGoodsDetailBean.getData().getGoods_info().getItem_id()), 2);
                                }
                            }
                        }
                    }
                }
                break;

            case R.id.at_pdd_goodsdetail_tohome:
                finish();
                break;

            case R.id.at_pdd_goodsdetail_back:
                finish();
                break;
            // The web view only starts when the detail and its goods info are loaded; otherwise
            // the click does nothing.
            case R.id.at_detail_good_notice:
                Intent intent = new Intent(this, WebViewActivity.class);
                if (pddGoodsDetailBean != null && pddGoodsDetailBean.getData().getGoods_info() != null) {
                    intent.putExtra("url", pddGoodsDetailBean.getData().getGoods_info().getNotice_url());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void ImPower(ImPowerBean bean) {
        // After a successful authorisation event the detail is requested again so the favourite
        // and commission fields are rebuilt; the base class handling still runs afterwards.
        if (bean.getType() == Config.ImpowerSuccess) {
            initData();
        }
        super.ImPower(bean);
    }

    @Override
    public void loadPddGoodsDetail(final PddGoodsDetailBean pddGoodsDetailBean) {
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
        // Success here means code 1; any other code shows the server message and closes the
        // screen.
        if (pddGoodsDetailBean.getCode() == 1) {
            this.pddGoodsDetailBean = pddGoodsDetailBean;
            initDetailFragment();
            if (pddGoodsDetailBean.getData().getGoods_info().getNotice() != null && !"".equals(pddGoodsDetailBean.getData().getGoods_info().getNotice())) {
                mTvnotice.setText(pddGoodsDetailBean.getData().getGoods_info().getNotice());
            } else {
                mTvnotice.setVisibility(View.GONE);
            }
            // The coupon price is parsed as a double and anything below 0.00000001 counts as zero,
            // e.g. "0" gives the plain label while "5" gives the label followed by "￥5".
            if (Double.parseDouble(pddGoodsDetailBean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
                mTvTicket.setText("领券");
            } else {
                mTvTicket.setText("领券￥" + pddGoodsDetailBean.getData().getGoods_info().getCoupon_price());
            }

            Drawable drawable = getResources().getDrawable(R.mipmap.ic_collected);
            drawable.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));
            // Only "1" marks the item as a favourite; otherwise the flag keeps its previous value
            // and the icon is left as it was.
            if ("1".equals(pddGoodsDetailBean.getData().getGoods_info().getIs_favorite())) {
                mTvColloct.setCompoundDrawables(null, drawable, null, null);
                favorite = 1;
            }

            // For a stored role other than "1" and a non-empty token, the commission replaces the
            // coupon text: below 0.000001 both buttons show plain labels, otherwise e.g. "2.5"
            // puts "￥2.5" into the self-purchase and share labels and removes their drawables.
            if (!"1".equals(SpUtil.getString(this, SpUtil.urole)) && !"".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                if (Double.parseDouble(pddGoodsDetailBean.getData().getGoods_info().getCommission_price()) < 0.000001) {
                    mTvTicket.setText("领券");
                    mImShare.setText("分享");
                } else {
                    mTvTicket.setText("自购省￥" + pddGoodsDetailBean.getData().getGoods_info().getCommission_price());
                    mImShare.setText("分享赚￥" + pddGoodsDetailBean.getData().getGoods_info().getCommission_price());

                    mTvTicket.setCompoundDrawables(null, null, null, null);
                    mImShare.setCompoundDrawables(null, null, null, null);
                }
            }

            // With an empty token both buttons are forced visible.
            if ("".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                mTvTicket.setVisibility(View.VISIBLE);
                mImShare.setVisibility(View.VISIBLE);
            }
            PddGoodsDetailLeftFragment pddGoodsDetailLeftFragment = new PddGoodsDetailLeftFragment();

            // The fragment's coupon click runs the same login check and link request as the coupon
            // buttons in this screen.
            pddGoodsDetailLeftFragment.setOnDetailClickListener(new DetailAtAdapter.OnDetailClickListener() {
                @Override
                public void onQuanClick() {
                    if (SpUtil.getString(PddGoodsDetailActivity.this, SpUtil.tokenId) != null && !"".equals(SpUtil.getString(PddGoodsDetailActivity.this, SpUtil.tokenId))) {
                        promptDialog.showLoading("正在加载", false);
                        mvpPresenter.getUrlGenerate(goodId);
                    } else {
                        Intent intent = new Intent(PddGoodsDetailActivity.this, LoginOrRegisterActivity.class);
                        startActivity(intent);
                    }
                }
            });

            Bundle bundle = new Bundle();
            // The fragment reads the whole response from its arguments under "data", so the bean
            // must be Parcelable.
            bundle.putParcelable("data", pddGoodsDetailBean);
            pddGoodsDetailLeftFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replace run even when the response arrives after
            // the activity state was saved, at the cost of that change not being restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.at_pdd_goodsdetail_frg, pddGoodsDetailLeftFragment).commitAllowingStateLoss();
        } else {
            ToastUtils.showToast(pddGoodsDetailBean.getMsg());
            finish();
        }
    }


    @Override
    public void getUrlGenerate(PddGenerateBean bean) {
        promptDialog.dismissImmediately();
        if (bean.getCode() == Config.httpSuccesscode) {
            // With neither link the user is told to contact support; otherwise the schema URL
            // opens directly when the app is installed and that URL is present, else the short URL
            // opens in the web view.
            if (bean.getData().getSchema_url() == null && bean.getData().getShort_url() == null) {
                ToastUtils.showToast("请联系专属客服");
            } else {
                if (checkHasInstalledApp(this, "com.xunmeng.pinduoduo") && bean.getData().getSchema_url() != null) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(bean.getData().getSchema_url())));
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", bean.getData().getShort_url());
                    startActivity(intent);
                }
            }
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void addFavorite(FavoriteBean bean) {
        // The flag and the icon change together, so the next tap on the favourite button sends the
        // opposite request.
        if (bean.getCode() == 1) {
            favorite = 1;
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_collected);
            drawable.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));
            mTvColloct.setCompoundDrawables(null, drawable, null, null);
            ToastUtils.showToast("收藏成功");
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }


    @Override
    public void removeFavorite(FavoriteBean bean) {
        // Resetting the flag to 0 makes the next tap send an add request again.
        if (bean.getCode() == 1) {
            favorite = 0;
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_colloct);
            drawable.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));
            mTvColloct.setCompoundDrawables(null, drawable, null, null);
            ToastUtils.showToast("取消收藏");
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    public void initDetailFragment() {

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; any RuntimeException
     * from the package manager is also reported as not installed.
     */
    public static boolean checkHasInstalledApp(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(pkgName, 256);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
