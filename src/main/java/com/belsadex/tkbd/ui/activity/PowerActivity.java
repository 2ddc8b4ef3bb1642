/*
 * Opens an authorization page in a WebView and closes itself when the page signals it is done.
 * initData picks one of three routes. If the intent carries a url and platform 1, the Alibc login
 * SDK is checked or shown, then impower opens the url through AlibcTrade. If it carries a url with
 * any other platform, the url loads directly with a client that intercepts app-scheme links. With
 * no url, the presenter fetches one and hands it back through loadGrantUrl, which then takes the
 * login-then-impower route. Every route ends on navigation to a tkbd URL: success posts an
 * ImPowerBean on RxBus and finishes, and close just finishes.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.GrantUrlBean;
import com.belsadex.tkbd.presenter.PowerAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.view.IPowerView;

import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

public class PowerActivity extends BaseMVPActivity<PowerAtPtr> implements View.OnClickListener,IPowerView{

    private ImageView mImBack;
    /**
     * Taken from the "url" extra. Null selects the route that asks the presenter for a grant URL.
     */
    private String url;
    private WebView mWebView;
    private PromptDialog promptDialog;
    /**
     * Read from the "platform" extra with a default of 0. Value 1 takes the SDK login route, value
     * 2 also injects pddJs after each page load, and any other value loads the URL directly.
     */
    private int platform;//平台

    @Override
    protected PowerAtPtr createPresenter() {
        return new PowerAtPtr(this);
    }

    /**
     * javascript: URL that sets min-width to auto on the body and the root element, so a wide page
     * can shrink to the viewport. It runs only for platform 2.
     */
    private String pddJs = "javascript:var ele=document.body; ele.style.minWidth='auto'; var ele1=document.documentElement; ele1.style.minWidth='auto';console.log('aaaaaaaaa');";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData because it creates promptDialog and mWebView, which
        // the clients and impower use.
        setContentView(R.layout.activity_power);
        initView();
        initData();
    }

    private void initData() {
        platform = getIntent().getIntExtra("platform", 0);
        url = getIntent().getStringExtra("url");
        if (url != null) {
            if (platform == 1) {
                final AlibcLogin alibcLogin = AlibcLogin.getInstance();
                // An existing login skips the login UI. Otherwise impower runs only from the
                // success callback, and a failure shows a toast with the SDK message and closes
                // the screen.
                if (alibcLogin.isLogin()) {
                    impower(url);
                } else {
                    alibcLogin.showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int i, String s, String s1) {
                            impower(url);
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            ToastUtils.showToast("淘宝授权失败" + s);
                            finish();
                        }
                     });
                }
            }else {
                WebViewClient webViewClient = new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // A tkbd URL containing close just finishes. One containing success first
                        // posts Config.ImpowerSuccess on RxBus so listeners learn of the grant. A
                        // tkbd URL with neither word falls through to normal handling.
                        if (url.contains("tkbd")) {
                            if (url.contains("close")) {
                                finish();
                                return true;
                            }else if (url.contains("success")) {
                                RxBus.getInstance().post(new ImPowerBean(Config.ImpowerSuccess));
                                finish();
                                return true;
                            }
                        }

                        //appinterceptorlist
                        String[] appinterceptorlist = getResources().getStringArray(R.array.appinterceptor);
                        for (String interceptor:appinterceptorlist) {
                            if (url.startsWith(interceptor)) {
                                try {
                                    Intent intent;
                                    // 以下固定写法
                                    intent = Intent.parseUri(url,
                                            Intent.URI_INTENT_SCHEME);
                                    // NEW_TASK lets the intent launch from this context into its
                                    // own task. Clearing component and selector and adding
                                    // BROWSABLE limits resolution to activities that accept
                                    // browsable intents, ignoring any component named in the URL.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.addCategory("android.intent.category.BROWSABLE");
                                    intent.setComponent(null);
                                    intent.setSelector(null);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A URL that fails to parse or launch is still reported as
                                    // handled, so the WebView never tries to load the app scheme
                                    // itself.
                                    return true;
                                }
                                return true;
                            }
                        }

                        // Every other URL loads in this same WebView and returns true, so
                        // navigation never leaves for an external browser.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Hides the loading dialog that initView showed.
                        if (promptDialog != null) {
                            promptDialog.dismissImmediately();
                        }
                        // Runs on every finished page, since each new document starts with its own
                        // styles again.
                        if (platform == 2) {
                            mWebView.loadUrl(pddJs);
                        }
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedSslError(
                            WebView view, SslErrorHandler handler, SslError error) {
                        // Cancelling makes the WebView abort any page whose certificate fails
                        // validation instead of showing it.
                        handler.cancel();
                    }
                };
                mWebView.setWebViewClient(webViewClient);
                mWebView.loadUrl(url);
            }

        }else {
            // No URL was given, so the presenter is asked for one. The loading dialog stays up
            // until loadGrantUrl answers.
            mvpPresenter.loadGrantInfo();
        }
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("加载中",false);
        mImBack = (ImageView) findViewById(R.id.at_power_back);
        mWebView = (WebView) findViewById(R.id.at_power_webview);
        mImBack.setOnClickListener(this);
        // JavaScript and DOM storage are enabled for scripted pages, and file access is disabled.
        // Wide viewport with overview mode fits a page to the screen width, and pinch zoom is
        // allowed with the on-screen zoom buttons hidden.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Default zoom follows screen dpi: 240, DENSITY_XHIGH and DENSITY_TV get FAR, 160 gets
        // MEDIUM, 120 gets CLOSE. Any other value, such as 480, falls to MEDIUM.
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Pins text scaling at 100 percent.
        webSettings.setTextZoom(100);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_power_back:
                finish();
                break;
        }
    }

    @Override
    public void loadGrantUrl(final GrantUrlBean grantUrlBean) {
        // The dialog is dismissed in both branches. On a non-success code only the server msg is
        // shown, and the screen stays open.
        promptDialog.dismissImmediately();
        // On Config.httpSuccesscode, getData carries the URL that impower opens, after the same
        // login check as initData.
        if (grantUrlBean.getCode() == Config.httpSuccesscode) {
            final AlibcLogin alibcLogin = AlibcLogin.getInstance();
            if (alibcLogin.isLogin()) {
                impower(grantUrlBean.getData());
            }else {
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        impower(grantUrlBean.getData());
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        ToastUtils.showToast("淘宝授权失败" + s);
                        finish();
                    }
                 });
            }
        }else {
            ToastUtils.showToast(grantUrlBean.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the SDK's CallbackContext so the login started by showLogin can
        // deliver its outcome. The super implementation is not called.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loading dialog again and lets AlibcTrade.openByUrl open url with the Native open
     * type and fail mode AlibcNativeFailModeJumpH5. mWebView and the client below are passed for
     * the H5 page, so the same tkbd close and success handling applies there.
     */
    public void impower(String url) {
        promptDialog.showLoading("加载中",false);
        WebViewClient webViewClient = new WebViewClient() {
            // Same tkbd close and success checks as the client in initData, but without the
            // app-scheme prefixes. Every other URL loads in the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("tkbd")) {
                    if (url.contains("close")) {
                        finish();
                        return true;
                    }else if (url.contains("success")) {
                        RxBus.getInstance().post(new ImPowerBean(Config.ImpowerSuccess));
                        finish();
                        return true;
                    }
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (promptDialog != null) {
                    promptDialog.dismissImmediately();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        };
        // The taoke params and backUrl are empty strings, and exParams is an empty map.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("","","");
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        Map<String, String> exParams = new HashMap<String, String>();

        AlibcTrade.openByUrl(this,"",url, mWebView,webViewClient,new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int i, String s) {
                // Only failure code -1 reaches the user, as a short toast with the SDK message.
                // Other codes are ignored, and onTradeSuccess does nothing.
                if (i == -1) {
                    Toast.makeText(PowerActivity.this, s,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
