/*
 * Shows a product's description page in a WebView inside a SmartRefreshLayout. onCreateView
 * inflates the layout, sets up the WebView and the pull handler, and then loads the tb_desc_page
 * URL from the DetailBean in the arguments. A pull-down is finished at once and passed on to the
 * listener set by setOnRefreshListener. The fragment never reloads its own page.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;

/**
 * 淘宝商品详情页下半部分：在 WebView 里打开商品的图文详情页（tb_desc_page），
 * 下拉只通知外部 listener（DetailLeftFragment 据此切回商品页）
 */
public class DetailWebViewFragment extends BaseMVPFragment {
    private OnRefreshListener onRefreshListener;
    private SmartRefreshLayout smartRefreshLayout;
    private WebView mWebView;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, because this fragment makes no requests.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_detail_webview, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.frg_detail_webview_srf);
        mWebView = view.findViewById(R.id.frg_detail_webview_web);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled, so scripts on the loaded page run.
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport and overview mode scale the page to the WebView's width.
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);  // 自适应屏幕
        // 详情页里的跳转留在本 WebView 里
        mWebView.setWebViewClient(new WebViewClient());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh is finished right away so the header does not stay spinning, because
                // nothing is actually reloaded.
                smartRefreshLayout.finishRefresh();
                // With no listener set, a pull only shows and hides the header.
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(refreshlayout);
                }
            }
        });
    }

    private void initData() {
        // DetailActivity 把加载好的 DetailBean 放在参数 "data" 里
        DetailBean bean = getArguments().getParcelable("data");
        // The arguments, the bean, its data and its goods_info must all be non-null, or this chain
        // throws. The URL is loaded once, when the view is created.
        mWebView.loadUrl(bean.getData().getGoods_info().getTb_desc_page());
    }
}
