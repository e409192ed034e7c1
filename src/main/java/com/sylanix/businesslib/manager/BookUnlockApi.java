/*
 * Retrofit endpoints for the user's book-lock lists (GET) and new-book data (POST without a body),
 * each returned as a Flowable of ApiResponse.
 */
package com.sylanix.businesslib.manager;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.BookLockData;
import com.sylanix.businesslib.data.NewBookData;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BookUnlockApi {
    @GET("/v2/member/member/book-ids")
    Flowable<ApiResponse<BookLockData>> getBookLockData();

    @POST("/v2/member/member/member-unlock-cid")
    Flowable<ApiResponse<NewBookData>> queryNewBookData();
}
