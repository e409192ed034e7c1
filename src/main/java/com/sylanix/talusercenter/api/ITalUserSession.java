/*
 * Account operations split into asynchronous and direct calls. Logins report a LoginState and the
 * SMS and phone-change steps report a StringResp, each through a ResultCall. Logout, token and id
 * access return directly.
 */
package com.sylanix.talusercenter.api;

import android.app.Activity;
import android.content.Context;

import com.sylanix.talusercenter.data.LoginModel;
import com.sylanix.talusercenter.data.LoginState;
import com.sylanix.talusercenter.data.StringResp;
import com.sylanix.talusercenter.listener.ResultCall;

/**
 * A phone change can be checked with checkPhoneByChangePhone before changePhone. noticeCodeList is
 * the comma-separated set of notice codes a login may show.
 */
public interface ITalUserSession {
    /**
     * 快速登录
     */
    void loginByToken(Context context, String token, String noticeCodeList, ResultCall<LoginState> call);

    /**
     * 验证码登录
     */
    void loginByCode(Activity activity,String noticeCodeList, LoginModel data, ResultCall<LoginState> call);

    /**
     * 发送验证码
     */
    void sendSmsCode(Activity activity,String phone, ResultCall<StringResp> call);

    /**
     * 发送验证码
     */
    void sendSmsCode(Activity activity,String phone, String type, ResultCall<StringResp> call);

    /**
     * 检查手机号(换手机号)
     */
    void checkPhoneByChangePhone(String phone, String phoneCode, ResultCall<StringResp> call);

    /**
     * 更新手机号
     */
    void changePhone(String oldlyPhone, String newlyPhone, String code, ResultCall<StringResp> call);

    /**
     * 退出
     */
    void logout();

    /**
     * 异地登陆
     */
    void logoutByOthers();

    /**
     * token
     */
    String getToken();

    /**
     * talId
     */
    String getTalId();

    /**
     * 刷新token
     */
    boolean updateToken(String token);
}
