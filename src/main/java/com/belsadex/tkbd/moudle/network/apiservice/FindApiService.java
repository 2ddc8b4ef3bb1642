package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.DiscernBean;
import com.belsadex.tkbd.moudle.network.bean.FindBean;
import com.belsadex.tkbd.moudle.network.bean.IndexV1Bean;
import com.belsadex.tkbd.moudle.network.bean.NearByBean;
import com.belsadex.tkbd.moudle.network.bean.NineBuyBean;
import com.belsadex.tkbd.moudle.network.bean.RecommendBean;
import com.belsadex.tkbd.moudle.network.bean.TopNavBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//发现
public interface FindApiService {


    /**
     * 获取发现页列表
     */
    @GET("v1/index/index")
    Observable<FindBean> loadFindList();

    /**
     * 获取首页数据
     */
    @GET("v1/index/v1")
    Observable<IndexV1Bean> loadIndexV1();

    /**
     * 九块九商品列表
     */
    @GET("v1/goods/ninebuy")
    Observable<NineBuyBean> loadNineList(@Query("page") int page);

    /**
     * 获取顶级导航
     */
    @GET("v1/launch/topNav")
    Observable<TopNavBean> loadTopNav();





    //----------------------------------------------------附近列表------------------------------------------------------------------

    /**
     * 获取附近列表
     */
    @GET("v1/near/list")
    Observable<NearByBean> loadNearList();


    /**
     * 获取商城筛选
     */
    @GET("v1/launch/pureCate")
    Observable<TopNavBean> loadPureCate();

    /**
     * 获取推荐列表
     * @param page 页码
     */
    @GET("v1/index/recommend")
    Observable<RecommendBean> loadRecommend(@Query("page") int page);




    /**
     * 智能搜索
     * @param content
     */

    @FormUrlEncoded
    @POST("v1/search/tpwdSearch")
    Observable<DiscernBean> tpwdSearch(@Field("content") String content);




}
