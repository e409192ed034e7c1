/*
 * Shows a word-study report card with the practice count, word count and day count, plus the
 * user's avatar and nickname, and tracks each share, save or close action. showSharedDialog wraps
 * a new instance in an XPopup. onCreate fills the inner share content view, reading user info from
 * DataManager. dismiss runs an optional caller-supplied callback before the popup closes. The
 * tracking helper takes the same button labels as the flashcard share dialog but sends a different
 * event name.
 */
package com.garrora.flashcard.dialog

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.share.BaseShareDialog
import com.sylanix.businesslib.dialog.share.WechatShareImpl
import com.sylanix.ktx.utils.load
import com.lxj.xpopup.XPopup
import com.garrora.flashcard.R

class ReciteWordsShareDialog(
    activity: AppCompatActivity,
    val days: Int,
    val words: Int,
    val practiceCount: Int,
    private val dismissCallback: (() -> Unit)? = null
) : BaseShareDialog<WechatShareImpl>(activity) {

    override fun getShareLayoutId() = R.layout.flashcard_dialog_recite_words_share

    override fun onCreate() {
        super.onCreate()
        val innerShareContentView = getInnerShareContentView()
        innerShareContentView?.let {
            it.findViewById<TextView>(R.id.tv_total_practice).text = practiceCount.toString()
            it.findViewById<TextView>(R.id.tv_total_words).text = words.toString()
            val view = it.findViewById<TextView>(R.id.tv_recite_info)
            // The localized template receives days as its only format argument, so days = 5 is
            // placed wherever the string's placeholder sits.
            view.text = getActivity().getString(R.string.flashcard_recite_word_total_day).format(days)

            // With no user info, the avatar and nickname keep whatever the layout defines.
            DataManager.getUserInfo()?.let { userInfo ->
                it.findViewById<ImageView>(R.id.iv_photo).load(userInfo.head_img, isCircle = true)
                // TextUtils.isEmpty is true for null as well as an empty name, so both cases fall
                // back to the fixed nickname.
                if (!TextUtils.isEmpty(userInfo.baby_name)) {
                    it.findViewById<TextView>(R.id.tv_nickname).text = userInfo.baby_name
                } else {
                    it.findViewById<TextView>(R.id.tv_nickname).text = "宝贝"
                }
            }
        }
    }

    companion object {
        fun showSharedDialog(
            activity: AppCompatActivity,
            days: Int,
            words: Int,
            practice: Int,
            dismissCallback: (() -> Unit)? = null
        ) {
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasBlurBg(true)
                .asCustom(ReciteWordsShareDialog(activity, days, words, practice, dismissCallback))
                .show()
        }
    }


    override fun dismiss() {
        // The callback runs before super.dismiss, so the caller is notified before the popup's own
        // dismissal starts.
        dismissCallback?.invoke()
        super.dismiss()
    }

    override fun afterShareToCircle() {
        flashCardShareTypeClick("朋友圈")
    }

    override fun afterShareToFriends() {
        flashCardShareTypeClick("微信")
    }

    override fun afterSaveImage(isSuccess: Boolean) {
        flashCardShareTypeClick("图片下载")
    }

    override fun clickClose() {
        flashCardShareTypeClick("关闭")
    }

    /**
     * The same button labels as the flashcard dialog are used, but the event name and description
     * identify the word report instead.
     */
    private fun flashCardShareTypeClick(buttonName: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "wordReportShareTypeClick",
            "单词学习报告分享类型点击",
            mapOf("button_name" to buttonName)
        )
    }
}
