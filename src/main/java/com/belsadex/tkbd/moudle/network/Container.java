/*
 * Network addresses shared app-wide. The fields are static and non-final, so an assignment
 * anywhere changes them for every later reader.
 */
package com.belsadex.tkbd.moudle.network;

/**
 * 存放网络请求相关数
 */
public class Container {
    /**
     * Base URL for most services in RetrofitHelper. A bare host works with Retrofit, but if a path
     * is added it must end in '/' or Retrofit.Builder.baseUrl throws.
     */
    public static String basePlUrl = "https://api.service.example";
    public static String baseTaoUrl = "https://suggest.taobao.com";
    public static String baseWxUrl = "https://api.weixin.qq.com/";
    public static String chatRoom = "ws://ws.service.example:9502";


    //积分相关...........................................................................................
    //积分说明网页
    public static String pointsDesc = "http://m.portal.example/account/pointsDesc";


    //收益H5地址
    public static String H5Income = "http://m.portal.example/income";
    //收益提现说明地址
    public static String TXSM = "http://m.portal.example/help/txsm";

}
