package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.AddressBaseBean;
import com.belsadex.tkbd.moudle.network.bean.AddressDetailInfoBean;
import com.belsadex.tkbd.moudle.network.bean.AddressListlBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *  收货地址相关接口
 */
public interface AddressApiService {



    /**
     * 获取收货地址列表
     */
    @GET("v1/user/getAddressList")
    Observable<AddressListlBean> getAddressList();



    /**
     * 获取收货地址详情
     */
    @GET("v1/user/getAddressInfo")
    Observable<AddressDetailInfoBean> getAddressDetail(@Query("id") String id);

    /**
     * 编辑收货地址
     */
    @FormUrlEncoded
    @POST("v1/user/editAddress")
    Observable<AddressBaseBean> editAddress(@Field("id") String id,
                                            @Field("name") String name,
                                            @Field("mobile") String mobile,
                                            @Field("address") String address,
                                            @Field("is_default") String is_default);

    /**
     * 添加收货地址
     */
    @FormUrlEncoded
    @POST("v1/user/addAddress")
    Observable<AddressBaseBean> addAddress(@Field("name") String name,
                                           @Field("mobile") String mobile,
                                           @Field("address") String address,
                                           @Field("is_default") String is_default);


}
