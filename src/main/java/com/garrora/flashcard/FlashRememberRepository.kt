/*
 * Wraps the flashcard network API as suspend calls, each one forwarding its arguments unchanged
 * and returning the raw ApiResponse. The HTTP helper comes from the application's component and
 * the API proxy is built from it, both lazily on first call.
 */
package com.garrora.flashcard

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.data.network.HttpHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData
import com.garrora.flashcard.net.entity.CommitResultRequest
import com.garrora.flashcard.net.entity.WordExercisesNetData
import com.garrora.flashcard.net.entity.WordInfo
import com.garrora.flashcard.net.entity.WordStudyReport

class FlashRememberRepository : BaseRepository() {
    /**
     * The cast throws ClassCastException if the application object is not a BaseApplication.
     */
    private val httpHelper: HttpHelper by lazy {
        (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
    }

    /**
     * Built once per repository instance and reused by every call.
     */
    private val studyFlowApi: FlashCardApi by lazy {
        httpHelper.create(FlashCardApi::class.java)
    }

    suspend fun getWordInfo(level: String, versionCode: Int, wordId: Int): ApiResponse<WordInfo> {
        return studyFlowApi.getWordInfo(level, versionCode, wordId)
    }

    /**
     * The response data is nullable, so callers must handle an empty exercise set.
     */
    suspend fun getWordExercises(level: String, wordId: Int, uid: Int): ApiResponse<WordExercisesNetData?> {
        return studyFlowApi.getWordExercises(level, wordId, uid)
    }

    suspend fun commitResult(body: CommitResultRequest): ApiResponse<Any?> {
        return studyFlowApi.commitResult(body)
    }

    /**
     * A null date is passed through as is.
     */
    suspend fun getReport(uid: Int, date: String?): ApiResponse<WordStudyReport?> {
        return studyFlowApi.getReport(uid, date)
    }

    suspend fun queryWordTranslate(word: String?): ApiResponse<WordTranslateData> {
        return studyFlowApi.getWordTranslate(word)
    }
}
