/*
 * Shows one flashcard word (its text, definition, picture and example sentences as tappable word
 * tags) and plays its audio as a small playlist. initView fills audioUrlList with the
 * pronunciation first and then each sentence's audio. onInit then starts that list with
 * continuePlay set, and playStateChanged starts the next entry whenever one stops. Taps on a tag
 * ask the activity-scoped view model for a translation, which is shown in a popup that also plays
 * its own sound. The speaker animation follows player state only for URLs in the list.
 */
package com.garrora.flashcard.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.PlayerData
import com.sylanix.lib_common.utils.mediaplayer.PlayerState
import com.sylanix.library.mvp.bookreadfollow.customview.TranslationAttachPopupView
import com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData
import com.lxj.xpopup.XPopup
import com.garrora.flashcard.FlashRememberViewModel
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardFragmentWordMainBinding
import com.garrora.flashcard.net.entity.WordInfo

/**
 * 单词界面
 */
internal class WordMainFragment : BaseFlashCardFragment<FlashcardFragmentWordMainBinding>(),
    View.OnClickListener {

    /**
     * Set on every myPlayAudio call and read when playback stops, to decide whether the next URL
     * in audioUrlList starts on its own.
     */
    private var continuePlay = false

    /**
     * Scoped to the activity, so the next-exercise request and translation lookups go through the
     * same view model instance the activity holds.
     */
    val activityViewModel: FlashRememberViewModel by lazy {
        ViewModelProvider(requireActivity())[FlashRememberViewModel::class.java]
    }

    /**
     * Read once from the "data" argument; if it is absent, every field shown below stays empty and
     * only sentence-free, audio-free behaviour remains.
     */
    private val contentData: WordInfo? by lazy {
        arguments?.getParcelable<WordInfo>("data")
    }
    /**
     * Playlist order matters: index 0 is the pronunciation when it exists, otherwise the first
     * sentence audio that has a URL.
     */
    private var audioUrlList = mutableListOf<String>()


    override fun getContentLayoutId(): Int = R.layout.flashcard_fragment_word_main

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        contentData?.let {
            StatisticsHelper.getHelper().customEventTrack("flashCardWordsPageView", "单词闪记单词页显示",
                mapOf("book_level" to it.level,
                    "words_name" to it.word,
                    "entrance_describe" to if (it.isFromScan) "扫一扫" else "前序单词"
                )
            )
        }
        // Empty or null URLs are never added, so every entry is playable text.
        if (!TextUtils.isEmpty(contentData?.americanPronunciationUrl)) {
            audioUrlList.add(contentData?.americanPronunciationUrl!!)
        }

        with(binding) {
            tvWord.text = contentData?.word
            tvTranslate.text = contentData?.define
            // Sentences are joined with "\n" so setContentText can break them onto separate lines.
            val contentString = StringBuilder()
            contentData?.sentenceInfoList?.forEach {
                if (contentString.isNotEmpty()) {
                    contentString.append("\n")
                }
                contentString.append(it.wordSentence)
                if (!TextUtils.isEmpty(it.wordSentenceAudioUrl)) {
                    audioUrlList.add(it.wordSentenceAudioUrl!!)
                }
            }
            setContentText(contentString.toString(), tagGroupExample)
            ivCard.load(contentData?.picUrl)
            ivNext.onceClick {
                activityViewModel.requestNextExercise()
            }

            // The popup appears only when the lookup returns a non-null translation.
            tagGroupExample.setOnTagClickListener { word: String?, view: View? ->
                activityViewModel.queryWordTranslate(word!!) {
                    if (it != null) {
                        showTranslationPopWindowsByContent(view!!, it)
                    }
                }
            }


            ivCard.onceClick(this@WordMainFragment)
            ivSpeaker.onceClick(this@WordMainFragment)
            ivNext.onceClick(this@WordMainFragment)
        }

    }

    private fun stopPlayAnimation() {
        (binding.ivSpeaker.background as? AnimationDrawable)?.stop()
    }

    private fun startPlayAnimation() {
        (binding.ivSpeaker.background as? AnimationDrawable)?.start()
    }

    /**
     * continuePlay must be set before playback starts, because the STOP that ends this play reads
     * it to decide on chaining.
     */
    private fun myPlayAudio(url: String?, continuationPlay: Boolean = false) {
        continuePlay = continuationPlay
        super.playAudio(url)
    }

    /**
     * 设置内容文本
     */
    private fun setContentText(content: String, tagGroup: CustomTagGroup) {
        tagGroup.removeAllViews()
        tagGroup.removeLineFeed()
        // Each underscore is widened to five, so a blank in a sentence shows as a longer gap.
        var newContent = content.replace("_","_____")
        if (newContent.contains("\n")) {
            // Putting a space before each line break makes split move the break onto the next
            // token, e.g. "a b\nc" becomes "a b \nc" and splits to "a", "b", "\nc".
            newContent = newContent.replace("\n", " \n")
        }

        val words = newContent.split(" ")
        for (word: String? in words) {
            // Consecutive spaces yield empty tokens, which are skipped here and only logged.
            if (!TextUtils.isEmpty(word) && !TextUtils.equals(word, " ")) {
                // A token holding a line break adds a line feed after the tags placed so far; the
                // rest of the token is then appended as a tag.
                if (word?.contains("\n") == true) {
                    tagGroup.lineFeed(tagGroup.childCount)
                    val rest = word?.replace("\n", "")
                    if (!rest.isNullOrEmpty()) {
                        tagGroup.appendTag(rest)
                    }
                } else {
                    tagGroup.appendTag(word)
                }
            } else {
                LogUtil.d("word is empty")
            }
        }
        tagGroup.changeTextSize(18f)
    }

    fun showTranslationPopWindowsByContent(v: View, translateData: WordTranslateData) {
        // Falls back to ph_en_mp3 when ph_am_mp3 is null or empty; url stays null only if both are
        // missing.
        val url = if (translateData.ph_am_mp3.isNullOrEmpty()
        ) translateData.ph_en_mp3
        else translateData.ph_am_mp3
        // The popup's play callback replays the same url without continuation; the second callback
        // does nothing.
        TranslationAttachPopupView(requireActivity(), translateData, { w -> url?.let { myPlayAudio(url, continuationPlay = false) } })
        { w -> }.let {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .isTouchThrough(false)
                .atView(v)
                .hasShadowBg(false)
                .asCustom(it)
                .show()
        }
        // Sound starts as soon as the popup opens, with continuation off so the word playlist does
        // not resume after it.
        url?.let { myPlayAudio(url, continuationPlay = false) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Speaker toggles: a playing sound of any URL is paused, a paused one resumes,
            // otherwise playback starts at the list head; with no playerData nothing plays.
            R.id.iv_speaker -> {
                playerData?.let {
                    if (it.state == PlayerState.PLAYING) {
                        pauseAudio()
                    } else if (it.state == PlayerState.PAUSE) {
                        myPlayAudio(it.url)
                    } else {
                        if (audioUrlList.isEmpty()) {
                            // Returning here also skips the click event below.
                            return
                        }
                        myPlayAudio(audioUrlList[0])
                    }
                }
                // v.id is always iv_speaker in this branch, so button_name always takes the
                // speaker value.
                StatisticsHelper.getHelper().customEventTrack("flashCardWordsPlayClick", "单词闪记单词页播放按钮点击",
                    mapOf("button_name" to if (v.id==R.id.iv_card) "图片" else "喇叭",
                    ))
            }

            R.id.iv_card -> {
                StatisticsHelper.getHelper().customEventTrack("flashCardWordsPlayClick", "单词闪记单词页播放按钮点击",
                    mapOf("button_name" to "图片",
                    ))
                // Only the pronunciation itself pauses on a second tap; if another URL is playing,
                // the pronunciation replaces it.
                playerData?.let {
                    if (it.state == PlayerState.PLAYING) {
                        if (TextUtils.equals(contentData?.americanPronunciationUrl, it.url)) {
                            pauseAudio()
                            return
                        }
                    }

                    myPlayAudio(contentData?.americanPronunciationUrl)
                }
            }

            R.id.iv_next -> {
                activityViewModel.requestNextExercise()
                StatisticsHelper.getHelper().customEventTrack("flashCardWordsChallengeStart", "单词闪记单词练习开始",
                    mapOf("book_level" to contentData?.level,
                        "words_name" to contentData?.word,
                    )
                )
            }
        }
    }


    /**
     * If a list URL is already playing, it is restarted with chaining. Otherwise playback begins
     * at index 0, so the whole list plays through in order.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        if (playerData != null && playerData?.state == PlayerState.PLAYING && audioUrlList.contains(
                playerData?.url
            )
        ) {
            myPlayAudio(playerData!!.url, continuationPlay = true)
        } else if (audioUrlList.isNotEmpty()) myPlayAudio(audioUrlList[0], continuationPlay =  true)
    }

    /**
     * Example for STOP with list [p, s1, s2]: s1 stops at index 1, so s2 plays; s2 stops at index
     * 2 and 3 is not below 3, so playback ends. The chain calls playAudio directly, so
     * continuePlay stays true for each step.
     */
    override fun playStateChanged(state: PlayerData) {
        super.playStateChanged(state)
        when (state.state) {
            //停止播放
            PlayerState.STOP -> {
                stopPlayAnimation()
                if (audioUrlList.contains(state.url)) {
                    val currentIndex = audioUrlList.indexOf(state.url)

                    if (continuePlay && currentIndex != -1) {
                        if (currentIndex + 1 < audioUrlList.size) {
                            playAudio(audioUrlList[currentIndex + 1])
                        }
                    }
                }
            }

            //开始播放
            PlayerState.PLAYING -> {
                // The URL check keeps popup sounds that are outside the list from animating the
                // speaker.
                if (audioUrlList.contains(state.url)) {
                    startPlayAnimation()
                }
            }
            //暂停播放
            PlayerState.PAUSE -> {
                if (audioUrlList.contains(state.url)) {
                    stopPlayAnimation()
                }
            }

            else -> {}
        }
    }
    override fun hasMoreChanged(hasMoreExercise: Boolean) {
    }

}
