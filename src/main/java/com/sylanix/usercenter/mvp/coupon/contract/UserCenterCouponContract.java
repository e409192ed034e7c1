/*
 * Declares the three roles behind a coupon list screen: the model returns the coupon request as a
 * Flowable, the presenter starts it, and the view gets either the CouponList or an ApiException,
 * each tagged with an integer request code.
 */
package com.sylanix.usercenter.mvp.coupon.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.mvp.coupon.CouponList;

import io.reactivex.Flowable;

public interface UserCenterCouponContract {
    interface Model extends IBaseModle {
        Flowable<ApiResponse<CouponList>> requestCouponData();
    }

    interface Presenter extends BasePresenter<View> {
        void requestCouponData();
    }

    interface View extends BaseView {
        void onDataLoadSucc(int code, CouponList data);

        void onDataLoadFailed(int code, ApiException error);
    }
}
