/*
 * Hosts the Unity player as the app's main screen and bridges it to native services. onCreate sets
 * up crash reporting, MMKV, statistics logging and app context, stores the page token from the
 * intent, binds the local service connection, and starts a 500 ms heartbeat loop. The intent's
 * UNITY_PARAM is forwarded to Unity through UnitySendMessage, or the page is sent to the back when
 * it is unusable. Audio-permission requests launch NativeDispatcherActivity and park a callback
 * that onResume runs once and then resets. The lifecycle flags unityForeground and exitApp gate
 * the heartbeat, and onDestroy unbinds the service and cancels the coroutine job.
 */
package com.sylanix.unity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.sylanix.aoplib.aspect.statistics.StatisticsAgent
import com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.crash.AppInfo
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.ChannelUtils
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.unity.activity.NativeDispatcherActivity
import com.sylanix.unity.data.IUnityParam
import com.sylanix.unity.helper.LogHelper
import com.sylanix.unity.helper.UnityJumpHelper
import com.sylanix.unity.local.ConnectionHelper
import com.sylanix.unity.message.UnityMessageHandler
import com.sylanix.unity.utest.UnityTTSTest
import com.prisania.talvoice.TALVoiceSDK
import com.prisania.talvoice.util.CacheHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainUnityActivity : UnityPlayerActivity() {

    companion object {
        //统计日志文件名
        const val STATISTICS_FILE_NAME: String = "unity_statistics"

        //接力界面如果知道接力TOKEN到unity需要知道接力TOKEN的键
        const val REFER_PAGE_TOKEN = "REFER_PAGE_TOKEN"
        /**
         * Does nothing unless ctx is a MainUnityActivity, so callers holding another Context or
         * null send no command.
         */
        fun sendMsgToNativeService(ctx: Context?, msgId: Int, msg: String) {
            if (ctx != null && ctx is MainUnityActivity) {
                ctx.sendMsgToLocalService(msgId, msg)
            }
        }

    }

    private var connectionHelper: ConnectionHelper? = null
    private var dpSdk: TALVoiceSDK? = null
    /**
     * Parent of coroutineScope; cancelling it in onDestroy stops the audio-cache cleanup if it is
     * still running.
     */
    private val cJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + cJob)
    private val TAG = UnityPlayerActivity::class.java.simpleName
    /**
     * Set only in onDestroy; once true the heartbeat loop stops re-posting itself.
     */
    private var exitApp = false
    /**
     * True between onStart and onStop; heartbeats are dispatched only while it is set.
     */
    private var unityForeground = false
    private var paramToUnity: IUnityParam? = null

    override fun onUnityPlayerUnloaded() {
        super.onUnityPlayerUnloaded()
    }

    private var lastUploadShowTime = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Third-party setup runs before the token and service steps that follow.
        initThirdParty()
        val referToken = intent.getStringExtra("pageToken") ?: ""
        UnityJumpHelper.setUnityPageToken(referToken)
        // A missing pageToken extra becomes "" and sends the page to the back instead of feeding
        // data to Unity.
        if (TextUtils.isEmpty(referToken)) {
            exitUnityPage()
        } else {
            // Unity data is sent 500 ms later, and skipped if the activity is already finishing by
            // then.
            Handler().postDelayed({
                if (isFinishing) return@postDelayed
                sendDataToUnity()
            }, 500)

        }
        bindLocalService()
        dispatchUnityHeartBeat()
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                CacheHelper.removeAllAudioCache(this@MainUnityActivity)
            }
        }
    }

    private fun uTest() {
        val unityTTS = UnityTTSTest(this)
        unityTTS.showTTSDebugView()
        unityTTS.setConnectionHelper(connectionHelper)
    }

    private fun dispatchUnityHeartBeat() {
        // Re-posts itself every 500 ms on the Unity player view until exitApp is set, so
        // heartbeats keep their rhythm while the activity is stopped but are only sent when it is
        // in the foreground.
        mUnityPlayer?.postDelayed({
            if (unityForeground) UnityMessageHandler.dispatchUnityHeartBeat(this)
            if (!exitApp) dispatchUnityHeartBeat()
        }, 500)
    }


    private fun bindLocalService() {
        // Unbinds any earlier helper first, so repeated calls do not leave an old binding behind.
        connectionHelper?.unBind()
        connectionHelper = ConnectionHelper(this)
        connectionHelper?.connect()
    }

    fun sendMsgToLocalService(msgId: Int, msg: String = "") {
        // Silently dropped when no helper is bound, for example after onDestroy.
        connectionHelper?.sendCommand(msgId, msg)
    }

    private fun initThirdParty() {
        initBugly()
        MMKV.initialize(this)

        StatisticsFileUtil.setLogSaveFilePath(
            StatisticsAgent.getLogFilePath(this),
            STATISTICS_FILE_NAME
        )
        try {
            AppContext.init(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        UnityMessageHandler.dispatchLifecycleEvent(this, "onResume")
        // Pending permission callbacks run once on the next resume, typically after the dispatcher
        // activity closes, then are reset so they do not fire again.
        actionAfterAudioPermission()
        actionAfterAudioUploadPermission()
        actionAfterAudioPermission = {}
        actionAfterAudioUploadPermission = {}
    }


    override fun onStart() {
        super.onStart()
        UnityMessageHandler.dispatchLifecycleEvent(this, "onStart")
        unityForeground = true
    }

    private fun initBugly() {
        // init bugly
        val appInfo = AppInfo(
            ChannelUtils.getChannelName(this),
            AppUtil.getVersionCode(this).toString() + "",
            AppUtil.getDeviceInfo(this),
            "com.garrora.abctimelibrary"
        )
        val strategy = CrashReport.UserStrategy(this)
        strategy.appChannel = appInfo.mChannel
        strategy.appVersion = appInfo.mAppVersion
        strategy.deviceID = appInfo.mDeviceId
        strategy.appPackageName = appInfo.mPackageName
        // Debug builds turn on the crash-report SDK's debug mode through BuildConfig.DEBUG.
        CrashReport.initCrashReport(
            this,
            "YOUR_BUGLY_APP_ID",
            BuildConfig.DEBUG,
            strategy
        )
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Passes true so an "UpdateScene" call is forwarded here, whereas from onCreate it exits
        // the page.
        sendDataToUnity(true)
    }

    private fun sendDataToUnity(useCacheData: Boolean = false) {
        var paramStr = ""
        var nameSpace = ""
        var funName = ""
        LogHelper.logD("sendDataToUnity--useCacheData--$useCacheData")
        // The mute flag is always sent first, as "true" or "false", from the AUDIO_MODE extra,
        // defaulting to "false".
        sendNativeDataToUnity(
            "NativeUIHandler", "SetMute",
            if (intent.getBooleanExtra("AUDIO_MODE", false)) "true" else "false"
        )

        //未使用缓存的数据
        try {
            // A missing extra or wrong type throws and is only printed, leaving funName empty so
            // the page exits below.
            val param = intent.getSerializableExtra("UNITY_PARAM") as IUnityParam
            paramStr = param.paramStr
            nameSpace = param.nameSpace
            funName = param.funName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LogHelper.logD("sendDataToUnity-isResume$useCacheData--funName:$funName--param--$paramStr ")

        // && binds tighter than ||: with useCacheData false and funName "UpdateScene" the page
        // exits; with useCacheData true it is sent; an empty funName always exits.
        if (!useCacheData && "UpdateScene" == funName || TextUtils.isEmpty(funName)) {
            exitUnityPage()
        } else {
            sendNativeDataToUnity(nameSpace, funName, paramStr)
        }

    }

    private fun sendNativeDataToUnity(nameSpace: String, funName: String, param: String) {
        // Logging failures are swallowed so the UnitySendMessage call below always runs.
        try {
            val s = "sendNativeDataToUnity--nameSpace:$nameSpace--funName:$funName--param:$param"
            UnityMessageHandler.NativeLogger(this, "" + s)
        } catch (ex: Exception) {
        }
        UnityPlayer.UnitySendMessage(nameSpace, funName, param)
    }

    override fun onStop() {
        super.onStop()
        UnityMessageHandler.dispatchLifecycleEvent(this, "onStop")
        unityForeground = false
        LogHelper.logD("$TAG--lifecycle--onStop--")
    }


    override fun onDestroy() {
        super.onDestroy()
        exitApp = true
        connectionHelper?.unBind()
        connectionHelper = null
        cJob.cancel()
        LogHelper.logD("$TAG--lifecycle--onDestroy--")
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        // On SDK 26 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps do not reach it.
        return if (android.os.Build.VERSION.SDK_INT >= 26) {
            super.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            super.registerReceiver(receiver, filter)
        }
    }

    /**
     * 卸载Unity
     */
    fun unload() {
        // The page token is cleared before the player unloads.
        UnityJumpHelper.setUnityPageToken("")
        mUnityPlayer.unload()
    }

    /**
     * 退出UnityPage
     *
     * @param needUnload 是否需要卸载Unity。如果是切换其他页面的操作应该传true
     * Unity是进程级别的存在，卸载是用于屏蔽掉Unity向Native发送消息接口,因为切换页面的时候是没有剥离Unity出native的能力的，所以需要这样做
     */
    fun exitUnityPage(needUnload: Boolean = false) {
        // true unloads the player; false keeps it loaded, tells Unity through
        // UnityMessageHandler.exit and moves the whole task to the back without finishing the
        // activity.
        if (needUnload) {
            unload()
        } else {
            //调前面的unload函数了，为了防止出现什么bug这里执行下
            UnityJumpHelper.setUnityPageToken("")
            UnityMessageHandler.exit(this)
            moveTaskToBack(true)
        }
    }


    /**
     * Parked by checkAudioPermissionAndResumeAction and run on the next onResume.
     */
    private var actionAfterAudioPermission: () -> Unit = { }
    //语音上传权限
    private var actionAfterAudioUploadPermission: () -> Unit = { }

    fun initEvalSdk() {
        dpSdk = TALVoiceSDK(this)
        dpSdk?.initSDK()
    }

    //检查音频权限
    fun checkAudioPermission(): Boolean {
        // From API 23 the runtime RECORD_AUDIO grant is checked; older versions fall back to
        // PermissionUtils.
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat
                .checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
        } else {
            return PermissionUtils.isHasAudioPermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    //显示录音上传的权限弹窗，这里需要处理冷却相关逻辑，目前是在返回时处理流程
    fun checkAudioUploadPermissionAndResumeActionWithTime(params: String, action: () -> Unit) {
        // With permission already granted the action runs at once and no dialog is shown.
        if (NativeDispatcherActivity.checkAudioPermission()) {
            action()
            return
        } else {
            this.actionAfterAudioUploadPermission = action
            //1小时之内只显示一次
            val canShowCoolDown =
                System.currentTimeMillis() - lastUploadShowTime <= 1 * 60 * 60 * 1000
            val noCheckCoolDown =
                try {
                    // Invalid JSON or a missing key counts as false, so the one-hour window still
                    // applies.
                    JSONObject(params).getBoolean("noCheckCoolDown")
                } catch (e: Exception) {
                    false
                }
            if (canShowCoolDown && !noCheckCoolDown) {
                this.actionAfterAudioUploadPermission = { }
                action()
                return
            }
            // The time is recorded only when the dialog is actually about to be shown.
            lastUploadShowTime = System.currentTimeMillis()
        }
        NativeDispatcherActivity.checkAudioWithDialog(this)
    }


    //检查录音权限，没权限的话会跳转到dispatcher启动一个透明的activity加载系统的弹窗
    fun checkAudioPermissionAndResumeAction(action: () -> Unit) {
        if (checkAudioPermission()) {
            action()
            return
        }
        // Stored before the dispatcher starts so onResume can run it when this activity comes
        // back.
        this.actionAfterAudioPermission = action
        Intent(this, NativeDispatcherActivity::class.java).apply {
            putExtra(NativeDispatcherActivity.KEY_MSG_ACTION, NativeDispatcherActivity.ACTION_PERMISSION)
            putExtra(NativeDispatcherActivity.KEY_MSG_PERMISSION_TYPE, NativeDispatcherActivity.PERMISSION_TYPE_AUDIO)
        }.run {
            startActivity(this)
        }
    }
}
