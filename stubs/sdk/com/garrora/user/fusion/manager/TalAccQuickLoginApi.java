/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.content.Context;

import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;

/**
 * One-tap (carrier) login. Without a carrier service it is unavailable, unless a test set the
 * answers with {@link TalAccApiFactory#setResult}.
 */
public class TalAccQuickLoginApi {

    TalAccQuickLoginApi() {
    }

    public void checkPhoneNumberLoginAvailable(Context context,
                                               TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin> callBack) {
        TalAccApiFactory.answer(TalAccResp.CheckPhoneNumberLogin.class, callBack);
    }

    public void phoneNumberLogin(Activity activity, TalAccShareLoginConfig config,
                                 final TalAccQuickLoginListener listener) {
        TalAccApiFactory.answerLogin(new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(TalAccResp.TokenResp data) {
                listener.onOpenLogin();
                listener.onLoginSuccess(data);
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                listener.onLoginFail(msg);
            }
        });
    }
}
