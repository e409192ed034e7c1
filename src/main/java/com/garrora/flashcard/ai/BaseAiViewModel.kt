/*
 * Serves as the base view model for the AI screens. It supplies an AiRepository as its repository,
 * a lazily created audio worker for short sound effects, SVGA animation decoding and an analytics
 * helper. Audio is skipped in silent mode, and animations are skipped when only static pictures
 * should show. Lifecycle owners are expected to call onStop to pause sound and onDestroy to stop
 * and release the worker.
 */
package com.garrora.flashcard.ai

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.flashcard.ai.data.AiFeedbackReq
import com.garrora.flashcard.ai.data.AiStoryReq
import com.garrora.flashcard.ai.data.AiStoryResponse
import com.garrora.flashcard.ai.data.AiTranslate
import com.garrora.flashcard.ai.data.AiTranslateReq
import com.garrora.flashcard.ai.data.AiWordReq
import com.garrora.flashcard.ai.data.AiWordsResp
import com.garrora.flashcard.ai.data.ShareAIWordReq
import com.garrora.flashcard.ai.data.StoryNumResp

open class BaseAiViewModel : BaseViewModel<BaseAiViewModel.AiRepository>() {

    /**
     * Created on first use, so a screen that never plays sound never asks MediaPlayerHelper for a
     * worker.
     */
    private val mAudioPlayer by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }


    override fun initRepository(): AiRepository {
        return AiRepository()
    }

    /*
        rawResId: 声音资源: R.raw.xxx
         */
    fun playAudio(context: Context?, rawResId: Int) {
        // 不主动和被动响声才放音效
        if (DataManager.isSilent().not()) {
            // A null context plays nothing.
            context?.let {
                // Builds a resource URI from the package name and the raw resource id, which the
                // audio worker receives as a string.
                val uri =
                    Uri.parse("android.resource://${context.packageName}/$rawResId")
                // Pausing first stops a still-running effect before the worker starts the new one.
                pauseAudio()
                mAudioPlayer.play(uri.toString())
            }
        }

    }

    fun parseSVGA(
        context: Context?, assetsPath: String?,
        callback: (SVGADrawable) -> Unit
    ) {
        // 不是低端机才应该播放动画
        if (DataManager.isJustShowStaticPic().not()) {
            context?.let {
                if (!TextUtils.isEmpty(assetsPath)) {
                    // Uses the shared parser instance and initialises it with the given context
                    // before each decode.
                    val parser = SVGAParser.shareParser()
                    parser.init(context)
                    parser.decodeFromAssets(
                        assetsPath!!,
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                callback.invoke(SVGADrawable(videoItem))
                            }

                            // Decode failures are ignored, so in that case the callback is never
                            // called.
                            override fun onError() {
                            }
                        },
                        null
                    )
                }
            }
        }
    }

    fun setOnCompletionListener(listener: PlayWorker.OnMediaCompleteListener) {
        mAudioPlayer.setOnMediaCompleteListener(listener)
    }

    /**
     * Only pauses, so the worker stays usable for later plays.
     */
    open fun onStop() {
        pauseAudio()
    }

    /**
     * Stops and then releases the worker. This reads the lazy property, so it also creates a
     * worker if none existed yet.
     */
    open fun onDestroy() {
        mAudioPlayer.stop()
        mAudioPlayer.release()
    }

    fun report(
        eventId: String,
        label: String,
        values: Map<String, Any?>? = null
    ) {
        StatisticsHelper.getHelper().customEventTrackWithObject(
            eventId,
            label, values
        )
    }

    fun pauseAudio() {
        // Pausing is skipped when nothing is playing.
        if (mAudioPlayer.isPlaying) {
            mAudioPlayer.pause()
        }
    }

    /**
     * Declared inner, so each repository keeps a reference to the view model that created it
     * through initRepository.
     */
    inner class AiRepository : BaseRepository() {
        /**
         * Built on first request from the application's Retrofit helper. AppContext.get() must
         * return a BaseApplication or the cast fails.
         */
        private val apiService by lazy {
            ((AppContext.get() as BaseApplication).appComponent.retrofitHelper())
                .create(AiApiService::class.java)
        }

        /**
         * Each method is a thin suspend wrapper around the matching AiApiService call and returns
         * its ApiResponse unchanged.
         */
        suspend fun getStoryNum(): ApiResponse<StoryNumResp> = apiService.getStoryNum()

        suspend fun wordToStory(words: AiStoryReq): ApiResponse<AiStoryResponse> =
            apiService.wordToStory(words)

        suspend fun aiFeedback(req: AiFeedbackReq): ApiResponse<Any> = apiService.aiFeedback(req)

        suspend fun queryWords(req: AiWordReq): ApiResponse<AiWordsResp> = apiService.queryWords(req)

        /**
         * Wraps the story text in an AiTranslateReq before calling the service.
         */
        suspend fun translate(story: String): ApiResponse<AiTranslate> =
            apiService.translate(AiTranslateReq(story = story))

        suspend fun shareStory(req: ShareAIWordReq): ApiResponse<Any> = apiService.shareAiStory(req)

        suspend fun getShareInfo(req: ShareAIWordReq): ApiResponse<Any> = apiService.getShareInfo(req)
    }
}
