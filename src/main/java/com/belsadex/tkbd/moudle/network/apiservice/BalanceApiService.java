package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.EditAgentBean;
import com.belsadex.tkbd.moudle.network.bean.FansBean;
import com.belsadex.tkbd.moudle.network.bean.InviteInfoBean;
import com.belsadex.tkbd.moudle.network.bean.LoadAccountBean;
import com.belsadex.tkbd.moudle.network.bean.MyAgentBean;
import com.belsadex.tkbd.moudle.network.bean.MyInComeBean;
import com.belsadex.tkbd.moudle.network.bean.MyInComeTkBean;
import com.belsadex.tkbd.moudle.network.bean.MyOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.moudle.network.bean.OnlinePaymentBean;
import com.belsadex.tkbd.moudle.network.bean.OrderBalanceBean;
import com.belsadex.tkbd.moudle.network.bean.OrderListBean;
import com.belsadex.tkbd.moudle.network.bean.OrderListFanliBean;
import com.belsadex.tkbd.moudle.network.bean.OrderRightSearchBean;
import com.belsadex.tkbd.moudle.network.bean.OtherPlatFormOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.SavePartnerRateBean;
import com.belsadex.tkbd.moudle.network.bean.SettleBean;
import com.belsadex.tkbd.moudle.network.bean.SettleTkBean;
import com.belsadex.tkbd.moudle.network.bean.SingleOrderBean;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;
import com.belsadex.tkbd.moudle.network.bean.TixianAmountBean;
import com.belsadex.tkbd.moudle.network.bean.UpAccountBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 小钱包/佣金
 */
public interface BalanceApiService {

    /**
     * 获取订单佣金
     */
    @GET("v1/order/index")
    Observable<OrderBalanceBean> loadOrderBalance();


    /**
     * 获取淘宝粉丝返利订单佣金
     */
    @GET("v1/income/buyer")
    Observable<OrderBalanceBean> loadOrderBalanceBuyerInFanli();

    /**
     * 获取淘宝订单列表
     *
     * @param page   页码
     * @param status 查询状态
     * @param time   时间筛选
     */
    @GET("v1/order/tbOrderList")
    Observable<OrderListBean> loadOrderList(@Query("page") int page, @Query("status") int status,
                                            @Query("time") int time);

    /**
     * 搜索淘宝订单
     *
     * @param trade_id 订单号
     */
    @GET("v1/order/tbOrderList")
    Observable<OrderListBean> loadOrderListSearch(@Query("trade_id") String trade_id);


    /**
     * 获取其他平台订单列表
     */
    @GET("v1/order/dmOrderList")
    Observable<OtherPlatFormOrderListBean> loadOtherPlatFormOrderList(@Query("page") int page,
                                                                      @Query("fans") String fans,
                                                                      @Query("status") String status,
                                                                      @Query("time") String time,
                                                                      @Query("otype") String otype,
                                                                      @Query("order_no") String order_no
    );


    /**
     * 获取淘宝返利结算记录
     */
    @GET("v1/income/settleBuyer")
    Observable<SettleBean> loadSettleBuyer(@Query("page") int page);

    /**
     * 获取账户记录
     */
    @GET("v1/order/settleList")
    Observable<SettleBean> loadSettle(@Query("page") int page);

    /**
     * 获取淘宝推客订单列表
     *
     * @param page   页码
     * @param fans   粉丝过滤
     * @param status 查询状态
     * @param time   时间筛选
     * @param fansId 粉丝id
     */
    @GET("v1/order/tbTkOrderList")
    Observable<MyOrderListBean> loadTKOrderList(@Query("page") int page, @Query("fans") Integer fans,
                                                @Query("status") int status, @Query("time") int time,
                                                @Query("fans_id") String fansId);

    /**
     * 搜索淘宝推客订单
     *
     * @param trade_id 订单号
     */
    @GET("v1/order/tbTkOrderList")
    Observable<MyOrderListBean> loadTKOrderListSearch(@Query("trade_id") String trade_id);

    /**
     * 获取淘宝买家订单列表
     *
     * @param page   页码
     * @param fans   粉丝过滤
     * @param status 查询状态
     * @param time   时间筛选
     */
    @GET("v1/order/tbBuyerOrder")
    Observable<MyOrderListBean> loadTbBuyerOrderList(@Query("page") int page, @Query("fans") Integer fans,
                                                     @Query("status") int status, @Query("time") int time);

    /**
     * 获取我的收益
     */
    @GET("v1/order/myIncome")
    Observable<MyInComeBean> loadMyIncome();

    /**
     * 获取推客我的收益
     */
    @GET("v1/order/myIncome")
    Observable<MyInComeTkBean> loadMyIncomeTk();

    /**
     * 获取推客粉丝
     */
    @GET("v1/user/tkFans")
    Observable<MyPartnerBean> loadTkFans(@Query("page") int page, @Query("type") String type, @Query("uid") String uid);


    /**
     * 搜索推客粉丝
     */
    @GET("v1/user/tkFans")
    Observable<MyPartnerBean> searchTkFans(@Query("page") int page, @Query("keyword") String keyword);

    /**
     * 获取账户余额
     */
    @GET("v1/income/getAmount")
    Observable<TixianAmountBean> loadTixianAmount();

