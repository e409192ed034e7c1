/*
 * Wraps the ApiService calls used by the result, ranking and book-study screens as suspend
 * functions. Each function forwards its argument to the matching api method and returns the
 * ApiResponse unchanged. The repository holds no state of its own and uses the api inherited from
 * BaseNetRepository, so calls need a coroutine but no setup order. Only getYouWin adds data
 * itself: it fills in the member id from DataManager.
 */
package com.sylanix.library.new_version.sharev2.vm

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.repository.BaseNetRepository
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.new_version.api.ApiService
import com.sylanix.library.new_version.entity.FlowBookSideRes
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.sylanix.library.new_version.entity.YouWinInfoResp
import com.sylanix.library.new_version.sharev2.data.req.RankBookListReq
import com.sylanix.library.new_version.sharev2.data.req.RankGiveBookAwardReq
import com.sylanix.library.new_version.sharev2.data.req.ReportUserAudioReq
import com.sylanix.library.new_version.sharev2.data.req.StudyBookSettlementReq
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq
import com.sylanix.library.new_version.sharev2.data.resp.RankBookListResp
import com.sylanix.library.new_version.sharev2.data.resp.RankGiveBookAwardResp
import com.sylanix.library.new_version.sharev2.data.resp.StudyBookSettlementResp
import com.sylanix.library.new_version.sharev2.data.resp.StudyOpusInteractResp

class ResultAndNewRankRepository : BaseNetRepository<ApiService>() {

    suspend fun getYouWin(challenge_id: String, book_id: String): ApiResponse<YouWinInfoResp?> {
        val api = this.api
        // The member id is read from DataManager on every call rather than kept in the repository.
        val memberid = DataManager.getMemberid()
        return api.getYouWinInfo(memberid, challenge_id, book_id)
    }

    /**
     * The map's keys and Int values go to the api as given; nothing is added or checked here.
     */
    suspend fun getNextBookInfo(req: HashMap<String, Int>): ApiResponse<NextBookInfoRes?> {
        return api.getNextBookInfo(req)
    }

    suspend fun rankGiveBookAward(
        req: RankGiveBookAwardReq = RankGiveBookAwardReq()): ApiResponse<RankGiveBookAwardResp?> {
        return api.rankGiveBookAward(req)
    }

    suspend fun rankBookList(req: RankBookListReq): ApiResponse<RankBookListResp?> {
        return api.rankBookList(req)
    }

    suspend fun getBookSide(uid: String, book_id: String): ApiResponse<FlowBookSideRes?> {
        return api.getBookSide(uid, book_id)
    }

    suspend fun studyOpusInteract(req: StudyOpusInteractReq): ApiResponse<StudyOpusInteractResp?> {
        return api.studyOpusInteract(req)
    }

    suspend fun studyBookSettlement(req: StudyBookSettlementReq): ApiResponse<StudyBookSettlementResp?> {
        return api.studyBookSettlement(req)
    }

    /**
     * Unlike the other calls, this one declares a non-nullable BookDetails body.
     */
    suspend fun fetchBookDetails(req: BookDetailsParam): ApiResponse<BookDetails> {
        return api.fetchBookDetails(req)
    }

    /**
     * The body is typed Any?, so callers get no typed result and can only act on the response
     * status.
     */
    suspend fun reportAudio(req: ReportUserAudioReq): ApiResponse<Any?> {
        return api.reportAudio(req)
    }
}
