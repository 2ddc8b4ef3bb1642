/*
 * Declares the tpwd template endpoints. Tags per platform, delimiters, the user's templates and
 * the system templates are read with GET, while create, edit and delete are form POSTs.
 * createTpwdtpl and editTpwdtpl send the same content, delimiter, is_default and platform fields,
 * and edit adds the template id.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.AddTpwdBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdDelimiterBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdtplBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Create, edit and delete all parse into AddTpwdBean, and loadTpwdTpl and loadSysTpwdtpl both
 * parse into TpwdtplBean, so one response handler can serve each group. id, is_default and
 * platform are primitive ints and are always sent, so a zero goes out as 0 instead of being
 * omitted.
 */
public interface TpwdApiService {


    /**
     * 获取淘口令模板的标签
     */
    @GET("v1/appset/tpwdTag")
    Observable<TpwdTagBean> loadTpwdTag(@Query("platform") int platform);


    /**
     * 获取淘口令分割符
     */
    @GET("v1/appset/tpwdDelimiter")
    Observable<TpwdDelimiterBean> loadTpwdDelimiter();


    /**
     * 添加一个淘口令模板
     */

    @FormUrlEncoded
    @POST("v1/appset/createTpwdtpl")
    Observable<AddTpwdBean> createTpwdtpl(
            @Field("content") String content,
            @Field("delimiter") String delimiter,
            @Field("is_default") int is_default,
            @Field("platform") int platform
    );


    /**
     * 获取用户定义的 淘口令模板的信息
     */
    @GET("v1/appset/tpwdtpl")
    Observable<TpwdtplBean> loadTpwdTpl();


    /**
     * 删除淘口令模板
     */
    @FormUrlEncoded
    @POST("v1/appset/delTpwdtpl")
    Observable<AddTpwdBean> delTpwdtpl(
            @Field("id") int id
    );


    /**
     * 编辑淘口令模板
     */
    @FormUrlEncoded
    @POST("v1/appset/editTpwdtpl")
    Observable<AddTpwdBean> editTpwdtpl(
            @Field("id") int id,
            @Field("content") String content,
            @Field("delimiter") String delimiter,
            @Field("is_default") int is_default,
            @Field("platform") int platform
    );


    /**
     * 获取系统的淘口令模板
     */
    @GET("v1/appset/sysTpwdtpl")
    Observable<TpwdtplBean> loadSysTpwdtpl();
}
