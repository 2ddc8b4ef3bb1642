package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.ActivityGoodBean;
import com.belsadex.tkbd.moudle.network.bean.GoodsListBean;
import com.belsadex.tkbd.moudle.network.bean.GuessLikeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *  商品列表
 */
public interface GoodsListApiService {

    /**
     * 获取猜你喜欢
     */
    @GET("v1/index/guessLike")
    Observable<GuessLikeBean> loadGuessLike(@Query("device_type") String device_type,
                                            @Query("device_value") String device_value,
                                            @Query("page") int page);

    /**
     * 获取商品列表
     */
    @GET("v1/goods/list")
    Observable<GoodsListBean> loadGoodsListBean(@Query("cid") int cid, @Query("page") int page,
                                                @Query("sort") int sort);


    /**
     * 获取活动商品
     */
    @GET("v1/activity/goods")
    Observable<ActivityGoodBean> loadActivityGoods(@Query("module") String module, @Query("page") int page,
                                                   @Query("sort") int sort);

}
