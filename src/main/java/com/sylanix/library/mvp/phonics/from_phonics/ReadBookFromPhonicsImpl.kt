/*
 * Completion behaviour for the picture-book reading step. It returns READ_BOOK, plays the
 * phonics_unlock_follow_book clip after the reward sound, and logs events for finishing and for
 * entering follow mode.
 */
package com.sylanix.library.mvp.phonics.from_phonics

import android.content.Intent
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.library.R
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailOperation

class ReadBookFromPhonicsImpl : BaseFromPhonicsImpl() {

    override fun getType(): Int = PhonicsDetailOperation.READ_BOOK.type

    override fun getRawResId(): Int = R.raw.phonics_unlock_follow_book

    /**
     * Called from next, so this event is sent before the READ_BOOK result is set and the activity
     * finishes.
     */
    override fun reportNext(bookId: String, intent: Intent) {
        //phonics-自然拼读-进入跟读模式点击
        StatisticsHelper.getHelper().customEventTrack(
            "phonicsFollowModeClick", "自然拼读进入跟读模式",
            getReportValues(bookId,intent)
        )
    }

    override fun reportMV(bookId: String, originIntent: Intent) {
        //phonics-自然拼读-阅读绘本完成
        StatisticsHelper.getHelper().customEventTrack(
            "phonicsReadBookFinish", "自然拼读阅读绘本完成",
            getReportValues(bookId,originIntent)
        )
    }
}
