/*
 * Wraps the FlashCardApi calls used by the recitation screen. Each suspend function builds a
 * parameter map and returns the ApiResponse as it is, without checking or unwrapping it.
 */
package com.garrora.flashcard.recite.words

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.repository.BaseNetRepository
import com.sylanix.library.new_version.entity.BookConfigRes
import com.garrora.flashcard.FlashCardApi
import com.garrora.flashcard.net.entity.ReciteWordPlanResp

class ReciteWordMainRepository : BaseNetRepository<FlashCardApi>() {

    suspend fun getReciteWordPlan(uid: Int): ApiResponse<ReciteWordPlanResp> {
        return api.getReciteWordPlan(mapOf("uid" to uid))
    }

    suspend fun getBookConfig(): ApiResponse<BookConfigRes> {
        return api.getBookConfig(mapOf("dict_type" to 2))
    }


    /**
     * Unlike getReciteWordPlan, the uid here is read from DataManagerV5 rather than passed in, and
     * dayCount is sent under the key "count".
     */
    suspend fun setWordPlan(cid: Int, dayCount: Int): ApiResponse<Any> {
        return api.setWordPlan(
            mapOf(
                "uid" to DataManagerV5.getMemberId(),
                "cid" to cid,
                "count" to dayCount
            )
        )
    }
}
