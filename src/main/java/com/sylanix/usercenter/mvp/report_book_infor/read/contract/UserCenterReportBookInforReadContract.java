/*
 * Defines the reading-report screen's MVP roles. The presenter takes a record id and member id.
 * The model turns them into a Flowable of ApiResponse. The view receives either the report bean or
 * one of two failure callbacks, one of them for network errors.
 */
package com.sylanix.usercenter.mvp.report_book_infor.read.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.usercenter.service.UserCenterReportBookInforReadResponseBean;

import io.reactivex.Flowable;

public interface UserCenterReportBookInforReadContract {

    interface View extends BaseView {
        void onGetReadReportSuccess(UserCenterReportBookInforReadResponseBean bean);
        void onGetReadReportFailed();
        void onNetworkFailed();
    }

    interface Presenter extends BasePresenter<View> {
        void getReadReport(String rsn,String memberid);
    }

    interface Model extends IBaseModle {
        Flowable<ApiResponse<UserCenterReportBookInforReadResponseBean>> getReadReport(String rsn,String memberid);
    }
}
