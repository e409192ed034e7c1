/*
 * Requests history through UserCenterHistoryModel and routes the outcome to one of three view
 * callbacks. The subscription is registered with RxPresenter's addSubscribe. Each handler runs the
 * SimpleRequestSubscriber default first.
 */
package com.sylanix.usercenter.mvp.history.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.history.contract.UserCenterHistoryContract;
import com.sylanix.usercenter.mvp.history.model.UserCenterHistoryModel;
import com.sylanix.usercenter.service.UserCenterHistoryResponseBean;

import javax.inject.Inject;

public class UserCenterHistoryPresenter extends RxPresenter<UserCenterHistoryContract.View> implements UserCenterHistoryContract.Presenter {
    UserCenterHistoryModel model;

    @Inject
    public UserCenterHistoryPresenter(UserCenterHistoryModel model) {
        this.model = model;
    }

    @Override
    public void getHistory(String typeid) {
        // ActionConfig(true, 3) matches the gift-card list request, and SimpleRequestSubscriber
        // decides what these values mean.
        addSubscribe(model.getHistory(typeid).subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserCenterHistoryResponseBean>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 3)){
            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                // Unlike the gift-card presenter, this one reports a network connection error to
                // the view through onNetworkFailed, and every other ApiException becomes
                // onGetHistoryFailed.
                if (e.isNetworkConnectError())
                    mView.onNetworkFailed();
                else
                    mView.onGetHistoryFailed();
            }

            @Override
            public void onResponse(ApiResponse<UserCenterHistoryResponseBean> response) {
                super.onResponse(response);
                // A response with null data counts as a failure, so onGetHistorySuccess never
                // receives null.
                if (response.data != null)
                    mView.onGetHistorySuccess(response.data);
                else
                    mView.onGetHistoryFailed();
            }
        }));
    }
}
