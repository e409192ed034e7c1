/*
 * Implements the user session by adapting each call to the request API from TalAccApiFactory. Each
 * call builds a TalAccReq from its arguments, and an anonymous TalAccApiCallBack copies the
 * TalAccResp fields into this package's LoginState, StringResp or ErrorResp for the caller's
 * ResultCall. Both logins share makeLogin, which can toast a server notice whose code is in the
 * caller's list. Logout, token and id calls go straight to TalAccSession. Every callback checks
 * for a null ResultCall, in which case the result is dropped.
 */
package com.sylanix.talusercenter.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import com.sylanix.talusercenter.api.ITalUserSession;
import com.sylanix.talusercenter.data.ErrorResp;
import com.sylanix.talusercenter.data.LoginModel;
import com.sylanix.talusercenter.data.LoginState;
import com.sylanix.talusercenter.data.StringResp;
import com.sylanix.talusercenter.listener.ResultCall;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.util.TalAccToastUtil;

public class TalUserSession implements ITalUserSession {
    /**
     * Holder class: INSTANCE is created on the first get(), and JVM class initialization makes
     * that happen once across threads.
     */
    private static class Factory {
        private static TalUserSession INSTANCE = new TalUserSession();
    }

    private TalUserSession() {

    }

    public static TalUserSession get() {
        return Factory.INSTANCE;
    }

