/*
 * Hosts a plain Android WebView that loads the URL passed in the starting Intent. When the page
 * host is one of two app domains or their subdomains, the stored token is sent as a tokenid
 * header. onCreate sets up the views, then the WebViewClient, and only then calls initData, so the
 * first load already goes through the routing in shouldOverrideUrlLoading and the header rewriting
 * in shouldInterceptRequest. Links to the app's own scheme or domains go to ToSelectActivity, shop
 * item links open DetailActivity, listed app prefixes become Intents, and other links stay in the
 * WebView. The clickWebView flag, set by any touch, decides whether forwarding also closes this
 * screen.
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
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NoX5WebViewActivity extends BaseMVPActivity implements View.OnClickListener {
    /**
     * Becomes true on the first touch of the WebView and is never reset. While it is still false,
     * any navigation forwarded to another screen also finishes this activity.
     */
    protected boolean clickWebView = false;
    /**
     * Checked only before letting one location-based host load; the actual request goes through
     * verifyStoragePermission.
     */
    protected String mPermissions = Manifest.permission.ACCESS_FINE_LOCATION;
    protected WebView mWebView;
    private RelativeLayout mActionBar;
    private Handler handler;
    private ImageView mImBack;
    private ImageView mImClose;
    private TextView mTvTitle;
    private ImageView mImRefresh;
    private String url;
    protected PromptDialog promptDialog;
    /**
     * Extra headers sent with every load of the start URL. It stays empty unless initData finds a
     * stored token and a matching host, and verifyStoragePermission reloads with the same map.
     */
    private Map<String, String> tokenMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set on the window before super.onCreate and setContentView create the views.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_web_x5_view);
        // Order matters: initData starts the load, so the views, settings and WebViewClient must
        // already be in place.
        initView();
        initWebViewClient();
        initData();
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        // Non-cancelable loading dialog that stays up until onPageFinished dismisses it.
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
        WebSettings webSetting = mWebView.getSettings();
        handler = new Handler();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDisplayZoomControls(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);//设置可以访问文件
        webSetting.setDomStorageEnabled(true);//设置可以使用localStorage
        webSetting.setBuiltInZoomControls(true);//是否有缩放功能控件出现
        webSetting.setGeolocationEnabled(true);// 开启地理位置,必须依赖于onGeolocationPermissionsShowPrompt

        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDatabaseEnabled(true);// 开启数据库
        webSetting.setGeolocationEnabled(true);//开启地址定位
        // Geolocation permission decisions are stored in a private app directory named database.
        webSetting.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSetting.setDomStorageEnabled(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        webSetting.setTextZoom(100);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
                // Starts an Android location permission request, but the page itself is granted
                // geolocation at once and the grant is retained. When the Android request
                // completes, verifyStoragePermission reloads the start URL.
                verifyStoragePermission(NoX5WebViewActivity.this);
                callback.invoke(s, true, true);
                super.onGeolocationPermissionsShowPrompt(s, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title replaces the title passed in the Intent.
                mTvTitle.setText(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i("console", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        //允许调用js方法
        mWebView.addJavascriptInterface(new AndroidJsApi(this, new Callable<String>() {
            @Override
            public String call() {
                return mWebView.getUrl();
            }
        }), "androidJsApi");
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clickWebView = true;
                // Returning false leaves the event to the WebView, so scrolling and taps still
                // work.
                return false;
            }
        });
    }

    protected void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }
                try {
                    URL u = new URL(url);
                    if (isHostOf(u.getHost(), "m.mallside.example")) {
                        WebResourceResponse response = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            response = getNewResponse(url, request.getRequestHeaders());
                        }
                        // A null result, from a 302 or any failure in getNewResponse, lets WebView
                        // load the resource itself.
                        if (response == null) {
                            return super.shouldInterceptRequest(view, request);
                        } else {
                            return response;
                        }
                    } else {
                        return super.shouldInterceptRequest(view, request);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return super.shouldInterceptRequest(view, request);
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("wsssssssss", url);
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                try {
                    // Handles links with the app's own scheme prefix. One containing close just
                    // finishes. Any other is forwarded to ToSelectActivity, and one containing
                    // login finishes first, so the screen closes even when the page was touched.
                    if (url.startsWith("tkbd")) {
                        if (url.contains("close")) {
                            finish();
                            return true;
                        }
                        if (url.contains("login")) {
                            finish();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(ToSelectActivity.TONEXT, url);
                        ToSelectActivity.toChangedActivity(NoX5WebViewActivity.this, bundle);
                        if (!clickWebView) {
                            finish();
                        }
                        return true;
                    } else {
                        try {
                            URL u = new URL(url);
                            String host = u.getHost();
                            // Here the host only has to contain one of the two domain strings;
                            // matching hosts are forwarded the same way as the app scheme.
                            if (host != null && (host.contains("dealboard.example") || host.contains("mallside.example"))) {
                                Bundle bundle = new Bundle();
                                bundle.putString(ToSelectActivity.TONEXT, url);
                                ToSelectActivity.toChangedActivity(NoX5WebViewActivity.this, bundle);
                                if (!clickWebView) {
                                    finish();
                                }
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Prefixes from the appinterceptor resource array mark links that must leave the
                // WebView as Intents.
                String[] interceptor = getResources().getStringArray(R.array.appinterceptor);
                // While location permission is denied, a link to this host is blocked and a
                // permission request starts. Its callback reloads the start URL, not this link.
                if (url != null && url.contains("ele.me") && ContextCompat.checkSelfPermission(NoX5WebViewActivity.this, mPermissions) == PackageManager.PERMISSION_DENIED) {
                    verifyStoragePermission(NoX5WebViewActivity.this);
                    return true;
                }
                try {
                    URL u = new URL(url);
                    // A link on this host with an id parameter opens DetailActivity. For the query
                    // a=1&id=123, splitting on & gives id=123, substring(3) gives 123, and item_id
                    // is 123L. Without an id, the checks below still run.
                    if (u.getHost() != null && u.getHost().contains("tmall.com")) {
                        if (u.getQuery() != null) {
                            String querys[] = u.getQuery().split("&");
                            if (querys != null && querys.length > 0) {
                                for (String query : querys) {
                                    if (query.startsWith("id=")) {
                                        Intent itetail = new Intent(NoX5WebViewActivity.this, DetailActivity.class);
                                        itetail.putExtra("item_id", Long.parseLong(query.substring(3, query.length())));
                                        startActivity(itetail);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                for (String inter : interceptor) {
                    if (url.startsWith(inter)) {
                        try {
                            // The URL is parsed as an intent URI and its component is cleared, so
                            // the data and the BROWSABLE category choose the target app. The URL
                            // is consumed with true even when parsing or launching fails.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            if (intent != null) {
                                startActivity(intent);
                            }
                            return true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
                // With the app installed, the URL opens it and this screen closes. Otherwise the
                // same path is loaded on the mobile web host, with the loading dialog shown again.
                if (url.startsWith("pinduoduo")) {
                    boolean hasApp = checkHasInstalledApp(NoX5WebViewActivity.this, "com.xunmeng.pinduoduo");
                    if (hasApp) {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(it);
                        finish();
                    } else {
                        String urlPin = url.replace("pinduoduo://com.xunmeng.pinduoduo", "https://mobile.yangkeduo.com");
                        promptDialog.showLoading("页面正在加载", false);
                        view.loadUrl(urlPin);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismisses the loading dialog shown at start, by the app-scheme fallback or by
                // refresh.
                promptDialog.dismissImmediately();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);    // 证书错误时取消加载
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history only when it has at least two entries; otherwise the
        // default key handling runs. Either way the event is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                int size = mWebView.copyBackForwardList().getSize();
                if (size < 2) {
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

    public void initData() {
        // A missing url extra shows a toast and ends the activity before any load.
        url = getIntent().getStringExtra("url");
        Log.i("wssssssssss1", url + "");
        if (url == null) {
            ToastUtils.showToast("url为空");
            finish();
            return;
        }
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        String urlHost = Uri.parse(url).getHost();
        // The token header is added only when a non-empty token is stored and the host is either
        // app domain or a subdomain of one.
        if (!"".equals(SpUtil.getString(this, SpUtil.tokenId)) && (isHostOf(urlHost, "dealboard.example") || isHostOf(urlHost, "mallside.example"))) {
            tokenMap.put("tokenid", SpUtil.getString(this, SpUtil.tokenId));
        }
        // Direct .mp4 links are shown without the action bar.
        if (url.endsWith(".mp4")) {
            mActionBar.setVisibility(View.GONE);
        }
        mWebView.loadUrl(url, tokenMap);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_webview_close:
                finish();
                break;
            // Works like onKeyDown, but finishes directly instead of delegating to the default
            // handling.
            case R.id.at_webview_imgback:
                if (mWebView.canGoBack()) {
                    int size = mWebView.copyBackForwardList().getSize();
                    if (size < 2) {
                        finish();
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.at_webview_refresh:
                // The dialog stays up until onPageFinished fires for the reloaded page.
                promptDialog.showLoading("刷新中");
                mWebView.reload();
                break;
        }
    }

    /**
     * Requests both location permissions through RxPermissions. The callback ignores the granted
     * value and reloads the start URL with tokenMap.
     */
    public void verifyStoragePermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.LOCATION_HARDWARE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                mWebView.loadUrl(url, tokenMap);
            }
        });
    }

    /**
     * Case-insensitive match against a lowercase domain. With the domain mallside.example,
     * shop.mallside.example matches through the dot suffix, while xmallside.example does not. A
     * null host, for example from Uri.parse on an odd URL, gives false.
     */
    private static boolean isHostOf(String host, String domain) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * Existence check only: getPackageInfo throws NameNotFoundException when the package is
     * absent, and any runtime failure also counts as not installed.
     */
    public static boolean checkHasInstalledApp(Context context, String pkgName) {
        final PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(pkgName, 256);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Refetches url with the stored token as a tokenid header, plus every header WebView sent, and
     * wraps the body stream for WebView. It returns null on a 302 or on any exception, so the
     * caller falls back to normal loading.
     */
    public WebResourceResponse getNewResponse(String url, Map<String, String> headers) {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder builder = new Request.Builder().url(url.trim()).addHeader("tokenid", SpUtil.getString(this, SpUtil.tokenId));
            Iterator<String> iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                builder.addHeader(key, headers.get(key));
            }
            Request request = builder.build();
            Response response = httpClient.newCall(request).execute();

            if (response.code() == 302) {
                response.close();
                return null;
            } else {
                // The content type comes from the header, or else the body's main type. For
                // text/html; charset=UTF-8, the charset text is removed, then everything from the
                // semicolon is cut, leaving text/html. The charset is read separately from the
                // body media type and defaults to utf-8. A body with no media type throws here,
                // and the method returns null.
                String contentType = response.header("Content-Type", response.body().contentType().type());
                if (contentType.toLowerCase().contains("charset=utf-8")) {
                    contentType = contentType.replaceAll("(?i)charset=utf-8", "");
                }

                if (contentType.contains(";")) {
                    contentType = contentType.substring(0, contentType.indexOf(";")).trim();
                }
                MediaType mediaType = response.body().contentType();
                String charset = (mediaType != null && mediaType.charset() != null) ? mediaType.charset().name() : "utf-8";
                WebResourceResponse resp = new WebResourceResponse(contentType, charset, response.body().byteStream());
                return resp;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
