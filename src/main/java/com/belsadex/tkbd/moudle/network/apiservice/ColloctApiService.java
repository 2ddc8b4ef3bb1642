package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.ColloctBean;
import com.belsadex.tkbd.moudle.network.bean.RemBatchFavoriteBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *  收藏
 */
public interface ColloctApiService {



    /**
     * 我的收藏
     */
    @GET("v1/favorite/myFavorite")
    Observable<ColloctBean> loadColloct(@Query("page") int page);



    /**
     * 我的收藏删除
     */
    @FormUrlEncoded
    @POST("v1/favorite/remBatchFavorite")
    Observable<RemBatchFavoriteBean> remBatchFavorite(@FieldMap(encoded = true) Map<String, String> map);


}
