package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.ChatMsgBean;
import com.belsadex.tkbd.moudle.network.bean.FreeOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.LiveDetailBean;
import com.belsadex.tkbd.moudle.network.bean.LiveGoodBean;
import com.belsadex.tkbd.moudle.network.bean.LiveListBean;
import com.belsadex.tkbd.moudle.network.bean.LiveListRecordBean;
import com.belsadex.tkbd.moudle.network.bean.OnlineUserBeans;
import com.belsadex.tkbd.moudle.network.bean.RobFreeOrderBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 直播
 */
public interface LiveApiService {


    /**
     * 获取直播列表
     */
    @GET("v1/live/liveList")
    Observable<LiveListBean> loadLiveList();

    /**
     * 获取直播详情
     * @param id
     */
    @GET("v1/live/detail")
    Observable<LiveDetailBean> loadLiveDetail(@Query("id") int id);

    /**
     * 抢免单
     * @param live_id
     * @param gid
     */
    @FormUrlEncoded
    @POST("v1/live/robFreeOrder")
    Observable<RobFreeOrderBean> loadRobFreeOrder(@Field("live_id") String live_id,
                                                  @Field("gid")String gid);



    /**
     * 获取直播间的商品
     * @param live_id
     */
    @GET("v1/live/liveGoods")
    Observable<LiveGoodBean> loadLiveGoodBean(@Query("live_id") int live_id);
    /**
     * 获取免单订单列表
     * @param live_id
     */
    @GET("/v1/live/freeOrderList")
    Observable<FreeOrderListBean> loadfreeOrderList(@Query("live_id") int live_id);




    /**
     * 获取直播间在线用户
     * @param live_id
     */
    @GET("v1/live/onlineUser")
    Observable<OnlineUserBeans> loadOnlineUser(@Query("live_id") int live_id);


    /**
     * 获取聊天记录
     * @param live_id
     * @param page
     */
    @GET("v1/live/chatmsg")
    Observable<ChatMsgBean> loadChatMsg(@Query("live_id") int live_id,@Query("page") int page);



    /**
     * 获取直播记录
     */
    @GET("v1/live/record")
    Observable<LiveListRecordBean> loadLiveRecord();

}
