/*
 * Field names match the JSON keys of the WeChat user info reply, so renaming a field breaks its
 * mapping; every getter just returns the stored value.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 微信 sns/userinfo 的应答
 */
public class WxInfoBean {

    private String openid;
    private String unionid;
    private String nickname;
    // 1 男 2 女 0 未知
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
