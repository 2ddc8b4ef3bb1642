package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.CirCleChatHistoryBean;
import com.belsadex.tkbd.moudle.network.bean.CircleliveInfoBean;
import com.belsadex.tkbd.moudle.network.bean.CricleLiveSendMsgBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 朋友圈直播
 */
public interface CirCleLiveApiService {

    /**
     * 获取直播间基本信息
     */
    @GET("v1/circlelive/info")
    Observable<CircleliveInfoBean> loadCircleinfo();


    /**
     *获取历史消息
     * @param page 页码
     */
    @GET("v1/circlelive/history")
    Observable<CirCleChatHistoryBean> loadCirCleLiveHistory(@Query("page") int page);


    /**
     *  发言
     * @param content 内容
     * @param msgtype 1:普通，2:小秘书
     */
    @POST("v1/circlelive/sendmsg")
    @FormUrlEncoded
    Observable<CricleLiveSendMsgBean> sendMsg(@Field("content") String content, @Field("msgtype") String msgtype);


    /**
     * 获取新消息
     * @param last_id 最后一条消息id
     */
    @GET("v1/circlelive/newmsg")
    Observable<CirCleChatHistoryBean> loadCirCleLiveNewmsg(@Query("last_id") String last_id);

}
