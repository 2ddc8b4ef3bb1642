/*
 * Keeps only the access_token and openid from the WeChat token reply; the field names must match
 * those JSON keys.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 微信 sns/oauth2/access_token 的应答
 */
public class WxTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
