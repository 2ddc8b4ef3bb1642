/*
 * Declares two WeChat OAuth GETs: one exchanges appid, secret, code and grant_type for a token,
 * and the other reads user info using that access_token and openid.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.WxInfoBean;
import com.belsadex.tkbd.moudle.network.bean.WxTokenBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The loadWxInfo path begins with a slash, so Retrofit resolves it against the host root, whereas
 * the token path is appended to the base URL's path.
 */
public interface WxTokenApiService {

    /**
     * 获取 wxtoken
     */
    @GET("sns/oauth2/access_token")
    Observable<WxTokenBean> loadWxToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * 获取微信用户信息
     */

    @GET("/sns/userinfo")
    Observable<WxInfoBean> loadWxInfo(@Query("access_token") String accessToken, @Query("openid") String openid);

}
