/*
 * Groups the Model, View and Presenter interfaces for the scan screen. The Model returns RxJava
 * Flowables of ApiResponse for book info, AR image data, book details and AR playback type. The
 * Presenter starts those requests and reports the outcomes to the View.
 */
package com.xys.libzxing.zxing.mvp.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.xys.libzxing.zxing.mvp.Bean.ARShowBeanT;
import com.xys.libzxing.zxing.mvp.Bean.ArListItemBean;
import com.xys.libzxing.zxing.mvp.BookInfo;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface QrcodeContract {
    interface Model extends IBaseModle {
        Flowable<ApiResponse<BookInfo>> getBookInfo(int id, int type);
        Flowable<ApiResponse<ArListItemBean>> getArImageData(int deviceId);
        Flowable<ApiResponse<Object>> fetchBookDetails(HashMap<String, Integer> params);
        /**
         * 获取AR视频播放类型
         */
        Flowable<ApiResponse<ARShowBeanT>> getDeviceForAR(String device_id, String signs, int expireTime);
    }

    /**
     * Declares nothing of its own; presenters report results through the inherited data-load
     * callbacks, each tagged with a request code.
     */
    interface View extends CommonDataLoadView {
    }

    interface Presenter extends BasePresenter<View> {
        void doGetBookInfo(int id, int type);

        void doGetArImageData(int deviceId);

        /**
         * 获取AR视频播放类型
         */
       void doGetDeviceForAR(String device_id,String signs,int expireTime);

    }
}
