/*
 * Forwards each word-preview request to the shared HttpHelperKt.api client as a suspend call and
 * returns its ApiResponse unchanged, so error handling is left to the caller's await.
 * PreviewWordViewModel and PreviewWordViewModelV2 each build one through initRepository and call
 * it from their coroutines.
 */
package com.sylanix.library.new_version.viewmodel

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.http.req.BookReportReq
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.mvp.wordcard.data.FlashCardRecommend
import com.sylanix.library.new_version.api.HttpHelperKt
import com.sylanix.library.new_version.entity.UploadWordScoreResult

class PreviewWordRepository : BaseRepository() {

    suspend fun fetchBookDetails(params: BookDetailsParam): ApiResponse<BookDetails> {
        return HttpHelperKt.api.fetchBookDetails(params)
    }

    suspend fun getFlashCardRecommend(id: String): ApiResponse<FlashCardRecommend?> {
        return HttpHelperKt.api.getFlashCardRecommend(id)
    }

    suspend fun uploadWordsScore(params: HashMap<String, Any?>): ApiResponse<UploadWordScoreResult?> {
        // The cast only retypes the same map, so entries whose value is null still reach the API
        // call.
        return HttpHelperKt.api.uploadWordsScore(params as HashMap<String, Any>)
    }

    /**
     * 上报读单词记录
     */
    suspend fun reportReadRecord(req: BookReportReq): ApiResponse<Any> {
        // The read record is sent through the V5 follow-read score endpoint. The response comes
        // back as an untyped ApiResponse.
        return HttpHelperKt.api.uploadFollowReadScoreV5(req)
    }

    suspend fun collectionWord(params: ReqWordsCollect): ApiResponse<Any> {
        return HttpHelperKt.api.collectWordsV5(params)
    }
}
