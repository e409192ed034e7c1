/*
 * Sends the account logoff requests and the verification-code request. Each method creates the
 * matching API service from the injected HttpHelper and applies RxUtil.rxSchedulerHelper to the
 * returned Flowable. No request state is kept between calls.
 */
package com.sylanix.usercenter.mvp.logoff.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.CommonApiService;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.logoff.contract.UserLogoffVerifyContract;
import com.sylanix.usercenter.service.UserCenterApiService;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class UserLogoffVerifyModel implements UserLogoffVerifyContract.Model {

    private final HttpHelper mHttpHelper;

    @Inject
    UserLogoffVerifyModel(HttpHelper httpHelper) {
        this.mHttpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<Object>> logoff(String code, String phoneNum) {
        return mHttpHelper.create(UserCenterApiService.class)
                .logoff(code, phoneNum)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse> requestCode(String phone) {
        return mHttpHelper.create(CommonApiService.class)
                .requestCode(phone, 2)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<Object>> logoffEmail(String et_phone,String et_email,String code) {
        return mHttpHelper.create(UserCenterApiService.class)
                .logoffEmailAccount(code,et_email,et_phone)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
