/*
 * Shows the details of one word: a cover image, British and American pronunciations, definitions,
 * example sentences with the picture books they come from, and a set of tags. initView wires the
 * click handlers and leaves the pronunciation buttons disabled. initData fetches the model for the
 * "word_id" extra and builds the views when the LiveData emits, storing audio URLs in view tags
 * that the click handlers later read back. A single audio worker plays every clip, and the
 * lifecycle overrides pause it and release it on destroy.
 */
package com.sylanix.library.new_version

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.seizeClick
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.isVisible
import com.sylanix.ktx.utils.load
import com.sylanix.lib.widget.LabeledImageView
import com.sylanix.lib.flexbox.FlexboxLayoutManager
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityWordDetailsBinding
import com.sylanix.library.new_version.adapter.WordsDetailsTagAdapter
import com.sylanix.library.new_version.viewmodel.VocabularyViewModel
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Through CustomAdapt, AutoSize scales this screen by width, using the value from getSizeInDp as
 * the design width.
 */
class WordDetailsActivity : UIBaseVBActivity<ActivityWordDetailsBinding, VocabularyViewModel>(), CustomAdapt {
    /**
     * One worker serves every play path on this screen. It is created on first use and released in
     * onDestroy, so it must not be touched after that.
     */
    private val mPlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }
    /**
     * The adapter starts with an empty list and is filled only when initData receives the word's
     * label list.
     */
    private val mWordsDetailsTagAdapter by lazy {
        WordsDetailsTagAdapter(this, ArrayList()) }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_word_details)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // This runs before any data arrives, so the RecyclerView already has its layout manager
        // and adapter when the tag list is set.
        initTagRv()
        binding.btnGoBack.onceClick {
            onBackPressed()
        }

        // Both buttons stay disabled until initData finds the matching pronunciation, enables the
        // button and stores its audio URL in the tag.
        binding.tvAmericanPronunciation.isEnabled = false
        binding.tvBritishPronunciation.isEnabled = false
        binding.tvAmericanPronunciation.onceClick {
            StatisticsHelper.getHelper().customEventTrack("wordCardPlayClick", "单词页单词播放按钮点击", emptyMap())
            (binding.tvAmericanPronunciation.tag as? String)?.let { playAudio(binding.tvAmericanPronunciation, it) }
        }
        binding.tvBritishPronunciation.onceClick {
            (binding.tvBritishPronunciation.tag as? String)?.let { playAudio(binding.tvBritishPronunciation, it) }
        }
        binding.ivCover.onceClick {
            // Only the American clip plays, and only when that button is visible and holds a URL
            // in its tag. The performClick at the end of initData uses this path to play the word
            // automatically once the details are shown.
            if (binding.tvAmericanPronunciation.isVisible() && binding.tvAmericanPronunciation.tag != null) {
                playAudio(binding.tvAmericanPronunciation, binding.tvAmericanPronunciation.tag as String)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // If the extra is missing, the id falls back to 0 and is still passed to fetchWordDetails.
        val wordId = intent.getIntExtra("word_id", 0)
        // Every emission runs this whole block, which adds child views to layoutTranslate and
        // layoutSentence.
        vm.fetchWordDetails(wordId).observe(this) { wordDetailModel ->
            binding.ivCover.load(wordDetailModel.picUrl)
            binding.tvWord.text = wordDetailModel.word
            // The button shows "英 [phonetic]" when phonetic text exists, while its tag holds the
            // separate British audio URL for the click handler.
            if (!wordDetailModel.britishPronunciation.isNullOrEmpty()) {
                binding.tvBritishPronunciation.text = "英 [${wordDetailModel.britishPronunciation}]"
                binding.tvBritishPronunciation.isEnabled = true
                binding.tvBritishPronunciation.tag = wordDetailModel.britishPronunciationUrl
            } else {
                binding.tvBritishPronunciation.gone()
            }
            // Unlike the British button, the American button is shown based on whether its audio
            // URL is present, and its label is only "美".
            if (!wordDetailModel.americanPronunciationUrl.isNullOrEmpty()) {
                binding.tvAmericanPronunciation.text = "美"
                binding.tvAmericanPronunciation.isEnabled = true
                binding.tvAmericanPronunciation.tag = wordDetailModel.americanPronunciationUrl
            } else {
                binding.tvAmericanPronunciation.gone()
                binding.ivCover.tag = wordDetailModel.americanPronunciationUrl
            }

            // Definitions are separated by "&". For example, "n. apple&n. fruit" gives two
            // TextViews, and the second gets a 10dp top margin. A string with no "&" gives a
            // single view.
            wordDetailModel.define.split("&").forEachIndexed { index, s ->
                val tv = AppCompatTextView(this)
                tv.text = s
                tv.setTextColor(Color.parseColor("#55462F"))
                tv.textSize = 12f
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                if (index > 0) {
                    lp.topMargin = getDpToPx(10)
                }
                binding.layoutTranslate.addView(tv, lp)
            }
            // Each content item adds three children to layoutSentence in this order: the playable
            // sentence row, the book-title line and the book cover. Rows after the first get a
            // 20dp gap above them.
            if (!wordDetailModel.pictureContent.isNullOrEmpty()) {
                wordDetailModel.pictureContent?.forEachIndexed { index, content ->
                    val tvSentence = AppCompatTextView(this).apply {
                        text = content.pageContent
                        setTextColor(Color.parseColor("#55462F"))
                        textSize = 12f
                    }
                    val lpSentence = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    if (index > 0) {
                        lpSentence.topMargin = getDpToPx(20)
                    }
                    // The sentence's sound picture (播放) before it, the row plays it.
                    val rowSentence = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
                    val ivSentenceSound = LabeledImageView(this).apply {
                        setImageResource(R.mipmap.library_word_symbol)
                        contentDescription = getString(R.string.library_play)
                    }
                    rowSentence.addView(ivSentenceSound, getDpToPx(32), getDpToPx(32))
                    rowSentence.addView(tvSentence, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginStart = getDpToPx(6) })
                    // Tapping anywhere in the row, including the icon and the text, logs the event
                    // and plays that sentence's own audio.
                    rowSentence.onceClick {
                        StatisticsHelper.getHelper().customEventTrack("wordCardCasePlayClick", "单词页例句播放按钮点击", emptyMap())
                        playAudio(tvSentence, content.pageContentAudio)
                    }
                    binding.layoutSentence.addView(rowSentence, lpSentence)
                    val tvBookTitle = AppCompatTextView(this).apply {
                        setTextColor(Color.parseColor("#55462F"))
                        textSize = 12f
                        val spannableString = SpannableStringBuilder()
                        spannableString.append("出自绘本 ")
                        val color = Color.parseColor("#FF820D")
                        val foregroundColorSpan = ForegroundColorSpan(color)
                        // The span starts after the prefix and ends at the new end of the text, so
                        // only the bracketed book name turns orange.
                        val start = spannableString.length
                        spannableString.append("《${content.pictureBookName}》")
                        spannableString.setSpan(foregroundColorSpan, start, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        text = SpannedString(spannableString)
                    }
                    tvBookTitle.seizeClick {
                        // The fetched details are never read. The navigation to the book page runs
                        // when the observer receives a value and passes only the book id and the
                        // source label.
                        vm.fetchBookDetails(content.pictureBookId).observe(this@WordDetailsActivity) {
                            RouteDelegate.build("/library/book_active_new_version")
                                    .withString("from", "单词详情")
                                    .withInt("bookId", content.pictureBookId)
                                    .jump()
                        }
                    }
                    val lpBookTitle = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    lpBookTitle.topMargin = getDpToPx(10)
                    binding.layoutSentence.addView(tvBookTitle, lpBookTitle)
                    val ivCover = AppCompatImageView(this)
                    ivCover.load(content.pictureBookCover)
                    // The overlay needs API 23 or higher, so on older devices the cover appears
                    // without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ivCover.foreground = getDrawable(R.mipmap.library_word_book_front)
                    }
                    val lpCover = LinearLayout.LayoutParams(getDpToPx(86), getDpToPx(86))
                    lpCover.topMargin = getDpToPx(4)
                    binding.layoutSentence.addView(ivCover, lpCover)
                }
            }
            (wordDetailModel.wordLabelNameList ?: ArrayList()).let {
                mWordsDetailsTagAdapter.setmDatas(it)
                mWordsDetailsTagAdapter.notifyDataSetChanged()
            }
            binding.ivCover.performClick()
        }
    }

    private fun playAudio(tv: TextView, path: String) {
        // Requests made while a clip is playing are dropped rather than queued, so a tap during
        // playback does nothing.
        if (mPlayWorker.isPlaying) {
            return
        }
        // This replaces any earlier completion listener with a no-op before each new clip starts.
        mPlayWorker.setOnMediaCompleteListener { }
        mPlayWorker.play("")
        mPlayWorker.play(path)
    }

    private fun initTagRv() {
        binding.rvTags.run {
            val mFlexboxLayoutManager = FlexboxLayoutManager(context).apply {
                // row direction, wrapping, aligned to the start
                flexDirection = 0
                // Combined with the existing settings, tags fill a row and then wrap to new lines
                // instead of scrolling sideways.
                flexWrap = 1
                justifyContent = 0
            }
            layoutManager = mFlexboxLayoutManager
            adapter = mWordsDetailsTagAdapter
        }
    }

    /**
     * Playback is paused, not stopped, when the screen loses focus, and onStop repeats the same
     * check.
     */
    override fun onPause() {
        super.onPause()
        if (mPlayWorker.isPlaying) {
            mPlayWorker.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mPlayWorker.isPlaying) {
            mPlayWorker.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared worker is released here, matching its lazy creation.
        mPlayWorker.release()
    }

    override fun getSizeInDp() = 812.0f

    override fun isBaseOnWidth() = true

}
