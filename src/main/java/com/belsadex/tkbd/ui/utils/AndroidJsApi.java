/*
 * Gives page scripts three calls: open a link through AlibcTrade, post a logout event, and read
 * the saved login token. Each call first runs onOwnSite, which compares the host of the page now
 * shown with the host of the "url" extra the Activity was started with. A call is refused when the
 * two hosts differ. UI work is posted to the handler.
 */
package com.belsadex.tkbd.ui.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class AndroidJsApi {

    private Handler handler = new Handler();
    private Activity activity;
    private String token = "";
    private Callable<String> pageUrl;

    public AndroidJsApi(Activity activity, Callable<String> pageUrl){
        this.activity = activity;
        this.pageUrl = pageUrl;
        // The token is read once here, so getToken does not see a token saved later.
        token = SpUtil.getString(activity,SpUtil.tokenId);
    }

    /**
     * 只有界面打开的站点能调用：网页跳到别的站点后，那里的脚本拿不到 token，也不能打开链接或退出登录。
     * 网页的地址在主线程读取。
     */
    private boolean onOwnSite() {
        // JavascriptInterface calls arrive on a WebView background thread. The page address is
        // therefore read in a task posted to the handler, and page.get() blocks until that task
        // has run. On the main thread the task runs inline instead of being queued behind the
        // current call.
        FutureTask<String> page = new FutureTask<>(pageUrl);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            page.run();
        } else {
            handler.post(page);
        }
        try {
            String own = Uri.parse(activity.getIntent().getStringExtra("url")).getHost();
            return own != null && own.equalsIgnoreCase(Uri.parse(page.get()).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public void openUrlByAliBC(final String url) {
        if (!onOwnSite()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> trackParams = new HashMap<>();
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                // Empty taoke ids and empty track parameters are passed. A failure shows a toast
                // only when its code is -1.
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcShowParams.setBackUrl("alisdk://");
                Log.i("wssssssss", url);

                //百川内部跳转
                AlibcTrade.openByUrl(activity, "", url,null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        if (code == -1) {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
            }
        });

    }

    @JavascriptInterface
    public void logout() {
        if (!onOwnSite()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Logout is only an UnLoginBean(false) event on RxBus, and its subscribers act on
                // it.
                RxBus.getInstance().post(new UnLoginBean(false));
            }
        });
    }

    @JavascriptInterface
    public String getToken() {
        return onOwnSite() ? token : "";
    }

}
