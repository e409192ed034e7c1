/*
 * Maps text-to-speech callbacks onto the view model: every callback records the matching TTSStatus
 * in mTTSStatus, and speech start, pause, resume and completion also post a character state. Begin
 * and resume post SPEAKING, pause and completion post IDLE.
 */
package com.garrora.ai.tutor.conversation

import android.os.Bundle
import com.sylanix.businesslib.tts.ErrorInfo
import com.sylanix.businesslib.tts.SynthesizerListener
import com.sylanix.businesslib.tts.TTSStatus
import com.garrora.ai.tutor.data.CharacterNotify
import com.garrora.ai.tutor.data.CharacterStatus

class AiConversationFlyListener(val model: AiConversationViewModel) : SynthesizerListener {

        override fun onSpeakBegin() {
            model.mTTSStatus = TTSStatus.SPEAK_BEGIN
            model.characterNotify.postValue(CharacterNotify(CharacterStatus.SPEAKING))
        }
        /**
         * Buffering, progress and generic events only update the status and post nothing, so
         * observers of characterNotify see no change while speech runs.
         */
        override fun onBufferProgress(progress: Int, begin: Int, end: Int, info: String?) {
            model.mTTSStatus = TTSStatus.BUFFER_PROGRESS
        }
        override fun onSpeakPaused() {
            model.mTTSStatus = TTSStatus.SPEAK_PAUSED
            model.characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE))
        }
        override fun onSpeakResumed() {
            model.mTTSStatus = TTSStatus.SPEAK_RESUMED
            model.characterNotify.postValue(CharacterNotify(CharacterStatus.SPEAKING))
        }
        override fun onSpeakProgress(progress: Int, begin: Int, end: Int) {
            model.mTTSStatus = TTSStatus.SPEAK_PROGRESS
        }
        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, bundle: Bundle?) {
            model.mTTSStatus = TTSStatus.EVENT
        }
        override fun onCompleted(info: ErrorInfo?) {
            model.mTTSStatus = TTSStatus.COMPLETED
            model.characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE))
            // Called after IDLE is posted, so the character state is already idle when the model
            // handles the end of speech.
            model.findAndStopWhenSpeakOver()
        }
    }
