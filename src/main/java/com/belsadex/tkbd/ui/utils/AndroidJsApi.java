package com.belsadex.tkbd.ui.utils;

import android.app.Activity;
import android.os.Handler;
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

public class AndroidJsApi {

    private Handler handler = new Handler();
    private Activity activity;
    private String token = "";

    public AndroidJsApi(Activity activity){
        this.activity = activity;
        token = SpUtil.getString(activity,SpUtil.tokenId);
    }

    @JavascriptInterface
    public void openUrlByAliBC(final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> trackParams = new HashMap<>();
                AlibcShowParams alibcShowParams = new AlibcShowParams();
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
        handler.post(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstance().post(new UnLoginBean(false));
            }
        });
    }

    @JavascriptInterface
    public String getToken() {
        return token;
    }

}
