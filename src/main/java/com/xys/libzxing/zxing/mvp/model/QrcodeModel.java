/*
 * Model layer that turns each contract call into a network request. On every call it creates the
 * QrcodeApiService from the injected HttpHelper, calls the matching endpoint, and applies the
 * shared RxUtil scheduler transformer to the returned Flowable. Nothing is cached between calls.
 */
package com.xys.libzxing.zxing.mvp.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.xys.libzxing.zxing.mvp.Bean.ARShowBeanT;
import com.xys.libzxing.zxing.mvp.Bean.ArListItemBean;
import com.xys.libzxing.zxing.mvp.BookInfo;
import com.xys.libzxing.zxing.mvp.QrcodeApiService;
import com.xys.libzxing.zxing.mvp.contract.QrcodeContract;

import io.reactivex.Flowable;

import java.util.HashMap;

import javax.inject.Inject;

public class QrcodeModel implements QrcodeContract.Model {
    /**
     * Injected through the constructor; it is the only source of service instances here.
     */
    HttpHelper httpHelper;

    @Inject
    public QrcodeModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }


    @Override
    public Flowable<ApiResponse<BookInfo>> getBookInfo(int id, int type) {
        return httpHelper.create(QrcodeApiService.class).getBookInfo(id, type).compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<ArListItemBean>> getArImageData(int deviceId) {
        return httpHelper.create(QrcodeApiService.class).getArData(deviceId).compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<Object>> fetchBookDetails(HashMap<String,Integer> params) {
        // Mutates the caller's map: ab_non_vip is set to 2 on every call and overwrites any value
        // the caller put there. From the presenter the request therefore carries book_id, uid,
        // scan=1 and ab_non_vip=2.
        params.put("ab_non_vip", 2);
        return httpHelper.create(QrcodeApiService.class).fetchBookDetails(params).compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * 获取AR视频播放类型
     */
    @Override
    public Flowable<ApiResponse<ARShowBeanT>> getDeviceForAR(String device_id, String signs, int expireTime) {
        // Passes device_id, signs and expireTime through unchanged; this class does no validation
        // or signing.
        return httpHelper.create(QrcodeApiService.class).getDeviceForAR(device_id, signs, expireTime).compose(RxUtil.rxSchedulerHelper());

    }
}
