/*
 * Entry point that takes JSON string arguments to configure, start, stop and cancel speech
 * recognition through SttManager.INSTANCE, which the constructor initialises with the activity.
 * StartSTTRecognizer parses the request, then registers a listener that turns recognizer events
 * into UnityFunctions messages sent through SttHelper. The parsed input is kept in a field so
 * later result callbacks can tag each result with its id. Each start call replaces that input.
 */
package com.prisania.abcplugin.stt;

import android.app.Activity;
import android.text.TextUtils;

import com.prisania.abcplugin.stt.base.BasicRecognizeListener;
import com.prisania.abcplugin.stt.base.STTConfig;
import com.prisania.abcplugin.stt.base.SttResult;
import com.prisania.abcplugin.stt.bean.STTResult;
import com.prisania.abcplugin.stt.bean.SttInput;
import com.prisania.abcplugin.stt.constant.UnityFunctions;
import com.prisania.abcplugin.stt.util.GsonUtil;
import com.prisania.abcplugin.stt.util.SttHelper;
import com.prisania.abcplugin.stt.util.SttLog;
import com.prisania.abcplugin.stt.util.SttLogHelper;

import java.io.File;

public class SttSdk {
    final String TAG = "Stt-Sdk";
    private Activity ctx;

    /**
     * Starts as a fixed name; each start call sets it to the request id or, if that is empty, to
     * the current time in milliseconds.
     */
    private String sttAudioName = "sttAudio";

    private SttInput sttInput = null;


    public SttSdk(Activity ac) {
        ctx = ac;
        SttManager.INSTANCE.init(ctx, null);
    }

    public void ConfigStt(final String param) {
        SttLogHelper.INSTANCE.logD(TAG, "ConfigStt param: " + param);
        STTConfig config = GsonUtil.fromJson(param, STTConfig.class);
        SttManager.INSTANCE.configStt(config);
    }

    public void StartSTTRecognizer(final String param) {
        SttLogHelper.INSTANCE.logD(TAG, "StartSTTRecognizer");
        sttInput = GsonUtil.fromJson(param, SttInput.class);
        // If parsing yields null, the previous name is kept, and the empty check below still
        // applies to it.
        if (sttInput != null) {
            sttAudioName = sttInput.id;
        }
        // Covers an id that is empty or null in the JSON; at time 12345 ms the name becomes
        // "12345".
        if (TextUtils.isEmpty(sttAudioName)) {
            sttAudioName = System.currentTimeMillis() + "";
        }

        SttManager.INSTANCE.startAudioRecognise(new BasicRecognizeListener() {

            @Override
            public void onAudioRecognizeStart() {
                SttLog.logD(TAG, "onAudioRecognizeStart");
                SttHelper.INSTANCE.commonSttMsgToUnity(UnityFunctions.OnSttStart, null, null, null);
            }

            @Override
            public void onAudioRecognizeStop() {
                // Only logs; unlike start and cancel, it sends no message.
                SttLogHelper.INSTANCE.logD(TAG, "onAudioRecognizeStop");
            }


            @Override
            public void onAudioRecognizeCancel() {
                SttLog.logD(TAG, "onAudioRecognizeCancel");
                SttHelper.INSTANCE.commonSttMsgToUnity(UnityFunctions.OnCancel, null, null, null);
            }


            @Override
            public void onRecognizeResult(SttResult result) {
                SttLog.logD(TAG, "onRecognizeResult");
                if (result == null) {
                    return;
                }
                UnityFunctions unityFunction;
                // A final result maps to ON_SUCCESS (type 3) and a partial one to ON_STREAM_RESULT
                // (type 5). That number goes into the JSON as the callback type.
                if (result.isLast) {
                    unityFunction = UnityFunctions.ON_SUCCESS;
                } else {
                    unityFunction = UnityFunctions.ON_STREAM_RESULT;
                }
                STTResult sttResult = new STTResult();
                sttResult.setResult(result.result);
                sttResult.setCallbackType(unityFunction.funType);
                sttResult.setAudioFilePath(result.audioMp3);
                // The id comes from the latest start call's input, not from the recognizer, and
                // stays unset if that input failed to parse.
                if (sttInput != null) {
                    sttResult.setId(sttInput.id);
                }
                SttHelper.INSTANCE.commonSttJsonToUnity(unityFunction, sttResult.toJson());
            }

            @Override
            public void onError(Exception ex) {
                SttLog.logD(TAG, "onError");

                // A null exception gets a generic text; an exception that has no message passes
                // null on.
                String errMsg = ex == null ? "Stt error" : ex.getMessage();
                SttHelper.INSTANCE.commonSttMsgToUnity(UnityFunctions.OnError, null, errMsg, null);
            }
        });
    }

    public void StopSTTRecognizer(String param) {
        SttLogHelper.INSTANCE.logD(TAG, "StopSTTRecognizer");
        SttManager.INSTANCE.stopRecognize();
    }

    public void CancelSTTRecognizer(String param) {
        SttLogHelper.INSTANCE.logD(TAG, "CancelSTTRecognizer");
        SttManager.INSTANCE.cancelAudioRecognise();
    }

    private String getSTTMp3CachePath() {
        String dirPath = getDirPath();
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        // With dir /x/sttFile and name abc, the result is /x/sttFile/abc.mp3.
        return dirPath + "/" + sttAudioName + ".mp3";
    }

    private String getDirPath() {
        File audioDir = ctx.getExternalFilesDir("sttFile");
        return audioDir != null ? audioDir.getAbsolutePath() : "";
    }
}
