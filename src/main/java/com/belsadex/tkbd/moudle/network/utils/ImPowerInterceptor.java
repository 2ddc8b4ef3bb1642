/*
 * Inspects each response body for two JSON fields and posts RxBus events, then returns the
 * response unchanged so later code still reads the whole body.
 */
package com.belsadex.tkbd.moudle.network.utils;

import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnReadBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 授权与消息提示拦截器（读取返回的 json，不消耗 body）：
 * code 为 Config.ImpowerStatus（缺少实名授权）时发出 ImPowerBean(Config.ImpowerStatus)；
 * 带有 unread（未读消息数）字段时发出 UnReadBean(unread)
 */
public class ImPowerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        JsonObject json = peekJson(response);
        // Both checks run on the same parsed object, so one response can post both events.
        Integer code = intField(json, "code");
        if (code != null && code == Config.ImpowerStatus) {
            RxBus.getInstance().post(new ImPowerBean(Config.ImpowerStatus));
        }
        Integer unread = intField(json, "unread");
        if (unread != null) {
            RxBus.getInstance().post(new UnReadBean(unread));
        }
        return response;
    }

    //读取返回的 json 但不消耗 body，不是 json 对象时返回 null
    private static JsonObject peekJson(Response response) {
        try {
            // peekBody copies at most 1 MiB into a separate buffer, leaving the real body unread
            // for the caller.
            JsonElement element = new JsonParser().parse(response.peekBody(1024 * 1024).string());
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    //json 中 name 字段的整数值，没有或不是数字时返回 null
    private static Integer intField(JsonObject json, String name) {
        if (json == null || !json.has(name) || !json.get(name).isJsonPrimitive()) {
            return null;
        }
        try {
            // Numbers are truncated, so 3.7 gives 3; a string such as "5" parses to 5, while "abc"
            // or a boolean throws and yields null.
            return json.get(name).getAsInt();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
