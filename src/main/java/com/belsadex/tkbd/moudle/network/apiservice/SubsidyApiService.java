/*
 * Declares the subsidy endpoints: main info, paged favorite goods, adding, reading, editing and
 * removing a subsidy goods entry, and a module switch. Add, detail and delete identify the goods
 * by item_id together with platform. Edit instead identifies the entry by id, so editing needs
 * that id rather than the item_id and platform pair.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.subsidy.moudle.network.bean.AddSubsidyInfoBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.AddSubsidySuccessBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.EditSubsidyGoodsBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SubsidyDetailInfoBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SubsidyMainInfoBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SwitchMoudleBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * editSubsidyGoods and deleteSubsidyGoods both parse into EditSubsidyGoodsBean. Every edit
 * argument, including subsidy, start, end and total, is a String, so the caller must format
 * numbers and times. A null argument is left out of the form body rather than sent empty.
 * switchModule posts a module string and a status string to v1/appset/switchModule.
 */
public interface SubsidyApiService {


    /**
     * 获取补贴主页面信息
     */
    @GET("v1/subsidy/subsidyinfo")
    Observable<SubsidyMainInfoBean> loadsubsidyInfo();

    /**
     * 获取补贴 列表的收藏商品
     */
    @GET("v1/subsidy/favoriteGoods")
    Observable<AddSubsidyInfoBean> loadsubsidyFavoriteGoods(@Query("page") int page);


    /**
     * 添加一个补贴商品
     */
    @FormUrlEncoded
    @POST("v1/subsidy/addSubsidyGoods")
    Observable<AddSubsidySuccessBean>
    addSubsidyGoods(@Field("item_id") String item_id, @Field("platform") String platform);


    /**
     * 获取补贴商品的信息
     */
    @GET("v1/subsidy/subsidyGoods")
    Observable<SubsidyDetailInfoBean> loadSubsidyDetailinfo(@Query("item_id") String item_id, @Query("platform") String platform);


    /**
     * 编辑 补贴商品
     */
    @FormUrlEncoded
    @POST(" v1/subsidy/editSubsidyGoods")
    Observable<EditSubsidyGoodsBean> editSubsidyGoods(
            @Field("id") String id,
            @Field("status") String status,
            @Field("subsidy") String subsidy,
            @Field("start") String start,
            @Field("end") String end,
            @Field("total") String total);

    /**
     * 删除 补贴商品
     */
    @FormUrlEncoded
    @POST("v1/subsidy/remSubsidyGoods")
    Observable<EditSubsidyGoodsBean> deleteSubsidyGoods(@Field("item_id") String item_id, @Field("platform") String platform);

    /**
     * 切换模块开关
     */
    @FormUrlEncoded
    @POST("v1/appset/switchModule")
    Observable<SwitchMoudleBean> switchModule(
            @Field("module") String module,
            @Field("status") String status);
}
