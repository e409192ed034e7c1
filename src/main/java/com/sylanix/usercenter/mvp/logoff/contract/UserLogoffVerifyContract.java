/*
 * Declares the roles for confirming an account logoff: a logoff with two values, a logoff that
 * also carries an email, and a request for a verification code for a phone number. Results reach
 * the view only through the CommonDataLoadView callbacks.
 */
package com.sylanix.usercenter.mvp.logoff.contract;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;

import io.reactivex.Flowable;

public interface UserLogoffVerifyContract {

    interface Model extends IBaseModle {
        Flowable<ApiResponse<Object>> logoff(String password, String code);
        Flowable<ApiResponse<Object>> logoffEmail(String password, String session_id, String et_email);

        Flowable<ApiResponse> requestCode(String phone);
    }

    interface Presenter extends BasePresenter<View> {
        void logoff(String password, String code);
        void logoffEmail(String password, String et_email, String code);

        void requestCode(String phone);
    }

    interface View extends CommonDataLoadView {

    }
}
