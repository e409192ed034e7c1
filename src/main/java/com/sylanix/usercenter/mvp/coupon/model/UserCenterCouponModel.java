/*
 * Builds the coupon list request: it creates the API service through the injected HttpHelper, asks
 * for the current member's coupons and applies the shared scheduler transformer before handing
 * back the Flowable.
 */
package com.sylanix.usercenter.mvp.coupon.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.coupon.CouponList;
import com.sylanix.usercenter.mvp.coupon.contract.UserCenterCouponContract;
import com.sylanix.usercenter.service.UserCenterApiService;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class UserCenterCouponModel implements UserCenterCouponContract.Model {
    HttpHelper httpHelper;

    @Inject
    public UserCenterCouponModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    @Override // com.sylanix.usercenter.mvp.coupon.contract.UserCenterCouponContract.Model
    public Flowable<ApiResponse<CouponList>> requestCouponData() {
        // The member id is read on every call, so each request uses whichever member DataManager
        // holds at that moment.
        return httpHelper.create(UserCenterApiService.class)
                .getCouponList(DataManager.getMemberid())
                .compose(RxUtil.rxSchedulerHelper());
    }
}
