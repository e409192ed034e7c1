/*
 * Retrofit interface for the GET token check, whose three arguments are sent as the issClientId,
 * issTalToken and clientId query parameters.
 */
package com.sylanix.businesslib.pdaccount;

import com.sylanix.businesslib.data.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PdLoginService {
    @GET("/token/checkLogin")
    Call<ApiResponse<PdLoginResp>> checkLogin(@Query("issClientId") String issClientId,@Query("issTalToken") String issTalToken,@Query("clientId") String  talClientId);
}
