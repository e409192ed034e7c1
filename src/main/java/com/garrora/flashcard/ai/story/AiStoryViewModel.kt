/*
 * Runs an AI story screen. It asks for a story from the chosen words, translates it, sends
 * feedback and shares it, and posts each result to OnceLiveData fields. Feedback and speech read
 * the story text from _aiStoryResp, so both rely on wordToStory having posted it first. Speech
 * goes through FlyTTSManager, whose listener writes playState. startOrPauseTTS reads that state to
 * decide whether to resume, pause or restart. onStop pauses speech and onDestroy stops it.
 */
package com.garrora.flashcard.ai.story

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.tts.ErrorInfo
import com.sylanix.businesslib.tts.FlyTTSManager
import com.sylanix.businesslib.tts.SynthesizerListener
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.LogUtil
import com.garrora.flashcard.ai.BaseAiViewModel
import com.garrora.flashcard.ai.data.AiFeedbackReq
import com.garrora.flashcard.ai.data.AiStoryReq
import com.garrora.flashcard.ai.data.AiStoryResponse
import com.garrora.flashcard.ai.data.AiTranslate
import com.garrora.flashcard.ai.data.ShareAIWordReq
import com.garrora.flashcard.ai.data.TranslateType

class AiStoryViewModel : BaseAiViewModel() {
    companion object {
        // 开始播放
        const val state_start = 0

        // 播放中
        const val state_speaking = 1

        // 暂停
        const val state_pause = 2

        // 播放完成
        const val state_complete = 3

        // 分享请求完成
        const val SHARE_STATE_READY = 1
    }

    /**
     * Holds the latest story; aiFeedback and startOrPauseTTS fall back to an empty string when
     * nothing has been posted yet.
     */
    val _aiStoryResp = OnceLiveData<AiStoryResponse>()
    val aiStoryResp: OnceLiveData<AiStoryResponse>
        get() = _aiStoryResp

    val _aiTranslateResp = OnceLiveData<AiTranslate>()
    val aiTranslate: OnceLiveData<AiTranslate>
        get() = _aiTranslateResp

    /**
     * Written only by the synthesizer listener in tts, using the state_ constants; it stays null
     * until speech first begins, which startOrPauseTTS handles in its else branch.
     */
    val playState = OnceLiveData<Int>()
    val shareState = OnceLiveData<Int>()


    /**
     * Pausing rather than stopping lets the state_pause branch of startOrPauseTTS resume from the
     * same spot.
     */
    override fun onStop() {
        super.onStop()
        pauseTTS()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTTS()
    }

