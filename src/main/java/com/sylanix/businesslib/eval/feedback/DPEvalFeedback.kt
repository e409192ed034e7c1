/*
 * Counts finished picture-book reads per app version and, for users in the evaluation grayscale,
 * shows a feedback dialog once the fifth read of that version completes. Both the read count and
 * the shown flag are stored through SPHelper under keys suffixed with the version code, so they
 * start over with every new version.
 */
package com.sylanix.businesslib.eval.feedback

import android.app.Activity
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.LogUtil

object DPEvalFeedback {
    private const val KEY_IS_SHOW_EVAL_FEEDBACK = "key_is_show_eval_feedback_"
    private const val KEY_READ_BOOK_NUM = "key_read_book_num_"

    /**
     * 完成绘本阅读操作，检测在评测灰度下是否需要弹窗收集评测反馈
     */
    fun completeBookRead(activity: Activity?, block: ((String) -> Unit)?) {
        try {
            val isEvalGrayscale = DataManager.getConfigData().isEvalGrayscale()
            LogUtil.d("DPEvalFeedback completeBookRead: isEvalGrayscale=$isEvalGrayscale")
            StatisticsRecord("是否处于评测灰度：$isEvalGrayscale").write()
            if (!DataManager.getConfigData().isEvalGrayscale()) {
                // 不在评测灰度里面，不处理
                return
            }
            // The grayscale state is recorded before this check, so a null activity still logs it
            // but skips counting.
            if (activity == null) return
            val applicationContext = activity.applicationContext
            val versionCode = AppUtil.getVersionCode(applicationContext)
            // 该版本是否显示过反馈弹窗
            val isShowFeedback = SPHelper.get(applicationContext, KEY_IS_SHOW_EVAL_FEEDBACK + versionCode, false) as Boolean
            LogUtil.d("DPEvalFeedback completeBookRead: isShowFeedback=$isShowFeedback")
            StatisticsRecord("该版本是否显示过反馈弹窗：$isShowFeedback").write()
            if (isShowFeedback) {
                return
            }

            val readBookNum = SPHelper.get(applicationContext, KEY_READ_BOOK_NUM + versionCode, 0) as Int
            LogUtil.d("DPEvalFeedback completeBookRead: readBookNum=$readBookNum")
            StatisticsRecord("该版本已读完绘本数量：$readBookNum").write()

            // The count is saved before the threshold test, so reads one to four only increment
            // it. For example, a stored 4 becomes 5 and passes the test below.
            SPHelper.put(applicationContext, KEY_READ_BOOK_NUM + versionCode, readBookNum + 1)

            if (readBookNum + 1 < 5) return
            // Returning here leaves the shown flag unset. The next read then stores 6, passes the
            // threshold again and retries the dialog.
            if (activity.isFinishing) return
            // 满足弹窗条件，弹窗
            val dpEvalFeedbackDialog = DPEvalFeedbackDialog(activity, block)
            dpEvalFeedbackDialog.show()
            // 记录已显示过反馈弹窗
            SPHelper.put(applicationContext, KEY_IS_SHOW_EVAL_FEEDBACK + versionCode, true)
        } catch (e: Exception) {
            // Any exception, including a failed cast of a stored value, is only printed, and the
            // callback is never called.
            e.printStackTrace()
        }
    }
}
