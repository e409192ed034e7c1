/*
 * Wraps FlashCardApi calls for word study: fetching a stage's exercises, reporting study state and
 * reading the plan. Each suspend function returns the ApiResponse without handling errors itself.
 */
package com.garrora.flashcard.recite.words

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.repository.BaseNetRepository
import com.garrora.flashcard.FlashCardApi
import com.garrora.flashcard.net.entity.GetReciteWordTestsReq
import com.garrora.flashcard.net.entity.ReciteWordPlanResp
import com.garrora.flashcard.net.entity.ReciteWordTestsResp
import com.garrora.flashcard.net.entity.WordStudyStateReq

class ReciteWordsRepository : BaseNetRepository<FlashCardApi>() {

    /**
     * 拉去单词题库
     * */
    suspend fun getNewWordTests(stageType: StageType): ApiResponse<ReciteWordTestsResp> {
        // The member id is read at call time, and the stage is sent as its integer value.
        val req = GetReciteWordTestsReq(DataManagerV5.getMemberId(), stageType.value)
        return api.getWordTest(req)
    }

    suspend fun commitStageData(req: WordStudyStateReq): ApiResponse<Any> {
        return api.reportWordStudyState(req)
    }

    /**
     * The uid is sent as a one-entry map under the key "uid".
     */
    suspend fun getReciteWordPlan(uid: Int): ApiResponse<ReciteWordPlanResp> = api.getReciteWordPlan(mapOf("uid" to uid))
}
