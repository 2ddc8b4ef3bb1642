/*
 * Shows a web page in a WebView under a title bar with back, close and refresh buttons, and steers
 * both the page's navigation and its network requests. initData reads the "url" extra, adds a
 * tokenid header when a token is stored and the URL matches one of two hosts, then loads the page.
 * The WebViewClient fetches GET requests to one host again through OkHttp with the stored token
 * attached, and its shouldOverrideUrlLoading either hands links to ToSelectActivity or
 * DetailActivity, blocks app-scheme links, or lets them load. The chrome client copies the page
 * title into the bar and routes geolocation prompts through a dialog and a runtime permission
 * request, and that request reloads the start URL. onCreate runs initView first because
 * initWebViewClient and initData both use the WebView and the dialog that initView creates.
 */
package com.belsadex.tkbd.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.ui.utils.AndroidJsApi;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.ui.dialog.WebLocationDialog;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HookWebViewActivity extends BaseMVPActivity implements View.OnClickListener {

    /**
     * Start address from the intent; verifyStoragePermission reloads this same address after each
     * permission answer.
     */
    private String url;
    /**
     * Extra headers for both loadUrl calls; stays empty unless initData finds a stored token and a
     * matching host.
     */
    private Map<String, String> tokenMap = new HashMap<>();
    private Handler handler;
    private ImageView mImBack;
    private ImageView mImClose;
    private ImageView mImRefresh;

    protected WebView mWebView;
    private RelativeLayout mActionBar;
    private TextView mTvTitle;
    /**
     * Set on any touch of the page and never reset; a link to one of the listed hosts finishes
     * this screen only while this is still false, so a page that redirects before any touch closes
     * itself.
     */
    protected boolean clickWebView = false;
    protected PromptDialog promptDialog;
    /**
     * Permission that must be granted before shouldOverrideUrlLoading lets a certain kind of link
     * load.
     */
    protected String mPermissions = Manifest.permission.ACCESS_FINE_LOCATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_web_x5_view);
        initView();
        initWebViewClient();
        initData();
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        // Shown before anything loads; onPageFinished dismisses it.
        promptDialog.showLoading("页面正在加载", false);
        mImBack = (ImageView) findViewById(R.id.at_webview_imgback);
        mWebView = (WebView) findViewById(R.id.at_webView_web);
        mActionBar = (RelativeLayout) findViewById(R.id.at_webview_actionbar);
        mTvTitle = (TextView) findViewById(R.id.at_webview_title);
        mImClose = (ImageView) findViewById(R.id.at_webview_close);
        mImClose.setOnClickListener(this);
        mImRefresh = (ImageView) findViewById(R.id.at_webview_refresh);
        mImRefresh.setOnClickListener(this);
        mImBack.setOnClickListener(this);

        WebSettings webSettings = mWebView.getSettings();
        handler = new Handler();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放操作
        webSettings.setDisplayZoomControls(false);
        //设置允许执行js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        /*启用数据库*/
        webSettings.setDatabaseEnabled(true);
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());

        /*设置dom 存储API是否可用*/
        webSettings.setDomStorageEnabled(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Fixed at 100 percent so the system font-size setting does not scale page text.
        webSettings.setTextZoom(100);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                WebLocationDialog.show(HookWebViewActivity.this, origin, new WebLocationDialog.OnAnswerListener() {
                    @Override
                    public void onAnswer(boolean allow) {
                        callback.invoke(origin, allow, allow);
                        if (allow) {
                            verifyStoragePermission(HookWebViewActivity.this);
                        }
                    }
                });
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // Replaces the "title" extra set in initData once the page reports its own title.
                mTvTitle.setText(s);
                super.onReceivedTitle(webView, s);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i("console", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Exposed to page scripts as window.androidJsApi; the Callable lets AndroidJsApi read the
        // current page URL when it needs it, not the URL at creation time.
        mWebView.addJavascriptInterface(new AndroidJsApi(HookWebViewActivity.this, new Callable<String>() {
            @Override
            public String call() {
                return mWebView.getUrl();
            }
        }), "androidJsApi");
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the touch still reach the WebView for scrolling and clicks.
                clickWebView = true;
                return false;
            }
        });
    }

    protected void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {

            /**
             * 拦截 m.shop-app.example 的请求 添加tokenid
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }

                URL u;
                try {
                    u = new URL(url);
                    // Only GET requests are sent again, since WebResourceRequest carries no
                    // request body to copy.
                    if (u.getHost() != null && u.getHost().contains("m.shop-app.example") && "GET".equalsIgnoreCase(request.getMethod())) {
                        WebResourceResponse resourceResponse = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            resourceResponse = getNewResponse(url, request.getRequestHeaders());
                        }
                        // Null means the refetch gave a 302, no content type, or failed, so the
                        // normal load takes over.
                        if (resourceResponse == null) {
                            return super.shouldInterceptRequest(view, request);
                        } else {
                            return resourceResponse;
                        }

                    } else {
                        return super.shouldInterceptRequest(view, request);

                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A URL that cannot be parsed is left to default loading.
                    return super.shouldInterceptRequest(view, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default implementation passes the URL string on to the String overload
                // below, so all link decisions are made there.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {

                try {
                    if (uri.startsWith("tkbd")) {
                        if (uri.contains("close")) {
                            finish();
                            return true;
                        } else if (uri.contains("login")) {
                            finish();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(ToSelectActivity.TONEXT, uri);
                        ToSelectActivity.toChangedActivity(HookWebViewActivity.this, bundle);
                        return true;
                    } else {
                        // java.net.URL rejects unknown schemes, so app-scheme links throw here and
                        // reach the later checks through the catch below.
                        String host = new URL(uri).getHost();

                        if (host != null && (host.contains("rank-list.example") || host.contains("shop-app.example"))) {
                            Bundle bundle = new Bundle();
                            bundle.putString(ToSelectActivity.TONEXT, uri);
                            ToSelectActivity.toChangedActivity(HookWebViewActivity.this, bundle);
                            if(!clickWebView){
                                finish();
                            }

                            return true;
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

                // Prefixes from the appinterceptor array resource; any link starting with one is
                // blocked further down.
                String[] appHost = getResources().getStringArray(R.array.appinterceptor);
                if (uri.startsWith("tbopen") || uri.startsWith("tmall")) {
                    // Blocked: nothing loads and no other app is opened.
                    return true;
                } else {

                    if (uri.contains("ele.me")) {
                        // Without location permission the link is not loaded; the permission
                        // request runs instead, and its callback reloads the start URL.
                        if (ContextCompat.checkSelfPermission(HookWebViewActivity.this, mPermissions) == PackageManager.PERMISSION_DENIED) {
                            verifyStoragePermission(HookWebViewActivity.this);
                            return true;
                        }
                    }
                    try {
                        URL url = new URL(uri);
                        if (url.getHost().contains("tmall.com")) {
                            if (url.getQuery() != null) {
                                // The first query parameter starting with "id=" picks the item,
                                // e.g. query "a=1&id=123" opens DetailActivity with item_id 123L;
                                // a non-numeric id throws NumberFormatException and falls through.
                                String[] ids = url.getQuery().split("&");
                                if (ids != null && ids.length > 0) {
                                    for (String id : ids) {
                                        if (id.startsWith("id=")) {
                                            Intent intent = new Intent(HookWebViewActivity.this, DetailActivity.class);
                                            intent.putExtra("item_id", Long.parseLong(id.substring(3, id.length())));
                                            startActivity(intent);
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (MalformedURLException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                    for (String str : appHost) {
                        if (uri.startsWith(str)) {
                            return true;
                        }
                    }

                    if (uri.startsWith("pinduoduo")) {
                        // If the app's package is installed, the link is opened with ACTION_VIEW
                        // and this screen closes; otherwise the scheme prefix is rewritten to an
                        // https address and loaded here behind the loading dialog.
                        if (checkHasInstalledApp(HookWebViewActivity.this, "com.xunmeng.pinduoduo")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            startActivity(intent);
                            finish();
                        } else {
                            uri = uri.replace("pinduoduo://com.xunmeng.pinduoduo", "https://mobile.yangkeduo.com");
                            promptDialog.showLoading("页面正在加载", false);
                            view.loadUrl(uri);
                        }
                        return true;
                    }

                    // Anything not matched above loads normally in the WebView.
                    return super.shouldOverrideUrlLoading(view, uri);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Closes the dialog shown by initView, by refresh or by the rewrite branch.
                promptDialog.dismissImmediately();
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back when the history holds at least two entries, otherwise the
        // default handling runs; the key is consumed either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                if (mWebView.copyBackForwardList().getSize() < 2) {
                    super.onKeyDown(keyCode, event);
                } else {

                    mWebView.goBack();
                }
            } else {
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void initData() {
        url = getIntent().getStringExtra("url");
        Log.i("wssssssssss2", String.valueOf(url));
        // Without a URL the screen shows a toast and closes, and the return keeps loadUrl from
        // running.
        if (url == null) {
            ToastUtils.showToast("url为空");
            finish();
            return;
        }

        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        // The header is added only for a non-empty stored token and a URL containing either host;
        // otherwise tokenMap stays empty.
        if (!"".equals(SpUtil.getString(HookWebViewActivity.this, SpUtil.tokenId))) {
            if (url.contains("rank-list.example") || url.contains("shop-app.example")) {
                tokenMap.put("tokenid", SpUtil.getString(HookWebViewActivity.this, SpUtil.tokenId));
            }
        }
        // URLs ending in ".mp4" hide the title bar.
        if (url.endsWith(".mp4")) {

            mActionBar.setVisibility(View.GONE);
        }
        mWebView.loadUrl(url, tokenMap);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_webview_close:
                finish();
                break;
            case R.id.at_webview_imgback:
                // Works like the back key, except that it finishes the screen when there is no
                // page to go back to.
                if (mWebView.canGoBack()) {

                    if (mWebView.copyBackForwardList().getSize() < 2) {
                        finish();
                    } else {
                        mWebView.goBack();
                    }
                } else {

                    finish();
                }
                break;
            case R.id.at_webview_refresh:
                // The dialog is shown again and dismissed by onPageFinished when the reload
                // completes.
                promptDialog.showLoading("刷新中");
                mWebView.reload();
                break;
        }
    }

    /**
     * Requests two location permissions; the Consumer ignores the grant result and reloads the
     * start URL with tokenMap either way, replacing whatever page is shown.
     */
    public void verifyStoragePermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.LOCATION_HARDWARE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                HookWebViewActivity.this.mWebView.loadUrl(HookWebViewActivity.this.url, tokenMap);
            }
        });

    }

    /**
     * Reports installed when getPackageInfo returns; any lookup failure, runtime errors included,
     * counts as not installed.
     */
    public static boolean checkHasInstalledApp(Context context, String pkgName) {
        PackageManager pManager = context.getPackageManager();
        boolean isInstalled = true;
        try {
            pManager.getPackageInfo(pkgName, 256);
        } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Runs a blocking OkHttp call with the stored token as the tokenid header, followed by every
     * header of the original request. It returns null on a 302, on a missing content type or on
     * any exception, so the caller can fall back.
     */
    public WebResourceResponse getNewResponse(String url, Map<String, String> header) {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder builder = new Request.Builder()
                    .url(url.trim())
                    .addHeader("tokenid", SpUtil.getString(HookWebViewActivity.this, SpUtil.tokenId));
            for (String key : header.keySet()) {
                builder.addHeader(key, header.get(key));

            }
            Request request = builder.build();

            Response response = httpClient.newCall(request).execute();

            // The response is closed before returning null, since its body will not be handed on.
            if (response.code() == 302) {
                response.close();
                return null;
            }

            MediaType mediaType = response.body().contentType();
            if (mediaType == null) {
                response.close();
                return null;
            }
            String contentType = mediaType.type() + "/" + mediaType.subtype();
            // A type such as "text/html; charset=UTF-8" gives mime "text/html" with encoding
            // "UTF-8", and a missing charset gives "utf-8"; the body stream is passed unread for
            // the WebView to consume.
            WebResourceResponse resourceResponse = new WebResourceResponse(contentType, mediaType.charset() != null ? mediaType.charset().name() : "utf-8", response.body().byteStream());
            return resourceResponse;
        } catch (Exception e) {

            return null;
        }
    }

}
