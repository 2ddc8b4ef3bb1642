/*
 * Declares a GET for the video list and a form POST that sends video_id to v1/video/love.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.ShowFileBean;
import com.belsadex.tkbd.moudle.network.bean.VideoLikeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * loadShowFileBean takes no parameters. videoLove sends video_id in a urlencoded body and parses
 * the reply into VideoLikeBean.
 */
public interface ShowFiledApiService {

    /**
     * 获取视频的列表
     */
    @GET("v1/video/videoList")
    Observable<ShowFileBean> loadShowFileBean();


    /**
     * 用于喜爱的功能接口 实现
     */
    @FormUrlEncoded
    @POST("v1/video/love")
    Observable<VideoLikeBean> videoLove(@Field("video_id") String video_id);
}
