/*
 * Static entry points that take the Unity activity and a string payload from Unity and route each
 * call one of several ways. Some calls become a bean with a per-type sequence number, sent to the
 * native service through MainUnityActivity.Companion.sendMsgToNativeService. Others start
 * NativeDispatcherActivity with extras, call MainUnityActivity methods directly, hand off to
 * LocalMessageDispatcher, or forward the raw string to the TalTTSSdk instance. Replies to Unity go
 * through UnitySendMessage, either called directly or posted to the main thread by msgToUnity. The
 * only shared state is the static sequence map. Several methods cast the activity to
 * MainUnityActivity without checking, so callers must pass that type.
 */
package com.sylanix.unity.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.unity.MainUnityActivity;
import com.sylanix.unity.activity.NativeDispatcherActivity;
import com.sylanix.unity.data.MsgUnityToNative;
import com.sylanix.unity.data.NativeRouteBean;
import com.sylanix.unity.data.UnityMessageType;
import com.sylanix.unity.helper.LogHelper;
import com.sylanix.unity.helper.ParamsHelper;
import com.sylanix.unity.local.protocol.MessageUnityToNative;
import com.sylanix.unity.local.protocol.UnityToNativeOldMessageBean;
import com.sylanix.unity.message.other.OSSMessage;
import com.prisania.abcplugin.tts.util.TTSLogHelper;
import com.prisania.talvoice.TalTTSSdk;
import com.garrora.sylanix.SylaNixAudioConverter;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:本地消息处理器
 */
public class UnityMessageHandler {


    /**
     * 每种消息类型的序号map
     */
    private static HashMap<Integer, Integer> messageSequenceMap = new HashMap<>();

    /**
     * Casts without checking, so a different activity type throws ClassCastException. It always
     * exits the Unity page without clearing the frame, the same as the params overload when
     * decoding fails.
     */
    public static void showNativeUi(Activity activity){
        LogHelper.INSTANCE.logD("UnityMsgHandler------showNativeUi------000---unity_msg---  actv:"+activity.hashCode());
        MainUnityActivity unityActivity = (MainUnityActivity) activity;
        unityActivity.exitUnityPage(false);
    }

    public static void unityToNativeData(Activity activity,String params){
        // The checks are substring tests run in order. A payload containing "otherLogin" unloads
        // Unity even if it also contains "methodName". A null or empty payload, or one with
        // neither word, goes to LocalMessageDispatcher.
        LogHelper.INSTANCE.logD("UnityMsgHandler------unityToNativeData------unity_msg---  params:"+params +" ---"+activity.hashCode());
        //顶号时（otherLogin），直接退出unity
        if(!TextUtils.isEmpty(params) && params.contains("otherLogin")){
            MainUnityActivity unityActivity = (MainUnityActivity) activity;
            unityActivity.unload();
        }else if(!TextUtils.isEmpty(params) && params.contains("methodName")){
            handleMessage(activity,UnityMessageType.MESSAGE_UNITY_COMMON_MSG_TO_NATIVE,params);
        }else {
            LocalMessageDispatcher.INSTANCE.handleNativeMsg(activity,params);
        }
    }

    /**
     * 检查权限接口
     *
     * @param type 检查的权限类型
     *
     * @return 返回权限结果
     */
    public static int checkPermissionWithType(Activity actv, int type) {
        // Only type 1 is really checked. For any other type, result stays false, so the audio
        // permission screen is started and 0 is returned. When permission is held, the evaluation
        // SDK is set up before 1 is returned.
        boolean result = false;
        LogHelper.INSTANCE.logD("UnityMsgHandler------checkPermission---type:"+type +" ---actv:"+actv.hashCode());
        if (type == 1) {
            result = ((MainUnityActivity) actv).checkAudioPermission();
        }
        //没有权限，申请权限
        if (!result){
            Intent intent = new Intent(actv, NativeDispatcherActivity.class);
            intent.putExtra(NativeDispatcherActivity.KEY_MSG_ACTION,NativeDispatcherActivity.ACTION_PERMISSION);
            intent.putExtra(NativeDispatcherActivity.KEY_MSG_PERMISSION_TYPE,NativeDispatcherActivity.PERMISSION_TYPE_AUDIO);
            actv.startActivity(intent);
        }else {
            ((MainUnityActivity) actv).initEvalSdk();
        }
        //comparing to unity. 1 is true 0 is false.
        return result ? 1 : 0;
    }

