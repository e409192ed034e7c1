/*
 * Handles the press, start and release events of the speak button in PreviewWordActivity. On press
 * it stops playback and shows the speaking mask, and it lets the touch through only if the
 * recording permission check passes. On start it locks events and begins follow-read for the
 * current card's name. On release it stores the touch duration and stops the speak animation. An
 * intercepted touch then just hides the mask, while a normal one disables the button and stops
 * recording, and events are unlocked in both cases.
 */
package com.sylanix.library.new_version

import com.sylanix.businesslib.data.WordCardData
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.wordcard.customview.SpeakImageView

class PreviewWordSpeakTouchListener(
    private val activity: PreviewWordActivity
) : SpeakImageView.OnImageTouchListener {
    override fun onSpeakDown() {
        activity.requestPermission {
            val playWorker = activity.mPlayWorker
            if (playWorker != null && playWorker.isPlaying()) {
                playWorker.stop()
            }
            activity.toggleVoiceClickGuide(false)

            val maskSpeak = activity.binding.maskSpeak
            maskSpeak.visible()
            // When the check fails, the button is set to intercept and the mask hidden again, so
            // no recording follows this press.
            if (activity.requestPermission23()) {
                activity.binding.ivSpeak.setIntercept(false)
            } else {
                activity.binding.ivSpeak.setIntercept(true)
                maskSpeak.gone()
                showToast("请开启录音权限")
            }
        }

    }

    override fun onSpeakStart() {
        val itemData =
            activity.mWordCardAdapter.getItemData(activity.mCurrentCardPos) as WordCardData?
        if (itemData != null) {
            LogUtil.e("onSpeakStart " + itemData.name)
            activity.lockEvent()
            activity.vm.doFollowRead(itemData.name)
        }
    }

    override fun onSpeakUp(intercept: Boolean, touchDurationMillis: Long) {
        activity.voiceDuration = touchDurationMillis
        activity.mAnimDelegate.stopSpeak()
        if (intercept) {
            val maskSpeak = activity.binding.maskSpeak
            maskSpeak.gone()
            activity.unlockEvent()
        } else {
            LogUtil.e("TAG", "ivSpeak.isEnabled = false")
            activity.binding.ivSpeak.isEnabled = false
            activity.unlockEvent()
            activity.vm.stopRecAudio()
        }
    }

}
