/*
 * Declares Retrofit suspend endpoints for AI word features and for looking up a book's words.
 * Every call is a POST that is also marked with AbcJsonPost. Each result comes wrapped in
 * ApiResponse, with Any where no typed body is declared. The paths begin with "/", so Retrofit
 * resolves them from the root of the base URL's host, not from the base URL's own path.
 */
package com.garrora.flashcard.ai

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.garrora.flashcard.ai.data.AiFeedbackReq
import com.garrora.flashcard.ai.data.AiStoryReq
import com.garrora.flashcard.ai.data.AiStoryResponse
import com.garrora.flashcard.ai.data.AiTranslate
import com.garrora.flashcard.ai.data.AiTranslateReq
import com.garrora.flashcard.ai.data.AiWordReq
import com.garrora.flashcard.ai.data.AiWordsResp
import com.garrora.flashcard.ai.data.ShareAIWordReq
import com.garrora.flashcard.ai.data.StoryNumResp
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every method is suspend, so each must be called from a coroutine. shareAiStory and getShareInfo
 * take the same request type, ShareAIWordReq.
 */
interface AiApiService {

    // 获取故事个数
    @AbcJsonPost
    @POST("/v5/ai_word/story_num")
    suspend fun getStoryNum(): ApiResponse<StoryNumResp>

    /**
     * AI成句检测
     */
    @AbcJsonPost
    @POST("/v5/ai_word/feedback")
    suspend fun aiFeedback(@Body req: AiFeedbackReq): ApiResponse<Any>


    /**
     * 成句翻译
     */
    @AbcJsonPost
    @POST("/v5/ai_word/translate")
    suspend fun translate(@Body req: AiTranslateReq): ApiResponse<AiTranslate>

    /**
     * 词根故事
     */
    @AbcJsonPost
    @POST("/v5/ai_word/word_to_story")
    suspend fun wordToStory(@Body words: AiStoryReq): ApiResponse<AiStoryResponse>

    /**
     * 分享单词
     */
    @AbcJsonPost
    @POST("/v5/ai_word/share_ai_story")
    suspend fun shareAiStory(@Body words: ShareAIWordReq): ApiResponse<Any>


    /**
     * 获取分享信息
     */
    @AbcJsonPost
    @POST("/v5/ai_word/ai_story_info")
    suspend fun getShareInfo(@Body words: ShareAIWordReq): ApiResponse<Any>


    /**
     * Unlike the other endpoints, this one is under the /v5/book path, not /v5/ai_word. It sends
     * an AiWordReq body and reads back an AiWordsResp.
     */
    @AbcJsonPost
    @POST("/v5/book/all-words")
    suspend fun queryWords(@Body req: AiWordReq): ApiResponse<AiWordsResp>
}