    public static void showNativeUi(Activity actv, String params) {
        LogHelper.INSTANCE.logD("UnityMsgHandler------showNativeUi------unity_msg---  params:"+params +" ---"+actv.hashCode());
        MsgUnityToNative msgData = ParamsHelper.INSTANCE.decodeMsgFromUnity(params);
        // A decode result of null behaves like NATIVE_PAGE_ORIGIN. ClearFrame is honoured only
        // when decoding succeeded, and only the value 1 clears.
        if (msgData==null || msgData.SceneType==UnityMessageType.NATIVE_PAGE_ORIGIN) {
            boolean clearFrame = false;
            if (msgData != null){
                clearFrame = msgData.ClearFrame == 1;
            }
            MainUnityActivity unityActivity = (MainUnityActivity) actv;
            unityActivity.exitUnityPage(clearFrame);
        }else if (msgData.SceneType == UnityMessageType.NATIVE_VIDEO){
            //这里用nativeService接收
            handleMessage(actv, UnityMessageType.MESSAGE_OPEN_NATIVE, params);
        }
        else {
            // Every scene type other than origin and video goes to NativeDispatcherActivity
            // instead of the native service.
            handWithDispatcherActivity(actv,UnityMessageType.MESSAGE_OPEN_NATIVE,params);
        }
    }
    /**
     * 传递传感器数据的接口
     * @param actv u3d activity
     * @param params u3d携带的参数
     */
    public static void passSensorData(Activity actv, String params) {
        LogHelper.INSTANCE.logD("UnityMsgHandler","------passSensorData------000 actv:"+actv.hashCode()+"  param2:"+params);
        // Sensor payloads take the same sequenced path to the native service as the other
        // messages, under TYPE_TRACK.
        handleMessage(actv,UnityMessageType.TYPE_TRACK,params);
    }

    public static void NativeLogger(Activity actv, String params) {
        LogHelper.INSTANCE.logD("UnityMsgHandler","------NativeLogger------000 actv:"+actv.hashCode()+"  param2:"+params);
        // The raw params string goes unparsed into a StatisticsRecord and is written at once;
        // nothing is returned to Unity.
        new StatisticsRecord(params).write();
    }

    public static String getParkageInfo(Activity actv) {
        // The activity argument is not used; the string from DataManagerV5 is returned to Unity as
        // is.
        String pkgInfo = DataManagerV5.INSTANCE.getPkgInfoForUnity();
        LogHelper.INSTANCE.logD("UnityMsgHandler","------getParkageInfo-----pkginfo:"+pkgInfo);
        return pkgInfo;
    }

    /**
     * 通过NativeDispatcherActivity以extra传递消息内容
     */
    private static void handWithDispatcherActivity(Activity actv,int type,String dataStr){
        // The raw payload rides as the KEY_MSG_CONTENT extra, so it is parsed inside
        // NativeDispatcherActivity, not here.
        Intent intent = new Intent(actv, NativeDispatcherActivity.class);
        intent.putExtra(NativeDispatcherActivity.KEY_MSG_CONTENT,dataStr);
        intent.putExtra(NativeDispatcherActivity.KEY_MSG_TYPE,UnityMessageType.MESSAGE_OPEN_NATIVE);
        actv.startActivity(intent);
    }

    /**
     * 跳转应用商城
     */
    public static void goToSotre(Activity actv){
        // No payload is needed, so an empty string is sent; exit and the heartbeat do the same.
        handleMessage(actv,UnityMessageType.OPEN_STORE,"");
    }


    public static void goToNativePage(Activity activity, String pageName, HashMap<String,String> paramsMap){
        // The page name and the parameter map are packed into a NativeRouteBean, which is then
        // serialised with GsonUtil.
        NativeRouteBean nativeRouteBean = new NativeRouteBean();
        nativeRouteBean.setRouteName(pageName);
        nativeRouteBean.setJumpParams(paramsMap);
        // Shares MESSAGE_OPEN_NATIVE with NATIVE_VIDEO scene messages; the payload here is the
        // route bean as JSON.
        handleMessage(activity,UnityMessageType.MESSAGE_OPEN_NATIVE,GsonUtil.getInstance().toJson(nativeRouteBean));
    }

    /**
     * 退出unity
     */
    public static void exit(Activity actv){
        // The exit request goes to the native service rather than being done here, unlike
        // showNativeUi, which calls exitUnityPage directly.
        handleMessage(actv,UnityMessageType.MESSAGE_EXIT,"");
    }

    public static void dispatchLifecycleEvent(Activity actv, String message) {
        // The lifecycle text from Unity is forwarded unchanged as the bean payload.
        handleMessage(actv,UnityMessageType.MESSAGE_UNITY_LIFECYCLE,message);
    }

