/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;

/**
 * One-tap (carrier) login. The carrier is the device's: when the device has its phone number (the
 * SIM's line number, TelephonyManager.getLine1Number) and no test set an answer, it offers that
 * number masked, and the login asks the account service (/tal/v1/login/one_tap) for that phone.
 * Without a number it is unavailable, unless a test set the answers with
 * {@link TalAccApiFactory#setResult}.
 */
public class TalAccQuickLoginApi {

    TalAccQuickLoginApi() {
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The device's phone number, or "" when it has none. */
    private static String lineNumber(Context context) {
        TelephonyManager phone = telephony(context);
        String number = phone == null ? null : phone.getLine1Number();
        return number == null ? "" : number.trim();
    }

    public void checkPhoneNumberLoginAvailable(Context context,
                                               final TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin> callBack) {
        final String number = lineNumber(context);
        if (number.length() < 8 || TalAccApiFactory.hasResult(TalAccResp.CheckPhoneNumberLogin.class)
                || !TalAccSdk.getInstance().isInitialized()) {
            TalAccApiFactory.answer(TalAccResp.CheckPhoneNumberLogin.class, callBack);
            return;
        }
        final TalAccResp.CheckPhoneNumberLogin offer = new TalAccResp.CheckPhoneNumberLogin();
        offer.setPhoneNumber(number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        // The carrier's terms that the page links: named by the SIM's operator when it has one.
        TelephonyManager phone = telephony(context);
        String carrier = phone.getSimOperatorName() == null ? "" : phone.getSimOperatorName().trim();
        offer.setProtocolName((carrier.isEmpty() ? "运营商" : carrier) + "认证服务条款");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(offer);
            }
        });
    }

    public void phoneNumberLogin(Activity activity, TalAccShareLoginConfig config,
                                 final TalAccQuickLoginListener listener) {
        String number = lineNumber(activity);
        TalAccApiFactory.answerLogin(number.isEmpty() ? null : "/tal/v1/login/one_tap",
                number.isEmpty() ? null : "phone=" + number.replaceAll("[^0-9+]", ""), new TalAccApiCallBack<TalAccResp.TokenResp>() {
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
