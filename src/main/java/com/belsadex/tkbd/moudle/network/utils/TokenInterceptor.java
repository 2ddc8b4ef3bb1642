package com.belsadex.tkbd.moudle.network.utils;

import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.utils.SpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        Request request = chain.request().newBuilder()
                .header("tokenid", SpUtil.getString(TkbdApp.getInstance(), SpUtil.tokenId))
                .build();
        return chain.proceed(request);
    }

    //读取返回的 json 但不消耗 body，不是 json 对象时返回 null
    static JsonObject peekJson(Response response) {
        try {
            JsonElement element = new JsonParser().parse(response.peekBody(1024 * 1024).string());
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    //json 中 name 字段的整数值，没有或不是数字时返回 null
    static Integer intField(JsonObject json, String name) {
        if (json == null || !json.has(name) || !json.get(name).isJsonPrimitive()) {
            return null;
        }
        try {
            return json.get(name).getAsInt();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