    /**
     * unity内部的心跳消息
     */
    public static void dispatchUnityHeartBeat(Activity actv){
        handleMessage(actv, UnityMessageType.MESSAGE_UNITY_HEART_BEAT,"");
    }

    /**
     * 将消息封装成数据结构传递到nativeService处理
     */
    private static void handleMessage(Activity actv,int type, String dataStr){
        LogHelper.INSTANCE.logD("UnityMsgHandler handleMessage msgType:"+type+" dataStr:"+dataStr);
        // Each message type keeps its own counter in the static map, shared by all activities. The
        // first message of a type gets 1, and each later one is incremented and taken modulo 30.
        // So after 29 comes 0, then 1 again, and numbers repeat over a long session.
        int sequence = 1;
        if (messageSequenceMap.containsKey(type)){
            sequence = messageSequenceMap.get(type);
            sequence = ++sequence % 30;
            messageSequenceMap.put(type,sequence);
        }else {
            messageSequenceMap.put(type,1);
        }
        // The payload is stored inside the bean, and the whole bean is serialised to JSON. Every
        // call here shares the one outer UNITY_TO_NATIVE_OLD_MESSAGE type; the specific type
        // travels inside the bean.
        UnityToNativeOldMessageBean message = new UnityToNativeOldMessageBean(type, sequence);
        message.saveMessage(dataStr);
        MainUnityActivity.Companion.sendMsgToNativeService(actv,MessageUnityToNative.UNITY_TO_NATIVE_OLD_MESSAGE,GsonUtil.GsonString(message));
    }


    private static void handleMessageLocalProcess(Activity actv,int type, String dataStr){

    }

    //处理TTS消息逻辑

    /**
     * 单独扩出来decodeMsg的Config配置消息处理
     *
     */
    public static boolean configTTSSdkType(Activity actv, String dataStr) {
        LogHelper.INSTANCE.logD("UnityMsgHandler onCall configTTSSdkType");
        TalTTSSdk.Companion.getInstance(actv).configTTSSdkType(dataStr);
        // Always returns true, whatever the SDK does with the string.
        return true;
    }

    /**
     * 单独扩出来Config配置消息处理
     *
     */
    public static void configTTSSdk(Activity actv, String dataStr) {
        LogHelper.INSTANCE.logD("UnityMsgHandler onCall configTTSSdk");
        // Each TTS entry point fetches the TalTTSSdk instance for this activity and forwards the
        // raw string without parsing it.
        TalTTSSdk.Companion.getInstance(actv).configTTSSdk(dataStr);
    }

    public static void startSpeaking(Activity actv, String dataStr) {
        LogHelper.INSTANCE.logD("UnityMsgHandler onCall startSpeaking");
        TalTTSSdk.Companion.getInstance(actv).startSpeaking(dataStr);
    }

    public static void synthesize(Activity actv, String dataStr) {
        LogHelper.INSTANCE.logD("UnityMsgHandler onCall synthesize");
        TalTTSSdk.Companion.getInstance(actv).synthesize(dataStr);
    }

    public static void pauseSpeaking(Activity actv, String dataStr) {
        LogHelper.INSTANCE.logD("UnityMsgHandler onCall pauseSpeaking");
        // Pause, resume and stop take the same kind of raw string as start, so the payload's shape
        // is defined by the SDK rather than here.
        TalTTSSdk.Companion.getInstance(actv).pauseSpeaking(dataStr);
    }

    public static void resumeSpeaking(Activity actv, String dataStr) {
        LogHelper.INSTANCE.logD("UnityMsgHandler onCall resumeSpeaking");
        TalTTSSdk.Companion.getInstance(actv).resumeSpeaking(dataStr);
    }

    public static void stopSpeaking(Activity actv, String dataStr) {
        LogHelper.INSTANCE.logD("UnityMsgHandler onCall stopSpeaking");
        TalTTSSdk.Companion.getInstance(actv).stopSpeaking(dataStr);
    }

