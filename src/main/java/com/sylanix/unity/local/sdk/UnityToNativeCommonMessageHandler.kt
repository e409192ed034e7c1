/*
 * Handles JSON method calls that Unity sends in the common message format, and sends answers back
 * for some of them. Each call is decoded into UnityToNativeCommon, and a NativeToUnityCommon reply
 * is prepared with the same call id, the same method name and an empty result map. The call is
 * then dispatched on its method name. The WeChat, widget and vocabulary-test queries fill that map
 * and send the reply through the IMessageToUnity set by registerCbk. The rating-dialog and
 * evaluate-data calls only act natively and never reply. registerCbk must run before any reply can
 * reach Unity.
 */
package com.sylanix.unity.local.sdk

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.utils.ScoreEvaluateDataUtils
import com.sylanix.businesslib.widgets.AppWidgetsManagerWrapper
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.activity.NativeDispatcherActivity
import com.sylanix.unity.helper.LogHelper
import com.sylanix.unity.local.LocalService
import com.sylanix.unity.local.protocol.IMessageToUnity
import com.sylanix.unity.local.protocol.MessageUnityToNative
import com.sylanix.unity.message.common.NativeToUnityCommon
import com.sylanix.unity.message.common.UnityToNativeCommon

class UnityToNativeCommonMessageHandler {

    /**
     * Stays null until registerCbk runs, and sendResToUnity's safe call drops every reply while it
     * is null.
     */
    private var msgHandler: IMessageToUnity? = null
    /**
     * Each call replaces the previous receiver, so replies go only to the most recently registered
     * LocalService.
     */
    fun registerCbk(localService: LocalService) {
        this.msgHandler = localService
    }

    fun handleCommonMessage(ctx: Context?, msg: String) {
        val msgData = GsonUtil.GsonToBean(msg, UnityToNativeCommon::class.java)

        val msgResult = NativeToUnityCommon()
        // Echoing the call id and method name lets Unity match this reply to the request that
        // caused it.
        msgResult.methodCallId = msgData.methodCallId
        msgResult.methodName = msgData.methodName
        msgResult.resultParamars = HashMap<String, Any?>()

        // A method name not listed below falls through the when, so no reply is ever sent for it.
        msgData?.methodName?.let {
            when (it) {
                "isInstallWeChat" -> checkWechat(msgResult)

                "isInstallWidget" -> isInstallWidget(msgResult)

                "gotoVocabularyTest" -> gotoVocabularyTest(msgResult)

                "showEvaluateScoreDialog" -> {
                    // Stays empty when "type" is absent or not 1, 2 or 3. For example, type 4
                    // still runs the dialog check with an empty description.
                    var entrance_describe = ""
                    // Gson reads JSON numbers as Long or Double, so the type is compared as an Int.
                    msgData?.methodParamars?.get("type")?.let {
                        when ((it as? Number)?.toInt()) {
                            1 -> entrance_describe = "PK首页"
                            2 -> entrance_describe = "太空商店"
                            3 -> entrance_describe = "toto商店"
                        }
                    }
                    // With a null context the dialog check is skipped entirely.
                    ctx?.let {
                        showEvaluateScoreDialog(ctx, entrance_describe)
                    }
                }

                "setEvaluateDataToNative" -> {
                    msgData.methodParamars?.let {
                        it["type"]?.let {
                            // A type of 1 selects the PK count (DATA_UNITY_WORDS_PK_TYPE). Any
                            // other present type selects the goods count
                            // (DATA_UNITY_BUY_GOODS_TYPE). A missing "type" updates neither.
                            val type = if ((it as? Number)?.toInt() == 1) MessageUnityToNative.DATA_UNITY_WORDS_PK_TYPE
                            else MessageUnityToNative.DATA_UNITY_BUY_GOODS_TYPE
                            setEvaluateDataToNative(type)
                        }
                    }
                }
            }
        }

    }

    private fun sendResToUnity(msg: String) {
        // Every reply goes to the Unity object "NativeUIHandler", method "NativeToUnityData", with
        // the reply's msgData as the payload.
        msgHandler?.onMessageToUnityPlayer("NativeUIHandler", "NativeToUnityData", msg)
    }

    private fun checkWechat(msgResult: NativeToUnityCommon) {
        val isInstallWeChat = DataManagerV5.isWeChatInstalled()
        msgResult.resultParamars?.put("isInstallWeChat", isInstallWeChat)
        sendResToUnity(msgResult.msgData)
    }

    private fun isInstallWidget(msgResult: NativeToUnityCommon) {
        // The reply is sent from the callback, so it reaches Unity only when isAnyWidgetEnabled
        // invokes it.
        AppWidgetsManagerWrapper.isAnyWidgetEnabled { isEnabled ->
            msgResult.resultParamars?.put("isInstallWidget", isEnabled)
            sendResToUnity(msgResult.msgData)
        }
    }

    private fun gotoVocabularyTest(msgResult: NativeToUnityCommon) {
        DataManagerV5.openSmallProgram("/pages/vocabulary/index")
        // Reports true as soon as the open request is made, without waiting for any outcome from
        // it.
        msgResult.resultParamars?.put("result", true)
        sendResToUnity(msgResult.msgData)
    }

    //展示评分弹窗
    private fun showEvaluateScoreDialog(ctx: Context, entrance_describe: String) {
        LogHelper.logD("UnityMsgHandler------showEvaluateScoreDialog------entrance_describe：$entrance_describe")
        // The callback is registered before checkIsShowDialog runs, so it is in place when the
        // check decides to show the dialog. The dialog itself is opened by jumpToActivity rather
        // than here.
        ScoreEvaluateDataUtils.getInstance().setShowDialogCallBack {
            jumpToActivity(ctx, entrance_describe)
        }
        ScoreEvaluateDataUtils.getInstance().Builder().checkIsShowDialog()
    }

    //存入unity商店、PK数据到native
    private fun setEvaluateDataToNative(type: Int) {
        // A type matching neither constant updates nothing.
        when (type) {
            MessageUnityToNative.DATA_UNITY_WORDS_PK_TYPE -> {//存入Unity PK数据
                LogHelper.logD("UnityMsgHandler------setEvaluateDataToNative------ DATA_UNITY_WORDS_PK_TYPE")
                ScoreEvaluateDataUtils.getInstance().Builder().updateUnityWordsPkCount()
            }
            MessageUnityToNative.DATA_UNITY_BUY_GOODS_TYPE -> {//存入Unity商店数据
                LogHelper.logD("UnityMsgHandler------setEvaluateDataToNative------ DATA_UNITY_BUY_GOODS_TYPE")
                ScoreEvaluateDataUtils.getInstance().Builder().updateUnityBuyGoodsCount()
            }
        }
    }

    private fun jumpToActivity(ctx: Context, entrance_describe: String) {
        val intent = Intent(ctx, NativeDispatcherActivity::class.java)
        intent.putExtra(NativeDispatcherActivity.KEY_MSG_ACTION, NativeDispatcherActivity.DIALOG_EVALUATE_SCORE)
        intent.putExtra(NativeDispatcherActivity.KEY_MSG_CONTENT, entrance_describe)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent whose
        // extras are replaced by the newest description. FLAG_IMMUTABLE meets the mutability-flag
        // requirement of Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Sending through a PendingIntent starts the activity even when ctx is not an Activity.
        pendingIntent.send()
    }
}
