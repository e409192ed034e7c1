/*
 * Presenter for requesting an SMS verification code. It asks the injected model for a request
 * bound to the view's activity and subscribes with a SimpleRequestSubscriber tied to the view. It
 * then reports success, lost connectivity or a server failure back to the view. The subscription
 * goes to addSubscribe so the RxPresenter base can manage its lifetime.
 */
package com.sylanix.businesslib.mvp.smscodesender.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.mvp.smscodesender.contract.SmsCodeSenderContract;
import com.sylanix.businesslib.mvp.smscodesender.model.SmsCodeSenderModel;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.talusercenter.data.StringResp;
import com.tencent.bugly.crashreport.CrashReport;

import javax.inject.Inject;

public class SmsCodeSenderPresenter extends RxPresenter<SmsCodeSenderContract.View> implements SmsCodeSenderContract.Presenter {
    SmsCodeSenderModel smsCodeSenderModel;

    @Inject
    public SmsCodeSenderPresenter(SmsCodeSenderModel smsCodeSenderModel) {
        this.smsCodeSenderModel = smsCodeSenderModel;
    }

    @Override
    public void requestCode(String phoneNum, String scene) {
        // mView.getContext() is cast to Activity, so the view must be hosted by an Activity; any
        // other context throws ClassCastException before the request starts.
        addSubscribe(smsCodeSenderModel.requestCode((Activity) mView.getContext(), phoneNum, scene)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<StringResp>>(mView) {
                    @Override
                    public void onResponse(ApiResponse<StringResp> apiResponse) {
                        // The superclass handler runs first, and the view is told of success only
                        // when isSuccess() holds, so an unsuccessful response gets no callback
                        // here.
                        super.onResponse(apiResponse);
                        if (apiResponse.isSuccess()) {
                            SmsCodeSenderPresenter.this.mView.onGetCodeSucc();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // Connectivity errors go to their own view callback, and every other
                        // ApiException goes to onGetCodeServerError along with the exception.
                        if (e.isNetworkConnectError()) {
                            SmsCodeSenderPresenter.this.mView.onGetCodeNetworkUnConnected();
                        } else {
                            SmsCodeSenderPresenter.this.mView.onGetCodeServerError(e);
                        }
                        if (e != null) {
                            // The failure is also reported to Bugly as a caught exception carrying
                            // the error code and the message, or an empty string when the message
                            // is empty.
                            CrashReport.postCatchedException(new Throwable("SmsCodeSenderPresenter requestCode onFailed : " + e.code +
                                    ", msg : " + (!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "")));
                        }
                    }
                }));
    }

    @Override
    public void verifyCode(String phoneNum, String code) {

    }

}
