/*
 * Runs one shared countdown to the configured plan end time, writing the remaining time into an
 * optional TextView each second, then marking it expired and showing a blocking dialog on the top
 * activity. timerDown cancels any earlier countdown first, so mTimerJob holds only the latest one;
 * the loop waits on the IO dispatcher and switches to Main for each view change.
 */
package com.garrora.studyflow.utils

import android.widget.TextView
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.studyflow.R
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Des: counts down to the plan's end time and shows a dialog once it has passed
 */
object ActivityTimerUtil {

    /**
     * Unit sizes in milliseconds, used by formatDateDifference to split a duration.
     */
    val MILLISECOND = 1L
    val SECOND = 1000L * MILLISECOND
    val MINUTE = 60L * SECOND
    val HOURS = 60L * MINUTE
    val DAY = 24L * HOURS

    /**
     * 计时器
     * */
    var mTimerJob: Job? = null
    var mDialogV6: DialogV6? = null

    fun cancelJob() {
        mTimerJob?.cancel()
        mTimerJob = null
    }

    fun timerDown(now_time: Long, textView: TextView? = null) {
        cancelJob()
        mTimerJob = GlobalScope.launch(Dispatchers.IO) {
            val config: PlanConfigEntity? = PlanConfigEntity.configInstance
            var dateTime: Long = config?.end_time ?: 0L
            // The difference is scaled by 1000, so end_time and now_time are taken as seconds and
            // followTime is in milliseconds; Date(dateTime).time gives back dateTime itself.
            // Example: an end of 1000 and a now of 940 give 60000, so sixty ticks. With no config
            // the end is 0, so followTime is not positive for a positive now_time and the expiry
            // branch runs at once.
            var followTime: Long = (Date(dateTime).time - now_time) * 1000L
            // Ticks are counted down by 1000 rather than re-read from the clock; cancelling the
            // job during delay ends the coroutine before the expiry dialog.
            while (followTime > 0) {
                withContext(Dispatchers.Main) {
                    textView?.text = "倒计时：${formatDateDifference(followTime)}"
                }
                delay(1000)
                followTime -= 1000
            }
            withContext(Dispatchers.Main) {
                textView?.text = "活动已过期"
                showActivityEndDialog()
            }
        }
    }

    private fun showActivityEndDialog() {
        // Dismisses any dialog from an earlier expiry; if no top activity can be found, nothing is
        // shown.
        mDialogV6?.dismiss()
        mDialogV6 = null
        val currentActivity = try {
            ActivityUtil.getInstance().currentTopActivityOrNull()
        } catch (e: Exception) {
            null
        } ?: return
        val builder = DialogV6.Builder().apply {
            setCancelOutside(false)
            setShowClose(false)
            val contentConfig = DialogV6.ContentConfig()
            contentConfig.content = "打卡已结束"
            setContentConfig(contentConfig)
            val buttonConfig = DialogV6.ButtonConfig()
            buttonConfig.text = "知道了"
            buttonConfig.setBackgroundResId(R.mipmap.dialogv6_blue_normal)
            buttonConfig.clickCallback = {
                mDialogV6 = null
                ARouter.getInstance().build("/study/main_page").navigation()
            }
            setButtons(listOf(buttonConfig))
        }
        mDialogV6 = builder.build(currentActivity)
        mDialogV6?.show()
    }

    /**
     *  天时分秒，不足两位补0；只显示最高的非零单位及其以下部分
     * */
    private fun formatDateDifference(
        timestamp: Long,
        prefix: String = "",
        postfix: String = ""
    ): String {
        // Splits a millisecond count into whole units and drops any sub-second rest; for example,
        // 90061000 gives 1, 1, 1, 1 and the text 01天01时01分01秒, while 65000 gives 01分05秒.
        val days: Long = timestamp / DAY
        val hours: Long = (timestamp - days * DAY) / HOURS
        val minutes: Long = (timestamp - days * DAY - hours * HOURS) / MINUTE
        val seconds: Long = (timestamp - days * DAY - hours * HOURS - minutes * MINUTE) / SECOND
        return if (days > 0) {
            String.format(
                prefix + "%s天%s时%s分%s秒" + postfix,
                if (days < 10) "0$days" else days,
                if (hours < 10) "0$hours" else hours,
                if (minutes < 10) "0$minutes" else minutes,
                if (seconds < 10) "0$seconds" else seconds
            )
        } else if (hours > 0) {
            String.format(
                prefix + "%s时%s分%s秒" + postfix,
                if (hours < 10) "0$hours" else hours,
                if (minutes < 10) "0$minutes" else minutes,
                if (seconds < 10) "0$seconds" else seconds
            )
        } else if (minutes > 0) {
            String.format(
                prefix + "%s分%s秒" + postfix,
                if (minutes < 10) "0$minutes" else minutes,
                if (seconds < 10) "0$seconds" else seconds
            )
        } else String.format(
            prefix + "%s秒" + postfix,
            if (seconds < 10) "0$seconds" else seconds
        )
    }
}
