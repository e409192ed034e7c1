/*
 * Routes messages from Unity to native handling, keyed by an integer message type: lifecycle stop,
 * page opening, tracking points, log records and heartbeats. A page-open message is first read as
 * a route bean. Only when that bean has no route name is it decoded as MsgUnityToNative and
 * dispatched on SceneType. SceneType leads to ARouter or RouteDelegate destinations, the video
 * activity, or a fallback table of common scenes. Most decoding steps catch exceptions and print
 * them, so a malformed message is dropped instead of propagating. handleNativeMsg is a separate
 * entry point that only shows toasts.
 */
package com.sylanix.unity.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.utils.StudyDurationReportManager
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.businesslib.userbehavior.UserBehaviorHelper
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.activity.ABCVideoActivity
import com.sylanix.unity.data.MsgToNativeShop
import com.sylanix.unity.data.MsgUnityToNative
import com.sylanix.unity.data.NativeRouteBean
import com.sylanix.unity.data.SensorTrackBean
import com.sylanix.unity.data.UnityMessageType
import com.sylanix.unity.data.UnityToastBean
import com.sylanix.unity.data.pageparam.JobParamBean
import com.sylanix.unity.data.pageparam.StudyFlowParamBean
import com.sylanix.unity.data.pageparam.WebViewParam
import com.sylanix.unity.helper.LogHelper
import com.sylanix.unity.helper.ParamsHelper
import com.sylanix.unity.local.LocalService
import com.alibaba.android.arouter.launcher.ARouter
import com.prisania.plugin.video.OnVideoEventListener
import com.prisania.plugin.video.VideoUtil

/**
 * A single shared object: commonSceneMap and the video listener it installs on VideoUtil are
 * process-wide.
 */
object LocalMessageDispatcher {

