/*
 * Declares the three roles of the login screen: the view receives results and the frozen-account
 * case, the presenter starts each kind of login, and the model wraps every server or account-SDK
 * call as a Flowable of ApiResponse.
 */
package com.sylanix.businesslib.mvp.login.contract;

import android.app.Activity;
import android.content.Context;

import com.sylanix.businesslib.arouter.huawei.LoginEntity;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.talusercenter.data.LoginState;

import java.util.HashMap;

import io.reactivex.Flowable;

/**
 * Login: phone and code, guest, third party, pad token, and the first reading plan. Results reach
 * the view through onDataLoadSucc / onDataLoadFailed with the request codes of LoginPresenter.
 */
public interface LoginContract {

    interface View extends CommonDataLoadView {
        /** The account is frozen and may not log in. */
        void onLoginStatusFreeze();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Phone login: the code is checked with the TAL account SDK before the app login.
         */
        void doLogin(String phone, String code);

        void doGuestLogin(String talToken, boolean showLoading);

        void doGuestRegister(String phone, String code);

        void doThirdLogin(LoginEntity loginEntity);

        void bindPushId(String clientId);

        void submitPlan(HashMap<String, Object> map);

        /**
         * Pad login: a token from the pad account is first exchanged for a TAL login code.
         */
        void pdLoginV2(String padToken);
    }

    interface Model {
        Flowable<ApiResponse<UserEntity>> guestLogin(String openId);

        Flowable<ApiResponse<UserEntity>> doLogin(String account, String password);

        Flowable<ApiResponse<UserEntity>> doGuestRegister(String openId, String appId);

        Flowable<ApiResponse<UserEntity>> getUserInfo(String s);

        Flowable<ApiResponse> bindPushId(String token);

        Flowable<ApiResponse<UserEntity>> doThirdLogin(String authCode);

        /**
         * Second step of both TAL flows: exchanges the code from talCheckPhone or talLoginByToken
         * for the app user.
         */
        Flowable<ApiResponse<UserEntity>> talLoginByCode(String code);

        Flowable<ApiResponse<UserEntity>> abcGetInfo(String s);

        /**
         * Both return a LoginState whose code feeds talLoginByCode; a missing code is treated as a
         * failure.
         */
        Flowable<ApiResponse<LoginState>> talLoginByToken(Context context, String token);

        Flowable<ApiResponse<LoginState>> talCheckPhone(Activity activity, String phone, String code);

        Flowable<ApiResponse<String>> policyHasPop();

        Flowable<ApiResponse> submitPlan(HashMap<String, Object> map);
    }
}
