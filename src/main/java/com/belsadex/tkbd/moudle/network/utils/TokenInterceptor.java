/*
 * Stamps every request with the stored login token before it continues down the chain.
 */
package com.belsadex.tkbd.moudle.network.utils;

import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.utils.SpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * token 拦截器：请求头 "tokenid" 带上保存的登录 token（SpUtil.tokenId）
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() overwrites any tokenid already set, and the token is read fresh for each
        // request, so a new login takes effect on the next call.
        Request request = chain.request().newBuilder()
                .header("tokenid", SpUtil.getString(TkbdApp.getInstance(), SpUtil.tokenId))
                .build();
        return chain.proceed(request);
    }
}
