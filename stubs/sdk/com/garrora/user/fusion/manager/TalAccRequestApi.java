/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * Account-service requests. There is no service behind the stand-in: each call answers the result
 * a test set with {@link TalAccApiFactory#setResult}, or else the service-unavailable error.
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
        TalAccApiFactory.answerLogin(callBack);
    }

    public void sendSmsCode(Activity activity, TalAccReq.SendSmsCodeReq req,
                            TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccApiFactory.answer(TalAccResp.StringResp.class, callBack);
    }

    public void checkPhone(TalAccReq.CheckPhoneReq req, TalAccApiCallBack<TalAccResp.CheckPhoneResp> callBack) {
        TalAccApiFactory.answer(TalAccResp.CheckPhoneResp.class, callBack);
    }

    public void changePhone(TalAccReq.ChangePhoneReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccApiFactory.answer(TalAccResp.StringResp.class, callBack);
    }
}
