/*
 * Implements the login contract's model by turning each request into an RxJava Flowable. Most
 * methods call httpHelper.create for CommonApiService, invoke one endpoint and apply
 * RxUtil.rxSchedulerHelper, handing the service's response straight to the caller. talLoginByToken
 * and talCheckPhone instead wrap callbacks from the TalUCApi user session in Flowable.create.
 * Success becomes an ApiResponse with code 200, and failure becomes an ApiException. For these two
 * methods the session call runs only when the returned Flowable is subscribed, and again on every
 * further subscription.
 */
package com.sylanix.businesslib.mvp.login.model;

import android.app.Activity;
import android.content.Context;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.CommonApiService;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.mvp.login.contract.LoginContract;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.talusercenter.TalUCApi;
import com.sylanix.talusercenter.data.ErrorResp;
import com.sylanix.talusercenter.data.LoginState;
import com.sylanix.talusercenter.listener.ResultCall;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.HashMap;

import javax.inject.Inject;

public class LoginModel implements LoginContract.Model {

    HttpHelper httpHelper;

    /**
     * The HttpHelper comes from dependency injection. LoginModel_Factory calls this constructor
     * with the value from its provider.
     */
    @Inject
    public LoginModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Each network method calls httpHelper.create on every invocation and applies the shared
     * scheduler transformer. The remaining endpoint methods follow this same shape.
     */
    @Override
    public Flowable<ApiResponse<UserEntity>> guestLogin(String openId) {
        return httpHelper.create(CommonApiService.class)
                .talGuestLogin(openId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> doLogin(String account, String password) {
        return httpHelper.create(CommonApiService.class)
                .doLogin(account, password)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> doGuestRegister(String openId, String appId) {
        return httpHelper.create(CommonApiService.class)
                .doGuestRegister(openId, appId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> getUserInfo(String s) {
        return httpHelper.create(CommonApiService.class)
                .requestUserInfo(s)
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Sends the token with a fixed second argument of "1". The raw ApiResponse type carries no
     * typed data.
     */
    @Override
    public Flowable<ApiResponse> bindPushId(String token) {
        return httpHelper.create(CommonApiService.class)
                .bindPushId(token, "1")
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> doThirdLogin(String authCode) {
        return httpHelper.create(CommonApiService.class)
                .talThirdLogin(authCode)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> talLoginByCode(String code) {
        return httpHelper.create(CommonApiService.class)
                .talLoginByCode(code)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Flowable<ApiResponse<UserEntity>> abcGetInfo(String s) {
        return httpHelper.create(CommonApiService.class)
                .abcGetInfo(s)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Deprecated
    public Flowable<ApiResponse<LoginState>> talLoginByToken(Context context, String token) {
        // BUFFER holds emitted items until the subscriber requests them, so a success result is
        // not dropped under backpressure.
        Flowable<ApiResponse<LoginState>> listFlowable = Flowable.create(new FlowableOnSubscribe<ApiResponse<LoginState>>() {
            @Override
            public void subscribe(final FlowableEmitter<ApiResponse<LoginState>> e) throws Exception {
                TalUCApi.getTalUserSession().loginByToken(context, token, DataManager.getConfigData().notice_code_list, new ResultCall<LoginState>() {
                    @Override
                    public void onSuccess(LoginState loginState) {
                        // The session reports only a LoginState, so the response wrapper is built
                        // locally with code 200 and tipmsg "success".
                        ApiResponse<LoginState> apiResponse = new ApiResponse<LoginState>();
                        apiResponse.code = 200;
                        apiResponse.tipmsg = "success";
                        apiResponse.data = loginState;

                        e.onNext(apiResponse);
                    }

                    @Override
                    public void onError(ErrorResp errorResp) {
                        // The fixed fallback message is used only when errorResp is null.
                        // Otherwise its msg is passed on, even if that msg is itself null.
                        String errorMsg = "验证码错误";
                        if (errorResp != null) {
                            errorMsg = errorResp.msg;
                        }
                        // The message travels in a plain Throwable inside an ApiException, and
                        // onError ends the stream.
                        e.onError(new ApiException(new Throwable(errorMsg)));
                    }
                });
            }
        }, BackpressureStrategy.BUFFER);

        return listFlowable;
    }

    /**
     * The session's LoginModel is built once from phone and code when this method runs. The config
     * read and the loginByCode call happen on each subscription.
     */
    @Override
    public Flowable<ApiResponse<LoginState>> talCheckPhone(final Activity activity, String phone, String code){

        // Fully qualified because this class is also named LoginModel.
        com.sylanix.talusercenter.data.LoginModel loginModel = new com.sylanix.talusercenter.data.LoginModel(phone, code);

        Flowable<ApiResponse<LoginState>> listFlowable = Flowable.create(new FlowableOnSubscribe<ApiResponse<LoginState>>() {
            @Override
            public void subscribe(final FlowableEmitter<ApiResponse<LoginState>> e) throws Exception {

                // The activity is passed straight through to the session's code login.
                TalUCApi.getTalUserSession().loginByCode(activity, DataManager.getConfigData().notice_code_list, loginModel, new ResultCall<LoginState>() {
                    @Override
                    public void onSuccess(LoginState loginState) {
                        ApiResponse<LoginState> apiResponse = new ApiResponse<LoginState>();
                        apiResponse.code = 200;
                        apiResponse.tipmsg = "success";
                        apiResponse.data = loginState;

                        e.onNext(apiResponse);
                    }

                    @Override
                    public void onError(ErrorResp errorResp) {
                        // Same fallback as the token login: the fixed message applies only when
                        // errorResp is null.
                        String errorMsg = "验证码错误";
                        if (errorResp != null) {
                            errorMsg = errorResp.msg;
                        }
                        e.onError(new ApiException(new Throwable(errorMsg)));
                    }
                });
            }
        }, BackpressureStrategy.BUFFER);

        return listFlowable;
    }

    @Override
    public Flowable<ApiResponse<String>> policyHasPop() {
        return httpHelper.create(CommonApiService.class)
                .policyHasPop()
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * The map is sent to submitPlan as given. Its keys and value types are not checked here.
     */
    @Override
    public Flowable<ApiResponse> submitPlan(HashMap<String, Object> map) {
        return httpHelper.create(CommonApiService.class)
                .submitPlan(map)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
