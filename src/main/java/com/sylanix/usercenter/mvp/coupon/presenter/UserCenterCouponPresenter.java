/*
 * Starts the coupon request and routes its outcome to the attached view. The model's Flowable is
 * subscribed with a SimpleRequestSubscriber, and the subscription is handed to the RxPresenter
 * base through addSubscribe. A successful response with data reaches onDataLoadSucc, and a failure
 * reaches onDataLoadFailed, both tagged with REQ_INFO.
 */
package com.sylanix.usercenter.mvp.coupon.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.coupon.CouponList;
import com.sylanix.usercenter.mvp.coupon.contract.UserCenterCouponContract;
import com.sylanix.usercenter.mvp.coupon.model.UserCenterCouponModel;

import javax.inject.Inject;

public class UserCenterCouponPresenter extends RxPresenter<UserCenterCouponContract.View> implements UserCenterCouponContract.Presenter {
    /**
     * Request code passed to both view callbacks so the view can tell this request's results
     * apart.
     */
    public static final int REQ_INFO = 10101;
    private UserCenterCouponModel mModel;

    @Inject
    public UserCenterCouponPresenter(UserCenterCouponModel mModel) {
        this.mModel = mModel;
    }

    public void requestCouponData() {
        addSubscribe(mModel.requestCouponData().subscribeWith(new SimpleRequestSubscriber<ApiResponse<CouponList>>(mView, new SimpleRequestSubscriber.ActionConfig(true, 1)) {
            public void onResponse(ApiResponse<CouponList> response) {
                super.onResponse(response);
                // A response that is not a success, or that has null data, leads to no
                // onDataLoadSucc call here; only the base handling in super.onResponse runs.
                if (response.isSuccess() && response.data != null) {
                    UserCenterCouponPresenter.this.mView.onDataLoadSucc(UserCenterCouponPresenter.REQ_INFO, response.data);
                }
            }

            public void onFailed(ApiException e) {
                // The base handling runs first, then the view gets the same exception with
                // REQ_INFO.
                super.onFailed(e);
                UserCenterCouponPresenter.this.mView.onDataLoadFailed(UserCenterCouponPresenter.REQ_INFO, e);
            }
        }));
    }
}
