/*
 * Adds three headers to each outgoing request before passing it down the OkHttp chain.
 */
package com.belsadex.tkbd.moudle.network.utils;

import android.os.Build;

import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.utils.PackageUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局请求头：version（应用 versionName）、platform（"android"）、device（机型 Build.MODEL）
 */
public class AddHeadIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any header of the same name already on the request, so these values
        // override per-call ones; String.valueOf turns a null model into "null".
        Request request = chain.request().newBuilder()
                .header("version", PackageUtils.getVersionName(TkbdApp.getInstance()))
                .header("platform", "android")
                .header("device", toHeaderValue(String.valueOf(Build.MODEL)))
                .build();
        return chain.proceed(request);
    }

    /**
     * OkHttp rejects header values holding control or non-ASCII characters, so each such char
     * except tab becomes '?'; for example, a model name "Mi é" is sent as "Mi ?".
     */
    private static String toHeaderValue(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            sb.append(((c < 0x20 && c != '\t') || c >= 0x7f) ? '?' : c);
        }
        return sb.toString();
    }
}