    @Override
    public void loginByToken(Context context, String token, String noticeCodeList, ResultCall<LoginState> call) {
        // The outcome reaches the caller only through this callback, never as a return value.
        TalAccApiFactory.getTalAccRequestApi().loginByToken(new TalAccReq.LoginByTokenReq(token), new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                if (call != null) {
                    // A success with no body is passed on as onError(null), so callers must accept
                    // a null ErrorResp.
                    if (data == null) {
                        call.onError(null);
                    } else {
                        call.onSuccess(makeLogin(data, context.getApplicationContext(), noticeCodeList));
                    }
                }
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                if (call != null) {
                    // Server errors keep the code and message from TalAccErrorMsg.
                    call.onError(new ErrorResp(msg.getCode(), msg.getMsg()));
                }
            }
        });
    }

    @Override
    public void loginByCode(Activity activity,String noticeCodeList, LoginModel data, ResultCall<LoginState> call) {
        TalAccApiFactory
                .getTalAccRequestApi()
                .loginByCode(activity, makeLoginReq(data), Color.parseColor("#FF7A00"), dp2px(activity, 22), new TalAccApiCallBack<TalAccResp.TokenResp>() {
                    @Override
                    public void onSuccess(TalAccResp.TokenResp data) {
                        if (call != null) {
                            if (data == null) {
                                call.onError(null);
                            } else {
                                call.onSuccess(makeLogin(data, activity.getApplicationContext(), noticeCodeList));
                            }
                        }
                    }

                    @Override
                    public void onError(TalAccErrorMsg msg) {
                        if (call != null) {
                            call.onError(new ErrorResp(msg.getCode(), msg.getMsg()));
                        }
                    }
                });
    }

    /**
     * Turns a token response into a LoginState. If a notice is present, its code and message go
     * into errorResp whether or not a toast was shown; if not, errorResp stays null. data must be
     * non-null, which both callers check first.
     */
    private LoginState makeLogin(TalAccResp.TokenResp data, Context context, String noticeCodeList) {
        if (data.notice != null) {
            TalAccResp.TokenResp.NoticeBean bean = data.notice;
            if (!TextUtils.isEmpty(bean.msg)) {
                // The toast needs a non-empty message and a listed code. For example, list
                // "101,205" with notice code 205 toasts, while code 300 does not.
                if (matchNoticeMsg(noticeCodeList, bean.code)) {
                    TalAccToastUtil.showToast(context, bean.msg);
                }
            }
            return new LoginState(data.code, bean.code, bean.msg);
        } else {
            return new LoginState(data.code);
        }
    }

    // True if noticeCode appears in the comma-separated noticeCodeList
    private boolean matchNoticeMsg(String noticeCodeList, int noticeCode) {
        boolean isShow = false;
        if (!TextUtils.isEmpty(noticeCodeList)) {
            // Entries are split on commas only, so they must be bare integers: " 205" with a space
            // makes Integer.parseInt throw NumberFormatException. An empty or null list returns
            // false without parsing.
            String[] showNoticeCodes = noticeCodeList.split(",");
            if (showNoticeCodes.length > 0) {
                for (int i = 0; i < showNoticeCodes.length; i++) {
                    // Empty entries between commas, as in "101,,205", are skipped, and the first
                    // match ends the loop.
                    if (!TextUtils.isEmpty(showNoticeCodes[i])) {
                        if (noticeCode == Integer.parseInt(showNoticeCodes[i])) {
                            isShow = true;
                            break;
                        }
                    }
                }
            }
        }
        return isShow;
    }

    /**
     * Copies the three fields unchanged; data must be non-null.
     */
    private TalAccReq.LoginByCodeReq makeLoginReq(LoginModel data) {
        return new TalAccReq.LoginByCodeReq(data.phoneCode, data.phone, data.code);
    }

    @Override
    public void sendSmsCode(Activity activity,String phone, ResultCall<StringResp> call) {
        // This form fixes the type as "0"; the overload below lets the caller choose it.
        TalAccApiFactory.getTalAccRequestApi().sendSmsCode(activity, makeSmsReq(phone), new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp data) {
                // modify_time from the response becomes time, next to result.
                StringResp resp = new StringResp();
                resp.result = data.result;
                resp.time = data.modify_time;
                if (call != null) {
                    call.onSuccess(resp);
                }
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                if (call != null) {
                    call.onError(new ErrorResp(msg.getCode(), msg.getMsg()));
                }
            }
        });
    }

    @Override
    public void sendSmsCode(Activity activity,String phone, String type, ResultCall<StringResp> call) {
        TalAccApiFactory.getTalAccRequestApi().sendSmsCode(activity, makeSmsReq(phone, type), new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp data) {
                StringResp resp = new StringResp();
                resp.result = data.result;
                resp.time = data.modify_time;
                if (call != null) {
                    call.onSuccess(resp);
                }
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                if (call != null) {
                    call.onError(new ErrorResp(msg.getCode(), msg.getMsg()));
                }
            }
        });
    }

    @Override
    public void checkPhoneByChangePhone(String phone, String phoneCode, ResultCall<StringResp> call) {
        // The request carries null first, then phone, the fixed string "5" and phoneCode.
        TalAccReq.CheckPhoneReq req = new TalAccReq.CheckPhoneReq(null, phone, "5", phoneCode);
        TalAccApiFactory.getTalAccRequestApi().checkPhone(req, new TalAccApiCallBack<TalAccResp.CheckPhoneResp>() {
            @Override
            public void onSuccess(TalAccResp.CheckPhoneResp data) {
                StringResp resp = new StringResp();
                // Only tag is copied, into result; time keeps its default of 0.
                resp.result = data.tag;
                if (call != null) {
                    call.onSuccess(resp);
                }
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                if (call != null) {
                    call.onError(new ErrorResp(msg.getCode(), msg.getMsg()));
                }
            }
        });
    }

    @Override
    public void changePhone(String oldlyPhone, String newlyPhone, String code, ResultCall<StringResp> call) {
        // The reply maps like sendSmsCode's, with result and modify_time.
        TalAccReq.ChangePhoneReq req = new TalAccReq.ChangePhoneReq(null, oldlyPhone, newlyPhone, code);
        TalAccApiFactory.getTalAccRequestApi().changePhone(req, new TalAccApiCallBack<TalAccResp.StringResp>() {

            @Override
            public void onSuccess(TalAccResp.StringResp data) {
                StringResp resp = new StringResp();
                resp.result = data.result;
                resp.time = data.modify_time;
                if (call != null) {
                    call.onSuccess(resp);
                }
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                if (call != null) {
                    call.onError(new ErrorResp(msg.getCode(), msg.getMsg()));
                }
            }
        });

    }

    @Override
    public void logout() {
        // Passes 0 to TalAccSession.logout; no result is reported back.
        TalAccApiFactory.getTalAccSession().logout(0);
    }

    @Override
    public void logoutByOthers() {
        // Uses the two-argument logout with 900 and a message, unlike logout().
        TalAccApiFactory.getTalAccSession().logout(900, "异地登录");
    }

    @Override
    public String getToken() {
        return TalAccApiFactory.getTalAccSession().getToken();
    }

    @Override
    public String getTalId() {
        return TalAccApiFactory.getTalAccSession().getTalId();
    }

    /**
     * Both builders put null as the first request argument.
     */
    private TalAccReq.SendSmsCodeReq makeSmsReq(String phone){
        return new TalAccReq.SendSmsCodeReq(null, phone, "0");
    }

    private TalAccReq.SendSmsCodeReq makeSmsReq(String phone, String type){
        return new TalAccReq.SendSmsCodeReq(null, phone, type);
    }

    /**
     * logout() runs first, so it happens even when setModifiedToken then returns false. That
     * return value is the result.
     */
    public boolean updateToken(final String token) {
        logout();
        return TalAccApiFactory.getTalAccSession().setModifiedToken(token);
    }


    /**
     * Created on the first failed attempt in setTokenLoop and reused after that.
     */
    private Handler mHandler;
    // Retries setting the token every second until the session accepts it
    private void setTokenLoop(final String talToken) {
        if (!TalAccApiFactory.getTalAccSession().setModifiedToken(talToken)) {
            if (mHandler == null) {
                // The no-argument Handler binds to the Looper of the current thread, so that
                // thread must have one.
                mHandler = new Handler();
            }
            // Each failure posts one retry after 1000 ms, so attempts repeat every second until
            // setModifiedToken returns true.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTokenLoop(talToken);
                }
            }, 1000);
        } else {
            if (mHandler != null) {
                // On success, any retries still queued on the handler are removed.
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }


    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 22 dp at
        // density 2.75 gives 60.5 + 0.5 = 61.0, so 61 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
