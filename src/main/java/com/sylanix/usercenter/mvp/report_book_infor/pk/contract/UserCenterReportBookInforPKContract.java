/*
 * Defines the roles for loading a PK report. The Presenter takes a book id and course id. The
 * Model returns the response as an RxJava Flowable of ApiResponse. The View is told of success
 * with the response bean, or of one of two failure cases.
 */
package com.sylanix.usercenter.mvp.report_book_infor.pk.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.usercenter.service.UserCenterReportBookInforPkResponseBean;

import io.reactivex.Flowable;

public interface UserCenterReportBookInforPKContract {
    interface Presenter extends BasePresenter<View> {
        void getPKReport(String book_id, String course_id);
    }

    interface View extends BaseView {
        void onGetPKRrportSuccess(UserCenterReportBookInforPkResponseBean responseBean);

        /**
         * Kept apart from onGePKReportFailed so that a network error and a failed request can be
         * handled differently.
         */
        void onNetworkFailed();

        void onGePKReportFailed();
    }

    interface Model extends IBaseModle {
        Flowable<ApiResponse<UserCenterReportBookInforPkResponseBean>> getPKReport(String book_id, String course_id);
    }
}
