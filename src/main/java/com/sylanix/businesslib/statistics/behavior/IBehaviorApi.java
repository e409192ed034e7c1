/*
 * Retrofit service that posts a record's fields as a URL-encoded form and returns the server's
 * ApiResponse as a Flowable.
 */
package com.sylanix.businesslib.statistics.behavior;

import com.sylanix.businesslib.data.ApiResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IBehaviorApi {

  @FormUrlEncoded
  @POST("/v2/attribution/huawei/report")
  Flowable<ApiResponse<Object>> upLoad(@FieldMap Map<String,String> params);

}
