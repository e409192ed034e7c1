/*
 * Bridges the Unity side and native Android features, with the feature chosen by integer extras on
 * the launching Intent. onCreate hands the Intent to dispatchMsg, which stores the message type
 * and content in fields and branches on the action: it forwards a Unity message, asks for the
 * microphone permission or shows the upload-audio agreement, or opens the score-evaluation dialog.
 * Each time the window regains focus, a coroutine waits 500 ms and then resumes the Unity page;
 * losing focus first cancels that wait. A RESULT_OK reply with request code 200 re-dispatches the
 * stored message and closes the activity.
 */
package com.sylanix.unity.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.ScoreEvaluateDialog
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.lib_common.base.BaseActivity
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.unity.activity.nativeablity.AudioUploadPermissionTool
import com.sylanix.unity.data.pageparam.StudyFlowParamBean
import com.sylanix.unity.helper.LogHelper
import com.sylanix.unity.helper.ParamsHelper
import com.sylanix.unity.helper.UnityJumpHelper
import com.sylanix.unity.helper.UnityShareHelper
import com.sylanix.unity.message.LocalMessageDispatcher

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CustomAdapt

class NativeDispatcherActivity : BaseActivity(), CustomAdapt {

    /**
     * Raw message payload from KEY_MSG_CONTENT, kept with msgType so onActivityResult can pass the
     * same message to LocalMessageDispatcher again; it is empty when the extra is absent.
     */
    private var msgContent = ""
    private var actionType = 0
    private var permission = 0
    private var msgType = 0
    /**
     * Pending delayed resume started when focus is gained; it is replaced on each gain and
     * cancelled when focus is lost.
     */
    private var exitJob: Job? = null

    /**
     * The action values and the permission-type values are separate integer spaces, so 1 means
     * ACTION_PERMISSION under KEY_MSG_ACTION but PERMISSION_TYPE_AUDIO under
     * KEY_MSG_PERMISSION_TYPE.
     */
    companion object {
        const val KEY_MSG_ACTION = "KEY_MSG_ACTION"
        const val KEY_MSG_PERMISSION_TYPE = "KEY_MSG_PERMISSION_TYPE"
        const val KEY_MSG_TYPE = "KEY_MSG_TYPE"
        const val KEY_MSG_CONTENT = "KEY_MSG_CONTENT"

        //分发消息
        const val ACTION_DEFAULT = 0
        //权限
        const val ACTION_PERMISSION = 1
        //评分弹窗
        const val DIALOG_EVALUATE_SCORE = 153

        //无操作
        const val PERMISSION_TYPE_DEFAULT = 0

        //音频权限
        const val PERMISSION_TYPE_AUDIO = 1

        //上传音频权限
        const val PERMISSION_TYPE_UPLOAD_AUDIO = 2

        /**
         * 检测录音权限，读取 MMKV 中保存的状态
         */
        fun checkAudioPermission() : Boolean{
            // Only reads the stored flag; no system permission check or prompt happens here.
            return DataManager.getUploadFromMMKV()
        }

        /**
         * 有可能有弹窗
         */
        fun checkAudioWithDialog(actv:Activity){
            // Starts this activity with ACTION_PERMISSION and PERMISSION_TYPE_UPLOAD_AUDIO, which
            // dispatchMsg routes to AudioUploadPermissionTool's agreement dialog, so the dialog
            // appears over this activity rather than over actv.
            val intent = Intent(actv, NativeDispatcherActivity::class.java)
            intent.putExtra(KEY_MSG_ACTION,
                ACTION_PERMISSION
            )
            intent.putExtra(KEY_MSG_PERMISSION_TYPE,
                PERMISSION_TYPE_UPLOAD_AUDIO
            )
            actv.startActivity(intent)
        }


    }

    /**
     * Request code matched in onActivityResult.
     */
    private val DOWNLOAD_BOOK_REQUEST_CODE = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requests landscape on every API level except 26, and does so before super.onCreate runs.
        if(Build.VERSION.SDK_INT != 26){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
        super.onCreate(savedInstanceState)

        // Dispatch runs once per creation, using the launching Intent.
        dispatchMsg(intent)
    }

    /**
     * 这里根据 action 分发消息、弹窗或检测权限
     */
    private fun dispatchMsg(intent:Intent) {
        // Each extra falls back to a default, so an Intent with no extras takes the ACTION_DEFAULT
        // path with msgType 0 and empty content.
        actionType = intent.getIntExtra(KEY_MSG_ACTION, ACTION_DEFAULT)
        val permissionType = intent.getIntExtra(KEY_MSG_PERMISSION_TYPE, PERMISSION_TYPE_DEFAULT)
        permission = permissionType
        msgType = intent.getIntExtra(KEY_MSG_TYPE, 0)
        msgContent = intent.getStringExtra(KEY_MSG_CONTENT) ?: ""
        // Unknown action values, and ACTION_PERMISSION with any other permission type such as
        // PERMISSION_TYPE_DEFAULT, reach empty branches and do nothing.
        when (actionType) {
            ACTION_DEFAULT -> {
                dispatchMessage()
            }
            ACTION_PERMISSION -> {
                when (permissionType) {
                    PERMISSION_TYPE_AUDIO -> {
                        checkAudioPermission(this)
                    }
                    PERMISSION_TYPE_UPLOAD_AUDIO ->{
                        AudioUploadPermissionTool().showAudioAgreementDialog(this)
                    }
                    else -> {
                    }
                }
            }
            DIALOG_EVALUATE_SCORE -> {
                // The raw content string goes to the dialog without being decoded.
                val dailyFinishEvaluateDialog = ScoreEvaluateDialog(this, msgContent)
                dailyFinishEvaluateDialog.show()
            }
            else -> {
            }
        }

    }

