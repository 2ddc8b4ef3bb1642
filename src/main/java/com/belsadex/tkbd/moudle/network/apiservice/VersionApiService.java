/*
 * Fetches v1/launch/index as an unparsed ResponseBody, which the caller must read, parse and close
 * itself.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

public interface VersionApiService {

    /**
     * 获取版本信息
     */
    @GET("v1/launch/index")
    Observable<ResponseBody> loadVersionBean();
}
