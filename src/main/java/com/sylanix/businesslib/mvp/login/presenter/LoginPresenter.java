/*
 * Turns each login request into an RxJava chain on LoginModel and reports the outcome to the view
 * under one of the REQ_ codes. Phone and pad logins take two steps: a TAL account call yields a
 * code, which byTalCode exchanges for the app user. Guest, guest-register and third-party logins
 * take one call. Every path that gets a user runs loginSuccess before telling the view, and every
 * subscription is handed to addSubscribe.
 */
package com.sylanix.businesslib.mvp.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.sylanix.businesslib.arouter.huawei.LoginEntity;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.businesslib.mvp.login.contract.LoginContract;
import com.sylanix.businesslib.mvp.login.model.LoginModel;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.talusercenter.TalUCApi;
import com.sylanix.talusercenter.data.LoginState;

import org.reactivestreams.Publisher;

import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * Runs the logins and keeps the result: every successful login saves the user (DataManager),
 * posts EventLogin 1001 and refreshes the statistics parameters before the view hears of it.
 */
public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    /** Phone and code login, and the pad-token login. */
    public static final int REQ_LOGIN = 0;
    /**
     * Request codes are distinct, so one view callback can tell the requests apart; REQ_LOGIN is
     * shared by phone and pad login.
     */
    public static final int REQ_GUEST_LOGIN = 1;
    /** A paying guest binds a phone. */
    public static final int REQ_GUEST_REGISTER = 2;
    public static final int REQ_THIRD_LOGIN = 3;
    /** The third-party account has no app account yet: the view opens the bind page. */
    public static final int REQ_THIRD_NEED_BIND = 4;
    public static final int REQ_SUBMIT_PLAN = 5;

    private final LoginModel mLoginModel;

    @Inject
    public LoginPresenter(LoginModel loginModel) {
        this.mLoginModel = loginModel;
    }

    public static boolean isPhoneAvailable(String phone) {
        return DataManager.isPhoneAvailable(phone);
    }

    @Override
    public void doLogin(String phone, String code) {
        // The TAL phone check takes an Activity; when the view is gone or its context is not an
        // Activity, null is passed on.
        Activity activity = mView != null && mView.getContext() instanceof Activity ? (Activity) mView.getContext() : null;
        addSubscribe(mLoginModel.talCheckPhone(activity, phone, code)
                .flatMap(byTalCode())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(userSubscriber(REQ_LOGIN, true)));
    }

    @Override
    public void doGuestLogin(String talToken, boolean showLoading) {
        addSubscribe(mLoginModel.guestLogin(talToken)
                .subscribeWith(userSubscriber(REQ_GUEST_LOGIN, showLoading)));
    }

    @Override
    public void doGuestRegister(String phone, String code) {
        addSubscribe(mLoginModel.doGuestRegister(phone, code)
                .subscribeWith(userSubscriber(REQ_GUEST_REGISTER, true)));
    }

    @Override
    public void doThirdLogin(final LoginEntity loginEntity) {
        // A null entity is dropped silently, with no request and no view callback.
        if (loginEntity == null) return;
        addSubscribe(mLoginModel.doThirdLogin(loginEntity.accessToken)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse<UserEntity>>(mView, true) {
                    @Override
                    public void onResponse(ApiResponse<UserEntity> response) {
                        super.onResponse(response);
                        // The view may have detached while the request ran, so each callback
                        // checks mView again.
                        if (LoginPresenter.this.mView == null) return;
                        UserEntity user = response.data;
                        // No user or an empty token means the third-party account is not yet
                        // linked. The original entity goes back so the bind page can use it, and
                        // nothing is saved.
                        if (user == null || TextUtils.isEmpty(user.token)) {
                            LoginPresenter.this.mView.onDataLoadSucc(REQ_THIRD_NEED_BIND, loginEntity);
                        } else {
                            loginSuccess(user);
                            LoginPresenter.this.mView.onDataLoadSucc(REQ_THIRD_LOGIN, user);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        if (LoginPresenter.this.mView != null) LoginPresenter.this.mView.onDataLoadFailed(REQ_THIRD_LOGIN, e);
                    }
                }));
    }

    @Override
    public void bindPushId(String clientId) {
        // An empty client id sends nothing; the request runs with showLoading false and reports
        // nothing to the view.
        if (TextUtils.isEmpty(clientId)) return;
        addSubscribe(mLoginModel.bindPushId(clientId)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse>(mView, false)));
    }

    @Override
    public void submitPlan(HashMap<String, Object> map) {
        addSubscribe(mLoginModel.submitPlan(map)
                .subscribeWith(new SimpleRequestSubscriber<ApiResponse>(mView, false) {
                    @Override
                    public void onResponse(ApiResponse response) {
                        super.onResponse(response);
                        // The response data, whatever it holds, goes to the view under
                        // REQ_SUBMIT_PLAN; the stored user is not touched.
                        if (LoginPresenter.this.mView != null) LoginPresenter.this.mView.onDataLoadSucc(REQ_SUBMIT_PLAN, response.data);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        if (LoginPresenter.this.mView != null) LoginPresenter.this.mView.onDataLoadFailed(REQ_SUBMIT_PLAN, e);
                    }
                }));
    }

    /** A pad: the pad account's token becomes a TAL login code, which logs in to the app. */
    @Override
    public void pdLoginV2(String padToken) {
        // The model needs the view's context, so without a view nothing is requested.
        if (mView == null) return;
        addSubscribe(mLoginModel.talLoginByToken(mView.getContext(), padToken)
                .flatMap(byTalCode())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(userSubscriber(REQ_LOGIN, false)));
    }

    private Function<ApiResponse<LoginState>, Publisher<ApiResponse<UserEntity>>> byTalCode() {
        return new Function<ApiResponse<LoginState>, Publisher<ApiResponse<UserEntity>>>() {
            @Override
            public Publisher<ApiResponse<UserEntity>> apply(ApiResponse<LoginState> response) {
                // No state or an empty code stops the chain with an ApiException carrying the
                // SDK's error message, or a default one. That error reaches the subscriber's
                // onFailed, and talLoginByCode is never called; otherwise the code starts the
                // second request.
                LoginState state = response.data;
                if (state == null || TextUtils.isEmpty(state.code)) {
                    String msg = state != null && state.errorResp != null ? state.errorResp.msg : "登录失败";
                    return Flowable.error(new ApiException(new Throwable(msg)));
                }
                return mLoginModel.talLoginByCode(state.code);
            }
        };
    }

    /**
     * Shared by doLogin, doGuestLogin, doGuestRegister and pdLoginV2; the same requestCode is used
     * for both success and failure.
     */
    private SimpleRequestSubscriber<ApiResponse<UserEntity>> userSubscriber(final int requestCode, boolean showLoading) {
        return new SimpleRequestSubscriber<ApiResponse<UserEntity>>(mView, showLoading) {
            @Override
            public void onResponse(ApiResponse<UserEntity> response) {
                super.onResponse(response);
                UserEntity user = response.data;
                // A successful response without data is reported as a failure with the response's
                // own code, and no user is saved.
                if (user == null) {
                    if (LoginPresenter.this.mView != null) LoginPresenter.this.mView.onDataLoadFailed(requestCode, new ApiException(response.code, "登录失败"));
                    return;
                }
                loginSuccess(user);
                if (LoginPresenter.this.mView != null) LoginPresenter.this.mView.onDataLoadSucc(requestCode, user);
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                if (LoginPresenter.this.mView != null) LoginPresenter.this.mView.onDataLoadFailed(requestCode, e);
            }
        };
    }

    /**
     * The TAL session token is updated and the user saved before EventLogin 1001 is posted and
     * before the global parameters are refreshed.
     */
    private static void loginSuccess(UserEntity user) {
        // An empty tal_token leaves the existing TAL session token unchanged.
        if (!TextUtils.isEmpty(user.tal_token)) {
            TalUCApi.getTalUserSession().updateToken(user.tal_token);
        }
        DataManager.saveUserInfo(user);
        EventBusUtil.post(new EventLogin(user, 1001));
        BaseApplication.refreshGlobalParams();
    }
}
