/*
 * Drives the hint overlays of a word-card reading screen, reading and changing the host fragment's
 * binding and state directly. The next-card hint decides when the next arrow replaces the
 * next-card icon, and it cancels the stop-recording hint when it does. The record and stop-record
 * hints each wait three seconds on the read guide view before checking state, and a cleared flag
 * drops any check still pending. init must run before the recording mask is used, so that its
 * click and disappear handlers are in place.
 */
package com.sylanix.library.new_version

import android.view.View
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.util.WordsReadGuideAudioManager
import com.sylanix.library.view.ReadFullGuideNewViewV3

class WordPreviewFragmentV3SlowGuide constructor(var fragment: WordPreviewFragmentV3Slow) {
    /**
     * Resolved on first use, so the fragment's binding must already exist by then.
     */
    private val binding by lazy {
        fragment.binding
    }
    interface Guide {
        fun showGuide(value: Any = 0)
        fun cancelGuideIfNeed()
    }

    fun init() {
        binding.playClickRecordingGuideMask.onceClick {
            binding.playClickRecordingGuideMask.closeGuideMask1(binding.playClickRecordingGuideMask)
        }
        binding.playClickRecordingGuideMask.setOnDisappearListener {
            fragment.checkRecordPermissionAndToggleEvaluate()
        }
    }

    /**下一个卡片的提示处理*/
    var nextGuide = object : Guide {
        override fun showGuide(value: Any) {
            // The value must be an Int wrong count, or the cast throws. Example: with maxWrong 3,
            // a value of 3 outside the preview flow shows the arrow.
            val mistakeNextReached = value as Int >= fragment.maxWrong && !fragment.isFromPreviewWord()
            // In the preview flow the arrow appears only on the last card once every card has an
            // answer, e.g. 5 cards, position 4 and 5 answers.
            val lastCardScrollTriggered = fragment.isFromPreviewWord() &&
                    fragment.mCurrentCardPos == fragment.mDataList.size - 1 &&
                    (fragment.stageDataPolicy?.getAnswers()?.size ?: 0) == fragment.mDataList.size

            if (mistakeNextReached || lastCardScrollTriggered) {
                // The label is "Next" before the last card; on the last card it is the next task
                // name, which may be null.
                fragment.mNextArrow?.setNextStageName(
                    if (fragment.mCurrentCardPos < fragment.mDataList.size - 1) "Next" else fragment.stageDataPolicy?.getMNextTaskName()
                )
                binding.ivNextCard.visibility = View.GONE

                stopRecordGuide.cancelGuideIfNeed()
                fragment.mNextArrow?.visibility = View.VISIBLE

                // On card position 1, while wrongNumber is below 2, the arrow is hidden again if
                // the setting mask is visible or if the list has more than 2 cards and this is
                // maxPosition.
                if (fragment.mCurrentCardPos == 1) {
                    val shouldHide = binding.guideLayoutWordcardSettingMask.let {
                        (fragment.mDataList.size > 2 && fragment.mCurrentCardPos == fragment.maxPosition) ||
                                it.visibility == View.VISIBLE
                    }
                    if (shouldHide && fragment.wrongNumber < 2) {
                        fragment.mNextArrow?.visibility = View.GONE
                    }

                    // With exactly two cards, the arrow also stays hidden while the current card
                    // has no user recording.
                    if (fragment.mDataList.size == 2) {
                        val recordPath = fragment.wordsCardAdapter.getUserAudioPathByPosition(fragment.mCurrentCardPos)
                        if (recordPath.isNullOrEmpty() && fragment.wrongNumber < 2) {
                            fragment.mNextArrow?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        override fun cancelGuideIfNeed() {

        }
    }
    /**手动录音引导停止录音*/
    var stopRecordGuide = object : Guide {
        // Nothing here sets this back to true, so after cancelGuideIfNeed every later showGuide
        // does nothing.
        var needShowGuide = true
        override fun showGuide(value: Any) {
            // After 3000 ms, the play animation shows only if a manual recording is running and
            // the card already has a saved recording.
            binding.readGuideView.postDelayed({
                if (!needShowGuide) return@postDelayed
                if (fragment.mIsRecording && !fragment.isAutoRecord) {
                    val recordPath = fragment.wordsCardAdapter.getUserAudioPathByPosition(fragment.mCurrentCardPos)
                    if (!recordPath.isNullOrEmpty()) {
                        binding.svgaPlayGuide.visible()
                    }
                }
            }, 3000L)
        }

        override fun cancelGuideIfNeed() {
            needShowGuide = false
            binding.svgaPlayGuide.gone()
        }
    }
    /**手动录音引导开始录音提示*/
    val recordGuide = object : Guide {
        var needShowGuide = true
        // Makes sure each card position is scheduled at most once per instance.
        var shownMap = mutableMapOf<Int, Boolean>()
        override fun showGuide(value: Any) {
            val key = value as Int
            val recordPath = fragment.wordsCardAdapter.getUserAudioPathByPosition(key)
            // Goes on only when the path is non-null but empty, meaning the card has no recording
            // yet.
            if (recordPath == null || recordPath.isNotEmpty() || shownMap[key] != null) return
            shownMap[key] = true
            binding.readGuideView.postDelayed({
                if (!needShowGuide) return@postDelayed
                if (!fragment.isAutoRecord && BookSPHelper.getRecordingGuideManual()) {
                    // Skipped if the read guide view is showing or the record button is recording.
                    if (binding.readGuideView.visibility != View.GONE || binding.ivRecord.isRecording()) return@postDelayed
                    //播放录音引导音频
                    fragment.context?.let {
                        // The flag is stored before playing, so the guide audio plays at most once
                        // while the stored flag stays set.
                        if (!BookSPHelper.isWordGuideAudioPlayed()) {
                            BookSPHelper.setWordGuideAudioPlayed()
                            WordsReadGuideAudioManager.play(it, 9)
                        }
                    }
                    binding.playClickRecordingGuideMask.showMicGuideAnimaViewV3Slow()
                }
            }, 3000L)
        }
        override fun cancelGuideIfNeed() {
            needShowGuide = false
        }
    }

    /**
     * The callback runs only when the listening guide completes; the early returns skip it
     * entirely.
     */
    fun showFirstGuideListening(dismissCallBack: () -> Unit = {}) {
        if (binding.flPlayUserVoice.visibility != View.VISIBLE) return
        if (BookSPHelper.isStudyWordListeningTips()) return
        if (binding.flPlayUserVoice.visibility == View.VISIBLE) {
            binding.readGuideView.visible()
            binding.readGuideView.setData(ReadFullGuideNewViewV3.Type.Listening, object : ReadFullGuideNewViewV3.OnGuideListener {
                override fun onCompletion(type: ReadFullGuideNewViewV3.Type?) {
                    binding.readGuideView.gone()
                    dismissCallBack()
                }
            })
        }
    }
    /**
     * Uses the same close call that init gives the mask's own click, and does nothing while the
     * mask is not visible.
     */
    fun closeGuideMask1() {
        if (binding.playClickRecordingGuideMask.visibility == View.VISIBLE) {
            binding.playClickRecordingGuideMask.closeGuideMask1(binding.playClickRecordingGuideMask)
        }
    }
}
