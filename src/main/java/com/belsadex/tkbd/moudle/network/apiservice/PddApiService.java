/*
 * Declares the Pdd endpoints as a Retrofit interface: categories, goods by category or brand,
 * themes, index and detail data, share and generated links, order lists and order detail, search
 * and beian info. Every call is a GET that returns a cold RxJava Observable. The request is sent
 * only on subscription, and each subscriber triggers its own request.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.PddBeianInfoBean;
import com.belsadex.tkbd.moudle.network.bean.PddCategoryBean;
import com.belsadex.tkbd.moudle.network.bean.PddGenerateBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsByCatBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.PddIndexBean;
import com.belsadex.tkbd.moudle.network.bean.PddOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.PddThemeGoodsBean;
import com.belsadex.tkbd.moudle.network.bean.PddThemeListBean;
import com.belsadex.tkbd.moudle.network.bean.SearchBean;
import com.belsadex.tkbd.moudle.network.bean.SingleOrderBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * loadTKOrderList and loadPddTKOrderListSearch call the same v1/order/pddTkOrderList path. The
 * first sends the page, fans, status, time and fans_id filters; the second sends only order_sn, so
 * the server can tell the two requests apart only by which parameters arrive. fans is a boxed
 * Integer, so passing null omits it.
 */
public interface PddApiService {

    /**
     * 获取拼多多分类数据
     */
    @GET("v1/pdd/category")
    Observable<PddCategoryBean> loadCategory();

    /**
     * 商品列表
     */
    @GET("v1/pdd/goodsByCat")
    Observable<PddGoodsByCatBean> loadGoodsByCat(@Query("cat_id") String cat_id, @Query("page") int page, @Query("sort") String sort);


    /**
     * 拼多多品牌商品
     */
    @GET("v1/pdd/brandGoods")
    Observable<PddGoodsByCatBean> loadBrandGoods(@Query("page") int page);


    /**
     * 分享长链和文案文字
     */
    @GET("v1/pdd/share")
    Observable<PddGoodsDetailShareBean> getShare(@Query("goods_id") String id);



    /**
     * 生成备案链接
     */
    @GET("v1/pdd/urlGenerate")
    Observable<PddGenerateBean> getUrlGenerate(@Query("goods_id") String id);


    /**
     * 拼多多主题列表
     */
    @GET("v1/pdd/themeList")
    Observable<PddThemeListBean> loadThemeList();

    /**
     * 拼多多主题商品数据
     */
    @GET("v1/pdd/themeGoods")
    Observable<PddThemeGoodsBean> loadThemeGoods(@Query("theme_id") String id);

    /**
     * 获取拼多多的 首页数据
     */
    @GET("v1/pdd/index")
    Observable<PddIndexBean> loadPddIndex();


    /**
     * 获取拼多多商品详情
     */
    @GET("v1/pdd/detail")
    Observable<PddGoodsDetailBean> loadPddGoodsDetail(@Query("goods_id") String goodsId);

    /**
     * 获取拼多多订单列表
     */

    @GET("v1/order/pddTkOrderList")
    Observable<PddOrderListBean> loadTKOrderList(
            @Query("page") int page, @Query("fans") Integer fans, @Query("status") int status, @Query("time") int time, @Query("fans_id") String fansId);


    /**
     * Reads v1/order/pddBuyerOrder with the same page, fans, status and time parameters as
     * loadTKOrderList but no fans_id. A null fans is left out of the query, while page, status and
     * time are ints and are sent even when zero.
     */
    @GET("v1/order/pddBuyerOrder")
    Observable<PddOrderListBean> loadTbBuyerOrderList(@Query("page") int page, @Query("fans") Integer fans, @Query("status") int status, @Query("time") int time);


    /**
     * 获取拼多多搜索订单
     */
    @GET("v1/order/pddTkOrderList")
    Observable<PddOrderListBean> loadPddTKOrderListSearch(@Query("order_sn") String orderSn);


    /**
     * 获取拼多多搜索商品
     */

    @GET(" v1/search/pddSearch")
    Observable<SearchBean> loadPddSearch(@Query("keyword") String word, @Query("page") int page, @Query("sort") int sort);


    /**
     * 获取单笔拼多多订单详情
     */
    @GET("v1/order/pddOrderDetail")
    Observable<SingleOrderBean> loadPddSingleOrderDetail(@Query("id") String orderNo);


    /**
     * 获取拼多多备案信息
     */
    @GET("v1/pdd/beianInfo")
    Observable<PddBeianInfoBean> pddBeianInfo();
}
