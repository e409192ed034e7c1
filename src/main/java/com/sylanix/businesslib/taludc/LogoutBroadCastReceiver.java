package com.sylanix.businesslib.taludc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylanix.businesslib.base.UserOffLineTipsActivity;
import com.sylanix.businesslib.data.DataManager;

/**
 * The TAL account SDK broadcasts a logout when the account was signed in elsewhere (kicked
 * offline). A logged-in user then gets the offline page, which offers to restore the login or to
 * switch account; the stored user is kept for the restore.
 */
public class LogoutBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = "LogoutBroadCastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "TAL account logout: " + (intent == null ? null : intent.getAction()));
        if (context == null || DataManager.isNotLogin()) {
            return;
        }
        Intent offline = new Intent(context, UserOffLineTipsActivity.class);
        offline.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(offline);
    }
}