    private fun dispatchMessage() {
        // If decoding returns null, nothing is dispatched and nothing is logged.
        val unityMsg = ParamsHelper.decodeMsgFromUnity(msgContent)
        if (unityMsg != null) {
            LogHelper.logD("NativeDispatcherActivity--dispatchMsg--msgType:${msgType}--sceneType:${unityMsg.SceneType}")
            when (unityMsg.SceneType) {
                // SceneType 2 decodes SceneContent as a share bean and shares it; a bean that
                // fails to decode is dropped without notice.
                2 -> {
                    val shareBean = ParamsHelper.decodeShareBean(unityMsg.SceneContent)
                    if (shareBean != null) {
                        UnityShareHelper.share(shareBean, this)
                    }
                }
                // SceneType 3 forwards the whole message only when SceneContent parses as a
                // StudyFlowParamBean; the parsed bean itself is not passed on.
                3->{
                    val studyFlowParamBean = ParamsHelper.decodeParamOrNull(unityMsg.SceneContent,StudyFlowParamBean::class.java)
                    if(studyFlowParamBean != null){
                        LocalMessageDispatcher.handleMessageData(this, msgContent, msgType)
                    }
                }
                else -> {
                    // Every other SceneType forwards the undecoded msgContent and msgType
                    // unchanged.
                    LocalMessageDispatcher.handleMessageData(this, msgContent, msgType)
                }
            }
        }
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        LogHelper.logD("NativeDispatcherActivity--onWindowFocusChanged---hasFocus---shareUnity---:$hasFocus")
        // Example: focus gained at t=0 resumes Unity at t=500 ms; if another window takes focus at
        // t=300 ms, the job is cancelled, and a new 500 ms wait starts when focus returns.
        if (hasFocus) {
            exitJob =  lifecycleScope.launch {
                delay(500)
                LogHelper.logD("NativeDispatcherActivity--onWindowFocusChanged----shareUnity---resumeUnityPage")
                UnityJumpHelper.resumeUnityPage(this@NativeDispatcherActivity)
            }
        } else {
            exitJob?.cancel()
        }
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onResume() {
        LogHelper.logD("NativeDispatcherActivity--onResume")
        super.onResume()
    }

    override fun onStart() {
        LogHelper.logD("NativeDispatcherActivity--onStart")
        super.onStart()
    }

    override fun onPause() {
        LogHelper.logD("NativeDispatcherActivity--onPause")
        super.onPause()
    }

    override fun onStop() {
        LogHelper.logD("NativeDispatcherActivity--onStop")
        super.onStop()
    }

    override fun onDestroy() {
        LogHelper.logD("NativeDispatcherActivity--onDestroy")
        super.onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogHelper.logD("onActivityResult--requestCode:${requestCode}")
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 with RESULT_OK is acted on: the message stored by dispatchMsg is
        // dispatched again and the activity finishes; any other code or result is only logged.
        when (requestCode) {
            DOWNLOAD_BOOK_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    LocalMessageDispatcher.handleMessageData(this,msgContent, msgType)
                    finish()
                }
            }
        }
    }


    /**
     * 检测录音权限
     */
    private fun checkAudioPermission(mActivity: Activity = this) {
        // mActivity defaults to this activity, so the dialogs attach to it.
        PermissionSafe.checkPermission(
            mActivity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionSafeCallback {
                // A plain denial and a never-ask denial both show the same never-ask-again dialog,
                // with the app name put before the message text.
                override fun permissionDenied(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        mActivity, "${mActivity.getString(R.string.app_name)}需要访问您的麦克风，请检查您的权限"
                    )
                }

                override fun permissionDeniedWithNeverAsk(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        mActivity,
                        "${mActivity.getString(R.string.app_name)}需要访问您的麦克风，请检查您的权限"
                    )
                }
                // A grant and the safe-denied callback take no action.
                override fun permissionGranted(permission: String) {

                }

                override fun onPermissionSafeDenied(permissions: Array<out String>) {

                }
            })
    }

    /**
     * Because isBaseOnWidth returns true, AutoSize treats this value as the design width in dp.
     */
    override fun getSizeInDp(): Float {
        return 812F
    }

    override fun isBaseOnWidth(): Boolean {
        // 是否按照宽度进行等比例适配 (为了保证在高宽比不同的屏幕上也能正常适配, 所以只能在宽度和高度之中选择一个作为基准进行适配)
        // 返回 true 为按照宽度进行适配, 返回 false 为按照高度进行适配
        return true
    }
}
