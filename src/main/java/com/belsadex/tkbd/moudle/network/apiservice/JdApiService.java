/*
 * Declares the JD.com endpoints of the app's backend as a Retrofit interface. Each method maps to
 * one relative path, and Retrofit builds the HTTP request from the annotations when the returned
 * RxJava Observable is subscribed to. Read calls send their arguments as URL query parameters. The
 * account grant sync instead posts a form-encoded body built from its fields. The methods share no
 * state and need no call order, and each response is parsed into its declared bean; order detail
 * reuses the bean type that the Taobao order detail call returns.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.JDCategoryBean;
import com.belsadex.tkbd.moudle.network.bean.JDGenerateBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsByCatBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.JDGrantBean;
import com.belsadex.tkbd.moudle.network.bean.JDIndexBean;
import com.belsadex.tkbd.moudle.network.bean.JDOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.JDThemeGoodsBean;
import com.belsadex.tkbd.moudle.network.bean.JDThemeListBean;
import com.belsadex.tkbd.moudle.network.bean.SearchBean;
import com.belsadex.tkbd.moudle.network.bean.SingleOrderBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Some methods share a path or a result type and differ only in what they send. The order search
 * and the paged promoter order list both call v1/order/jdTkOrderList, and the search puts the
 * number in order_sn. The curated listing and the category listing both parse into the
 * goods-by-category bean. The fans filter is a boxed Integer, and Retrofit leaves out a query
 * parameter whose value is null, so passing null drops that filter from the URL. Sort is a String
 * for category goods but an int for keyword search.
 */
public interface JdApiService {


    /**
     * 获取京东商品分享链接和口令
     * @param itemId
     */
    @GET("v1/jd/share")
    Observable<JDGoodsDetailShareBean> getShare(@Query("item_id") String itemId);

    /**
     * 获取京东商品生成链接
     * @param itemId
     */
    @GET("v1/jd/urlGenerate")
    Observable<JDGenerateBean> getUrlGenerate(@Query("item_id") String itemId);

    /**
     * 获取京东主题活动列表
     */
    @GET("v1/jd/themeList")
    Observable<JDThemeListBean> loadThemeList();

    /**
     * 获取京东精选
     */
    @GET("v1/jd/jingfen")
    Observable<JDGoodsByCatBean> loadJingfen(@Query("page") int page,
                                             @Query("elite_id") String elite_id);


    /**
     * 获取京东主题商品
     */
    @GET("v1/jd/themeGoods")
    Observable<JDThemeGoodsBean> loadThemeGoods(@Query("theme_id") String theme_id);



    /**
     * 获取京东首页数据
     */
    @GET("v1/jd/index")
    Observable<JDIndexBean> loadjdIndex();


    /**
     * 获取京东品类列表
     */
    @GET("v1/jd/category")
    Observable<JDCategoryBean> loadCategory();



    /**
     * 京东品类商品列表
     *
     * @param cat_id 京东品类id
     * @param page
     * @param sort   排序
     */
    @GET("v1/jd/goodsByCat")
    Observable<JDGoodsByCatBean> loadGoodsByCat(@Query("cat_id") String cat_id,
                                                @Query("page") int page,
                                                @Query("sort") String sort);

    /**
     * 获取京东商品详情
     *
     * @param item_id
     */
    @GET("v1/jd/detail")
    Observable<JDGoodsDetailBean> loadJDGoodsDetail(@Query("item_id") String item_id);




    /**
     * 京东商品搜索
     */
    @GET(" v1/search/jdSearch")
    Observable<SearchBean> loadJDSearch(@Query("keyword") String content,
                                        @Query("page") int page,
                                        @Query("sort") int sort);

    /**
     * 搜索京东订单
     *
     * @param trade_id 订单号
     */
    @GET("v1/order/jdTkOrderList")
    Observable<JDOrderListBean> loadJDTKOrderListSearch(@Query("order_sn") String trade_id);



    /**
     * 获取京东推客订单列表
     *
     * @param page   页码
     * @param fans   粉丝过滤
     * @param status 查询状态
     * @param time   时间筛选
     * @param fansId 粉丝id
     */
    @GET("v1/order/jdTkOrderList")
    Observable<JDOrderListBean> loadTKOrderList(@Query("page") int page, @Query("fans") Integer fans,
                                                @Query("status") int status, @Query("time") int time,
                                                @Query("fans_id") String fansId);

    /**
     * 获取京东买家订单列表
     *
     * @param page   页码
     * @param fans   粉丝过滤
     * @param status 查询状态
     * @param time   时间筛选
     */
    @GET("v1/order/jdBuyerOrder")
    Observable<JDOrderListBean> loadTbBuyerOrderList(@Query("page") int page, @Query("fans") Integer fans,
                                                     @Query("status") int status, @Query("time") int time);


    /**
     * 京东账号授权信息同步
     *
     * @param union_id
     * @param access_token
     * @param expires_at
     */
    @FormUrlEncoded
    @POST("v1/user/jdGrant")
    Observable<JDGrantBean> loadJDGrant(@Field("union_id") String union_id,
                                        @Field("access_token") String access_token,
                                        @Field("expires_at") String expires_at);


    /**
     * 获取京东订单详情
     *
     * @param id 订单id
     */
    @GET("v1/order/jdOrderDetail")
    Observable<SingleOrderBean> loadJDSingleOrderDetail(@Query("id") String id);




}
