/*
 * Relays numbered commands from a bound client to local speech, upload and message handlers, and
 * forwards their outgoing messages back to that client. A client binds, registers an
 * IMessageToUnityInterface through the binder, then calls sendCommand. Each command runs in a
 * main-thread coroutine through handleMsg, which offers it to the TTS helper, then the STT helper,
 * then switches on the command type. The service implements IMessageToUnity and is passed to each
 * helper's registerCbk. Its onMessageToUnityPlayer and onMessageToUnityProcess forward to the
 * client callback only while one is registered.
 */
package com.sylanix.unity.local

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.ILocalServiceInterface
import com.sylanix.unity.IMessageToUnityInterface
import com.sylanix.unity.data.UnityMessageType
import com.sylanix.unity.local.LocalServiceTool.localServicePrint
import com.sylanix.unity.local.protocol.IMessageToUnity
import com.sylanix.unity.local.protocol.MessageUnityToNative
import com.sylanix.unity.local.protocol.UnityToNativeOldMessageBean
import com.sylanix.unity.local.sdk.OssLocalHelper
import com.sylanix.unity.local.sdk.SttLocalHelper
import com.sylanix.unity.local.sdk.TTSLocal
import com.sylanix.unity.local.sdk.UnityToNativeCommonMessageHandler
import com.sylanix.unity.message.LocalMessageDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalService : Service(), IMessageToUnity {
    /**
     * Built once with the service, so every bind gets the same stub and shares the single callback
     * slot.
     */
    private val binder = MyService().asBinder()
    /**
     * Holds one callback only: a later registerCallback replaces the earlier one. While it is
     * null, the ?. calls below drop outgoing messages without error.
     */
    private var msgToUnitInterface: IMessageToUnityInterface? = null
    /**
     * A SupervisorJob keeps one failing coroutine from cancelling the others or the scope.
     */
    private val serviceJob = SupervisorJob()
    /**
     * Logs uncaught coroutine exceptions instead of letting them crash the process; only the
     * message text is recorded.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        localServicePrint("LocalService coroutineExceptionHandler error:${exception.message}")
    }
    /**
     * Main dispatcher: handleMsg and the callback forwarding start on the main thread, and only
     * the Gson parse moves to IO.
     */
    private val serviceScope = CoroutineScope(serviceJob  + Dispatchers.Main+ coroutineExceptionHandler)
    private var utoNativeCommonMessageHandler: UnityToNativeCommonMessageHandler? = null
    /**
     * Lazy, so the helper is created and registered on the first OSS_UPLOAD_AUDIO command.
     */
    private val ossLocalHelper : OssLocalHelper by lazy { OssLocalHelper(this).apply {
        registerCbk(this@LocalService)
    } }
    private var ttsHelper : TTSLocal? = null
    private var sttHelper : SttLocalHelper? = null

    override fun onBind(intent: Intent?): IBinder {
        localServicePrint("onBind")
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        localServicePrint("onUnbind")
        // Clears the client callback, so messages produced after unbinding are dropped until a
        // client registers again.
        releaseCbk()
        return super.onUnbind(intent)
    }

    override fun onCreate() {
        // Runs before the helpers are created, so the MMKV upload state is synced before any
        // command can be handled.
        DataManager.syncUploadStateInMMkv()
        localServicePrint("onCreate")
        ttsHelper = TTSLocal(this)

        sttHelper = SttLocalHelper()
        // initStt runs before registerCbk, so the STT helper is initialised before it receives
        // this service as its callback.
        sttHelper?.initStt(this)

        sttHelper?.registerCbk(this)
        ttsHelper?.registerCbk(this)
        utoNativeCommonMessageHandler = UnityToNativeCommonMessageHandler().apply {
            registerCbk(this@LocalService)
        }
        super.onCreate()
    }

    private fun releaseCbk(){
        msgToUnitInterface = null
    }

    /**
     * Binder calls can arrive on binder threads, so sendCommand only launches work into
     * serviceScope and returns at once.
     */
    private inner class MyService : ILocalServiceInterface.Stub() {
        override fun sendCommand(commandId: Int, commandData: String?) {
            val job = serviceScope.launch {
                // A null commandData is passed on as an empty string.
                handleMsg(commandId, commandData?: "")
            }
            job.invokeOnCompletion {
                job.cancel()
            }
        }

        override fun registerCallback(callback: IMessageToUnityInterface) {
            msgToUnitInterface = callback
        }

        override fun unregisterCallback() {

        }
    }

    override fun onMessageToUnityPlayer(nameSpace: String?, methodName: String?, message: String?) {
        try {
            localServicePrint("onMessageToUnityPlayer nameSpace:${nameSpace} methodName:${methodName} message:${message}")
            val job = serviceScope.launch {
                try {
                    // Null arguments become empty strings. The inner catch covers failures of the
                    // cross-process call; only e.cause is logged, which may be null.
                    msgToUnitInterface?.sendMessageToUnityPlayer(nameSpace?: "", methodName?: "", message?: "")
                }catch (e : Throwable){
                    localServicePrint("-----onMessageToUnity--error--!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!---")
                    localServicePrint("onMessageToUnity nameSpace:${nameSpace} methodName:${methodName} error:${e.cause}")
                    localServicePrint("-----onMessageToUnity--error--!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!---")
                }
            }
            job.invokeOnCompletion {
                job.cancel()
            }
        }catch (e : Throwable){
            localServicePrint("-----onMessageToUnity--error--!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!---")
            localServicePrint("onMessageToUnity nameSpace:${nameSpace} methodName:${methodName} error:${e.cause}")
            localServicePrint("-----onMessageToUnity--error--!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!---")
        }
    }

    override fun onMessageToUnityProcess(msgId: Int, msg: String?) {
        try {
            serviceScope.launch {
                try {
                    // Same forwarding as onMessageToUnityPlayer, with a null msg sent as an empty
                    // string.
                    msgToUnitInterface?.sendMessageToUnityProcess(msgId, msg?: "")
                }catch (e : Throwable){
                    localServicePrint("-----onMessageToUnity--error--!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!---")
                    localServicePrint("onMessageToUnity msgId:${msgId} msg:${msg} error:${e.cause}")
                    localServicePrint("-----onMessageToUnity--error--!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!---")
                }
            }
        }catch (e : Throwable){
            localServicePrint("-----onMessageToUnity--error--!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!---")
            localServicePrint("onMessageToUnity msgId:${msgId} msg:${msg} error:${e.cause}")
            localServicePrint("-----onMessageToUnity--error--!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!---")
        }
    }

    private suspend fun handleMsg(msgType : Int, msgData : String){
        var msgContent = ""
        var innerType = 0
        // Only UNITY_TO_NATIVE_OLD_MESSAGE is left out of this log line.
        if(msgType != MessageUnityToNative.UNITY_TO_NATIVE_OLD_MESSAGE){
            localServicePrint("handleMsg msgId $msgType msgData $msgData")
        }
        // Each helper returns true when it claims the type, and handling stops there. TTS is asked
        // before STT, so a type both accept goes to TTS.
        ttsHelper?.apply {
            if(handleTTSMessage(msgType, msgData)){
                return
            }
        }
        sttHelper?.apply {
            if(handleSTTMsg(msgType, msgData)){
                return
            }
        }
        when(msgType){
            MessageUnityToNative.UNITY_TO_NATIVE_OLD_MESSAGE ->{
                // msgContent and innerType are written inside this IO block and read after it
                // returns, so the dispatch below sees the parsed values.
                withContext(Dispatchers.IO){
                    val bean = GsonUtil.GsonToBean(msgData, UnityToNativeOldMessageBean::class.java)
                    msgContent = bean.getMsgContent()
                    innerType = bean.messageType
                    bean.removeMessage()
                }
                // MESSAGE_UNITY_COMMON_MSG_TO_NATIVE goes to the common handler; every other inner
                // type goes to LocalMessageDispatcher.
                if(innerType == UnityMessageType.MESSAGE_UNITY_COMMON_MSG_TO_NATIVE) {
                    utoNativeCommonMessageHandler?.handleCommonMessage(this@LocalService, msgContent)
                }else{
                    LocalMessageDispatcher.handleMessageData(
                            this@LocalService,
                            msgContent,
                            innerType
                    )
                }
            }
            MessageUnityToNative.OSS_UPLOAD_AUDIO ->{
                // The first OSS_UPLOAD_AUDIO message creates the OSS helper and registers this
                // service as its callback.
                ossLocalHelper.uploadAudioList(msgData)
            }
            else->{
                // Commands that no helper claims and no branch matches are only logged.
                localServicePrint("handleMsg ***********else***** $msgType msgData $msgData")
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        localServicePrint("onDestroy")
        // Cancels every coroutine still pending in serviceScope, including queued handleMsg and
        // forwarding jobs.
        serviceJob.cancel()
        ttsHelper = null
        sttHelper = null
        super.onDestroy()
    }
}
