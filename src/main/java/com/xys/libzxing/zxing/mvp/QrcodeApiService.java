package com.xys.libzxing.zxing.mvp;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost;
import com.xys.libzxing.zxing.mvp.Bean.ARShowBeanT;
import com.xys.libzxing.zxing.mvp.Bean.ArListItemBean;

import java.util.HashMap;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The scan screen's requests: the book of a scanned number, the book's details (which say whether
 * the user may read it) and the AR data of a device.
 */
public interface QrcodeApiService {

    @GET("/v2/book/book/info")
    Flowable<ApiResponse<BookInfo>> getBookInfo(@Query("id") int id, @Query("type") int type);

    @GET("/v2/ar/ar/list")
    Flowable<ApiResponse<ArListItemBean>> getArData(@Query("device_id") int deviceId);

    @AbcJsonPost
    @POST("/v6/book/detail")
    Flowable<ApiResponse<Object>> fetchBookDetails(@Body HashMap<String, Integer> params);

    @GET("/v2/ar/ar/device")
    Flowable<ApiResponse<ARShowBeanT>> getDeviceForAR(@Query("device_id") String deviceId, @Query("signs") String signs, @Query("expire_time") int expireTime);
}
