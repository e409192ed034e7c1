/*
 * Submits a quiz stage result: builds the request from the policy's StageRecordData, posts a
 * CommitDataFailedException to errorData from the await error callback, then posts the policy to
 * commitStageDataResult.
 */
package com.garrora.studyflow3

import com.sylanix.ktx.net.await
import com.sylanix.library.uniform.IStageDataPolicy
import com.garrora.studyflow.http.req.StageRecordData
import com.garrora.studyflow2.CommitDataFailedException
import com.garrora.studyflow2.PageEventData

/**
 * commit答题结果
 */
suspend fun commitQuizResultSuspend(policy: IStageDataPolicy<*>, vm: StudyFlowViewModelV3) = with(vm) {
    val data = policy.generateSubmitData() as StageRecordData
    getStudyFlowResultReq(policy, data).run {
        mRepository.commitStudyFlowResult(this)
    }.await { _, _, _ ->
        errorData.postValue(PageEventData.ErrorData(CommitDataFailedException("提交失败")))
    }
    commitStageDataResult.postValue(policy)
}
