/*
 * Declares GET endpoints for the user's checkin, the points summary and the paged points record.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.PointsIndexBean;
import com.belsadex.tkbd.moudle.network.bean.PointsRecordBean;
import com.belsadex.tkbd.moudle.network.bean.UserCheckinBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * userCheckin takes no arguments, and because its Observable is cold, every subscription sends a
 * new GET to v1/user/checkin.
 */
public interface PointsSystemApiService {

    /**
     * 用户进行签到
     */
    @GET("v1/user/checkin")
    Observable<UserCheckinBean> userCheckin();


    /**
     * 获取用户的积分
     */
    @GET("v1/points/index")
    Observable<PointsIndexBean> loadPointsIndex();

    /**
     * 获取用户的积分记录
     */
    @GET("v1/points/record")
    Observable<PointsRecordBean> loadPointsRecord(@Query("page") int page);
}
