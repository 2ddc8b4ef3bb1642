/*
 * Shows the user agreement page in a WebView, adding the saved token as a tokenid HTTP header when
 * a non-empty one is stored. A loading dialog opens in initView and is dismissed in
 * onPageFinished. Every navigation the page starts is kept out of the WebView. A URL containing
 * both "tkbd" and "close" closes this screen, and any other URL is handed to
 * ToSelectActivity.toChangedActivity in a Bundle under TONEXT. The screen uses no presenter, so
 * createPresenter returns null.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

public class XieyiActivity extends BaseMVPActivity implements View.OnClickListener{

    private WebView mWebView;
    private ImageView mImBack;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        initView();
        initData();
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("页面加载中",false);
        mImBack = findViewById(R.id.at_xieyi_imgback);
        mWebView = findViewById(R.id.at_xieyi_web);
        mImBack.setOnClickListener(this);
        // These settings fit the page to the screen: wide viewport with overview mode,
        // single-column layout, and pinch zoom enabled with its on-screen buttons hidden. Text
        // zoom is fixed at 100 percent, so the page ignores the system font size.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true);  // 自适应屏幕
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        webSettings.setTextZoom(100);// 默认为100
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Both substrings must appear, so the page can ask the app to close this screen by
                // navigating to a matching URL instead of having it loaded.
                if(s.contains("tkbd") && s.contains("close")){
                    finish();
                    return true;
                }
                Bundle bundle =new Bundle();
                bundle.putString(ToSelectActivity.TONEXT,s);
                // Returning true after handing the URL on means the WebView itself never navigates
                // away from the agreement page.
                ToSelectActivity.toChangedActivity(XieyiActivity.this,bundle);
                return true;

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                promptDialog.dismissImmediately();
                super.onPageFinished(view, url);
            }
        });
    }

    public void initData(){
        Map<String,String> map = new HashMap<>();
        // When the stored token equals the empty string, no tokenid entry is added and the page
        // loads with an empty header map.
        if(!"".equals(SpUtil.getString(this,SpUtil.tokenId))){
            map.put("tokenid",SpUtil.getString(this,SpUtil.tokenId));
        }
        // The map is sent as extra HTTP headers on this top-level request only; resources the page
        // then fetches do not carry it.
        mWebView.loadUrl("https://www.agreement-site.example/yonghuxieyi.html",map);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.at_xieyi_imgback){
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
