/*
 * Wraps two gift-card calls of the user-center API service, one listing cards and one binding a
 * code, and returns each as a Flowable with RxUtil's scheduler transformer already applied, so the
 * presenter only has to subscribe.
 */
package com.sylanix.usercenter.mvp.giftcard.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.usercenter.mvp.giftcard.contract.GiftCardContract;
import com.sylanix.usercenter.service.PostGiftCardResponse;
import com.sylanix.usercenter.service.UserCenterApiService;
import com.sylanix.usercenter.service.UserCenterGiftList;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class GiftCardModel implements GiftCardContract.Model {

    HttpHelper httpHelper;

    @Inject
    public GiftCardModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }


    @Override
    public Flowable<ApiResponse<UserCenterGiftList>> getGiftCard() {
        // A service instance is obtained from httpHelper on every call, not cached in a field.
        return httpHelper.create(UserCenterApiService.class).getGiftList().compose(RxUtil.rxSchedulerHelper());

    }


    @Override
    public Flowable<ApiResponse<PostGiftCardResponse>> bindGiftCard(String code) {
        // The code is passed to the service unchanged, with no check for null or empty.
        return httpHelper.create(UserCenterApiService.class).bindGiftCard(code)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