    fun aiFeedback(context: Context?, selectWords: List<String>) {
        dispatchLaunch {
            // Words are comma-joined, so ["cat", "dog"] is sent as "cat,dog".
            mRepository.aiFeedback(
                AiFeedbackReq(
                    DataManagerV5.memberId,
                    DataManagerV5.userName,
                    selectWords.joinToString(","),
                    _aiStoryResp.value?.content ?: ""
                )
            ).await { _, _, msg ->
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.shortShow(context, msg)
                } else {
                    ToastUtil.shortShow(context, "反馈失败")
                }
            }
            ToastUtil.shortShow(context, "感谢反馈，我们会尽快优化")
        }
    }

    fun wordToStory(selectWords: List<String>?) {
        dispatchLaunch(null, null) {
            // A null list becomes an empty list, so the request never receives null.
            val toStoryWords = if (selectWords.isNullOrEmpty()) emptyList() else selectWords
            // The await block posts an unsuccessful response with empty content.
            val story = mRepository.wordToStory(AiStoryReq(toStoryWords)).await { _, _, _ ->
                _aiStoryResp.postValue(AiStoryResponse(false, ""))
            }
            val sb = StringBuilder()
            // A trailing newline is added; a null story gives "\n" and story id 0.
            sb.append(story?.content ?: "").append("\n")
            _aiStoryResp.postValue(AiStoryResponse(true, sb.toString(), story?.story_id ?: 0))
        }
    }

    fun translate(story: String) {
        dispatchLaunch(null, null, null) {
            // The await block posts FAILED with empty text; the later post carries SUCCESS with
            // the result content or "".
            val result = mRepository.translate(story).await { _, _, _ ->
                _aiTranslateResp.postValue(
                    AiTranslate(
                        TranslateType.FAILED,
                        ""
                    )
                )
            }
            _aiTranslateResp.postValue(
                AiTranslate(
                    TranslateType.SUCCESS,
                    result?.content ?: ""
                )
            )
        }
    }

    fun playAudioWithCallback(context: Context?, rawResId: Int, callback: () -> Unit) {
        // In silent mode the callback runs at once with no sound, so callers continue either way.
        if (DataManager.isSilent()) {
            callback.invoke()
        } else {
            // The listener is set before playAudio starts so that completion triggers the
            // callback.
            setOnCompletionListener {
                callback()
            }
            playAudio(context, rawResId)
        }

    }

    // 重播、播放getTTS、播放暂停TTS
    fun startOrPauseTTS(isPlaying:Boolean){
        // Stops any sound clip first so it does not overlap the speech.
        pauseAudio()
        // If speaking, play resumes and stop pauses. If paused, only play resumes. If complete or
        // unknown, play restarts tts from the story text and stop pauses. state_start does
        // nothing.
        when (playState.value) {
            state_start -> {
            }
            state_speaking -> {
                if (isPlaying) {
                   resumeTTS()
                } else {
                    pauseTTS()
                }
            }
            state_pause -> {
                if (isPlaying) {
                    resumeTTS()
                }
            }
            state_complete -> {
                if (isPlaying) {
                    tts(_aiStoryResp.value?.content ?: "")
                } else {
                    pauseTTS()
                }
            }
            else -> {
                if (isPlaying) {
                    tts(_aiStoryResp.value?.content ?: "")
                } else {
                    pauseTTS()
                }
            }
        }
    }

    fun reportLoading(status: String) {
        report(
            "aiStoryGenerateEnd", "AI讲故事生成结束", mutableMapOf(
                "status" to status,
                "event_timer" to (System.currentTimeMillis() - AiStoryActivity.startTime) / 1000
            )
        )
    }

    private fun stopTTS() {
        FlyTTSManager.instance.stopSpeaking()
    }

    private fun tts(text: String) {
        // Empty text is logged and FlyTTSManager is never called, so playState keeps its old
        // value.
        if (TextUtils.isEmpty(text)) {
            LogUtil.e("AiStoryViewModel", "tts text is empty")
            return
        }
        FlyTTSManager.instance.startTTS(text, object : SynthesizerListener {
            override fun onSpeakBegin() {
                playState.postValue(state_start)
            }

            override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
            }

            override fun onSpeakPaused() {
                playState.postValue(state_pause)
            }

            // Resuming posts nothing; playState only returns to state_speaking on the next
            // progress callback.
            override fun onSpeakResumed() {}

            // Each progress callback posts state_speaking again.
            override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
                playState.postValue(state_speaking)
            }

            override fun onCompleted(info: ErrorInfo?) {
                playState.postValue(state_complete)
            }

            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
        })
    }

    private fun pauseTTS() {
        FlyTTSManager.instance.pauseSpeaking()
    }

    private fun resumeTTS() {
        FlyTTSManager.instance.resumeSpeaking()
    }

    fun shareStory(storyId: Int) {
        // The empty failure lambda means a failed share posts nothing to shareState.
        dispatchLaunch(null, {

        }) {
            val req = ShareAIWordReq(storyId)
            mRepository.shareStory(req)
            // Posted once the shareStory call returns; its result is not inspected.
            shareState.postValue(SHARE_STATE_READY)
        }

    }
}
