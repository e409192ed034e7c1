/*
 * Completion behaviour for the word preview step. It returns PREVIEW_WORDS, plays the
 * phonics_unlock_read_book clip after the reward sound, and logs events for finishing and for
 * entering read mode.
 */
package com.sylanix.library.mvp.phonics.from_phonics

import android.content.Intent
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.library.R
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailOperation

class PreWordsFromPhonics : BaseFromPhonicsImpl() {

    override fun getRawResId(): Int = R.raw.phonics_unlock_read_book

    override fun getType(): Int = PhonicsDetailOperation.PREVIEW_WORDS.type

    /**
     * Sent from next just before the PREVIEW_WORDS result is set and the activity finishes.
     */
    override fun reportNext(bookId: String, intent: Intent) {
        //phonics-自然拼读-进入阅读模式点击
        StatisticsHelper.getHelper().customEventTrack(
            "phonicsReadModeClick", "自然拼读进入阅读模式",
            getReportValues(bookId,intent)
        )
    }

    /**
     * Of these subclasses, only this one fills the preWords hook; it logs the score submission
     * with the same book fields.
     */
    override fun preWords(bookId: String, originIntent: Intent) {
        //phonics-自然拼读-单词预习提交成绩点击
        StatisticsHelper.getHelper().customEventTrack(
            "phonicsNewWordsSubmitClick", "自然拼读单词预习提交成绩点击",
            getReportValues(bookId,originIntent)
        )
    }

    override fun reportMV(bookId: String, originIntent: Intent) {
        //phonics-自然拼读-单词预习完成
        StatisticsHelper.getHelper().customEventTrack(
            "phonicsNewWordsFinish", "自然拼读单词预习完成",
            getReportValues(bookId, originIntent)
        )
    }
}
