/*
 * Shows one product's detail. The "goods_id" extra is sent to the presenter, and
 * loadVphGoodsDetail stores the returned bean, fills the notice marquee, favourite icon and action
 * labels, and hands the bean to a VphGoodsDetailLeftFragment. The stored bean and the favorite
 * flag are the state the click handlers read. Share, favourite and order actions need a non-empty
 * saved token and otherwise open the login screen. Ordering asks the presenter for a generated
 * link, which getUrlGenerate opens as a deep link when checkHasInstalledApp finds the package, or
 * in the in-app web view otherwise.
 */
package com.belsadex.tkbd.vph.ui.activity;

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
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.activity.WebViewActivity;
import com.belsadex.tkbd.ui.adapter.DetailAtAdapter;
import com.belsadex.tkbd.ui.customview.MarqueeHorizontalTextView;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGenerateBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;
import com.belsadex.tkbd.vph.presenter.VphGoodDetailAtPtr;
import com.belsadex.tkbd.vph.ui.fragment.VphGoodsDetailLeftFragment;
import com.belsadex.tkbd.vph.view.IVphGoodDetailAtView;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 唯品会商品详情
 */
public class VphGoodsDetailActivity extends BaseMVPActivity<VphGoodDetailAtPtr> implements IVphGoodDetailAtView, View.OnClickListener {