    fun handleMessageData(context: Context?, msg: String, msgType: Int) {
        // Heartbeat and logger messages skip this generic log because their own branches log a
        // line instead.
        if (msgType != UnityMessageType.MESSAGE_UNITY_HEART_BEAT && msgType != UnityMessageType.MESSAGE_UNITY_LOGGER)
            LogHelper.logD("LocalMessageDispatcher--handleMessageData -- msg:$msg msgType:$msgType")
        // A message type not listed here is ignored after the generic log line.
        when (msgType) {
            UnityMessageType.MESSAGE_UNITY_LIFECYCLE -> {
                // Only "onStop" is acted on. Any other lifecycle string is ignored.
                if (msg == "onStop") {
                    // Passes -100 to the study duration reporter. No other lifecycle message
                    // triggers a report here.
                    StudyDurationReportManager.reportEvent(-100)
                }
            }
            UnityMessageType.MESSAGE_OPEN_NATIVE -> {
                parseNativeOpenMsg(context, msg)
            }
            UnityMessageType.TYPE_TRACK -> {
                try {
                    // A parse failure or a failed cast of eventParam is caught below, so a
                    // malformed tracking message is printed and dropped.
                    val sensorTagMsg = GsonUtil.GsonToBean(msg, SensorTrackBean::class.java)
                    SensorStatisticsHelper.addPoint(
                        sensorTagMsg.eventName.to(""),
                        sensorTagMsg.eventParam as Map<String, Any>
                    )
                    // This one event name also reports behavior 11, in addition to the tracking
                    // point.
                    if (sensorTagMsg.eventName == "clockEDUPageClick") {
                        UserBehaviorHelper.reportBehaviorInfo(11)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            UnityMessageType.MESSAGE_UNITY_LOGGER -> {
                LogHelper.logD("LocalMessageDispatcher-- MESSAGE_UNITY_LOGGER msg:$msg msgType:$msgType")
                // The raw message string is written as the record without being parsed.
                StatisticsRecord(msg).write()
            }
            UnityMessageType.MESSAGE_UNITY_HEART_BEAT -> {
                LogHelper.logD("LocalMessageDispatcher-- MESSAGE_UNITY_HEART_BEAT ")
                // Each heartbeat marks Unity as running again.
                StudyDurationReportManager.setUnityRunning()
            }
        }
    }

    private fun parseNativeOpenMsg(context: Context?, msg: String) {
        try {
            // goToNativePage sends a route bean under the same type: its route opens with its params.
            val route = GsonUtil.GsonToBean(msg, NativeRouteBean::class.java)
            val path = route?.routeName
            // The route bean takes priority. For example, {"routeName":"/ai/main"} jumps straight
            // there, while a message carrying only SceneType has no routeName and falls through to
            // jumpToNative.
            if (!path.isNullOrEmpty()) {
                val jumper = RouteDelegate.build(path)
                // Every jump parameter is passed as a String extra.
                route?.jumpParams?.forEach { (key, value) -> jumper.withString(key, value) }
                jumper.jump()
                // Returning here keeps a route message from also being decoded and dispatched as a
                // scene message.
                return
            }
            val msgData = GsonUtil.GsonToBean(msg, MsgUnityToNative::class.java)
            jumpToNative(context, msgData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun jumpToNative(context: Context?, msg: MsgUnityToNative) {
        LogHelper.logD("LocalMessageDispatcher-junmpToNative -- SceneType:${msg.SceneType} ClearFrame:${msg.ClearFrame}  SceneContent:${msg.SceneContent}")
        when (msg.SceneType) {
            UnityMessageType.NATIVE_PAGE_STORE -> {
                // productId defaults to an empty string, and entrance defaults to null. A
                // malformed SceneContent leaves these defaults, and the store still opens.
                var productId = ""
                var entrance: String? = null
                if (!msg.SceneContent.isNullOrEmpty()) {
                    try {
                        val obj: MsgToNativeShop? = GsonUtil.GsonToBean(msg.SceneContent, MsgToNativeShop::class.java)
                        productId = obj?.ProductId ?: ""
                        entrance = obj?.entrance
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val postcard =
                    ARouter.getInstance().build("/payment/main")
                        .withString("productId", productId)
                // shop_entrance is added only when entrance is non-empty.
                if (!TextUtils.isEmpty(entrance)) {
                    postcard.withString("shop_entrance", entrance)
                }
                postcard.navigation()
            }

            UnityMessageType.NATIVE_PAGE_JOB -> jumpToJob(msg.SceneContent)
            UnityMessageType.NATIVE_PAGE_STUDY_FLOW -> jumpToStudyFlow(msg.SceneContent)
            // The share content is only handed to decodeShareBean. This branch does no navigation
            // of its own.
            UnityMessageType.NATIVE_PAGE_SHARE -> ParamsHelper.decodeShareBean(msg.SceneContent)

            UnityMessageType.NATIVE_PAGE_LIBRARY -> ARouter.getInstance().build("/library/main_new_version").navigation()
            UnityMessageType.NATIVE_VIDEO -> {
                // The listener is stored on VideoUtil and replaced by each video request. Results
                // reach Unity as "onVideoResult" only when the context is a LocalService, and a
                // null result is sent as an empty string.
                VideoUtil.mVideoEventListener = OnVideoEventListener {
                    if (context is LocalService)
                        context.onMessageToUnityPlayer("NativeUIHandler", "onVideoResult", it.orEmpty())
                }
                val intent = Intent(context, ABCVideoActivity::class.java)
                intent.putExtra("video_config", msg.SceneContent)
                // Starting an activity from a non-Activity context, such as a service, needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }

            UnityMessageType.NATIVE_WORDS_MAIN -> {
                // The words page opens only from an Activity context. Otherwise the request is
                // ignored.
                if (context is Activity) {
                    // apply sets flags to exactly FLAG_ACTIVITY_NEW_TASK, replacing any flags the
                    // formatted intent already carried.
                    ARouterURI.formatIntent("flashcard", "/words/vocabulary", null, false).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }.let {
                        context.startActivity(it)
                    }
                }
            }
            // Phonics, study plan and activity center go through commonSceneMap, as does every
            // scene type not matched above.
            UnityMessageType.NATIVE_PHONICS -> toCommonNative(msg.SceneType)
            UnityMessageType.NATIVE_PAGE_MOVIE -> RouteDelegate.build("/movie/list_new_version").withInt("movie_select_index", 1).jump()
            UnityMessageType.NATIVE_WEB_VIEW -> jumpToWeb(msg.SceneContent)
            UnityMessageType.NATIVE_STUDY_PLAN -> toCommonNative(msg.SceneType)
            UnityMessageType.NATIVE_ACTIVITY_CENTER -> toCommonNative(msg.SceneType)
            UnityMessageType.NATIVE_WIDGETS_INTRODUCE -> RouteDelegate.build("/widgets/main").withString("entrance", "托托家园").jump()
            UnityMessageType.NATIVE_PAGE_AI_STORY -> RouteDelegate.jump("/ai/main")
            else -> toCommonNative(msg.SceneType)
        }
    }

    /**
     * Maps a scene type to its route path. A scene type missing from this map opens nothing in
     * toCommonNative.
     */
    private val commonSceneMap = hashMapOf(
        UnityMessageType.NATIVE_STUDY_PLAN to "/learningplan/study_plan_config_new_version",
        UnityMessageType.NATIVE_WIDGETS_INTRODUCE to "/widgets/main",
        UnityMessageType.NATIVE_ACTIVITY_CENTER to "/study/activity_hub",
        UnityMessageType.NATIVE_PHONICS to "/library/book_phonics_new_version"
    )

    /**
     * An unmapped scene or an empty path is ignored silently.
     */
    private fun toCommonNative(scene: Int) {
        if (commonSceneMap.containsKey(scene)) {
            commonSceneMap[scene]?.run {
                if (!TextUtils.isEmpty(this))
                    RouteDelegate.jump(this)
            }
        }
    }

    private fun jumpToJob(msg: String?) {
        // A null result from decoding skips all routing.
        val job: JobParamBean? = ParamsHelper.decodeParamOrNull(msg, JobParamBean::class.java)
        job?.let {
            // Only the ids listed below route anywhere. Any other id, such as 10007, does nothing.
            when (it.task_condition_id) {
                10001,
                10002,
                10003,
                10004 -> {
                    RouteDelegate.jump("/study/main_page")
                }

                10006 -> {
                    RouteDelegate.build("/library/bookshelf_new_version")
                        .withBoolean("key_is_from_daily_task", true).jump()
                }

                10005,
                10011 -> {
                    RouteDelegate.build("/library/main_new_version").jump()
                }

                10009 -> {
                    RouteDelegate.jump("/words500/main")
                }
            }
        }
    }

    private fun jumpToStudyFlow(msg: String) {
        val job: StudyFlowParamBean? = ParamsHelper.decodeParamOrNull(msg, StudyFlowParamBean::class.java)
        job?.let {
            // The millisecond timestamp is formatted as a yyyyMMdd string, which the next step
            // reads as an eight-digit Int.
            val checkInDate = DateUtils.millisecondToDate(job.checkInDate, "yyyyMMdd")
            // A null or non-numeric date string falls back to 0.
            val cardSupplemenDate = try {
                checkInDate!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            RouteDelegate.build("/study/exercise")
                .withInt("data", 0)
                .withInt("data_more_1", job.bookId)
                .withInt("data_more_2", job.challengeId) //challenge_id
                .withInt("data_more_3", job.lowerLevel) //等级
                .withString("data_more_4", job.pictureBookName)
                .withString("levelName", job.lowerLevelDesc)
                .withInt("cardSupplemenDate", if (job.isTodayCard == 1) 0 else cardSupplemenDate)
                .withBoolean("isTodayCard", job.isTodayCard == 1)
                .withBoolean("IS_FROM_PUNCH", true)
                .jump()
        }
    }

    // 处理unity传给native的数据，含toast时弹出提示
    fun handleNativeMsg(actv: Activity, params: String?) {
        // Null or empty params show nothing.
        if (TextUtils.isEmpty(params)) {
            return
        }
        // This is a substring test on the raw text, so any message containing "toast" is decoded
        // as UnityToastBean. A missing toastMsg shows an empty toast.
        if (params?.contains("toast") == true) {
            val msgResult = GsonUtil.GsonToBean(
                params, UnityToastBean::class.java
            )
            msgResult?.run {
                ToastUtil.shortShow(actv, toast?.toastMsg ?: "")
            }
        }
    }

    private fun jumpToWeb(url: String) {
        // Any Throwable while decoding yields null, and then no page opens.
        val cmd = try {
            GsonUtil.GsonToBean(url, WebViewParam::class.java)
        } catch (e: Throwable) {
            null
        }
        cmd?.let { param ->
            ARouter.getInstance().build("/webview/commonwebviewactivity")
                .withString("TAG_URL", param.link ?: "")
                .withString("TITLE_INTENT", param.title)
                // 全屏
                .withString("fullScreen", param.fullScreen.toString())
                // 是否竖屏
                .withString("portrait", param.portrait.toString())
                .navigation()
        }
    }
}
