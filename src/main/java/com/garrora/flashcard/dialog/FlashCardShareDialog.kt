/*
 * Shows a share card with a day count and a word count, and records a statistics event for each
 * share, save or close action. showSharedDialog wraps a new instance in an XPopup on every call.
 * onCreate then fills the inner share content view, and the four action hooks all go through one
 * tracking method that differs only in the button label.
 */
package com.garrora.flashcard.dialog

import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.dialog.share.BaseShareDialog
import com.sylanix.businesslib.dialog.share.WechatShareImpl
import com.lxj.xpopup.XPopup
import com.garrora.flashcard.R

class FlashCardShareDialog(
    activity: AppCompatActivity,
    val days: Int,
    val words: Int
) : BaseShareDialog<WechatShareImpl>(activity) {

    override fun getShareLayoutId() = R.layout.flashcard_dialog_share

    override fun onCreate() {
        super.onCreate()
        // If the inner share content view is null, both counts are left unfilled.
        getInnerShareContentView()?.let {
            // Counts are written as plain decimal text, so days = 12 shows as "12".
            it.findViewById<TextView>(R.id.tv_total_days_value).text = days.toString()
            it.findViewById<TextView>(R.id.tv_total_words_value).text = words.toString()
        }
    }


    companion object {
        fun showSharedDialog(activity: AppCompatActivity, days: Int, words: Int) {
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasBlurBg(true)
                .asCustom(FlashCardShareDialog(activity, days, words))
                .show()
        }
    }

    override fun afterShareToCircle() {
        flashCardShareTypeClick("朋友圈")
    }

    override fun afterShareToFriends() {
        flashCardShareTypeClick("微信")
    }

    /**
     * The same event is recorded whether or not the save succeeded, since isSuccess is not read.
     */
    override fun afterSaveImage(isSuccess: Boolean) {
        flashCardShareTypeClick("图片下载")
    }

    override fun clickClose() {
        flashCardShareTypeClick("关闭")
    }

    /**
     * Every action sends the same event name and description; only button_name varies.
     */
    private fun flashCardShareTypeClick(buttonName: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "flashCardShareTypeClick",
            "单词闪记分享类型点击",
            mapOf("button_name" to buttonName)
        )
    }
}
