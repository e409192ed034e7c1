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
        Flowable<ApiResponse<ResultInfo>> getReadResult(String taskFileId, int isHideUnitPage);

        /**
         * Paged request; page and pageSize select the slice, and type is passed through unchanged.
         */
        Flowable<ApiResponse<WorksListRes>> getReadResultNew(String id, int page, int pageSize, int type);

        /**
         * Adds star_num stars; the response body is a String.
         */
        Flowable<ApiResponse<String>> getAddStar(int star_num);

        //我要上传 分享接口
        Flowable<ApiResponse<Object>> myStoryShareNum(String id);



    }
    interface Presenter extends BasePresenter<View> {
        void loadResultInfo(String taskFileId, int isHideUnitPage);

        void loadResultInfoNew(String id, int page, int pageSize, int type);

        void addStar(int star_num);

        void myStoryShareNum(String id);
    }
}
