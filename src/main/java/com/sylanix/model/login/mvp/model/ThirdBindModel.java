/*
 * Turns the two binding calls into requests on CommonApiService, building the service from the
 * injected HttpHelper on each call and passing each Flowable through RxUtil.rxSchedulerHelper()
 * before ThirdBindPresenter subscribes to it.
 */
package com.sylanix.model.login.mvp.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.CommonApiService;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.model.login.mvp.contract.ThirdBindContract;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

public class ThirdBindModel implements ThirdBindContract.Model {
    private HttpHelper mHelper;

    @Inject
    public ThirdBindModel(HttpHelper helper) {
        mHelper = helper;
    }

    @Override
    public Flowable<ApiResponse<List<String>>> requestBindCode(String phone) {
        // Nothing is sent until the returned Flowable is subscribed, and the phone is forwarded as
        // given with no format check here.
        return mHelper.create(CommonApiService.class)
                .talSendSms(phone, "8")
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> bindPhone(String mobile, String code, String openId, String unionId, String token) {
        // Arguments reach talBindPhone in the same order, with mobile first and token last.
        return mHelper.create(CommonApiService.class)
                .talBindPhone(mobile, code, openId, unionId, token)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
