/*
 * Adds up study time per event type in memory and uploads it as common reports. A CountDownTimer,
 * started when the object is first used, ticks every 3 seconds for up to 10 days. Each tick adds 3
 * seconds to the app bucket while the app is in the foreground or FM is playing, to the Unity
 * bucket after setUnityRunning, and to the FM bucket while FM plays. When more than 3 minutes have
 * passed since the last upload, or when the app goes to the background, reportAll sends each
 * bucket that passes the member and privacy checks.
 */
package com.sylanix.businesslib.data.utils

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.req.ReqReportCommon
import com.sylanix.businesslib.dialog.UserLoginOffLineManager

object StudyDurationReportManager {

    /**
     * Unity time is reported under TYPE_APP_DURATION, because TimeRecorder remaps this id.
     */
    const val TYPE_UNITY_DURATION = -100//unity消耗时间
    const val TYPE_APP_DURATION = 53//native学习时间
    const val TYPE_FM_DURATION = 54//native电台学习时间
    const val TYPE_AI_ANIMATION = 59//AI动画所播放单词的时间
    const val TYPE_Interaction = 60//互动游戏
    private var onAppForeground = false
    private var unityRunning = false
    private var durationTimer: CountDownTimer
    private val durationRecords = HashMap<Int, TimeRecorder>()
    /**
     * Ten days in milliseconds; onFinish is empty, so ticks stop after that.
     */
    private val totalPeriod = 10 * 24 * 60 * 60 * 1000L
    private var uploadPeriod = 3 * 60 * 1000L//3分钟上传一次
    private var calculatePeriod = 3 * 1000L//3秒计算一次
    /**
     * Set when the object is created, so the first timed upload comes on the first tick after 3
     * minutes.
     */
    private var lastUploadTime = System.currentTimeMillis()
    private var appTimeTotal = 0L


    init {
        durationTimer = object : CountDownTimer(totalPeriod, calculatePeriod) {
            override fun onFinish() {

            }

            override fun onTick(millisUntilFinished: Long) {
                if (onAppForeground || DataManagerV5.isFmPlaying()) {
                    // While the offline-login view is showing, app time is not counted, but FM
                    // time still is.
                    if (!UserLoginOffLineManager.isViewShowing()) {
                        recordEvent(TYPE_APP_DURATION, calculatePeriod)
                        showLog("record-------millisUntilFinished---currentDuration:${durationRecords[TYPE_APP_DURATION]?.duration} threadId:${Thread.currentThread().id}")
                    }
                }
                if (unityRunning) {
                    recordEvent(TYPE_UNITY_DURATION, calculatePeriod)
                    // Cleared on each tick, so Unity gets another 3 seconds only if
                    // setUnityRunning is called again before the next tick.
                    unityRunning = false
                }
                if (DataManagerV5.isFmPlaying()) {
                    recordEvent(TYPE_FM_DURATION, calculatePeriod)
                }

                if (timeToUpload()) {
                    reportAll()
                }
            }
        }
        durationTimer.start()
    }

    fun setUnityRunning() {
        unityRunning = true
    }

    fun appForeground() {
        onAppForeground = true

    }

    fun appBackground() {
        onAppForeground = false
        // Sends all buckets when the app leaves the foreground, so time counted since the last
        // upload is not held back.
        reportAll()
    }

    private fun timeToUpload(): Boolean {
        return System.currentTimeMillis() - lastUploadTime > uploadPeriod
    }

    fun recordEvent(eventId: Int, duration: Long) {
        // Creates and stores a recorder the first time an id is seen; for example, recordEvent(53,
        // 3000) twice gives a duration of 6000.
        var timeRecorder = durationRecords[eventId] ?: TimeRecorder(eventId)
        if (durationRecords[eventId] == null) {
            durationRecords[eventId] = timeRecorder
        }
        durationRecords[eventId]?.calculateDuration(duration)
    }

    /**
     * 所有事件一次性上报
     */
    fun reportAll() {
        // Set before sending, so the next timed upload is measured from here even when every
        // bucket is skipped.
        lastUploadTime = System.currentTimeMillis()
        showLog("report-recorder:reportAll()")
        durationRecords.keys.forEach {
            reportEvent(it)
        }

    }


    /**
     * 某一个事件的上报
     */
    fun reportEvent(eventId: Int) {
        val memberId = DataManager.getMemberid()
        showLog("report-recorder:report() eventId:${eventId} memberId:$memberId")

        // Skipped buckets are not reset, so their time keeps adding up for a later upload.
        if (TextUtils.isEmpty(memberId) || "0" == memberId) return
        if (!DataManager.isHaveShowAppPrivacyDialog()) return
        durationRecords[eventId]?.let {
            //至少1.5秒才上传，避免太过频繁

            showLog("report-recorder:duration:${it.duration}****")
            val latestMemberId = DataManager.getMemberid()
            // Over 1500 ms is needed; a bucket with one 3000 ms tick is sent, while an untouched
            // one is not.
            if (it.duration > 1500L && !TextUtils.isEmpty(latestMemberId) && "0" != latestMemberId) {

                var reportBean = ReqReportCommon()
                // The uid comes from DataManagerV5, not from the member id checked above.
                reportBean.uid = DataManagerV5.getMemberId()
                reportBean.content_id = it.contentId
                reportBean.event_id = it.eventId
                // toInt truncates the value; any duration below about 24.8 days fits in an Int.
                reportBean.cost_time = it.duration.toInt()//这样也选择了抛弃误差
                //先重置，再发起网络请求
                it.resetAll()
                // Returns at once; the request runs on the IO executor.
                reportEventBean(reportBean)

            }
        }
    }

    /**
     * 指定对象上传
     */
    fun reportEventBean(reportBean: ReqReportCommon) {
        val uid = reportBean.uid
        val content_id = reportBean.content_id
        val event_id = reportBean.event_id
        val cost_time = reportBean.cost_time
        showLog("reportEventBean:uid:${uid},content_id:${content_id},event_id:${event_id},cost_time:${cost_time}毫秒")
        NewVersionAboutReportManager.reportCommon(reportBean)
    }

    private fun showLog(msg: String) {
        Log.d("StudyDuration", "--StudyDuration--:$msg")
    }

    /**
     * Holds one event's unsent time in milliseconds, counting from zero after each reset.
     */
    class TimeRecorder(var eventId: Int) {

        //单位毫秒
        var duration = 0L

        /**
         * Starts at 1 and is sent as content_id.
         */
        var contentId: Int = 1

        init {
            // Runs once at creation, so the Unity bucket reports event id 53.
            if (eventId == TYPE_UNITY_DURATION) {
                eventId = TYPE_APP_DURATION
            }
        }

        fun calculateDuration(current: Long) {
            duration += current
        }

        fun resetAll() {
            duration = 0
        }

    }
}
