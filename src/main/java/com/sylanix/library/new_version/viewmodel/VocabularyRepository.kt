/*
 * Forwards each vocabulary-screen request to HttpHelperKt.api as a suspend call and returns its
 * ApiResponse unchanged, so callers handle errors themselves. The config and word-detail queries
 * take maps with integer values, and the word-list query takes a map of any values. The other
 * calls take typed request objects, and score upload takes a CommitWordPreviewDataReq instead of
 * the map PreviewWordRepository uses.
 */
package com.sylanix.library.new_version.viewmodel

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.mvp.http.resp.CommitWordPreviewDataReq
import com.sylanix.library.new_version.api.HttpHelperKt
import com.sylanix.library.new_version.entity.BookConfigRes
import com.sylanix.library.new_version.entity.UploadWordScoreResult
import com.sylanix.library.new_version.entity.VocabularyData
import com.sylanix.library.new_version.entity.VocabularyItemDetail

class VocabularyRepository : BaseRepository() {

    suspend fun getBookConfig(req: HashMap<String, Int>): ApiResponse<BookConfigRes> {
        return HttpHelperKt.api.getBookConfig(req)
    }

    /**
     * The map is passed on as given.
     */
    suspend fun queryWords(req: HashMap<String, Any>): ApiResponse<VocabularyData> {
        return HttpHelperKt.api.queryWords(req)
    }

    suspend fun fetchWordDetails(req: HashMap<String, Int>): ApiResponse<VocabularyItemDetail> {
        return HttpHelperKt.api.fetchWordDetails(req)
    }

    suspend fun fetchBookDetails(params: BookDetailsParam): ApiResponse<BookDetails> {
        return HttpHelperKt.api.fetchBookDetails(params)
    }

    /**
     * Takes the same ReqWordsCollect as collectWordsV5; only the endpoint differs.
     */
    suspend fun markKnowWordsV5(params: ReqWordsCollect): ApiResponse<Any> {
        return HttpHelperKt.api.markKnowWordsV5(params)
    }

     // 收藏单词
     suspend fun collectWordsV5(params: ReqWordsCollect): ApiResponse<Any> {
        return HttpHelperKt.api.collectWordsV5(params)
    }

    suspend fun uploadWordsScore(params: CommitWordPreviewDataReq): ApiResponse<UploadWordScoreResult?> {
        return HttpHelperKt.api.uploadWordsScore(params)
    }
}
