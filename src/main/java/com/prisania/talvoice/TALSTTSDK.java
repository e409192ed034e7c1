/*
 * Forwards speech recognition commands to a native service through MainUnityActivity, each as a
 * fixed numeric message plus the caller's parameter string, after logging it. The activity given
 * to the constructor is passed along on every call, and starting recognition first checks audio
 * permission.
 */
package com.prisania.talvoice;

import android.app.Activity;
import android.content.Intent;

import com.sylanix.unity.MainUnityActivity;
import com.sylanix.unity.activity.NativeDispatcherActivity;
import com.sylanix.unity.util.UnityLogger;

public class TALSTTSDK {
    final String TAG = "TALTTSSDK";
    private Activity ctx;

    public TALSTTSDK(Activity ctx) {
        this.ctx = ctx;
    }

    public void ConfigSTTSDK(String strParam) {
        logInfo("ConfigSTTSDK: param:" + strParam);
        sendMsgToNative(61441, strParam);
    }

    public void StartSTTRecognizer(String strParam) {
        logInfo("StartSTTRecognizer: param:" + strParam);

        // Only acts when the held activity is a MainUnityActivity; otherwise the call just logs
        // and sends nothing.
        if (ctx != null && ctx instanceof MainUnityActivity) {
            if (((MainUnityActivity) ctx).checkAudioPermission()) {
                sendMsgToNative(61442, strParam);
            } else {
                // 没有录音权限时，交给NativeDispatcherActivity申请
                Intent intent = new Intent(ctx, NativeDispatcherActivity.class);
                // Without audio permission this call does not send the start message; it opens
                // NativeDispatcherActivity with these extras to request the permission instead.
                intent.putExtra("KEY_MSG_ACTION", 1);
                intent.putExtra("KEY_MSG_PERMISSION_TYPE", 1);
                ctx.startActivity(intent);
            }

        }
    }

    public void StopSTTRecognizer(String strParam) {
        logInfo("StopSTTRecognizer: param:" + strParam);
        sendMsgToNative(61443, strParam);
    }

    public void CancelSTTRecognizer(String strParam) {
        logInfo("CancelSTTRecognizer: param:" + strParam);
        sendMsgToNative(61444, strParam);
    }

    private void logInfo(String msg) {
        UnityLogger.INSTANCE.log(TAG, msg);
    }

    private void sendMsgToNative(int msg, String param) {
        MainUnityActivity.Companion.sendMsgToNativeService(ctx, msg, param);
    }
}
