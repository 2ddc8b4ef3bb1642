package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.moudle.network.bean.PrivilegeLinkBean;
import com.belsadex.tkbd.moudle.network.bean.QRCodeBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *  商品详情
 */
public interface DetailApiService {


    /**
     * 商品详情
     *
     * @param id 商品id
     */
    @GET("v1/goods/detail")
    Observable<DetailBean> loadDetailGood(@Query("id") long id);


    /**
     * 淘宝客商品详情
     *
     * @param itemId
     */
    @GET("v1/goods/detail2")
    Observable<DetailBean> loadDetail2Good(@Query("item_id") long itemId,
                                       @Query("coupon_id") String couponId);


    /**
     * 获取分享详情
     * @param itemId
     */
    @GET("v1/goods/share")
    Observable<QRCodeBean> getShareDetail(@Query("gid") Long gid,
                                          @Query("item_id") Long itemId,
                                          @Query("coupon_id") String couponId);



    /**
     * 获取推广链接
     * @param itemId
     */
    @GET("v1/goods/privilegeLink")
    Observable<PrivilegeLinkBean> getPrivilegeLink(@Query("gid") Long gid,
                                                   @Query("cfrom") String cfrom,
                                                   @Query("from_id") String from_id,
                                                   @Query("item_id") Long itemId,
                                                   @Query("coupon_id") String coupon_id);


    /**
     * 淘口令标签
     */
    @GET("v1/appset/tpwdTag")
    Observable<TpwdTagBean> loadTpwdTag();



    //----------------------------------------------收藏相关------------------------------------------------------------------

    //添加收藏
    @FormUrlEncoded
    @POST("v1/favorite/addFavorite")
    Observable<FavoriteBean> addFavorite(@Field("item_id") long itemId, @Field("platform") int platform);

    //删除收藏
    @FormUrlEncoded
    @POST("v1/favorite/remFavorite")
    Observable<FavoriteBean> remFavorite(@Field("item_id") long itemId,@Field("platform") int platform);

    //删除全部收藏
    @POST("v1/goods/remAllFavorite")
    Observable<FavoriteBean> remAllFavorite();

}
