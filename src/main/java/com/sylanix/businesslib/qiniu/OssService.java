/*
 * Retrofit declaration of a GET that fetches the OSS endpoint, sending the map as query
 * parameters.
 */
package com.sylanix.businesslib.qiniu;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface OssService {
    @GET("/v2/api/api/ali-endpoint")
    Flowable<JsonObject> getEndPoint(@QueryMap Map<String, String> params);//获取 OSS 的 endpoint
}
