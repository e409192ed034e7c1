/*
 * Shows a story generated for the words passed in the arguments, and lets the user switch between
 * the story text and its translation, play or pause the narration, play again, report the story or
 * share it. The fragment keeps no story data of its own. It reads and drives an AiStoryViewModel
 * handed in through setViewModel, and every call goes through a nullable reference. initView wires
 * up the clicks, plays an intro clip and starts the animation. initEvent observes the translation,
 * playback and share state. Sharing builds a URL from the user info, the selected words and the
 * story id, then opens a dialog with that URL.
 */
package com.garrora.flashcard.ai.story

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.lxj.xpopup.XPopup
import com.garrora.flashcard.R
import com.garrora.flashcard.ai.data.AiShareBean
import com.garrora.flashcard.ai.data.TranslateType
import com.garrora.flashcard.databinding.FlashcardAiStoryFragmentBinding

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class AiStoryFragment : BaseVBFragment<FlashcardAiStoryFragmentBinding>() {

    /**
     * Flag for whether narration is shown as playing. updateSpeakingState compares against it, so
     * the speaker animation only changes when this flag changes.
     */
    private var isPlaying = false

    /**
     * Read once, on first use. With no arguments or no list, it is empty, so the share link gets
     * an empty words value and reports send an empty words_name.
     */
    private val mSelectWords: List<String> by lazy { arguments?.getStringArrayList("ai_select_words") ?: emptyList() }

    private var mViewModel: AiStoryViewModel? = null

    override fun getContentLayoutId(): Int {
        return R.layout.flashcard_ai_story_fragment
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // The words are joined with underscores, for example ["cat","dog"] gives "cat_dog".
        mViewModel?.report("aiStoryStoryPageView", "AI讲故事故事页显示", mutableMapOf("words_name" to mSelectWords.joinToString(separator = "_")))
        mViewModel?.aiTranslate?.observe(this) {
            // A null, failed or empty result only shows a toast, and the text view keeps what it
            // had.
            if (it == null || it.translateType == TranslateType.FAILED || TextUtils.isEmpty(it.content)) {
                ToastUtil.shortShow(context, getString(R.string.ai_translate_failed))
                return@observe
            }
            // This method returns at once if the toggle is off, so a result that arrives after the
            // user switched back to English doesn't replace the English text.
            updateTranslateContent()
        }

        // 0 and 1 mean the story audio is playing
        mViewModel?.playState?.observe(this) {
            when (it) {
                0, 1 -> updateSpeakingState(true)
                else -> updateSpeakingState(false)
            }
        }

        mViewModel?.shareState?.observe(this) {
            // Only SHARE_STATE_READY opens the share dialog. Other values are ignored.
            if (it == AiStoryViewModel.SHARE_STATE_READY) {
                startShare()
            }
        }
    }

    /**
     * Debug builds always give "dev". Otherwise an API host containing "pre-api" gives "pre", and
     * any other host, null included, gives "prod". The value becomes a path segment of the share
     * URL.
     */
    private val env: String
        get() = if (com.garrora.flashcard.BuildConfig.DEBUG) "dev" else if (BuildConfig.API_HOST?.contains("pre-api") == true) "pre" else "prod"

    private fun buildShareLink(): String {
        val userEntity = DataManager.getUserInfo()
        // SVIP is checked first, so a user with both flags gets "svip". No user info gives "free".
        val isVip = if (userEntity?.isSVip == true) "svip" else if (userEntity?.isVip == true) "vip" else "free"
        val stringBuilder = StringBuilder("https://h5.sylanix.com/$env/#/share/ai-story")
        stringBuilder.append("?nickname=${encodeData(DataManagerV5.userName)}")
            .append("&avatar=${encodeData(DataManagerV5.userAvatar)}")
            .append("&title=AI小作家")
            .append("&vip=$isVip")
            .append("&words=")
        // Each word is encoded on its own and the words are joined with plain commas, so a comma
        // inside a word becomes %2C, for example ["a b","c"] gives "a+b,c".
        for (i in mSelectWords.indices) {
            stringBuilder.append(encodeData(mSelectWords[i]))
            if (i != mSelectWords.size - 1) {
                stringBuilder.append(",")
            }
        }
        // With no story loaded the id is 0. The timestamp makes each link different.
        stringBuilder.append("&id=${mViewModel?.aiStoryResp?.value?.story_id ?: 0}")
            .append("&timestamp=${System.currentTimeMillis()}")
        return stringBuilder.toString()
    }

    private fun encodeData(data: String): String {
        try {
            return URLEncoder.encode(data, StandardCharsets.UTF_8.toString())
        } catch (e: Exception) {
            // On an encoding error the raw string is recorded and returned as it is, so the link
            // is still built.
            StatisticsRecord("AiShareEncodeData:ERROR---- $data").write()
        }
        return data
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The toggle's selected state alone decides which text is shown. Unselected means English.
        binding.ivTranslate.isSelected = false
        binding.ivTranslate.onceClick {
            binding.ivTranslate.isSelected = !binding.ivTranslate.isSelected
            updateContent()
            mViewModel?.report("aiStoryStoryTranslateClick", "AI讲故事故事中英按钮点击")
        }
        // Shows the story content loaded at this point. If the view model has none yet, the text
        // is set to null.
        updateEnContent()
        binding.aiPlayAgain.onceClick {
            mViewModel?.report("aiStoryStoryPlayAgainClick", "AI讲故事故事再玩按钮点击")
            // Play again only closes the hosting activity, and only if it isn't already finishing.
            activity?.run {
                if (!this.isFinishing) {
                    finish()
                }
            }
        }
        val underString = SpannableString(getString(R.string.ai_report_story))
        underString.setSpan(UnderlineSpan(), 0, underString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 下划线
        binding.reportStory.text = underString
        binding.reportStory.onceClick {
            mViewModel?.aiFeedback(context, mSelectWords) // 进行故事反馈
        }
        binding.aiShare.onceClick {
            // This only asks the view model. The dialog opens later, when the shareState observer
            // sees SHARE_STATE_READY.
            mViewModel?.shareStory(mViewModel?.aiStoryResp?.value?.story_id ?: 0)
            mViewModel?.report("aiStoryStoryShareClick", "AI讲故事分享按钮点击", mutableMapOf("isIncentive" to "False"))
        }
        binding.ivSpeaker.onceClick {
            clickPlayAudioStory()
            mViewModel?.report("aiStoryStoryPlayClick", "AI讲故事故事播放按钮点击")
        }
        // When the intro clip ends, the callback toggles playback the same way a speaker tap does.
        // From the not-playing state, this starts narration.
        mViewModel?.playAudioWithCallback(context, R.raw.flashcard_ai_tell_story) {
            clickPlayAudioStory()
        }
        mViewModel?.parseSVGA(context, "svga/flashcard_ai_telling_story.svga") {
            binding.tellingStory.setImageDrawable(it)
            binding.tellingStory.startAnimation()
        }
    }

    /**
     * Until this is called, every mViewModel call in the fragment does nothing, including the
     * observers and the clicks.
     */
    fun setViewModel(viewModel: AiStoryViewModel?) {
        mViewModel = viewModel
    }

    private fun updateContent() {
        if (binding.ivTranslate.isSelected) {
            updateTranslateContent()
        } else {
            updateEnContent()
        }
    }

    private fun updateEnContent() {
        if (binding.ivTranslate.isSelected)
            return
        binding.tvStoryContent.text = mViewModel?.aiStoryResp?.value?.content
    }

    private fun updateTranslateContent() {
        if (!binding.ivTranslate.isSelected) return
        val translateData = mViewModel?.aiTranslate?.value
        // NOT_START means no translation has been asked for yet, so one is requested. The result
        // comes back through the aiTranslate observer, which calls this method again.
        // A failed request leaves FAILED, or SUCCESS with empty content (await returns null after
        // its error callback); both ask again, as the observer treats them as failures.
        if (translateData != null && translateData.translateType != TranslateType.NOT_START && translateData.translateType != TranslateType.FAILED
            && !TextUtils.isEmpty(translateData.content)) {
            binding.tvStoryContent.text = translateData.content
        } else {
            // With no story loaded, an empty string is sent for translation.
            mViewModel?.translate(mViewModel?.aiStoryResp?.value?.content ?: "")
        }
    }

    private fun getContent(): String {
        return mViewModel?.aiStoryResp?.value?.content ?: ""
    }

    private fun startShare() {
        val shareLink = buildShareLink()
        // The dialog gets the words joined by ", ", the current story text and the link, and it is
        // destroyed on dismiss.
        XPopup.Builder(activity as Context)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasBlurBg(true)
            .asCustom(
                AiStoryShareDialogNew(
                    activity as AppCompatActivity, AiShareBean(mSelectWords.joinToString(separator = ", "), getContent(), shareLink)
                )
            )
            .show()
    }

    /**
     * The parameter shadows the field, and this.isPlaying is the field. The animation runs only if
     * the speaker's background is an AnimationDrawable.
     */
    private fun updateSpeakingState(isPlaying: Boolean) {
        if (this.isPlaying == isPlaying) return
        this.isPlaying = isPlaying
        binding.ivSpeaker.background?.run {
            if (this is AnimationDrawable) {
                if (isPlaying) this.start() else this.stop()
            }
        }
    }

    private fun clickPlayAudioStory() {
        // The flag is flipped first and the new value is passed on, so true asks the TTS to start
        // and false asks it to pause.
        updateSpeakingState(!isPlaying)
        mViewModel?.startOrPauseTTS(isPlaying)
    }
}
