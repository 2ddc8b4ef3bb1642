/*
 * Declares the Vph endpoints as a Retrofit interface: category, index and jingfen data, goods by
 * category, detail, share and generated links, themes, the grant post, order lists, search and
 * order detail. Goods here are keyed by item_id rather than goods_id. Search and single order
 * detail reuse SearchBean and SingleOrderBean from the shared bean package, so their parsing
 * matches the other platform services.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.SearchBean;
import com.belsadex.tkbd.moudle.network.bean.SingleOrderBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphCategoryBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGenerateBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsByCatBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailShareBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGrantBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphIndexBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphOrderListBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphThemeGoodsBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphThemeListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * loadVphGrant posts union_id, access_token and expires_at as urlencoded String fields, so the
 * caller decides how expires_at is formatted. loadTKOrderList and loadVphTKOrderListSearch share
 * v1/order/vphTkOrderList: the first sends the page, fans, status, time and fans_id filters, and
 * the second sends only order_sn. In both order list methods fans is a boxed Integer, so null
 * leaves it out of the query, while int parameters such as page, status and time are sent even
 * when zero.
 */
public interface VphApiService {


    /**
     * 获取唯品会分类数据
     */
    @GET("v1/vph/category")
    Observable<VphCategoryBean> loadCategory();


    /**
     * 获取唯品会首页数据
     */
    @GET("v1/vph/index")
    Observable<VphIndexBean> loadvphIndex();


    /**
     * 获取京粉数据
     */
    @GET("v1/vph/jingfen")
    Observable<VphGoodsByCatBean> loadJingfen(@Query("page") int page,@Query("elite_id") String elite_id);


    /**
     * 분류별 상품ID집합 얻기
     */
    @GET("v1/vph/goodsByCat")
    Observable<VphGoodsByCatBean> loadGoodsByCat(@Query("cat_id") String cat_id, @Query("page") int page, @Query("sort") String sort);


    /**
     * 상품링크 분석
     */
    @GET("v1/vph/detail")
    Observable<VphGoodsDetailBean> loadVphGoodsDetail(@Query("item_id") String goodsId);


    /**
     * 분석된 상품의 详情분석，리직트 가져오기
     */
    @GET("v1/vph/share")
    Observable<VphGoodsDetailShareBean> getShare(@Query("item_id") String id);


    /**
     * 얻기 상품 분석백링크
     */
    @GET("v1/vph/urlGenerate")
    Observable<VphGenerateBean> getUrlGenerate(@Query("item_id") String id);


    /**
     * 상품 전략리스트
     */
    @GET("v1/vph/themeList")
    Observable<VphThemeListBean> loadThemeList();


    /**
     * 상품 전략안에 상품리트
     */
    @GET("v1/vph/themeGoods")
    Observable<VphThemeGoodsBean> loadThemeGoods(@Query("theme_id") String id);


    /**
     * 验证권한신청-받다권한key，value
     */
    @FormUrlEncoded
    @POST("v1/user/vphGrant")
    Observable<VphGrantBean> loadVphGrant(@Field("union_id") String  unionId, @Field("access_token") String accessToken,   @Field("expires_at") String expiresAt);


    /**
     * 获取唯品会订单列表
     */

    @GET("v1/order/vphTkOrderList")
    Observable<VphOrderListBean> loadTKOrderList(
            @Query("page") int page, @Query("fans") Integer fans, @Query("status") int status, @Query("time") int time, @Query("fans_id") String fansId);


    /**
     * 获取唯品会买家订单列表
     */
    @GET("v1/order/vphBuyerOrder")
    Observable<VphOrderListBean> loadTbBuyerOrderList(@Query("page") int page, @Query("fans") Integer fans, @Query("status") int status, @Query("time") int time);


    /**
     * 获取唯品会搜索订单
     */
    @GET("v1/order/vphTkOrderList")
    Observable<VphOrderListBean> loadVphTKOrderListSearch(@Query("order_sn") String orderSn);


    /**
     * 获取唯品会搜索商品
     */

    @GET(" v1/search/vphSearch")
    Observable<SearchBean> loadVphSearch(@Query("keyword") String word, @Query("page") int page, @Query("sort") int sort);


    /**
     * 获取单笔唯品会订单详情
     */
    @GET("v1/order/vphOrderDetail")
    Observable<SingleOrderBean> loadVphSingleOrderDetail(@Query("id") String orderNo);
}