    private MarqueeHorizontalTextView mTvnotice;
    private TextView mTvToHome;
    private ImageView mImBack;
    private TextView mTvTicket;
    private TextView mTvColloct;
    private TextView mImShare;
    private LinearLayout mLLShare;
    private LinearLayout mLLTicket;
    private String goodId;
    private PromptDialog promptDialog;
    /**
     * Holds the last successful detail response; it stays null until loadVphGoodsDetail succeeds,
     * which is why the share, notice and favourite branches check it first.
     */
    private VphGoodsDetailBean VphGoodsDetailBean;
    //0代表未收藏 1代表收藏
    private int favorite = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vph_goods_detail);
        // Order matters: initView creates the loading dialog and the views that the presenter
        // callbacks touch, and initData then starts the request.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mImShare.setOnClickListener(this);
    }

    @Override
    protected VphGoodDetailAtPtr createPresenter() {
        return new VphGoodDetailAtPtr(this);
    }

    private void initView() {
        //加载数据的菊花
        promptDialog = new PromptDialog(this);
        // Shown before the request starts; loadVphGoodsDetail dismisses it whether or not the
        // response succeeds.
        promptDialog.showLoading("正在加载", false);

        mImShare = (TextView) findViewById(R.id.at_vph_goodsdetail_share);

        mLLShare = (LinearLayout) findViewById(R.id.at_vph_ll_goodsdetail_share);
        mLLTicket = (LinearLayout) findViewById(R.id.at_vph_ll_goodsdetail_ticket);

        mTvnotice = (MarqueeHorizontalTextView) findViewById(R.id.at_detail_good_notice);

        mTvnotice.setOnClickListener(this);
        mLLShare.setOnClickListener(this);
        mLLTicket.setOnClickListener(this);

        mTvTicket = (TextView) findViewById(R.id.at_vph_goodsdetail_ticket);
        mTvTicket.setOnClickListener(this);

        mImBack = (ImageView) findViewById(R.id.at_vph_goodsdetail_back);
        mTvToHome = (TextView) findViewById(R.id.at_vph_goodsdetail_tohome);

        mTvColloct = (TextView) findViewById(R.id.at_vph_gooddetail_colloct);
        mTvColloct.setOnClickListener(this);
        // Bounds are set explicitly because setCompoundDrawables draws nothing for a drawable
        // without bounds; 20dp is converted to pixels for this screen's density.
        Drawable drawsTop = getResources().getDrawable(R.mipmap.ic_colloct);
        drawsTop.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));
        mTvColloct.setCompoundDrawables(null, drawsTop, null, null);

        mTvToHome.setOnClickListener(this);
        Drawable drawsTopHome = getResources().getDrawable(R.mipmap.ic_detail_tohome);
        drawsTopHome.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));
        mTvToHome.setCompoundDrawables(null, drawsTopHome, null, null);

        mImBack.setOnClickListener(this);
    }

    private void initData() {
        goodId = getIntent().getStringExtra("goods_id");
        mvpPresenter.loadVphGoodsDetail(goodId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_vph_ll_goodsdetail_share:
            case R.id.at_vph_goodsdetail_share:
                // Logged out means the saved token is null or empty. With a token but no loaded
                // bean, the tap does nothing.
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    Intent intent1 = new Intent(this, LoginOrRegisterActivity.class);
                    startActivity(intent1);
                } else if (VphGoodsDetailBean != null) {
                    Intent intent = new Intent(this, VphGoodsDetailShareActivity.class);
                    intent.putExtra("goods_id", VphGoodsDetailBean.getData().getGoods_info().getItem_id());
                    startActivity(intent);
                }
                break;
            case R.id.at_detail_good_notice:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Without a loaded goods_info, the intent is built but never started.
                if (VphGoodsDetailBean != null && VphGoodsDetailBean.getData() != null && VphGoodsDetailBean.getData().getGoods_info() != null) {
                    intent.putExtra("url", VphGoodsDetailBean.getData().getGoods_info().getNotice_url());
                    startActivity(intent);
                }
                break;
            case R.id.at_vph_gooddetail_colloct:
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    Intent intent1 = new Intent(this, LoginOrRegisterActivity.class);
                    startActivity(intent1);
                    // Returns rather than breaks, so no favourite request is sent while logged
                    // out.
                    return;
                }
                if (VphGoodsDetailBean != null && VphGoodsDetailBean.getData() != null) {
                    if (VphGoodsDetailBean.getData().getGoods_info() != null) {
                        // The flag chooses the request: 1 removes and 0 adds. Long.parseLong
                        // throws NumberFormatException for an item id that is not a decimal
                        // number.
                        if (favorite == 1) {
                            mvpPresenter.removeFavorite(Long.parseLong(VphGoodsDetailBean.getData().getGoods_info().getItem_id()), 4);
                        } else {
                            mvpPresenter.addFavorite(Long.parseLong(VphGoodsDetailBean.getData().getGoods_info().getItem_id()), 4);
                        }
                    }
                }
                break;
            // The home and back buttons both only close this screen.
            case R.id.at_vph_goodsdetail_tohome:
                finish();
                break;
            case R.id.at_vph_goodsdetail_back:
                finish();
                break;
            case R.id.at_vph_goodsdetail_ticket:
            case R.id.at_vph_ll_goodsdetail_ticket:
                if (SpUtil.getString(this, SpUtil.tokenId) == null || "".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    Intent intent1 = new Intent(this, LoginOrRegisterActivity.class);
                    startActivity(intent1);
                } else {
                    // getUrlGenerate dismisses this dialog when the link response arrives.
                    promptDialog.showLoading("正在加载", false);
                    // Uses the id from the launching intent rather than the loaded bean, so this
                    // works even before the detail has loaded.
                    mvpPresenter.getUrlGenerate(goodId);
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
    public void ImPower(ImPowerBean impowerBean) {
        // After a successful authorisation event the detail is fetched again so login-dependent
        // fields such as is_favorite refresh; the base handler still runs afterwards.
        if (impowerBean.getType() == Config.ImpowerSuccess) {
            initData();
        }
        super.ImPower(impowerBean);
    }

    @Override
    public void loadVphGoodsDetail(VphGoodsDetailBean vphGoodsDetailBean) {
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
        // Success here is the literal code 1; any other code shows the message and closes the
        // screen.
        if (vphGoodsDetailBean.getCode() == 1) {

            VphGoodsDetailBean = vphGoodsDetailBean;

            initDetailFragment();

            // A null or empty notice hides the marquee; otherwise the marquee shows it.
            if (vphGoodsDetailBean.getData().getGoods_info().getNotice() == null || "".equals(vphGoodsDetailBean.getData().getGoods_info().getNotice())) {
                mTvnotice.setVisibility(View.GONE);
            } else {
                mTvnotice.setText(vphGoodsDetailBean.getData().getGoods_info().getNotice());
            }
            Drawable drawsTop = getResources().getDrawable(R.mipmap.ic_collected);
            drawsTop.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));

            // Only the string "1" marks a favourite; any other value leaves the outline icon and
            // favorite at 0.
            if ("1".equals(vphGoodsDetailBean.getData().getGoods_info().getIs_favorite())) {
                mTvColloct.setCompoundDrawables(null, drawsTop, null, null);
                favorite = 1;
            }
            mImShare.setText("分享");
            // The label is the fixed prefix plus the discount text; by Java string concatenation a
            // null text appends "null".
            mTvTicket.setText("下单" + vphGoodsDetailBean.getData().getGoods_info().getDiscount_text());


            // Entered only when the saved token is exactly the empty string; a null token skips
            // this branch.
            if ("".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                mTvTicket.setVisibility(View.VISIBLE);
                mImShare.setVisibility(View.VISIBLE);
            }

            VphGoodsDetailLeftFragment leftFragment = new VphGoodsDetailLeftFragment();
            // The fragment's coupon tap reuses the order flow: with a token it shows the loader
            // and requests the link for goodId, otherwise it opens login.
            leftFragment.setOnDetailClickListener(new DetailAtAdapter.OnDetailClickListener() {
                @Override
                public void onQuanClick() {
                    if (SpUtil.getString(VphGoodsDetailActivity.this, SpUtil.tokenId) != null && !"".equals(SpUtil.getString(VphGoodsDetailActivity.this, SpUtil.tokenId))) {
                        promptDialog.showLoading("正在加载", false);
                        mvpPresenter.getUrlGenerate(goodId);
                    } else {
                        Intent intent = new Intent(VphGoodsDetailActivity.this, LoginOrRegisterActivity.class);
                        startActivity(intent);
                    }
                }
            });

            Bundle bundle = new Bundle();
            // The whole response bean goes to the fragment as a Parcelable argument.
            bundle.putParcelable("data", vphGoodsDetailBean);
            leftFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replace run even if the response arrives after the
            // activity saved its state, though the change may then not be restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.at_vph_goodsdetail_frg, leftFragment).commitAllowingStateLoss();

        } else {
            ToastUtils.showToast(vphGoodsDetailBean.getMsg());
            finish();
        }
    }

    public void initDetailFragment() {

    }

    @Override
    public void getUrlGenerate(VphGenerateBean vphGenerateBean) {
        // Dismissed first so the loader closes on both success and error.
        promptDialog.dismissImmediately();
        if (vphGenerateBean.getCode() == Config.httpSuccesscode) {
            // Opens the deep link with VIEW and BROWSABLE only when the package is installed;
            // otherwise the long URL loads in WebViewActivity.
            if (checkHasInstalledApp(this, "com.achievo.vipshop")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(vphGenerateBean.getData().getDeeplinkUrl()));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } else {//h5调起
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", vphGenerateBean.getData().getLongUrl());
                startActivity(intent);
            }
        } else {
            ToastUtils.showToast(vphGenerateBean.getMsg());
        }


    }


    @Override
    public void addFavorite(FavoriteBean addFavoriteBean) {
        // Code 1 updates the flag and the filled icon together, so the next tap sends a remove
        // request. On any other code both stay as they were and the server message is shown.
        if (addFavoriteBean.getCode() == 1) {
            favorite = 1;
            Drawable drawsTop = getResources().getDrawable(R.mipmap.ic_collected);
            drawsTop.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));
            mTvColloct.setCompoundDrawables(null, drawsTop, null, null);
            ToastUtils.showToast("收藏成功");
        } else {
            ToastUtils.showToast(addFavoriteBean.getMsg());
        }
    }

    @Override
    public void removeFavorite(FavoriteBean favoriteBean) {
        // Mirrors addFavorite: code 1 sets the flag back to 0 and restores the outline icon.
        if (favoriteBean.getCode() == 1) {
            favorite = 0;
            Drawable drawsTop = getResources().getDrawable(R.mipmap.ic_colloct);
            drawsTop.setBounds(0, 0, ViewUtils.dp2px(20, this), ViewUtils.dp2px(20, this));
            mTvColloct.setCompoundDrawables(null, drawsTop, null, null);
            ToastUtils.showToast("取消收藏");
        } else {
            ToastUtils.showToast(favoriteBean.getMsg());
        }
    }


    /**
     * 检测设备是否已安装apk应用
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkHasInstalledApp(Context context, String packageName) {
        // A NameNotFoundException or any other RuntimeException from the lookup is caught and
        // reported as not installed; only a lookup that returns normally gives true.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 256);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        } catch (RuntimeException e) {
        }
        return false;
    }


}
