/*
 * Shows a web page in an in-app WebView, starting from the "url" extra, and decides where each
 * navigation goes: to ToSelectActivity, NoX5WebViewActivity, DetailActivity, other apps or the
 * page itself. onCreate runs initView, initWebViewClient and then initData, so views, settings and
 * clients exist before the first load. GET requests to m.shopapp.example are fetched again with
 * OkHttp so they carry the stored tokenid. For page file inputs, the callback is stored, take()
 * and takePhone() open a camera-or-gallery chooser, and onActivityResult or cancelFileChooser
 * answers it. Long-pressed images are saved after a storage permission check.
 */
package com.belsadex.tkbd.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.ui.utils.AndroidJsApi;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.ui.dialog.WebLocationDialog;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.LoadImageUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.SystemUtil;
import com.belsadex.tkbd.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewActivity extends BaseMVPActivity implements View.OnClickListener {
    private ImageView mImBack;
    private RelativeLayout mActionBar;
    private ImageView mImClose;
    private ImageView mImRefresh;

    private TextView mTvTitle;

    /**
     * Extra headers for the first loadUrl in initData; it holds a "tokenid" entry only when a
     * token is stored and the start host is rankpages.example, shopapp.example or a subdomain of
     * either, otherwise it stays empty.
     */
    private Map<String, String> tokenMap = new HashMap<>();
    protected WebView mWebView;
    private Handler handler;
    protected PromptDialog promptDialog;

    /**
     * Request code of the chooser started by takePhone; onActivityResult hands a picked or
     * captured image to the page only for this code.
     */
    private static final int FILE_CAMERA_RESULT_CODE = 129;
    /**
     * Single-Uri callback from the openFileChooser forms; it is answered and set back to null by
     * onActivityResult or cancelFileChooser.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Absolute path the pre-Android-10 camera intents write to; onActivityResult uses it only when
     * the result carries no data Uri and the file exists.
     */
    private String cameraFielPath;
    /**
     * Array callback from onShowFileChooser; when both callbacks are set, onActivityResult answers
     * this one and leaves uploadMessage pending.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * On Android 10 and up, the MediaStore row the camera writes into and the fallback result in
     * onActivityResult. Below 10 from Android 7 it holds a FileProvider Uri, but the fallback
     * there uses cameraFielPath instead.
     */
    private Uri mCameraUri;
    /**
     * Computed once when the activity object is built and reused by takePhone and
     * onActivityResult.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen; all the work happens in the activity itself.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window format is set before super.onCreate and setContentView, while the window has
        // no content yet.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);

        setContentView(R.layout.activity_web_view);
        // Order matters: initData loads the page, so the views, settings and clients set up by the
        // two calls before it must already exist.
        initView();
        initWebViewClient();
        initData();
    }

    /**
     * Start URL taken from the "url" extra in initData; when it is null the activity finishes
     * before loading anything.
     */
    private String url;

    private void initView() {
        promptDialog = new PromptDialog(this);
        // This loading dialog stays until onPageFinished dismisses it.
        promptDialog.showLoading("页面正在加载", false);

        mImBack = findViewById(R.id.at_webview_imgback);
        mWebView = findViewById(R.id.at_webView_web);
        mActionBar = findViewById(R.id.at_webview_actionbar);
        mTvTitle = findViewById(R.id.at_webview_title);
        mImClose = findViewById(R.id.at_webview_close);
        mImClose.setOnClickListener(this);
        mImRefresh = findViewById(R.id.at_webview_refresh);
        mImRefresh.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        WebSettings webSettings = mWebView.getSettings();
        handler = new Handler();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Geolocation data goes to the app-private "database" directory.
        webSettings.setGeolocationDatabasePath(this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setDomStorageEnabled(true);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // A fixed 100 percent text zoom keeps the system font size setting from scaling page text.
        webSettings.setTextZoom(100);

        // Only a long press on an image, or on an image inside a link, starts a save. Returning
        // false lets the WebView go on with its own long-press handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                switch (hitTestResult.getType()) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: {
                        // The extra is the image source; verifyStoragePermission treats an http
                        // URL as a download and anything else as base64 image data.
                        String pic = hitTestResult.getExtra();

                        Log.i("wsssssss", pic);
                        verifyStoragePermission(WebViewActivity.this, pic);
                    }
                    break;
                    default:
                        break;
                }
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                // The user's answer is passed as both the allow and the retain flag, so an allowed
                // origin is remembered. Allowing also asks for the runtime location permission,
                // which reloads the page when it is granted.
                WebLocationDialog.show(WebViewActivity.this, origin, new WebLocationDialog.OnAnswerListener() {
                    @Override
                    public void onAnswer(boolean allow) {
                        callback.invoke(origin, allow, allow);
                        if (allow) {
                            verifyStoragePermission(WebViewActivity.this);
                        }
                    }
                });
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                mTvTitle.setText(s);
                super.onReceivedTitle(webView, s);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i("console", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            // All three openFileChooser forms store the single-Uri callback and go through take(),
            // which asks for permission before showing the chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                take();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                take();
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app will answer filePathCallback later,
                // from onActivityResult or cancelFileChooser.
                uploadMessageAboveL = filePathCallback;
                take();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                Log.i("wssss", request.toString());
                super.onPermissionRequest(request);
            }
        });

        // Exposes AndroidJsApi to page scripts as "androidJsApi". The Callable gives it the
        // WebView's current URL each time it is called.
        mWebView.addJavascriptInterface(new AndroidJsApi(WebViewActivity.this, new Callable<String>() {
            @Override
            public String call() {
                return mWebView.getUrl();
            }
        }), "androidJsApi");

        // Any touch sets clickWebView, which shouldOverrideUrlLoading reads to decide whether to
        // close this screen after handing a link off. Returning false leaves the touch to the
        // WebView.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                clickWebView = true;
                return false;
            }
        });
    }

    /**
     * Requests read and write storage; RxPermissions emits true only when both are granted. Remote
     * http images go through LoadImageUtils.loadImage, and any other source is saved as base64
     * data under a timestamped PNG name. Each path dismisses the "保存中" dialog and shows a toast
     * when it ends.
     */
    private void verifyStoragePermission(final Activity activity, final String pic) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    promptDialog.showLoading("保存中");
                    if (SystemUtil.isHttpUrl(pic)) {
                        LoadImageUtils.loadImage(WebViewActivity.this, pic, new LoadImageUtils.OnDownloadListener() {

                            @Override
                            public void onDownloadSuccess(File file) {
                                promptDialog.dismissImmediately();
                                ToastUtils.showToast("保存成功");

                                // Below API 29 the saved file is passed to the media scanner so
                                // that gallery apps index it. Nothing runs when the scan
                                // completes.
                                if (Build.VERSION.SDK_INT < 29) {

                                    // 扫描相册，这样在其他软件可以看到新添的图片
                                    String[] paths = new String[]{file.getAbsolutePath()};
                                    String[] mimeTypes = new String[]{"image/png"};
                                    MediaScannerConnection.scanFile(activity, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(final String path, final Uri uri) {

                                        }
                                    });
                                }

                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                promptDialog.dismissImmediately();
                                ToastUtils.showToast(e.getMessage());
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }
                        });
                    } else {

                        Log.i("wssssss", "pic :" + pic);
                        // The file name is "mtshare", then the current time as fourteen digits in
                        // yyyyMMddHHmmss, then ".png".
                        LoadImageUtils.loadBase64Image(WebViewActivity.this, pic, "mtshare" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".png", new LoadImageUtils.OnDownloadListener() {

                            @Override
                            public void onDownloadSuccess(File file) {
                                promptDialog.dismissImmediately();
                                ToastUtils.showToast("保存成功");
                                if (Build.VERSION.SDK_INT < 29) {

                                    // 扫描相册，这样在其他软件可以看到新添的图片
                                    String[] paths = new String[]{file.getAbsolutePath()};
                                    String[] mimeTypes = new String[]{"image/png"};
                                    MediaScannerConnection.scanFile(activity, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {

                                        @Override
                                        public void onScanCompleted(final String path, final Uri uri) {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                promptDialog.dismissImmediately();

                                ToastUtils.showToast(e.getMessage());

                            }

                            @Override
                            public void onDownloading(int progress) {

                            }
                        });
                    }


                } else {
                    // Without both storage permissions nothing is saved and no loading dialog is
                    // shown.
                    ToastUtils.showToast("读取文件权限被禁，请到设置中开启");
                }
            }
        });

    }


    /**
     * Installs the client that intercepts requests and routes link clicks. It is protected so
     * subclasses can install their own client instead.
     */
    protected void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
                // Only GET requests to m.shopapp.example or its subdomains are fetched again
                // through getNewResponse. A null result from it, any other host or method, and a
                // malformed URL all fall back to the WebView's normal loading.
                String webUrl = request.getUrl()
                        .toString();
                try {
                    URL url = new URL(webUrl);
                    if (isHostOf(url.getHost(), "m.shopapp.example") && "GET".equalsIgnoreCase(request.getMethod())) {
                        WebResourceResponse response = getNewResponse(webUrl, request.getRequestHeaders());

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

                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Checks run in a fixed order and the first match wins: the tkbd prefix, the two
                // own hosts, an item id link, the appinterceptor prefixes, the tonox5 substrings,
                // the pinduoduo prefix, and then default loading.
                if (url == null) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                try {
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
                        ToSelectActivity.toChangedActivity(WebViewActivity.this, bundle);
                        // A page the user never touched is closed after the hand-off. After any
                        // touch it stays open, so going back returns to it.
                        if (!clickWebView) {
                            finish();
                        }

                        return true;
                    }
                    URL url1 = new URL(url);
                    if (isHostOf(url1.getHost(), "rankpages.example")
                            || isHostOf(url1.getHost(), "shopapp.example")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(ToSelectActivity.TONEXT, url);
                        ToSelectActivity.toChangedActivity(WebViewActivity.this, bundle);
                        if (!clickWebView) {
                            finish();
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String[] appInteceptoArray = getResources().getStringArray(R.array.appinterceptor);

                try {
                    URL url1 = new URL(url);
                    // For such hosts the first query item starting with "id=" opens
                    // DetailActivity. For "?spm=a&id=12345" the long 12345 goes in "item_id". A
                    // non-numeric id throws NumberFormatException, which is caught, and the URL
                    // falls through. This screen stays open.
                    if (url1.getHost() != null && url1.getHost()
                            .contains("tmall.com") && url1.getQuery() != null) {
                        String queryString = url1.getQuery();
                        String[] queryArray = queryString.split("&");
                        if (queryArray != null && queryArray.length > 0) {
                            for (String queryStr : queryArray) {
                                if (queryStr.startsWith("id=")) {
                                    Intent intent = new Intent(WebViewActivity.this, DetailActivity.class);
                                    intent.putExtra("item_id", Long.parseLong(queryStr.substring(3, queryStr.length())));
                                    startActivity(intent);
                                    return true;
                                }
                            }
                        }

                    }
                } catch (MalformedURLException | NumberFormatException e) {
                    e.printStackTrace();
                }

                // A URL starting with any appinterceptor entry is parsed as an intent URI.
                // Clearing the component makes resolution go by action, data and categories, with
                // BROWSABLE required. Parse or launch failures are caught, and the URL is consumed
                // either way, so the WebView never loads it.
                for (String string : appInteceptoArray) {
                    if (url.startsWith(string)) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            if (intent != null) {
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }

                // A URL containing any tonox5 entry reopens in NoX5WebViewActivity with only the
                // "url" extra, and this screen closes.
                String[] nox5Array = getResources().getStringArray(R.array.tonox5);

                for (String string : nox5Array) {
                    if (url.contains(string)) {
                        Intent intent = new Intent(WebViewActivity.this, NoX5WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        finish();
                        return true;
                    }
                }
                // When checkHasInstalledApp reports the package is missing, the scheme prefix is
                // rewritten to an https web address and loaded here. Otherwise the URL is opened
                // with ACTION_VIEW and this screen finishes; that launch is not wrapped in a try.
                if (url.startsWith("pinduoduo")) {
                    if (!checkHasInstalledApp(WebViewActivity.this, "com.xunmeng.pinduoduo")) {
                        String newUrl = url.replace("pinduoduo://com.xunmeng.pinduoduo", "https://mobile.yangkeduo.com");
                        promptDialog.showLoading("页面正在加载", false);
                        webView.loadUrl(newUrl);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        finish();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Dismisses whichever loading dialog is showing: the one from initView, the
                // refresh button or the rewritten-scheme path.
                promptDialog.dismissImmediately();
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels that load, and the user is not asked whether to continue.
                sslErrorHandler.cancel();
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
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });
    }

    /**
     * For the back key the WebView goes back when its history has two or more entries; otherwise
     * default back handling runs. The back key is always reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                if (mWebView.copyBackForwardList()
                        .getSize() < 2) {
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
        // A missing "url" extra shows a toast and finishes before any load.
        url = getIntent().getStringExtra("url");
        if (url == null) {
            ToastUtils.showToast("url为空");
            finish();
            return;
        }

        String[] nox5Array = getResources().getStringArray(R.array.tonox5);
        // A start URL containing a tonox5 entry moves the whole intent, with all its extras, to
        // NoX5WebViewActivity and stops here.
        for (String string : nox5Array) {
            if (url.contains(string)) {
                startActivity(getIntent().setComponent(new ComponentName(this, NoX5WebViewActivity.class)));
                finish();
                return;
            }
        }

        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);

        // The token is attached only to the first load. A null from SpUtil also passes this test
        // and would put a null "tokenid" value in the map.
        if (!"".equals(SpUtil.getString(this, SpUtil.tokenId))) {
            String host = Uri.parse(url).getHost();
            if (isHostOf(host, "rankpages.example") || isHostOf(host, "shopapp.example")) {
                tokenMap.put("tokenid", SpUtil.getString(this, SpUtil.tokenId));
            }
        }
        // A start URL ending in ".mp4", such as ".../clip.mp4", hides the action bar so the video
        // gets the whole screen.
        if (url.endsWith(".mp4")) {
            mActionBar.setVisibility(View.GONE);
        }
        // The header map is sent only with this request. Later GET requests to m.shopapp.example
        // get the token from getNewResponse instead.
        mWebView.loadUrl(url, tokenMap);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_webview_imgback:
                if (mWebView.canGoBack()) {
                    if (mWebView.copyBackForwardList()
                            .getSize() < 2) {
                        finish();

                    } else {
                        mWebView.goBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.at_webview_close:
                finish();
                break;
            case R.id.at_webview_refresh:
                promptDialog.showLoading("刷新中");
                mWebView.reload();
                break;
        }
    }

    /**
     * False until the first touch on the WebView. No shown code sets it back to false, so once a
     * touch happens it stays true for the life of the activity.
     */
    protected boolean clickWebView = false;


    protected String mPermissions = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Despite its name, this requests location permissions, not storage. It is called only after
     * the user allows the page's geolocation prompt.
     */
    public void verifyStoragePermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.LOCATION_HARDWARE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // 有了定位权限才重新加载当前页面，让它再取一次位置
                        if (aBoolean) {
                            mWebView.reload();
                        }
                    }
                });
    }

    /**
     * Matches the host case-insensitively against domain or any subdomain of it.
     * "M.ShopApp.example" matches "shopapp.example", but "xshopapp.example" does not, because a
     * dot must come before the domain. A null host never matches. Only the host is lowercased, so
     * domain must be passed in lower case.
     */
    private static boolean isHostOf(String host, String domain) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * Returns true exactly when getPackageInfo finds the package. NameNotFoundException and any
     * RuntimeException both leave the result false. The info itself is not used.
     */
    public static boolean checkHasInstalledApp(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        boolean flag = false;
        try {
            PackageInfo info = pm.getPackageInfo(pkgName,
                    PackageManager.GET_GIDS);
            flag = true;
        } catch (PackageManager.NameNotFoundException e) {
        } catch (RuntimeException e) {
        }
        return flag;
    }


    /**
     * Makes a blocking OkHttp call with a new client for each request. The stored tokenid header
     * goes first, then every header the WebView sent is added after it. The charset is taken from
     * the response's content type, or "utf-8" when none is given, and the body stream is passed to
     * the WebView to read.
     */
    protected WebResourceResponse getNewResponse(String url, Map<String, String> headersMap) {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder builder = new Request.Builder().url(url.trim())
                    .addHeader("tokenid", SpUtil.getString(WebViewActivity.this, SpUtil.tokenId));
            for (String str : headersMap.keySet()) {
                builder.addHeader(str, headersMap.get(str));
            }

            Request request = builder.build();
            final Call call = httpClient.newCall(request);
            final Response response = call.execute();
            // A 302 status, a body without a content type, or any exception returns null, which
            // sends the request back to the WebView's own loading in shouldInterceptRequest.
            if (response.code() == 302) {
                response.close();
                return null;
            }
            MediaType mediaType = response.body().contentType();
            if (mediaType == null) {
                response.close();
                return null;
            }
            // For "text/html; charset=GBK" this gives the type "text/html", and charset() supplies
            // "GBK".
            String typeString = mediaType.type() + "/" + mediaType.subtype();

            return new WebResourceResponse(typeString
                    , mediaType.charset() != null ? mediaType.charset().name() : "utf-8"
                    , response.body()
                    .byteStream());
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no pending file callback there is nothing to answer, so results meant for other
        // screens are ignored.
        if (null == uploadMessage && null == uploadMessageAboveL) {
            return;
        }
        // A cancelled chooser still answers the page, with null, so that its file input can be
        // used again.
        if (resultCode != RESULT_OK) {//resultCode不为-1，会取消本次数据的发送
            cancelFileChooser();
            return;
        }
        if (requestCode == FILE_CAMERA_RESULT_CODE) {
            Uri result = null;
            // A gallery pick usually returns a data Uri. A camera that was told where to write via
            // EXTRA_OUTPUT may return none, so the stored camera location is used instead.
            if (data != null && data.getData() != null) {
                result = data.getData();
            }
            if (null == result) {
                if (isAndroidQ) {
                    result = mCameraUri;
                } else {
                    if (FileUtils.isFileExist(cameraFielPath)) {
                        result = Uri.fromFile(new File(cameraFielPath));
                    }
                }
            }
            // If no Uri was found at all, the array callback gets a one-element array holding
            // null.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }


    /**
     * Answers the page's file input with nothing, so that it can ask again.
     */
    private void cancelFileChooser() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Requests storage write and camera permission; both are needed before takePhone runs. A
     * denial shows a toast and answers the page with null, so its file input is not left waiting.
     */
    private void take() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    takePhone();
                } else {
                    ToastUtils.showToast("请给相机和文件权限");
                    cancelFileChooser();
                }
            }
        });

    }

    private void takePhone() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zxm");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // Names the file IMG_ plus the current time in milliseconds plus .jpg, inside Pictures/zxm
        // on external storage.
        cameraFielPath = imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File file = new File(cameraFielPath);
        List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            //兼容android 10
            if (isAndroidQ) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ContentValues contentValues = new ContentValues();
                    // The row is inserted only for the first camera app, so every camera intent
                    // writes to the same Uri that onActivityResult later reads. Without this
                    // check, each camera would get its own row and only the last one would be
                    // remembered.
                    if (cameraIntents.isEmpty()) {
                        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    ContentValues contentValues = new ContentValues();
                    if (cameraIntents.isEmpty()) {
                        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } else {
                //兼容android7.0 使用共享文件的形式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mCameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                } else {
                    // Below Android 7 the camera gets a plain file Uri for the same path, which
                    // onActivityResult rebuilds from cameraFielPath.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                }
            }
            cameraIntents.add(intent);
        }
        //相册
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");

        //选择
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "选择模式");
        //添加其他意图
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // The result comes back to onActivityResult under FILE_CAMERA_RESULT_CODE.
        startActivityForResult(chooserIntent, FILE_CAMERA_RESULT_CODE);
    }
}
