/*
 * Retrofit endpoints for FM data, each returning a Flowable of ApiResponse: the FM list, and a
 * book's pages looked up by the book_id query parameter.
 */
package com.sylanix.fm.mvp;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.fm.mvp.common.FmPageData;
import com.sylanix.fm.mvp.fmentrance.data.FMNewListData;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FmApiService {

    @GET("/v2/member/fm/list")
    Flowable<ApiResponse<FMNewListData>> getFmIdList();

    @GET("/v2/member/fm/info")
    Flowable<ApiResponse<List<FmPageData>>> getBookInfo(@Query("book_id") String bookId);

}
