/*
 * Forwards read-result and opus-interaction requests to the LibraryApiServiceV5 api inherited from
 * BaseNetRepository.
 */
package com.sylanix.library.mvp.bookreadfollow.model

import com.sylanix.ktx.repository.BaseNetRepository
import com.sylanix.library.mvp.LibraryApiServiceV5
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq

class ResultAndNewRankV3Repository : BaseNetRepository<LibraryApiServiceV5>() {

    /**
     * Reorders the arguments for the api, with uid first. bookId must parse as an Int, or toInt
     * throws NumberFormatException.
     */
    suspend fun getReadResultNewV3(
        bookId: String,
        uid: Int,
        page: Int,
        page_size: Int,
        ab_book_share: Int
    ) = api.getReadResultV5(uid, bookId.toInt(), page, page_size, ab_book_share)

    suspend fun studyOpusInteract(req: StudyOpusInteractReq) =
        api.studyOpusInteract(req)
}