    /**
     * 获取用户账户，支付宝信息
     */
    @GET("v1/order/getAccount")
    Observable<LoadAccountBean> loadAccount();

    /**
     * 获取邀请信息
     */
    @GET("v1/user/myInviteInfo")
    Observable<InviteInfoBean> loadInviteInfo();


    /**
     * 提现接口
     */
    @FormUrlEncoded
    @POST("v1/order/withdraw")
    Observable<UpAccountBean> upAccount(@Field("amount") double price);


    /**
     * 用户拼团订单预付款
     *
     * @param id 订单id
     */
    @POST("v1/order/onlinePayment")
    @FormUrlEncoded
    Observable<OnlinePaymentBean> onlinePayment(@Field("id") int id);

    /**
     * 绑定用户账户，支付宝信息
     */
    @FormUrlEncoded
    @POST("v1/order/bindAccount")
    Observable<UpAccountBean> upBindAccount(@Field("account") String account,
                                            @Field("name") String name);


    /**
     * 提现记录
     *
     * @param status 状态
     * @param page   页码
     */
    @GET("v1/order/withdrawList")
    Observable<TKTixianBean> withdrawDL(@Query("status") int status, @Query("page") int page);

    /**
     * 推客提现记录
     *
     * @param status 状态
     * @param page   页码
     */
    @GET("v1/order/withdrawTk")
    Observable<TKTixianBean> withdrawTk(@Query("status") int status, @Query("page") int page);

    /**
     * 我的粉丝
     *
     * @param page 页码
     */
    @GET("v1/user/myFans")
    Observable<FansBean> myfans(@Query("page") int page);


    /**
     * 我的粉丝（按类型）
     *
     * @param page 页码
     * @param type 类型
     */
    @GET("v1/user/myFans")
    Observable<FansBean> myPartnerfans(@Query("page") int page, @Query("type") int type);


    /**
     * 根据淘宝名字搜索粉丝
     */
    @GET("v1/user/searchByTk")
    Observable<OrderRightSearchBean> searchByTk(@Query("page") int page, @Query("keyword") String keyword);


    /**
     * 我的小队长
     *
     * @param page 页码
     */
    @GET("v1/user/myAgent")
    Observable<MyAgentBean> myAgent(@Query("page") int page);

    /**
     * 我的小队长粉丝列表
     *
     * @param auid 小队长id
     * @param i    页码
     */
    @GET("v1/user/agentFans")
    Observable<FansBean> myAgentfans(@Query("auid") String auid, @Query("page") int i);


    /**
     * 推客结算订单列表
     *
     * @param i     页码
     * @param auid  小队长id
     * @param month 月份
     */
    @GET("v1/order/settleTk")
    Observable<SettleTkBean> settleTk(@Query("page") int i, @Query("agent_uid") int auid, @Query("month") String month);


    /**
     * 编辑小队
     *
     * @param notice      备注
     */
    @FormUrlEncoded
    @POST("v1/user/editAgent")
    Observable<EditAgentBean> editAgent(@Field("id") int id,
                                        @Field("auid") String auid,
                                        @Field("title") String title,
                                        @Field("share_rate") String share_rate,
                                        @Field("wechat") String wechat,
                                        @Field("notice") String notice);


    /**
     * 设置粉丝的返利佣金
     * @param auid   粉丝id
     * @param urate  淘宝自购返利
     * @param prate  淘宝1级返利
     * @param pprate 淘宝2级返利
     * @param pdd_urate   拼多多自购返利
     * @param pdd_prate   拼多多1级返利
     * @param pdd_pprate  拼多多2级返利
     * @param jd_urate   京东自购返利
     * @param jd_prate   京东1级返利
     * @param jd_pprate  京东2级返利
     */
    @FormUrlEncoded
    @POST("v1/appset/setFanliFans")
    Observable<SavePartnerRateBean> savePartner(@Field("uid") String auid,
                                                @Field("urate") String urate,
                                                @Field("prate") String prate,
                                                @Field("pprate") String pprate,
                                                @Field("pdd_urate") String pdd_urate,
                                                @Field("pdd_prate") String pdd_prate,
                                                @Field("pdd_pprate") String pdd_pprate,
                                                @Field("jd_urate") String jd_urate,
                                                @Field("jd_prate") String jd_prate,
                                                @Field("jd_pprate") String jd_pprate);


    /**
     * 淘宝粉丝返利订单
     * @param page   页码
     * @param status    状态
     * @param time  时间
     * @param trade_id  淘宝返利订单号
     */
    @GET("v1/order/tbBuyerOrder")
    Observable<OrderListFanliBean> tbBuyerOrder(@Query("page") String page,
                                                @Query("status") String status,
                                                @Query("time") String time,
                                                @Query("trade_id") String trade_id);

    /**
     * 手动提现
     * @param id   提现id
     * @param status   状态
     * @param remark   备注
     */
    @POST("v1/order/handWithdraw")
    @FormUrlEncoded
    Observable<UpAccountBean> handWithdraw(@Field("id") int id,
                                           @Field("status") int status,
                                           @Field("remark") String remark);

    /**
     * 获取单笔淘宝订单详情
     */
    @GET("v1/order/tbOrderDetail")
    Observable<SingleOrderBean> loadSingleOrderDetail(@Query("id") String orderNo);

}
