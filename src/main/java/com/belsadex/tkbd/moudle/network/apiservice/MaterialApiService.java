/*
 * Declares GET endpoints for material categories, paged material lists filtered by category,
 * marking a material hot, and fetching a tpwd for an item.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.CateListBean;
import com.belsadex.tkbd.moudle.network.bean.LoadTwpdBean;
import com.belsadex.tkbd.moudle.network.bean.MaterialListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * setHotMaterial sends its change as the GET query parameters id and type, and it reuses
 * MaterialListBean as its response type. page is a primitive int, so it is sent on every call.
 */
public interface MaterialApiService {

    /**
     * 获取分类的列表 数据
     */
    @GET("v1/material/cateList")
    Observable<CateListBean> loadCateList();


    /**
     * 获取素材列表数据
     */

    @GET("v1/material/matList")
    Observable<MaterialListBean> loadMaterialList(@Query("page") int page, @Query("cate_id") String cateId);


    /**
     * 设置热门素材的数据
     */

    @GET("v1/material/setHot")
    Observable<MaterialListBean> setHotMaterial(@Query("id") String materialId, @Query("type") String is_hot);


    /**
     * 获取淘口令
     */

    @GET("v1/goods/getTpwd")
    Observable<LoadTwpdBean> getTpwd(@Query("item_id") String itemId);
}
