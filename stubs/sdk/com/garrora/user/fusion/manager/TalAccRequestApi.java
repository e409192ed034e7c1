/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Account-service requests. Each call answers the result a test set with
 * {@link TalAccApiFactory#setResult}; else the calls ask the stand-in server's account endpoints
 * (/tal/v1/sms/send, /tal/v1/login/code, /tal/v1/phone/check, /tal/v1/phone/change), and login by
 * token answers the service-unavailable error.
 */
public class TalAccRequestApi {

    TalAccRequestApi() {
    }

    public void loginByToken(TalAccReq.LoginByTokenReq req, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalAccApiFactory.answerLogin(callBack);
    }

    /** The SDK's verification page is drawn with the given theme colour and corner size (px). */
    public void loginByCode(Activity activity, TalAccReq.LoginByCodeReq req, int themeColor, int cornerPx,
                            TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalAccApiFactory.answerLogin("/tal/v1/login/code",
                "phone=" + encode(req.phone) + "&sms_code=" + encode(req.code), callBack);
    }

    public void sendSmsCode(Activity activity, TalAccReq.SendSmsCodeReq req,
                            TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccApiFactory.answer("/tal/v1/sms/send", "phone=" + encode(req.phone), TalAccResp.StringResp.class,
                callBack);
    }

    public void checkPhone(TalAccReq.CheckPhoneReq req, TalAccApiCallBack<TalAccResp.CheckPhoneResp> callBack) {
        TalAccApiFactory.answer("/tal/v1/phone/check", "phone=" + encode(req.phone) + "&sms_code=" + encode(req.code),
                TalAccResp.CheckPhoneResp.class, callBack);
    }

    public void changePhone(TalAccReq.ChangePhoneReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccApiFactory.answer("/tal/v1/phone/change", "phone=" + encode(req.phone) + "&sms_code=" + encode(req.code)
                + "&tag=" + encode(req.tag), TalAccResp.StringResp.class, callBack);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
