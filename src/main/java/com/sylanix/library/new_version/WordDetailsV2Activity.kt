/*
 * Shows one vocabulary word at a time: its picture, word, British and American pronunciation,
 * definitions, tags, example sentences from picture books, its collected and known state, and a
 * star from the last reading score. A word id from the intent goes to fetchWordDetailsById, which
 * clears every view and then fills them from the view model's LiveData. The previous and next
 * buttons walk the id list from WordIdsManager, wrapping at both ends. The record button checks
 * microphone permission, starts an evaluation through the view model, animates the button and runs
 * a seven-second countdown; the evaluate listener then stops recording, reports the score and
 * shows a result dialog. All sounds share one lazily created PlayWorker, which is paused in
 * onPause and released in onDestroy.
 */
package com.sylanix.library.new_version

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.dialog.FollowReadingResultDialog
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.ktx.base.EvaluateListener
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.seizeClick
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.isVisible
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.flexbox.FlexboxLayoutManager
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityWordDetailsPageBinding
import com.sylanix.library.new_version.adapter.WordsDetailsTagAdapter
import com.sylanix.library.new_version.entity.PictureContent
import com.sylanix.library.new_version.entity.VocabularyItemDetail
import com.sylanix.library.new_version.entity.WordIdsManager
import com.sylanix.library.new_version.entity.WordLabelName
import com.sylanix.library.new_version.viewmodel.VocabularyViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 单词详情页
 */
