/*
 * Completion behaviour for the follow-reading book step. It returns READ_FOLLOW_BOOK, plays the
 * phonics_unload_funny_exam clip after the reward sound, and logs events for finishing and for
 * moving on.
 */
package com.sylanix.library.mvp.phonics.from_phonics

import android.content.Intent
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.library.R
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailOperation

class FollowReadBookFromPhonicsImpl : BaseFromPhonicsImpl() {

    override fun getType(): Int = PhonicsDetailOperation.READ_FOLLOW_BOOK.type

    override fun getRawResId(): Int = R.raw.phonics_unload_funny_exam

    /**
     * Runs from next before the activity finishes, using the book fields from the intent.
     */
    override fun reportNext(bookId: String, intent: Intent) {
        //phonics-自然拼读-进入趣味测试模式点击
        StatisticsHelper.getHelper().customEventTrack(
            "phonicsExamModeClick", "自然拼读进入趣味测试模式",
            getReportValues(bookId,intent)
        )
    }

    override fun reportMV(bookId: String, originIntent: Intent) {
        //phonics-自然拼读-跟读绘本完成
        StatisticsHelper.getHelper().customEventTrack(
            "phonicsFollowBookFinish", "自然拼读跟读绘本完成",
            getReportValues(bookId, originIntent)
        )
    }
}
