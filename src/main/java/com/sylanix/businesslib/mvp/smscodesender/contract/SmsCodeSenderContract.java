/*
 * Splits SMS code sending into view, presenter and model. The model returns the SDK result as a
 * Flowable of ApiResponse, and the view hears of success, of no network, or of a server error.
 */
package com.sylanix.businesslib.mvp.smscodesender.contract;

import android.app.Activity;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.talusercenter.data.StringResp;

import io.reactivex.Flowable;

/** Sending a login verification code by SMS (through the TAL account SDK). */
public interface SmsCodeSenderContract {

    interface View extends BaseView {
        void onGetCodeSucc();

        void onGetCodeNetworkUnConnected();

        void onGetCodeServerError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * scene may be empty; the model then calls the SDK without a scene.
         */
        void requestCode(String phoneNum, String scene);

        void verifyCode(String phoneNum, String code);
    }

    interface Model {
        Flowable<ApiResponse<StringResp>> requestCode(Activity activity, String phoneNum, String scene);
    }
}
