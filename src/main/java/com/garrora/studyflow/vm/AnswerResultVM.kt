/*
 * ViewModel that holds an answer result in public LiveData; its repository adds no behavior of its
 * own.
 */
package com.garrora.studyflow.vm

import androidx.lifecycle.MutableLiveData

import com.sylanix.ktx.base.BaseViewModel

class AnswerResultVM : BaseViewModel<AnswerResultRepository>() {

    val _liveData = MutableLiveData<AnswerResultData?>()

    override fun initRepository(): AnswerResultRepository {
        return AnswerResultRepository()
    }
}
