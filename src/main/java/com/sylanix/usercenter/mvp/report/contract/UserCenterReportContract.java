/*
 * Declares the model, view and presenter roles for the report screen. The Presenter methods mirror
 * the Model methods by name and argument: one takes a parameter map for the book list, the other a
 * date string. Each Model call returns a Flowable of ApiResponse, and the View has a success and a
 * failure callback per request.
 */
package com.sylanix.usercenter.mvp.report.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.usercenter.service.UserCenterReportBookListResponseBean;
import com.sylanix.usercenter.service.UserCenterReportResponseBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface UserCenterReportContract {
    interface Model extends IBaseModle{
        Flowable<ApiResponse<UserCenterReportBookListResponseBean>>getBookList(Map<String,Object>param);
        Flowable<ApiResponse<UserCenterReportResponseBean>>getDateList(String date);
    }

    interface View extends BaseView {
        void onGetBookListSuccessed(UserCenterReportBookListResponseBean mData);

        void onGetDateListSuccess(UserCenterReportResponseBean mData);

        /**
         * Separate from the two per-request failure callbacks, so a view can react to a network
         * error differently from a failed response.
         */
        void onNetworkFailed();

        void onGetBookListFailed();

        void onGetDateListFailed();
    }

    interface Presenter extends BasePresenter<View> {
        void getBookList(Map<String,Object>param);
        void getDateList(String date);
    }
}
