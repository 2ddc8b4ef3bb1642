package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.FastBuyBean;
import com.belsadex.tkbd.moudle.network.bean.HotListBean;
import com.belsadex.tkbd.moudle.network.bean.QgTimeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 热门爆单
 */
public interface HotListApiService {


    /**
     * 获取快速购买
     *
     * @param hour_type 小时标签
     * @param min_id    最后一条商品分页id
     */
    @GET("v1/goods/fastBuy")
    Observable<FastBuyBean> loadFastBuy(@Query("hour_type") String hour_type, @Query("min_id") String min_id);


    /**
     * 热销榜/好券榜
     *
     * @param sort 排序
     * @param cid  分类id
     */
    @GET("v1/goods/hotList")
    Observable<HotListBean> loadHotList(@Query("sort") String sort, @Query("cid") int cid);

    /**
     * 获取抢购时间列表
     */
    @GET("v1/goods/qgTime")
    Observable<QgTimeBean> loadQgTime();


}
