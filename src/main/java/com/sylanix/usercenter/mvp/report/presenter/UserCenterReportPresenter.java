/*
 * Drives the report screen's two requests, the date list and the book list, by subscribing to the
 * model's Flowables and turning each outcome into a view callback. Both methods have the same
 * shape: the subscriber is registered through addSubscribe, the base subscriber's handler runs
 * first, and then empty data or errors are split into a network-failure callback or a failure
 * callback specific to that request.
 */
package com.sylanix.usercenter.mvp.report.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.report.contract.UserCenterReportContract;
import com.sylanix.usercenter.mvp.report.model.UserCenterReportModel;
import com.sylanix.usercenter.service.UserCenterReportBookListResponseBean;
import com.sylanix.usercenter.service.UserCenterReportResponseBean;

import io.reactivex.Flowable;

import java.util.Map;

import javax.inject.Inject;

public class UserCenterReportPresenter extends RxPresenter<UserCenterReportContract.View> implements UserCenterReportContract.Presenter {

    /**
     * Injected through the constructor, and used only by the two request methods.
     */
    UserCenterReportModel model;

    @Inject
    public UserCenterReportPresenter(UserCenterReportModel model) {
        this.model = model;
    }

    /**
     * Success requires non-null data: a response whose data is null is reported as
     * onGetDateListFailed, so the view never receives a null result through onGetDateListSuccess.
     */
    @Override
    public void getDateList(String date) {
        Flowable<ApiResponse<UserCenterReportResponseBean>> flowable = model.getDateList(date);
        addSubscribe(flowable.subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserCenterReportResponseBean>>(mView,
                new SimpleRequestSubscriber.ActionConfig(true, 3)) {
            @Override
            public void onResponse(ApiResponse<UserCenterReportResponseBean> responseApiResponse) {
                super.onResponse(responseApiResponse);
                if (responseApiResponse.data != null) {
                    mView.onGetDateListSuccess(responseApiResponse.data);
                } else {
                    mView.onGetDateListFailed();
                }
            }

            @Override
            public void onFailed(ApiException ex) {
                super.onFailed(ex);
                // Connection errors go to onNetworkFailed, which both requests share, so the view
                // cannot tell from it which request failed. Any other ApiException is reported as
                // a date-list failure.
                if (ex.isNetworkConnectError()) {
                    mView.onNetworkFailed();
                } else {
                    mView.onGetDateListFailed();
                }
            }
        }));
    }

    /**
     * Mirrors getDateList for the book list: the map goes to the model as given, and a null data
     * field or a non-network ApiException ends in onGetBookListFailed.
     */
    @Override
    public void getBookList(Map<String, Object> map) {
        Flowable<ApiResponse<UserCenterReportBookListResponseBean>> flowable = model.getBookList(map);
        addSubscribe(flowable.subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserCenterReportBookListResponseBean>>(mView,
                new SimpleRequestSubscriber.ActionConfig(true, 3)) {
            @Override
            public void onResponse(ApiResponse<UserCenterReportBookListResponseBean> responseApiResponse) {
                super.onResponse(responseApiResponse);
                if (responseApiResponse.data != null) {
                    mView.onGetBookListSuccessed(responseApiResponse.data);
                } else {
                    mView.onGetBookListFailed();
                }
            }

            @Override
            public void onFailed(ApiException ex) {
                super.onFailed(ex);
                if (ex.isNetworkConnectError()) {
                    mView.onNetworkFailed();
                } else {
                    mView.onGetBookListFailed();
                }
            }
        }));
    }
}
