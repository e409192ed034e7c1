/*
 * Fetches one study report through FlashRememberRepository and publishes it on reportLiveData for
 * the report screen to observe.
 */
package com.garrora.flashcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.garrora.flashcard.net.entity.WordStudyReport

class WordStudyReportVM : BaseViewModel<FlashRememberRepository>() {

    // 学习报告
    private val _reportLiveData = MutableLiveData<WordStudyReport?>()
    val reportLiveData: LiveData<WordStudyReport?> = _reportLiveData

    override fun initRepository(): FlashRememberRepository {
        return FlashRememberRepository()
    }

    /**
     * Each call starts a new dispatchLaunch job. It awaits the repository call and then sets the
     * result, even a null one, as the new value.
     */
    fun getReport(uid: Int, date: String) {
        dispatchLaunch {
            val wordReportApi = mRepository.getReport(uid, date)
            val wordReport = wordReportApi.await()
            _reportLiveData.value = wordReport
        }
    }

}