class WordDetailsV2Activity : UIBaseVBActivity<ActivityWordDetailsPageBinding, VocabularyViewModel>(),
    CustomAdapt {

    /**
     * Id of the word on screen; 0 means none. The fetch observer compares its own id with this
     * field, and the previous and next handlers update it before fetching, so only the newest
     * request fills the views.
     */
    private var word_id: Int = 0
    /**
     * Last loaded detail, null until the first response. Collect, know and record taps do nothing
     * while it is null, and doCollect and doKnow write the confirmed state back into it so the
     * next tap sends the opposite action.
     */
    private var detail: VocabularyItemDetail? = null
    /**
     * Set only by startEvaluate and stopEvaluate; record() reads it to decide whether a tap starts
     * or stops an evaluation.
     */
    private var mIsRecording: Boolean = false
    /**
     * Created on first use by initTagRv with an empty list; updateWordLabelNameList later replaces
     * its data.
     */
    private val mWordsDetailsTagAdapter: WordsDetailsTagAdapter by lazy { WordsDetailsTagAdapter(this, ArrayList()) }
    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(contentLayoutId = R.layout.activity_word_details_page)

    /**
     * Wires every click handler; the content of the views is filled later by fetchWordDetailsById.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTagRv()
        binding.btnGoBack.onceClick {
            StatisticsHelper.getHelper().customEventTrack(
                "wordBriefPageClick", "单词详情页点击",
                mutableMapOf(
                    Pair(
                        "button_name", "返回"
                    )
                )
            )
            onBackPressed()
        }
        // Both pronunciation views stay disabled until an update method gives them text or a url.
        binding.tvAmericanPronunciation.isEnabled = false
        binding.tvBritishPronunciation.isEnabled = false
        binding.tvAmericanPronunciation.onceClick {
            StatisticsHelper.getHelper().customEventTrack(
                "wordBriefPageClick", "单词详情页点击",
                mutableMapOf(
                    Pair(
                        "button_name", "播放"
                    ), Pair("type", "American")
                )
            )
            (binding.tvAmericanPronunciation.tag as? String)?.let {
                // The url comes from the view's tag, set in updateAmericanPronunciationUrl; a
                // missing or non-String tag plays nothing.
                playAudio(
                    binding.tvAmericanPronunciation, it
                )
            }
        }
        // Works like the American view but plays the url that updateTvBritishPronunciation stored
        // in this view's tag, then logs the click.
        binding.tvBritishPronunciation.onceClick {
            (binding.tvBritishPronunciation.tag as? String)
                ?.let { playAudio(binding.tvBritishPronunciation, it) }
            StatisticsHelper.getHelper().customEventTrack(
                "wordBriefPageClick", "单词详情页点击",
                mutableMapOf(
                    Pair(
                        "button_name", "播放"
                    ), Pair("type", "British")
                )
            )
        }
        binding.ivCover.onceClick {
            // The cover plays the American sound only when that view is visible and has a tag.
            // fetchWordDetailsById also clicks the cover so the sound plays on its own once a word
            // loads.
            if (binding.tvAmericanPronunciation.isVisible && binding.tvAmericanPronunciation.tag != null) playAudio(
                binding.tvAmericanPronunciation, binding.tvAmericanPronunciation.tag as String
            )
            StatisticsHelper.getHelper().customEventTrack(
                "wordBriefPageClick", "单词详情页点击",
                mutableMapOf(
                    Pair(
                        "button_name", "播放"
                    ), Pair("type", "cover")
                )
            )
        }
        binding.imgCollect.onceClick {
            // Collect, know, previous and next taps are refused with a toast while the view model
            // reports a recording in progress.
            if (vm._isRecording) {
                showToast(getString(R.string.tip_is_recording_return))
                return@onceClick
            }
            detail?.let {
                // Sends the opposite of the current state, so a collected word gets action false.
                doCollect(word_id, !it.hasCollected())
            }
        }
        binding.imgDelete.onceClick {
            if (vm._isRecording) {
                showToast(getString(R.string.tip_is_recording_return))
                return@onceClick
            }
            detail?.let {
                showKnowDialog(it.hasStudyed())
            }
        }
        // Record taps need a loaded word, and the word's text is what the evaluation scores.
        binding.ivRecord.onceClick {
            detail?.let {
                record(it.word)
            }
        }
        binding.imgPre.seizeClick {
            if (vm._isRecording) {
                showToast(getString(R.string.tip_is_recording_return))
                return@seizeClick
            }
            performToPreWord()
        }
        binding.imgNext.seizeClick {
            if (vm._isRecording) {
                showToast(getString(R.string.tip_is_recording_return))
                return@seizeClick
            }
            performToNextWord()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Shows or hides the loading dialog from the view model's flag, with its optional message
        // or an empty one.
        vm.loadingLiveData.observeInActivity(this) {
            if (it.first) showLoadingDialog(it.second ?: "")
            else hideLoadingDialog()
        }
        // A missing extra gives 0, which fetchWordDetailsById turns into a toast without loading
        // anything.
        word_id = intent.getIntExtra("word_id", 0)
        fetchWordDetailsById(word_id)
    }

    private fun initTagRv() {
        binding.rvTags.apply {
            layoutManager = FlexboxLayoutManager(context).apply {
                // row, wrap, flex start
                this.flexDirection = 0
                this.flexWrap = 1
                this.justifyContent = 0
            }
            adapter = mWordsDetailsTagAdapter
        }
    }

    private fun fetchWordDetailsById(word_id: Int) {
        // Id 0 means no word. This happens at start with no extra, and when the previous or next
        // lookup finds no neighbour.
        if (word_id == 0) {
            vm.defUI.toastLiveData.postValue("没有更多了~")
            return
        }
        // Views are cleared first so the old word is not shown while the new one loads; ivRecord
        // stays unclickable until the response arrives.
        resetAllViews()
        updateLastAndNextWordBtn()
        // Each fetch observes a new LiveData, so a late response for an earlier id is ignored once
        // a newer word has been requested.
        vm.fetchWordDetails(word_id).observe(this) {
            if (word_id != this@WordDetailsV2Activity.word_id) return@observe
            detail = it
            binding.ivRecord.isClickable = true
            updateIvCover(it.picUrl)
            updateTvWord(it.word)
            updateTvBritishPronunciation(it.britishPronunciation, it.britishPronunciationUrl)
            updateAmericanPronunciationUrl(it.americanPronunciationUrl)
            // This click autoplays the American pronunciation that was just set, if there is one.
            binding.ivCover.performClick()
            updateDefine(it.define)
            updatePictureContent(it.pictureContent)
            updateWordLabelNameList(it.wordLabelNameList)
            updateCollectState(it.hasCollected())
            updateKnownState(it.hasStudyed())
            // A null score becomes -1, which updateStar hides.
            updateStar(it.score ?: -1)
            StatisticsHelper.getHelper().customEventTrack(
                "wordBriefPageView ", "单词详情页显示",
                mutableMapOf(
                    Pair(
                        "type", "启蒙必备 / 剑桥..."
                    ), Pair(
                        "clear_status", if (it.hasStudyed()) {
                            "已学习"
                        } else "未学习"
                    ), Pair(
                        "status", if (it.hasCollected()) {
                            "已收藏"
                        } else {
                            "未收藏"
                        }
                    )
                )
            )
        }
    }

    private fun updateLastAndNextWordBtn() {
        binding.imgPre.visible()
        binding.imgNext.visible()
    }

    private fun performToPreWord() {
        with(findLastAndNextWord()) {
            // word_id changes before the fetch so the stale-response check accepts this word. With
            // no neighbour the id stays unchanged, and the fetch with 0 only shows a toast.
            this.first?.let { word_id = it }
            fetchWordDetailsById(this.first ?: 0)
            StatisticsHelper.getHelper().customEventTrack(
                "wordBriefPageClick", "单词详情页点击",
                mutableMapOf(
                    Pair(
                        "button_name", "上一个"
                    )
                )
            )
        }
    }

    private fun performToNextWord() {
        with(findLastAndNextWord()) {
            this.second?.let { word_id = it }
            fetchWordDetailsById(this.second ?: 0)
            StatisticsHelper.getHelper().customEventTrack(
                "wordBriefPageClick", "单词详情页点击",
                mutableMapOf(
                    Pair(
                        "button_name", "下一个"
                    )
                )
            )
        }
    }

    /**
     * Returns the previous and next ids around word_id in the shared list, wrapping at both ends.
     * With ids [5, 8, 9], word 5 gives (9, 8) and word 9 gives (8, 5); a one-item list [5] gives
     * (5, 5). An empty list, or an id not in the list, gives (null, null).
     */
    private fun findLastAndNextWord(): Pair<Int?, Int?> {
        var lastWordId: Int? = null
        var nextWordId: Int? = null
        val wordIds = WordIdsManager.getWordIds()
        val listSize = wordIds?.size ?: 0
        if (wordIds.isNullOrEmpty()) {
            return Pair(lastWordId, nextWordId)
        }
        // indexOfFirst takes the first match, so with duplicate ids the neighbours of the first
        // copy are used.
        val index = wordIds.indexOfFirst { it == word_id }
        if (index == -1) {
            return Pair(lastWordId, nextWordId)
        }
        val lastIndex = if (index == 0) {
            listSize - 1
        } else {
            index - 1
        }
        val nextIndex = if (index == listSize - 1) 0 else index + 1
        lastWordId = wordIds.getOrNull(lastIndex)
        nextWordId = wordIds.getOrNull(nextIndex)
        return Pair(lastWordId, nextWordId)
    }

    /**
     * 收藏单词
     */
    private fun doCollect(word_id: Int, action: Boolean) {
        StatisticsHelper.getHelper().customEventTrack(
            "wordBriefPageClick", "单词详情页点击",
            mutableMapOf(
                Pair(
                    "button_name", if (action) "收藏" else "取消收藏"
                )
            )
        )
        // The observed value is the resulting collected state; the icon, the toast and detail
        // follow it rather than the requested action.
        vm.collectWordsV5(word_id, action).observe(this) {
            updateCollectState(it)
            vm.defUI.toastLiveData.postValue(if (it) "收藏成功" else "已取消收藏")
            detail?.collect = if (it) 1 else 0
        }
    }

    /**
     * 标记知道单词
     */
    private fun doKnow(word_id: Int, action: Boolean) {
        // As in doCollect, hasStudy is written back as 1 or 0 so the next toggle sends the
        // opposite. The click is logged right away, before any result arrives.
        vm.markKnowWordsV5(word_id, action).observe(this) {
            updateKnownState(it)
            detail?.hasStudy = if (it) 1 else 0
        }
        StatisticsHelper.getHelper().customEventTrack(
            "wordBriefPageClick", "单词详情页点击",
            mutableMapOf(
                Pair(
                    "button_name", if (action) "认识" else "取消认识"
                )
            )
        )
    }

    /**
     * Returns every section to its empty state by calling the same update methods with empty
     * input; the star is hidden through score -1.
     */
    private fun resetAllViews() {
        binding.ivRecord.isClickable = false
        updateIvCover("")
        updateTvWord("")
        updateTvBritishPronunciation("", "")
        updateAmericanPronunciationUrl("")
        updateDefine("")
        updatePictureContent(null)
        updateWordLabelNameList(null)
        updateCollectState(false)
        updateKnownState(false)
        updateStar(-1)
    }

    /**
     * Unmarking a word that is already known happens at once. Marking a word as known asks first,
     * and only the confirm button calls doKnow, because the cancel button has no callback.
     */
    private fun showKnowDialog(knowned: Boolean) {
        if (knowned) {
            detail?.let {
                doKnow(word_id, !it.hasStudyed())
            }
            return
        }
        val builder = DialogV6.Builder()
        builder.setTitleConfig(
            DialogV6.TitleConfig().apply {
                text = "标为认识？"
            }
        )
        builder.setContentConfig(
            DialogV6.ContentConfig().apply {
                content = "不再安排该单词学习，会将单词保留在已学单词列表"
            }
        )
        val cancelBtnConfig = DialogV6.ButtonConfig().apply {
            text = "取消"
            backgroundResId = R.mipmap.dialogv6_blue_normal
        }
        val confirmBtnConfig = DialogV6.ButtonConfig().apply {
            text = "确认"
            backgroundResId = R.mipmap.dialogv6_yellow
            this.clickCallback = { _ ->
                detail?.let {
                    doKnow(word_id, !it.hasStudyed())
                }
            }
        }
        builder.setButtons(listOf(cancelBtnConfig, confirmBtnConfig))
        val dialog = builder.build(this)
        dialog.show()
    }

    /**
     * Score bands are 1 to 33 for one star, 34 to 86 for two and 87 to 100 for three. Zero,
     * negatives such as the -1 reset value, and anything above 100 hide the image but keep its
     * space.
     */
    private fun updateStar(score: Int) {
        if (score in 1..33) {
            binding.imgStart.visible()
            binding.imgStart.setImageResource(R.mipmap.flow_bg_star_1)
        } else if (score in 34..86) {
            binding.imgStart.visible()
            binding.imgStart.setImageResource(R.mipmap.flow_bg_star_2)
        } else if (score in 87..100) {
            binding.imgStart.visible()
            binding.imgStart.setImageResource(R.mipmap.flow_bg_star_3)
        } else {
            binding.imgStart.invisible()
        }
    }

    private fun updateCollectState(collected: Boolean) {
        binding.imgCollect.setImageResource(
            if (collected) R.mipmap.book_detail_favorite
            else R.mipmap.book_detail_unfavorite
        )
    }

    /**
     * The status text shows only for a known word; invisible keeps its layout space.
     */
    private fun updateKnownState(knowned: Boolean) {
        if (knowned) {
            binding.imgDelete.setImageResource(R.mipmap.library_ic_knowed_words)
            binding.tvStatus.visible()
        } else {
            binding.imgDelete.setImageResource(R.mipmap.library_ic_unknow_words)
            binding.tvStatus.invisible()
        }
    }

    /**
     * An empty url shows the placeholder instead of loading an image.
     */
    private fun updateIvCover(url: String) {
        if (TextUtils.isEmpty(url)) {
            binding.ivCover.setImageResource(R.mipmap.img_default_placeholder_r20)
        } else {
            binding.ivCover.load(url)
        }
    }

    private fun updateTvWord(text: String) {
        binding.tvWord.text = text
    }

    /**
     * Empty text hides the British view. Otherwise text "ab" is shown as "英 [ab]", and the url is
     * kept in the tag for the click handler.
     */
    private fun updateTvBritishPronunciation(text: String, url: String = "") {
        if (TextUtils.isEmpty(text)) {
            binding.tvBritishPronunciation.gone()
        } else {
            binding.tvBritishPronunciation.visible()
            binding.tvBritishPronunciation.text = "英 [$text]"
            binding.tvBritishPronunciation.isEnabled = true
            binding.tvBritishPronunciation.tag = url
        }
    }

    private fun updateAmericanPronunciationUrl(url: String = "") {
        // With no url the American view is hidden, which also stops the cover click from playing
        // it.
        if (TextUtils.isEmpty(url)) {
            binding.tvAmericanPronunciation.gone()
            binding.ivCover.tag = ""
        } else {
            binding.tvAmericanPronunciation.visible()
            // The American view shows 美 beside its sound. Its tag holds the url used by both its
            // click and the cover click.
            binding.tvAmericanPronunciation.text = "美"
            binding.tvAmericanPronunciation.isEnabled = true
            binding.tvAmericanPronunciation.tag = url
        }
    }

    /**
     * Definitions arrive as one string joined by "&", and each piece becomes its own 12sp row. For
     * example "n. apple&adj. red" gives two rows with 10dp between them. Old rows are removed in
     * both branches.
     */
    private fun updateDefine(define: String? = "") {
        if (TextUtils.isEmpty(define)) {
            binding.layoutTranslate.removeAllViews()
        } else {
            binding.layoutTranslate.removeAllViews()
            define?.split("&")?.forEachIndexed { index, text ->
                binding.layoutTranslate.addView(AppCompatTextView(
                    this
                ).apply {
                    this.text = text
                    this.setTextColor(Color.parseColor("#55462F"))
                    this.setTextSize(12f)
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    if (index > 0) {
                        this.topMargin = getDpToPx(10)
                    }
                })
            }
        }
    }

    /**
     * For each example sentence this adds three views in order: the sentence with a symbol icon
     * that plays its audio, a source line naming the picture book that opens the book, and an 86dp
     * cover. Sentences after the first start 20dp lower.
     */
    private fun updatePictureContent(pictureContent: List<PictureContent>?) {
        if (pictureContent.isNullOrEmpty()) {
            binding.layoutSentence.removeAllViews()
        } else {
            binding.layoutSentence.removeAllViews()
            pictureContent.forEachIndexed { index, content ->
                val tvText = this.createTextView(
                    content.pageContent,
                    com.sylanix.library.R.mipmap.library_word_symbol
                )
                tvText.onceClick {
                    StatisticsHelper.getHelper().customEventTrack(
                        "wordCardCasePlayClick",
                        "单词页例句播放按钮点击",
                        mapOf()
                    )
                    playAudio(
                        tvText,
                        content.pageContentAudio
                    )
                }
                binding.layoutSentence.addView(
                    tvText,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        if (index > 0) {
                            this.topMargin = getDpToPx(20)
                        }
                    })
                binding.layoutSentence.addView(this.getColorString(
                    "#55462F"
                ).apply {
                    text = getLink(content)
                    this.seizeClick {
                        // Opening the book is blocked while recording, like the other navigation.
                        if (vm._isRecording) {
                            showToast(getString(R.string.tip_is_recording_return))
                            return@seizeClick
                        }
                        canLook(content)
                    }
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.topMargin = getDpToPx(10)
                })
                binding.layoutSentence.addView(
                    this.createImageView(content.pictureBookCover)
                        .apply {
                            // View.foreground exists only from API 23, so older devices show the
                            // cover without the overlay.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                this.foreground = getDrawable(R.mipmap.library_word_book_front)
                            }
                        }, LinearLayout.LayoutParams(
                        getDpToPx(86), getDpToPx(86)
                    ).apply {
                        this.topMargin = getDpToPx(4)
                    })
            }
        }
    }

    /**
     * A drawable id of 0 leaves the start side without a drawable.
     */
    private fun createTextView(text: String = "", drawableStart: Int = 0): TextView {
        return AppCompatTextView(
            this
        ).apply {
            this.setTextColor(Color.parseColor("#55462F"))
            this.setTextSize(12f)
            this.text = text
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableStart, 0, 0, 0
            )
            this.compoundDrawablePadding = getDpToPx(6)
        }
    }

    /**
     * Builds an empty TextView with the parsed colour and a size in sp; the caller sets the text.
     */
    private fun getColorString(colorString: String, fontSize: Int = 12): TextView {
        return AppCompatTextView(
            this
        ).apply {
            this.setTextColor(Color.parseColor(colorString))
            this.setTextSize(fontSize.toFloat())
        }
    }

    private fun createImageView(coverUrl: String = ""): ImageView {
        return AppCompatImageView(this).apply {
            load(coverUrl)
        }
    }

    /**
     * Countdown coroutine from startCountDown, cancelled in stopEvaluate and onDestroy.
     */
    private var countJob: Job? = null
    /**
     * Set in onResume and cleared in onPause. Results that arrive while paused skip the score
     * report and the dialog.
     */
    private var isOnResume = false
    /**
     * Reports the score with the elapsed time, where null becomes 0, and shows the result dialog.
     * After 2.5 s it shows the matching star and dismisses the dialog.
     */
    fun showEvaluateResultDialog(readScore: Int, word_id: Int, cost_time: Long? = 0L) {
        vm.reportScore(cost_time ?: 0L, word_id, readScore)
        val dialog = FollowReadingResultDialog.showFollowReadingResultDialog(readScore, this, false)
        launch(null) {
            delay(2500L)
            updateStar(readScore)
            dialog?.dismiss()
        }
    }

    /**
     * Opens the picture book screen by route, passing the book id and a source label.
     */
    private fun canLook(pictureContent: PictureContent) {
        RouteDelegate.build("/library/book_active_new_version")
            .withString("from", "单词详情")
            .withInt("bookId", pictureContent.pictureBookId).jump()
    }

    /**
     * Builds "出自绘本 《name》" with only the bracketed title coloured. The prefix is 5 characters, so
     * the span runs from index 5 to the end. Copying into a SpannedString returns an immutable
     * result.
     */
    private fun getLink(pictureContent: PictureContent): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append("出自绘本 ")
        // 设置“链接”本文字的样式
        val styleSpan = ForegroundColorSpan(Color.parseColor("#FF820D"))
        val start = builder.length
        builder.append("《${pictureContent.pictureBookName}》")
        builder.setSpan(styleSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    /**
     * A null list clears the tags, and the adapter is told the whole data set changed.
     */
    private fun updateWordLabelNameList(wordLabelNameList: List<WordLabelName>?) {
        mWordsDetailsTagAdapter.setmDatas(wordLabelNameList ?: arrayListOf())
        mWordsDetailsTagAdapter.notifyDataSetChanged()
    }

    /**
     * One button both starts and stops. A tap while recording stops; otherwise the permission
     * check leads to startEvaluate.
     */
    private fun record(text: String) {
        if (mIsRecording) {
            stopEvaluate()
        } else {
            checkRecordPermission(text)
        }
    }

    private fun checkRecordPermission(text: String) {
        // Only a grant starts the evaluation. Both deny callbacks show the same dialog, and
        // onPermissionSafeDenied does nothing.
        PermissionSafe.checkPermission(
            this, arrayOf(
                Manifest.permission.RECORD_AUDIO
            ), object : PermissionSafeCallback {
                override fun permissionGranted(permission: String) {
                    startEvaluate(text)
                }

                override fun permissionDenied(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        this@WordDetailsV2Activity,
                        "${getString(com.sylanix.library.R.string.app_name)}需要访问您的麦克风，请检查您的权限"
                    )
                }

                override fun permissionDeniedWithNeverAsk(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        this@WordDetailsV2Activity,
                        "${getString(com.sylanix.library.R.string.app_name)}需要访问您的麦克风，请检查您的权限"
                    )
                }

                override fun onPermissionSafeDenied(permissions: Array<String>) {}
            }
        )
    }

    /**
     * Pauses playback first so it is not recorded. If the view model accepts the request, the
     * button switches to an animated background, the flag is set and the countdown starts. A false
     * return only shows a toast that the engine is initializing.
     */
    fun startEvaluate(content: String) {
        mPlayWorker.pause()
        if (vm.doEvaluate(content, _evaluateListener)) {
            binding.apply {
                ivRecord.setBackgroundResource(com.sylanix.library.R.drawable.lib_uikit_ripple_animation)
                val drawable = ivRecord.background
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
            }
            mIsRecording = true
            startCountDown()
            StatisticsHelper.getHelper().customEventTrack(
                "wordBriefPageClick", "单词详情页点击",
                mutableMapOf(
                    Pair(
                        "button_name", "录音"
                    )
                )
            )
        } else {
            ToastUtil.show(
                AppContext.get(),
                "正在初始化语音评测引擎"
            )
        }
    }

    /**
     * Undoes everything startEvaluate set: it stops the view model, stops the animation and
     * restores the static background, clears the flag, hides the progress bar and cancels the
     * countdown. It is called from taps, from the end of the countdown and from every listener
     * outcome.
     */
    fun stopEvaluate() {
        vm.stopEvaluate()
        val drawable = binding.ivRecord.background
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
        binding.ivRecord.setBackgroundResource(com.sylanix.library.R.drawable.lib_uikit_layer_recording)
        mIsRecording = false
        binding.recordProgressBar.visibility = View.GONE
        countJob?.cancel()
    }


    /**
     * 读后词的回调
     */
    private val _evaluateListener = object : EvaluateListener {
        // Clicking the record button while recording goes through record() and so stops the
        // evaluation.
        override fun autoRecordFinish() {
            binding.ivRecord.performClick()
        }

        override fun onAssessPartialResults(results: List<DPEvalWord>?) {
        }

        override fun onEvaluateSuccess(
            result: Pair<String, String>, words: List<DPEvalWord>?
        ) {

            // Recording is stopped before the resume check, so it ends even when the activity is
            // paused.
            stopEvaluate()
            if (!isOnResume) {
                return
            }
            // The first element is parsed as the score. A score of 0 is raised to 1, so a zero
            // read is still reported and shows one star.
            var readScore = result.first.toInt()
            if (readScore == 0) {
                readScore = 1
            }
            showEvaluateResultDialog(
                readScore, word_id, vm.cost_time
            )
        }

        override fun onEvaluateError(error: ApiException) {
            // Errors stop recording and show the exception's message as a toast.
            Log.e("WordFollowReadFragment", "评测失败:${error.code}, ${error.message}")
            stopEvaluate()
            ToastUtil.show(
                AppContext.get(),
                error.message
            )
        }
    }

    /**
     * Runs for about seven seconds on a bar with a maximum of 7000. The bar starts full, each 100
     * ms step sets it 100 lower, and the 71st step, value 0 after 7.1 s, clicks the record button
     * to stop. The job runs on MainScope and not the activity's scope, so only stopEvaluate and
     * onDestroy end it early.
     */
    private fun startCountDown() {
        countJob?.cancel()
        countJob = null
        binding.recordProgressBar.apply {
            visibility = View.VISIBLE
            maxValue = 7000
            setProgress(maxValue, false)
            countJob = MainScope().launch {
                (maxValue downTo 0 step 100).forEach {
                    delay(100L)
                    setProgress(it)
                    if (it <= 0) {
                        binding.ivRecord.performClick()
                    }
                }
            }
        }
    }

    /**
     * One player, created on first use, shared by every sound on the page and released in
     * onDestroy.
     */
    private val mPlayWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }
    /**
     * Refused while recording. Any sound that is playing is stopped, and the completion listener
     * is replaced with an empty one before the new path plays.
     */
    private fun playAudio(tv: TextView, path: String) {
        if (vm._isRecording) {
            showToast(getString(R.string.tip_is_recording_return))
            return
        }
        if (mPlayWorker.isPlaying) {
            mPlayWorker.stop()
        }
        mPlayWorker.setOnMediaCompleteListener { }
        mPlayWorker.play("")
        mPlayWorker.play(path)
    }

    /**
     * Clears isOnResume so late evaluation results are ignored, pauses playback and stops the view
     * model's evaluation.
     */
    override fun onPause() {
        super.onPause()
        isOnResume = false
        if (mPlayWorker.isPlaying) {
            mPlayWorker.pause()
        }
        vm.stopEvaluate()
    }

    override fun onResume() {
        super.onResume()
        isOnResume = true
        // After a 100 ms delay, the evaluator is set up again when the global instance is missing
        // or differs from the one the view model holds.
        lifecycleScope.launch {
            delay(100L)
            if (DPEvalManager.getDPEval() == null || DPEvalManager.getDPEval() != vm.mDPEval) {
                vm.initEval()
                vm.setDPEvalCallback()
            }
        }
    }

    /**
     * Releases the player and the evaluator and cancels the countdown, which MainScope would
     * otherwise keep running.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPlayWorker.release()
        vm.destroyEvaluate()
        countJob?.cancel()
    }

    /**
     * 改变布局对基移动端设置宽度或高度的监听，false：高度，true：宽度
     */
    override fun isBaseOnWidth(): Boolean = true

    /**
     * 设计图参照尺寸
     */
    override fun getSizeInDp(): Float = 812F
}
