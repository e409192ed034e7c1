/*
 * Builds the word-preview stage's submission: the elapsed stage cost time, the correct and error
 * counts, and an empty evaluation list.
 */
package com.garrora.studyflow2

import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.StageWordPreviewDataPolicy
import com.garrora.studyflow.http.req.StageRecordData

class StudyFlowWordPreviewDataPolicy(val bookDetail: BookDetails) : StageWordPreviewDataPolicy(bookDetail) {

    override fun generateSubmitData(): Any {
        val costTime  = updateStageCostTime(0L).toInt()

        return StageRecordData(cost_time = costTime,
            eval_list = mutableListOf(),
            true_num = correctNum,
            false_num = errorNum)
    }
}
