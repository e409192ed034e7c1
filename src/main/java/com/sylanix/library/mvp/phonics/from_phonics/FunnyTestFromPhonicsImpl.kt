/*
 * Completion behaviour for the fun test step. It returns FUNNY_TEST, plays only the reward sound,
 * and logs a finish event. next logs nothing because reportNext keeps the empty base hook.
 */
package com.sylanix.library.mvp.phonics.from_phonics

import android.content.Intent
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailOperation

class FunnyTestFromPhonicsImpl : BaseFromPhonicsImpl() {

    override fun getType(): Int = PhonicsDetailOperation.FUNNY_TEST.type

    // 没有全包音频，无需播放
    override fun getRawResId(): Int = super.getRawResId()

    override fun reportMV(bookId: String, originIntent: Intent) {
        //phonics-自然拼读-趣味测试完成
        StatisticsHelper.getHelper().customEventTrack(
            "phonicsExamFinish", "自然拼读趣味测试完成",
            getReportValues(bookId, originIntent)
        )
    }
}
