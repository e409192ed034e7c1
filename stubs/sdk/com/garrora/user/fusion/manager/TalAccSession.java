/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

/** The signed-in account: token and tal id, kept in the app's preferences across starts. */
public class TalAccSession {
    private static final String TAG = "TalAccSession";
    private static final String PREFS = "tal_acc_session";
    private static final String KEY_TOKEN = "tal_token";
    private static final String KEY_TAL_ID = "tal_id";

    private String token;
    private String talId;
    private boolean loaded;

    TalAccSession() {
    }

    public synchronized String getToken() {
        load();
        return token;
    }

    public synchronized String getTalId() {
        load();
        return talId;
    }

    /** Takes a token the app got from its own server; false before init or for an empty token. */
    public synchronized boolean setModifiedToken(String token) {
        if (TextUtils.isEmpty(token) || !TalAccSdk.getInstance().isInitialized()) {
            return false;
        }
        load();
        save(token, talId);
        return true;
    }

    public void logout(int code) {
        logout(code, null);
    }

    public synchronized void logout(int code, String msg) {
        Log.i(TAG, "logout code=" + code + " msg=" + msg);
        load();
        save(null, null);
    }

    /** Records the session a successful login answered. */
    synchronized void onLogin(String token, String talId) {
        load();
        save(token, talId);
    }

    private void load() {
        if (loaded) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            token = prefs.getString(KEY_TOKEN, null);
            talId = prefs.getString(KEY_TAL_ID, null);
            loaded = true;
        }
    }

    private void save(String token, String talId) {
        this.token = token;
        this.talId = talId;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_TOKEN, token).putString(KEY_TAL_ID, talId).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = TalAccSdk.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