    public static void uploadAudioList(Activity actv, String dataStr) {
        LogHelper.INSTANCE.logD("UnityMsgHandler onCall uploadAudioList");

        // Nothing happens unless the activity is a MainUnityActivity. The upload itself is
        // deferred to the callback handed to MainUnityActivity.
        if(actv != null && actv instanceof MainUnityActivity) {
            ((MainUnityActivity) actv).checkAudioUploadPermissionAndResumeActionWithTime(dataStr,
                    new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            // The stored upload flag picks the branch. If it is set, the original
                            // payload goes to the native service as OSS_UPLOAD_AUDIO. Otherwise
                            // NativeUIHandler.onOSSBeginFailed gets an error message.
                            boolean isPermission = DataManager.getUploadFromMMKV();
                            if(isPermission) {
                                MainUnityActivity.Companion.sendMsgToNativeService(actv, MessageUnityToNative.OSS_UPLOAD_AUDIO,dataStr);
                            }
                            else{
                                OSSMessage mOSSMessage = new OSSMessage();
                                mOSSMessage.setErrorDesc("没有同意上传录音权限");
                                // Called directly rather than through msgToUnity, so this reply is
                                // not posted to the main looper.
                                UnityPlayer.UnitySendMessage("NativeUIHandler",
                                        "onOSSBeginFailed",
                                        mOSSMessage.getMsgData());
                            }
                            return null;
                        }
                    });
        }
    }



    /**
     * convertAudio相关接口，用于mp3转wav
     */
    public static void convertAudio(Activity actv, String dataStr){
        LogHelper.INSTANCE.logD("UnityMsgHandler onCall convertAudio");
        try {
            JSONObject requestJson = new JSONObject(dataStr);
            String mp3Path = requestJson.optString("mp3Path");
            // All four checks run, and each failure overwrites errMsg, so when several fail the
            // last one is reported. For example, a path that exists and is readable but is a
            // folder reports the folder message.
            String errMsg = "";
            if (TextUtils.isEmpty(mp3Path)) {
                errMsg = "路径参数为空";
            }
            if (!new File(mp3Path).exists()) {
                errMsg = "文件不存在";
            }
            if (!new File(mp3Path).canRead()) {
                errMsg = "文件不可读";
            }
            if (new File(mp3Path).isDirectory()) {
                errMsg = "文件不能为文件夹";
            }
            // Any check failure is sent to NativeUIHandler.OnConvertFaild as an errorMsg JSON
            // object, and no conversion is tried.
            if (!TextUtils.isEmpty(errMsg)) {
                JSONObject errorJson = new JSONObject();
                errorJson.put("errorMsg",errMsg);
                msgToUnity(actv,"NativeUIHandler", "OnConvertFaild",errorJson.toString());
                return ;
            }

            String wavPath = "";
            // The output file sits next to the input. "/a/b.mp3" becomes "/a/b.wav", while
            // "/a/b.MP3" misses the case-sensitive suffix and becomes "/a/b.MP3.wav".
            if (mp3Path.endsWith(".mp3")) {
                wavPath = mp3Path.substring(0, mp3Path.lastIndexOf(".mp3")) + ".wav";
            } else {
                wavPath = mp3Path + ".wav";
            }
            int mp3ToWav = new SylaNixAudioConverter().mp3ToWav(1, 16000, 2, mp3Path, wavPath);
            // Only a return of 0 counts as success; any other code is reported as a generic
            // failure, and the code itself is not passed on.
            if (mp3ToWav == 0) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("wavPath",wavPath);
                msgToUnity(actv,"NativeUIHandler", "OnConvertSuccess",jsonObj.toString());
            } else {
                JSONObject errorJson = new JSONObject();
                errorJson.put("errorMsg","转换失败");
                msgToUnity(actv,"NativeUIHandler", "OnConvertFaild",errorJson.toString());
            }
        } catch (JSONException e) {
            // A request that is not valid JSON still gets an OnConvertFaild reply that echoes the
            // raw input. A failure while building that reply is not reported.
            try {
                JSONObject errorJson = new JSONObject();
                errorJson.put("errorMsg","JSON解析异常:"+dataStr);
                msgToUnity(actv,"NativeUIHandler", "OnConvertFaild",errorJson.toString());
            }catch (JSONException exception){
            }

        }
    }

    /**
     * 利用反射发送unity消息
     */
    public static void msgToUnity(Context context,String objectName, String functionName, String msg) {
            // The send is posted to the context's main looper, so it runs later on the main thread
            // and this method returns first. The UnityPlayer class is looked up by name each time.
            new Handler(context.getMainLooper()).post(() -> {
                try {
                    Class cls = Class.forName("com.unity3d.player.UnityPlayer");
                    Method methodSet = cls.getMethod("UnitySendMessage", new Class[]{String.class, String.class, String.class});
                    // The receiver is null because UnitySendMessage is static. Any failure,
                    // including the class being absent, is caught and only logged, so the caller
                    // never learns of it.
                    methodSet.invoke((Object) null, new Object[]{objectName, functionName, msg});
                    TTSLogHelper.logD("<<TTSSdk>>--<--RESP>", "#ttsMsgToUnity# succeed:"
                            + "functionName:" + functionName
                            + "#msg:"+msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    TTSLogHelper.logD("<<TTSSdk>>--<--RESP>", "#ttsMsgToUnity# error:" + e.getMessage());
                }
            });
    }


}
