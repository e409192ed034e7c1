/*
 * Fetches user-center history for a given typeid from the API service obtained through HttpHelper.
 * It returns a Flowable with RxUtil's scheduler transformer applied, so the presenter only has to
 * subscribe.
 */
package com.sylanix.usercenter.mvp.history.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.history.contract.UserCenterHistoryContract;
import com.sylanix.usercenter.service.UserCenterApiService;
import com.sylanix.usercenter.service.UserCenterHistoryResponseBean;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class UserCenterHistoryModel implements UserCenterHistoryContract.Model {
    HttpHelper httpHelper;

    @Inject
    public UserCenterHistoryModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<UserCenterHistoryResponseBean>> getHistory(String typeid) {
        // typeid goes to the service unchanged, with no check for null or empty, and a fresh
        // service instance is created on each call.
        return httpHelper.create(UserCenterApiService.class).getHistory(typeid)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
