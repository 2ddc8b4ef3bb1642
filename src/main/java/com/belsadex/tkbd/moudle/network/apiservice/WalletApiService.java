/*
 * Declares the wallet endpoints. Account info is a GET, precharge and charge are form POSTs
 * carrying an amount, and closeTrades posts an order_no with a total_amount. The trade list and a
 * single trade by id are also read with GET.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.ChargeBean;
import com.belsadex.tkbd.moudle.network.bean.CloseTradesBean;
import com.belsadex.tkbd.moudle.network.bean.PrechargeBean;
import com.belsadex.tkbd.moudle.network.bean.TradesListBean;
import com.belsadex.tkbd.moudle.network.bean.WalletAccountInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * amount and total_amount are Strings, so the caller formats the value that is sent. tradesList
 * and tradesDetail both parse into TradesListBean; the first takes no parameters and the second
 * takes an id query.
 */
public interface WalletApiService {


    /**
     * 获取个人中心的账户的信息
     */
    @GET("v1/my/accountInfo")
    Observable<WalletAccountInfoBean> loadAccountInfo();


    /**
     * 预充值接口
     */
    @FormUrlEncoded
    @POST("v1/order/precharge")
    Observable<PrechargeBean> precharge(@Field("amount") String amount);


    /**
     * 输入金额充值接口
     */
    @FormUrlEncoded
    @POST("v1/order/charge")
    Observable<ChargeBean> charge(@Field("amount") String amount);


    /**
     * 关闭订单接口
     */
    @FormUrlEncoded
    @POST("v1/order/closeTrades")
    Observable<CloseTradesBean> closeTrades(@Field("order_no") String order_no, @Field("total_amount") String total_amount);


    /**
     * 获取交易列表数据
     */
    @GET("v1/order/tradesList")
    Observable<TradesListBean> tradesList();

    /**
     * 获取交易详情数据
     */
    @GET("v1/order/tradesDetail")
    Observable<TradesListBean> tradesDetail(@Query("id") String id);
}
