/*
 * Shows a full-screen rating prompt that plays a sound when it is created and offers three
 * choices: rate the app in the app market, send feedback, or close. Each choice logs a click event
 * with its button label and reports the choice through callback. It then runs its action and
 * dismisses the dialog. show() stores the display time and a two-week clear interval through
 * ScoreEvaluateDataUtils, then logs a view event. dismiss() stops and releases the audio worker
 * made in onCreate.
 */
package com.sylanix.businesslib.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.UpdateHelper
import com.sylanix.businesslib.databinding.BusinessDialogScoreEvaluateBinding
import com.sylanix.businesslib.utils.ScoreEvaluateDataUtils
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.alibaba.android.arouter.launcher.ARouter

class ScoreEvaluateDialog(
    var activity: Activity,
    private val entranceName: String? = null,
    val callback:(( DialogClickType) -> Unit)? = null
) : Dialog(activity, R.style.CommonRemindDialog) {
    companion object {
        const val FLAG = "ScoreEvaluateDialog"
    }

    enum class DialogClickType{
        CLOSE,ToFeedbackSuggestion,ToStoreEvaluate
    }
    private lateinit var binding: BusinessDialogScoreEvaluateBinding
    private var mPlayWorker : PlayWorker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BusinessDialogScoreEvaluateBinding.inflate(layoutInflater)
        window?.displayFullScreen()
        setContentView(binding.root)
        // A tap outside the window does not close the dialog, so a stray touch cannot end it.
        setCanceledOnTouchOutside(false)

        // A new worker is created each time onCreate runs, and it is released only in dismiss().
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker()
        mPlayWorker?.play(R.raw.score_evaluate_dialog_prop)

        //去评价
        binding.rtvToStoreEvaluate.onceClick {
            addPoint("去好评")
            // The callback fires before the market opens and before dismiss, so the caller learns
            // the choice while the dialog is still showing.
            callback?.invoke(DialogClickType.ToStoreEvaluate)
            UpdateHelper.goToAppMarket(activity)
            dismiss()
        }

        //反馈建议
        binding.rtvFeedbackSuggestion.onceClick {
            addPoint("反馈建议")
            callback?.invoke(DialogClickType.ToFeedbackSuggestion)
            ARouter.getInstance()
                .build("/usercenter/feedback_new_version")
                .withString("from", "ScoreEvaluateDialog")
                .navigation()
            dismiss()
        }

        //关闭弹窗
        binding.ivScoreClose.onceClick {
            addPoint("关闭")
            callback?.invoke(DialogClickType.CLOSE)
            dismiss()
        }
    }

    /**
     * Sends a ratingAlertClick event whose button_name is the label passed in by each click
     * handler.
     */
    private fun addPoint(btnName:String){
        StatisticsHelper.getHelper().customEventTrack(
            "ratingAlertClick", "评分弹窗点击", mutableMapOf(
                "button_name" to btnName
            )
        )
    }

    override fun show() {
        ScoreEvaluateDataUtils.getInstance().Builder().apply {
            updateShowTimeToStore()
            updateClearTime(ScoreEvaluateDataUtils.ClearTimeDay.TWO_WEEK)
        }
        // A null entranceName is sent as an empty string, so the tracked map never holds null.
        StatisticsHelper.getHelper().customEventTrack(
            "ratingAlertView", "评分弹窗显示", mutableMapOf(
                "entrance_discribe" to (entranceName?:"")
            )
        )
        super.show()
    }

    override fun dismiss() {
        // Any path into dismiss, including each of the three buttons, stops and frees the sound
        // after the window closes.
        super.dismiss()
        mPlayWorker?.apply {
            stop()
            release()
        }
    }
}
