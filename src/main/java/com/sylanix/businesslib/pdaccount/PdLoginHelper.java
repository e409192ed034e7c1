/*
 * Links this app's login with an account shared by the launcher through a content provider.
 * checkLoginStatus copies client id, user id and token from the provider into fields that
 * isPadLogin, isSameAccount, checkAccountChange and checkLoginToken read, so it must run before
 * they are used. checkLoginToken trades the launcher token for a local token through a blocking
 * HTTP call. On the "dppad" channel, a receiver registered on an activity closes all recorded
 * activities and turns launcher login and logout broadcasts into EventBus events.
 */
package com.sylanix.businesslib.pdaccount;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.base.ActivityRecorder;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.pdaccount.event.PdLoginStatusChangeEvent;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.talusercenter.TalUCApi;
import com.sylanix.talusercenter.impl.TalSDK;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class PdLoginHelper {

    /**
     * Eagerly created shared instance; the public constructor still lets callers make separate
     * instances with their own empty state.
     */
    private static PdLoginHelper ins = new PdLoginHelper();
    private static final String pdAccountUrl = "content://com.xmbs.launcher.provider/sharelogin";
    private final String PD_LOGIN_TAG = "----pd----";
    /**
     * These three start empty and are filled only by checkLoginStatus; isPadLogin reports not
     * logged in if any of them is empty.
     */
    private String clientId = "";
    private String talId = "";
    private String talToken = "";
    /**
     * Set by checkLoginToken, which clears it first, so a failed check leaves it empty.
     */
    private String localToken = "";

    public PdLoginHelper() {

    }

    public static PdLoginHelper getInstance() {
        return ins;
    }

    public String getLocalToken() {
        return localToken;
    }

    // Tokens are never written to logs; only whether they are present.
    private static String maskToken(String token) {
        return TextUtils.isEmpty(token) ? "" : "***";
    }

    public void checkLoginStatus(Context context) {
        Cursor cursor = null;
        Uri uri = Uri.parse(pdAccountUrl);
        // ContentResolver.query can return null, for example when no such provider is installed;
        // the loop condition and the finally block both allow for that.
        cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
        // Only the first row is read, because the break ends the loop after one pass; with no rows
        // the fields keep the values from the previous call.
        while (cursor != null && cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, and the
            // finally block still closes the cursor.
            int issClientIndex = cursor.getColumnIndexOrThrow("client_id");
            int talIdIndex = cursor.getColumnIndexOrThrow("tal_id");
            int tokenIndex = cursor.getColumnIndexOrThrow("tal_token");
            clientId = cursor.getString(issClientIndex);
            talId = cursor.getString(talIdIndex);
            talToken = cursor.getString(tokenIndex);
            Log.e(PD_LOGIN_TAG, "clientId:" + clientId);
            Log.e(PD_LOGIN_TAG, "talId:" + talId);
            Log.e(PD_LOGIN_TAG, "talToken:" + maskToken(talToken));
            break;
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public boolean isSameAccount(Context context) {
        // Refreshes the launcher fields first; the local talId below hides the field, so
        // this.talId is the launcher's id and talId is the session's.
        checkLoginStatus(context);
        boolean pdLogin = isPadLogin();
        boolean isAppLogin = false;
        String talId = null;
        if (pdLogin) {
            UserEntity userInfo = DataManager.getUserInfo();
            isAppLogin = userInfo != null && !userInfo.isGuestLogin();
            talId = TalUCApi.getTalUserSession().getTalId();
            Log.i(PD_LOGIN_TAG, "talId=" + this.talId + "    td:" + talId);
        }
        // True only when the launcher is logged in, the app user exists and is not a guest, and
        // both ids match; if the launcher is not logged in, isAppLogin stays false.
        return isAppLogin && TextUtils.equals(this.talId,talId);
    }

    public boolean isPandaPad(Context context){
        String channel = ChannelUtils.getChannelName(context);

        if ("dppad".equals(channel)){
            return true;
        }
        return false;
    }

    public String getPdLauncherLoginFilter() {
        return "com.xmbs.launcher.gologin";
    }

    public boolean isPadLogin() {
        return  !TextUtils.isEmpty(clientId)&&!TextUtils.isEmpty(talId)&&!TextUtils.isEmpty(talToken);
    }


    public boolean checkAccountChange(String porUserId) {
        // Compares against the id from the last checkLoginStatus; TextUtils.equals treats two
        // nulls as equal, so a null argument with a null field returns true.
        return TextUtils.equals(porUserId,talId)? true:false;
    }


    public void checkLoginToken(){
        localToken = "";
        // Sends the launcher client id, the launcher token and this app's TalSDK client id;
        // execute() blocks, so this must run off the main thread.
        Call<ApiResponse<PdLoginResp>> call=PdLoginHttp.getInstance().create(PdLoginService.class).checkLogin(clientId,talToken, TalSDK.getClientId());
        try {
            ApiResponse<PdLoginResp> resp=call.execute().body();

            // A null body or null data throws NullPointerException here; the catch logs it and
            // localToken stays empty.
            localToken =resp.data.tal_token;
            {
                // The same three values go to statistics records and then to the log, with both
                // tokens masked.
                StatisticsRecord statisticsRecord =  new StatisticsRecord("checkLoginToken token fromlauncher:"+maskToken(talToken));
                statisticsRecord.write();

                statisticsRecord =  new StatisticsRecord("checkLoginToken token check:"+maskToken(localToken));
                statisticsRecord.write();

                statisticsRecord =  new StatisticsRecord("checkLoginToken talId:"+talId);
                statisticsRecord.write();
            }
            Log.e(PD_LOGIN_TAG, "checkLoginToken token fromlauncher:"+maskToken(talToken));
            Log.e(PD_LOGIN_TAG, "checkLoginToken token check:"+maskToken(localToken));
            Log.e(PD_LOGIN_TAG, "checkLoginToken talId:"+talId);
        }catch (Exception e){
            Log.e(PD_LOGIN_TAG, "checkLoginToken Exception");
            e.printStackTrace();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(PD_LOGIN_TAG, "action:" + action);
            // Every delivered broadcast closes all recorded activities before any event is posted,
            // whatever its action.
            ActivityRecorder.getInstance().closeAll();
            if(action.equals("com.xmbs.launcher.login")) {
                // Login is posted as status 1 and logout as status 2.
                EventBus.getDefault().post(new PdLoginStatusChangeEvent(1));
            } else if(action.equals("com.xmbs.launcher.logout")) {
                EventBus.getDefault().post(new PdLoginStatusChangeEvent(2));
            }

        }
    };

    //注册广播
    public void registerPdLoginStateChangeReceiver(final Activity activity){
        // Registering and unregistering check the same channel, so on a given build they stay
        // paired.
        if (isPandaPad(activity)){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.xmbs.launcher.login");
            intentFilter.addAction("com.xmbs.launcher.logout");
            // The flagged overload exists from Android 13. RECEIVER_EXPORTED lets the launcher
            // app deliver these broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(receiver, intentFilter);
            }
        }
    }


    public void unRegistReceiver(Activity activity) {
        if (isPandaPad(activity)){
            // unregisterReceiver throws IllegalArgumentException if the receiver is not registered
            // on this activity.
            activity.unregisterReceiver(receiver);
        }
    }
}
