/*
 * Wraps the study-flow network API in suspend functions that view models call for book details,
 * level exercises and certificates, word tests and translations, study result uploads, plans,
 * feedback and collections. Most methods hand their arguments straight to StudyFlowApi, while
 * several first add the current member id from DataManagerV5 or build a parameter map or request
 * object. The repository holds no mutable state, so callers may invoke its methods in any order
 * from any coroutine.
 */
package com.garrora.studyflow

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.ktx.repository.BaseNetRepository
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.new_version.entity.UploadWordScoreResult
import com.sylanix.library.new_version.entity.YouWinInfoResp
import com.garrora.studyflow.entity.ExercisesNet
import com.garrora.studyflow.entity.ExitDialogEntity
import com.garrora.studyflow.entity.FeedHomeInfo
import com.garrora.studyflow.entity.LevelCertificationInfo
import com.garrora.studyflow.entity.ToToInfoReq
import com.garrora.studyflow.entity.WordTestsNet
import com.garrora.studyflow.http.req.BookConfigReq
import com.garrora.studyflow.http.req.CommitStudyFlowResultReq
import com.garrora.studyflow.http.req.CommitStudyRecordReq
import com.garrora.studyflow.http.req.CommitWordPreviewDataReq
import com.garrora.studyflow.http.req.SetRecentlyReadReq
import com.garrora.studyflow.http.resp.BookConfigRes
import com.garrora.studyflow.plan.viewmodel.RepairSignReqParam

class StudyFlowRepository : BaseNetRepository<StudyFlowApi>() {

    private val fileName = "lrc.json"

    /**
     * A getter rather than a stored copy, so each call reads the api instance from
     * BaseNetRepository at that moment.
     */
    private val studyFlowApi: StudyFlowApi
        get() = api

    /**
     * The member id is read from DataManagerV5 at call time and bundled with the book id into
     * BookDetailsParam.
     */
    suspend fun fetchBookDetail(bookId: Int): ApiResponse<BookDetails> =
        studyFlowApi.getBookDetail(BookDetailsParam(bookId, DataManagerV5.getMemberId()))

    suspend fun getCertificationOfLevel(challengeId: Int): ApiResponse<LevelCertificationInfo> =
        studyFlowApi.getCertificationOfLevel(challengeId, DataManagerV5.getMemberId())

    /**
     * The map keys are the request field names; the Int ids are mixed with the member id, so the
     * map is built with mixed value types.
     */
    suspend fun queryExercises(challengeId: Int, cid: Int) =
        studyFlowApi.queryExercises(mapOf("challenge_id" to challengeId, "member_id" to DataManagerV5.getMemberId(), "cid" to cid))

    /**
     * Only the book id is sent here, with no member id attached.
     */
    suspend fun getWordTests(bookId: Int) =
        studyFlowApi.getWordTests(mapOf("book_id" to bookId))

    suspend fun queryWordTranslate(word: String) =
        studyFlowApi.getWordTranslate(word)

    suspend fun commitStudyFlowResult(result: CommitStudyFlowResultReq) =
        studyFlowApi.commitStudyFlowResult(result)

    suspend fun commitStudyRecord(result: CommitStudyRecordReq) =
        studyFlowApi.commitStudyFlowReport(result)

    /**
     * Unlike the fetch methods above, the caller supplies the member id here instead of it being
     * read from DataManagerV5.
     */
    suspend fun addOrRemoveFm(action: Int, bookId: String, memberId: String) =
        studyFlowApi.addOrRemoveBooksFm(action, bookId, memberId)

    suspend fun uploadWordsScore(params: CommitWordPreviewDataReq) =
        studyFlowApi.uploadWordsScore(params)

    suspend fun repairSign(reqParam: RepairSignReqParam) =
        studyFlowApi.repairSign(reqParam)

    /**
     * 意见反馈
     * @param map 反馈内容
     * @return ApiResponse<Any>
     */
    suspend fun postFeedback(map: Map<String, String>) =
        studyFlowApi.postFeedback(map)

    /**
     * 收藏/取消收藏
     * @param bookId String 书籍id
     * @param type Int 操作类型
     * @return ApiResponse<Any>
     */
    suspend fun collectionBook(bookId: String, type: Int) =
        studyFlowApi.collection(bookId, type)

    /**
     * The member id goes under the key "uid" here, not "member_id" as in queryExercises.
     */
    suspend fun getBookStudyExitDialogData(challengeId: Int): ApiResponse<ExitDialogEntity> {
        val map = mapOf("challenge_id" to challengeId, "uid" to DataManagerV5.getMemberId())
        return studyFlowApi.getExitDialogData(map)
    }

    suspend fun reportStudyFlowWordPreview(
        challengeId: Int,
        coin: Int = 5
    ): ApiResponse<Any> {
        // The coin value is sent under the key "score"; for example,
        // reportStudyFlowWordPreview(12) posts challenge_id 12, score 5 and the current member id.
        val map = mapOf<String, Any>("uid" to DataManagerV5.getMemberId(), "challenge_id" to challengeId, "score" to coin)
        return studyFlowApi.reportStudyFlowWordPreview(map)
    }

    suspend fun collectionWord(req: ReqWordsCollect) = studyFlowApi.collectWordsV5(req)

    /**
     * Every call builds BookConfigReq with the same fixed argument 2.
     */
    suspend fun getBookConfig() = studyFlowApi.getBookConfig(BookConfigReq(2))

    suspend fun getPlanInfo() = studyFlowApi.fetchMyPlan()

    /**
     * The body pairs a fixed "reset" of 1 with the caller's level string under "start_level".
     */
    suspend fun submitPlan(level: String) = studyFlowApi.submitPlan(
        hashMapOf("reset" to 1,"start_level" to level))


    suspend fun getHFeedHomeInfo(uid: String, abGroup: Int): ApiResponse<FeedHomeInfo> {
        return studyFlowApi.getToToInfoNew(ToToInfoReq())
    }

    /**
     * All three ids are passed on as strings, unchanged.
     */
    suspend fun getYouWinInfo(uid:String,challenge_id:String,book_id: String): ApiResponse<YouWinInfoResp> {
        return studyFlowApi.getYouWinInfo(uid,challenge_id,book_id)
    }

    suspend fun setRecentlyRead(bookId: Int): ApiResponse<Any> {

        // The book id is wrapped in SetRecentlyReadReq rather than sent as a map.
        return studyFlowApi.setRecentlyRead(SetRecentlyReadReq(bookId))
    }
}
