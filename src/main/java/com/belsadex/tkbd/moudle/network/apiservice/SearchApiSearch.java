/*
 * Declares GET endpoints for two keyword searches and for the hot search word list.
 */
package com.belsadex.tkbd.moudle.network.apiservice;

import com.belsadex.tkbd.moudle.network.bean.HotSearchBean;
import com.belsadex.tkbd.moudle.network.bean.SearchBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * loadSearchBean and loadSearchAllWeb take the same keyword, page and sort parameters and both
 * parse into SearchBean. They differ only in path, so a caller can switch between them without
 * changing how it handles the response.
 */
public interface SearchApiSearch {

    /**
     * 搜索
     */
    @GET("v1/goods/searchList")
    Observable<SearchBean> loadSearchBean(@Query("keyword") String keyWord, @Query("page") int page, @Query("sort") int type);

    /**
     * 全网搜索接口 搜索
     */
    @GET("v1/search/tbSearch")
    Observable<SearchBean> loadSearchAllWeb(@Query("keyword") String keyWord, @Query("page") int page, @Query("sort") int type);


    /**
     * 获取热词
     */
    @GET("v1/search/hotSearch")
    Observable<HotSearchBean> loadHotSearch();
}
