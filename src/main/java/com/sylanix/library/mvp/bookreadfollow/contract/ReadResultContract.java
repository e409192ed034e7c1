package com.sylanix.library.mvp.bookreadfollow.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.library.mvp.bookreadfollow.data.ResultInfo;
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes;

import io.reactivex.Flowable;

/**
 * Contract for the result page: the full result detail, a paged works list, star adding and share
 * counting.
 */
public interface ReadResultContract {

    interface View extends CommonDataLoadView {

    }

    interface Model extends IBaseModle {
        /**
         * 获取跟读结果详情
         */
        Flowable<ApiResponse<ResultInfo>> getReadResult(String bookId, int planId);

        /**
         * Paged request; page and pageSize select the slice, and uid is passed through unchanged.
         */
        Flowable<ApiResponse<WorksListRes>> getReadResultNew(String bookId, int uid, int page, int pageSize);

        /**
         * planId is not sent (the request has no fields); the response body is a String.
         */
        Flowable<ApiResponse<String>> getAddStar(int planId);

        //我要上传 分享接口
        Flowable<ApiResponse<Object>> myStoryShareNum(String id);



    }
    interface Presenter extends BasePresenter<View> {
        void loadResultInfo(String bookId, int planId);

        void loadResultInfoNew(String bookId, int uid, int page, int pageSize);

        void addStar(int planId);

        void myStoryShareNum(String id);
    }
}
