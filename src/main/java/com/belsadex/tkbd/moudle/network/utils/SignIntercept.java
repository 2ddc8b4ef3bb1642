/*
 * Signs every request just before it is sent. It gathers all parameters plus a timestamp in
 * seconds, hashes them through sign, and writes timestamp and sign back where the parameters came
 * from.
 */
package com.belsadex.tkbd.moudle.network.utils;

import com.belsadex.tkbd.utils.MD5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 签名拦截器：给每个请求加 timestamp（秒）和 sign 参数。
 * sign = md5("YOUR_SIGN_SALT@" + 全部参数按 "key=value" 排序后用 "&" 连接)，参数含 timestamp。
 * 表单 POST 加在表单字段里，其它请求加在 url 查询参数里。
 */
public class SignIntercept implements Interceptor {

    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        List<String> params = new ArrayList<>();
        // The same timestamp string is both signed and sent, so the two always agree.
        params.add("timestamp=" + timestamp);

        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                // The decoded name and value are signed, while the encoded forms are copied into
                // the new body, so the original encoding is kept.
                params.add(body.name(i) + "=" + body.value(i));
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            builder.add("timestamp", timestamp);
            // sign is computed before it is added, so the signature never covers itself.
            builder.add("sign", sign(params));
            // Keeps the original method, so a PUT form stays a PUT.
            request = request.newBuilder().method(request.method(), builder.build()).build();
        } else {
            // Bodies that are not forms, such as JSON, are left out of the signature; only query
            // parameters count.
            HttpUrl url = request.url();
            for (int i = 0; i < url.querySize(); i++) {
                String value = url.queryParameterValue(i);
                // A key without a value, as in ?flag, signs as "flag=".
                params.add(url.queryParameterName(i) + "=" + (value == null ? "" : value));
            }
            HttpUrl signed = url.newBuilder()
                    .addQueryParameter("timestamp", timestamp)
                    .addQueryParameter("sign", sign(params))
                    .build();
            request = request.newBuilder().url(signed).build();
        }
        return chain.proceed(request);
    }

    static String sign(List<String> params) {
        // Sorts the caller's list in place by the whole "key=value" string; for example,
        // timestamp=100, b=1 and a=2 give "a=2&b=1&timestamp=100", which is hashed with the salt
        // and "@" in front.
        Collections.sort(params);
        StringBuilder sb = new StringBuilder();
        for (String p : params) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(p);
        }
        return MD5Utils.md5Decode(SIGN_SALT + "@" + sb);
    }
}
