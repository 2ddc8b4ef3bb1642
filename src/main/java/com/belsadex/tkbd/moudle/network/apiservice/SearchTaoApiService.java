/*
 * Declares a single GET to the relative path sug, sending code and the keyword as the query
 * parameters code and q.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.SearchTaoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchTaoApiService {

    @GET("sug")
    Observable<SearchTaoBean> loadSearchTao(@Query("code") String code, @Query("q") String keyWord);
}
