package com.belsadex.tkbd.utils;

/**
 * 全局常量：接口返回的 code
 */
public class Config {
    //请求成功
    public static final int httpSuccesscode = 1;
    //缺少实名授权，ImPowerInterceptor 据此发出 ImPowerBean
    public static final int ImpowerStatus = 403;
    //授权成功（PowerActivity 授权完成后发出的 ImPowerBean 类型）
    public static final int ImpowerSuccess = 200;
}
