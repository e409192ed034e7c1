package com.garrora.studyflow3

import com.sylanix.businesslib.data.DataManagerV5
import com.garrora.studyflow.http.req.CommitStudyRecordReq

/**
 * Builds a study record request from the current member id and the book id, and commits it through
 * the repository.
 */
suspend fun reportReadRecordSuspend(bookId: Int, vm: StudyFlowViewModelV3) = with(vm) {
    val req = CommitStudyRecordReq(
        DataManagerV5.getMemberId(), bookId, 40
    )
    mRepository.commitStudyRecord(req)
}
