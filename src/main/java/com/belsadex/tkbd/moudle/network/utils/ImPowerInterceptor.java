package com.belsadex.tkbd.moudle.network.utils;

import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnReadBean;
import com.google.gson.JsonObject;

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
        JsonObject json = TokenInterceptor.peekJson(response);
        Integer code = TokenInterceptor.intField(json, "code");
        if (code != null && code == Config.ImpowerStatus) {
            RxBus.getInstance().post(new ImPowerBean(Config.ImpowerStatus));
        }
        Integer unread = TokenInterceptor.intField(json, "unread");
        if (unread != null) {
            RxBus.getInstance().post(new UnReadBean(unread));
        }
        return response;
    }
}
