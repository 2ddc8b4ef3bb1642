package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.LoadFanliRateBean;
import com.belsadex.tkbd.moudle.network.bean.SetFanliBean;
import com.belsadex.tkbd.moudle.network.bean.StartFanLiBean;
import com.belsadex.tkbd.moudle.network.bean.ThreeFanLiSettingBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 插件结算
 */
public interface FanLiApiService {


    /**
     * 插件首页结算数据展示
     */
    @GET("v1/agent/getFanli")
    Observable<LoadFanliRateBean> getFanli();



    /**
     * 三方插件首页结算数据获取
     * @param platform 平台
     */
    @GET("v1/appset/getFanli")
    Observable<ThreeFanLiSettingBean> getThreeFanli(@Query("platform") int platform);


    /**
     * 插件返利设置
     * @param fanli_rate
     */
    @FormUrlEncoded
    @POST("v1/agent/setFanli")
    Observable<SetFanliBean> setFanliRate(@Field("fanli_rate") String fanli_rate);



    /**
     * 插件返利设置
     * @param urate
     * @param prate
     * @param pprate
     * @param platform
     */
    @FormUrlEncoded
    @POST("v1/appset/setFanli")
    Observable<SetFanliBean> setThreeFanliRate(@Field("urate") String urate,
                                     @Field("prate") String prate,
                                     @Field("pprate") String pprate,
                                     @Field("platform") int platform);

    /**
     * 进入插件
     * @param status 状态
     */
    @FormUrlEncoded
    @POST("v1/appset/startFanli")
    Observable<StartFanLiBean> startFanli(@Field("status") int status);






}
