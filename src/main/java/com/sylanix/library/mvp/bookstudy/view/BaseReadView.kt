/*
 * Renders one book page as a picture plus a wrapped group of word tags, and drives reading aloud,
 * translation toggling, recording for evaluation and AI pronunciation marks on that page.
 * Construction inflates a layout chosen by the page orientation, binds the views, lets subclasses
 * add their own through initView, applies read-only or follow-along mode, then fills the words and
 * the image. Text reaches the word group through translate and setupContent, which also rebuild
 * the ReadProgressLogic that later receives playback durations and correction results. The
 * mIsRecording flag, set by showEvalView and cleared by hideEvalView, gates playback, review, tag,
 * picture and animation taps, and taps are reported outward through BookClickListener.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import com.sylanix.aoplib.aspect.statistics.event.StatisticsInfo
import com.sylanix.businesslib.dialog.FullImageDialog
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.view.ClickZoomView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.show
import com.sylanix.lib.widget.QMUIProgressBar
import com.sylanix.lib.widget.util.RecordTimeCalculator
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.customview.tag.AiCorrectionViewUtil
import com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup
import com.sylanix.library.mvp.bookreadfollow.customview.tag.ReadProgressLogic
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookstudy.bean.AICorrectionResultBean
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.bookstudy.data.BookVm
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger
import com.sylanix.library.mvp.corewords.data.Content
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the image view's event listener, so onImgLoadFinish and onLottieClick are called back
 * once refreshView passes this view to setImgUrl.
 */
@SuppressLint("ViewConstructor")
open class BaseReadView(
    context: Context,
    pageData: PageData?,
    content: Content?,
    readOnly: Boolean = true,
    vmBook: BookVm
) : FrameLayout(context), LottieImgView.LottieImgEventListener {
    protected var pageData: PageData? = pageData
    protected var contentFromNet: Content? = content
    /**
     * Decides between bookReadMode and bookFollowMode at construction; while true,
     * setWordsAiCorrection does nothing.
     */
    protected var isReadOnly: Boolean = readOnly
    private var vmBook: BookVm? = vmBook

    protected var indexTv: BookPageIndexView? = null
    protected var mWordsLayout: CustomTagGroup? = null
    protected var ivRecordPlay: ImageView? = null
    protected var coverLayout: ConstraintLayout? = null

    //设置 是英文 or 中文
    protected var isShowEn = true
    protected var scrollView: ScrollView? = null
    var lottieImgView: LottieImgView? = null
    /**
     * Holds the address resolved by getPictureUrl so onImgLoadFinish can bind the zoom view to the
     * same picture that was loaded.
     */
    private var imgUrl: String? = ""

    /**
     * Resolved on first access; stays null when the inflated layout has no view with this id.
     */
    val divideSentenceTextView: TextView? by lazy {
        findViewById<TextView>(R.id.tv_divide_sentence)
    }

    //判断当前界面状态，用于录音点击时的拦截
    var isMenuState: () -> Boolean = { false }

    private var wordsCorrection: List<DPEvalWord>? = null

    protected var isContentExpand = false
    /**
     * Keeps the active word centred, but only when the tags plus the scroll view's vertical
     * padding are taller than the scroll view. Example: scroll height 800, scrollY 200, word from
     * top 1000 to bottom 1100 gives a centre of 1050, so y = 1050 - 200 - 400 = 450 and the view
     * scrolls down 450.
     */
    private val onWordsProgress = CustomTagGroup.OnTextChangeListener {
        if ((scrollView?.height ?: 0) < ((mWordsLayout?.height
                ?: 0) + ((scrollView?.paddingTop ?: 0)) + (scrollView?.paddingBottom ?: 0))
        ) {
            val viewRect = Rect(it.left, it.top, it.right, it.bottom)
            val cachedScrollY = scrollView?.scrollY ?: 0
            val height = scrollView?.height ?: 0
            val halfHeight = (viewRect.bottom + viewRect.top) / 2
            val y = halfHeight - cachedScrollY - height / 2
            scrollView?.smoothScrollBy(0, y)
        }
    }
    /**
     * Rebuilt on every fill in setupContent; until the first posted fill runs it is null, so
     * progress, zoom and correction calls before then have no effect.
     */
    private var mReadProgressLogic: ReadProgressLogic? = null
    /**
     * Countdown coroutine from startCountDown; kept so hideEvalView and a new countdown can cancel
     * it.
     */
    private var countJob: Job? = null
    internal var ivRecord: ImageView? = null
    private var progressView: QMUIProgressBar? = null
    private var prepareProgress: View? = null
    private var svgProgressRecordView: SVGAImageView? = null
    private var clRecordingView: View? = null
    private var ivTranslate: ImageView? = null
    private var ivPlay: ImageView? = null
    private var ivPlayBack: ImageView? = null
    private var bookClickLis: BookClickListener? = null

    private var aiCorrectionViewUtil: AiCorrectionViewUtil? = null
    private var tvAiCorrection: TextView? = null
    private var svgAiCorrection: SVGAImageView? = null
    var addPaintByAiViewState: ((Boolean) -> Unit)? = null
    var mWordChangeCallback: ((Boolean) -> Unit)? = null

    /**
     * Set only by showEvalView and cleared only by hideEvalView; while true a record tap means
     * stop, and play, playback, tag, picture and animation taps are refused.
     */
    var mIsRecording = false

    /**
     * Every read also logs the count and writes a statistics entry; falls back to 0 when page or
     * section data is missing.
     */
    private val wordsCount: Int
        get() {
            val wordLength = pageData?.sectionInfo?.wordLength ?: 0
            StatisticsInfo("wordsCount:$wordLength").write()
            LogUtil.e("wordsCount:$wordLength")
            return wordLength
        }

    /**
     * Maps orientation to a layout: 3 and 4 to the vertical read-only layout, 7 and 8 to the
     * full-text layout, 9 and 10 to the full-image layout, and any other value, null included, to
     * the horizontal layout.
     */
    protected open fun getLayout(orientation: Int?): Int {
        BookStudyLogger.log("BaseReadView  getLayout  pageData?.orientation = $orientation")
        return when (orientation) {
            3, 4 -> R.layout.read_read_only_ver_v6_test_ab
            7, 8 -> R.layout.read_read_follow_full_txt_v6_test_ab
            9, 10 -> R.layout.read_read_follow_full_img_v6_test_ab
            else -> R.layout.read_read_follow_hor_v6_test_ab // 横版
        }
    }

    /**
     * True only for orientations 9 and 10, the ones that use the full-image layout.
     */
    fun isFullImg(): Boolean {
        return pageData?.orientation in hashSetOf(9, 10)
    }

    protected open fun refreshExpandWordsLay() {
        // 子类实现
    }

    /**
     * 设置ai纠音图标显隐
     */
    fun setAiCorrectionVisibility(isVisibility: Boolean) {
        // The stored preference overrides the caller, so the label can only be shown when AI
        // correction is switched on.
        var isVisibility = isVisibility
        if (!BookSPHelper.isOpenAiCorrection()) {
            isVisibility = false
        }

        tvAiCorrection?.let {
            it.text = "AI纠音"
            it.visibility =
                if (isVisibility) View.VISIBLE else View.GONE
        }
        // Any running loading animation is stopped and hidden, so the label is left as the only
        // visible AI control.
        svgAiCorrection?.let {
            it.stopAnimation(true)
            it.visibility = View.GONE
        }
        // Reports whether the label ended up visible, so the host can match its own UI to it.
        addPaintByAiViewState?.invoke(tvAiCorrection?.visibility == View.VISIBLE)
    }

    fun setAiCorrectionViewUtil(aiCorrectionViewUtil: AiCorrectionViewUtil?) {
        this.aiCorrectionViewUtil = aiCorrectionViewUtil
    }

    fun getAiCorrectionViewUtil(): AiCorrectionViewUtil? {
        return aiCorrectionViewUtil
    }

    /**
     * 显示AI纠音加载动画
     */
    @SuppressLint("SetTextI18n")
    private fun showAiCorrectionLoading() {
        // Parsing is asynchronous; the label text is cleared and the animation started only on
        // success and only if the animation view exists. On failure the label keeps its text and
        // nothing animates.
        val path = "svga/read_follow_ai_correction_loading.svga"
        SVGAParser.shareParser().decodeFromAssets(
            path,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgAiCorrection?.let { svgAiCorrection ->
                        tvAiCorrection?.text = ""
                        svgAiCorrection.setVideoItem(videoItem)
                        svgAiCorrection.startAnimation()
                        svgAiCorrection.visibility = View.VISIBLE
                    }
                }

                override fun onError() {
                    LogUtil.d("解析动画失败,path:$path")
                }
            })
    }

    fun clearAiCorrectionWordColor() {
        mWordsLayout?.restAiCorrectionColor()
    }

    fun addViewWord() {
        // Registers each tag's text under its child index after clearing earlier entries, so
        // correction results can be matched back to tag positions. A child that is not a TextView
        // fails the cast and is skipped by the catch, but its index is still used up.
        mWordsLayout?.let { container ->
            aiCorrectionViewUtil?.clearViewWords()
            for ((index, child) in container.children.withIndex()) {
                try {
                    val word = (child as TextView).text.toString()
                    aiCorrectionViewUtil?.addViewWord(index, word)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun hasTranslate(): Boolean {
        // True when the section has a non-empty translation; this decides whether the translate
        // button is shown.
        return !TextUtils.isEmpty(pageData?.sectionInfo?.translateText ?: "")
    }

    fun setWordsAiCorrection(resultBean: AICorrectionResultBean?) {
        if (isReadOnly) {
            return
        }

        // Hides the AI label before the checks below, so a null result or Chinese mode still ends
        // with the label hidden.
        setAiCorrectionVisibility(false)
        // Marks are only drawn on the English tags; in Chinese mode the result is dropped.
        if (resultBean == null || !isShowEn) {
            return
        }
        val list =
            resultBean.wordResultList?.let { it1 ->
                aiCorrectionViewUtil?.findCorrectionWord(
                    it1.toMutableList()
                )
            }
        // A spannable result takes priority over a plain score colour; items with neither leave
        // their tag unchanged.
        list?.forEach { item ->
            if (item.spannableString != null) {
                mWordsLayout?.updateAiCorrectionWordViewWithSpannable(
                    item.position,
                    item.spannableString as Spannable
                )
            } else if (item.scoreColor != null) {
                mWordsLayout?.updateAiCorrectionWordView(
                    item.position,
                    item.scoreColor!!
                )
            }
        }
    }

    private fun createView() {
        // Inflates straight into this FrameLayout, so every findViewById below searches the layout
        // for this orientation.
        inflate(context, getLayout(pageData?.orientation), this)
        coverLayout = findViewById(R.id.cover_layout)
        mWordsLayout = findViewById(R.id.book_word_container)
        scrollView = findViewById(R.id.scroll_view)
        lottieImgView = findViewById(R.id.lottie_img_view)
        indexTv = findViewById(R.id.page_index_tv)
        ivTranslate = this.findViewById(R.id.ivTranslate)

        ivRecord = findViewById(R.id.ivRecord)
        progressView = findViewById(R.id.record_progress_bar)
        svgProgressRecordView = findViewById(R.id.svg_record_progress)
        clRecordingView = findViewById(R.id.cl_record_progress_anim)
        ivPlayBack = findViewById(R.id.iv_playback)
        tvAiCorrection = findViewById(R.id.tv_ai_correction)
        svgAiCorrection = findViewById(R.id.svg_ai_correction)

        // Both AI views start hidden; only setAiCorrectionVisibility and the loading animation
        // show them again.
        tvAiCorrection?.visibility = View.GONE
        svgAiCorrection?.visibility = View.GONE

        val topPaddingLine: Guideline = findViewById(R.id.top_padding_line)

        //子类实现
        initView()

        // initView has already run at this point, so subclass views exist before the mode hooks.
        // The top guideline sits at 8% of the height in read-only mode and 13.2% in follow mode.
        if (isReadOnly) {
            //原文模式
            bookReadMode()

            topPaddingLine.setGuidelinePercent(0.08f)
        } else {
            //跟读模式
            topPaddingLine.setGuidelinePercent(0.132f)

            bookFollowMode()
        }

        // Looked up again after the mode hooks, so ivPlay always ends up as the R.id.ivPlay view;
        // the size that bookReadMode set stays on the record view it had found.
        ivPlay = this.findViewById(R.id.ivPlay)
        lottieImgView?.initTestAbUi()
        (ivTranslate?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            layoutParams.apply {
                // Anchors the translate button to the right and top guidelines, with a top margin
                // of 86dp in read-only mode and 18dp in follow mode.
                rightToRight = this@BaseReadView.findViewById<View>(R.id.right_padding_line).id
                topToTop = topPaddingLine.id
                if (isReadOnly) {
                    topMargin =
                        resources.getDimensionPixelOffset(R.dimen.dp_86)
                } else {
                    topMargin =
                        resources.getDimensionPixelOffset(R.dimen.dp_18)
                }
            }
            ivTranslate?.layoutParams = layoutParams
        }

        ivPlay?.visibility = View.VISIBLE

        // ivPlay is final by now, so setListener attaches the play handler to the right view; the
        // translate button's visibility is set last, once page data has been read.
        refreshView()
        setListener()
        refreshTranslateVisibility()
    }

    protected open fun initView() {

    }

    fun getWordsContainer(): View? {
        return scrollView
    }

    //获取第一个单词坐标
    fun getFirstWordsRect(): Rect {
        return mWordsLayout?.firstItemRect ?: Rect()
    }

    fun getTranslateView(): View? {
        return ivTranslate
    }

    //获取录音按钮View
    fun getRecordBtnView(): View? {
        return ivRecord
    }

    fun setBookClickLis(evalLis: BookClickListener) {
        this.bookClickLis = evalLis
    }

    protected open fun bookReadMode() {
        // Points ivPlay at the record button and resizes it to 70dp square with a 15dp end margin.
        ivPlay = this.findViewById(R.id.ivRecord)
        val size = context.resources.getDimensionPixelSize(R.dimen.dp_70)
        val marginEnd = context.resources.getDimensionPixelSize(R.dimen.dp_15)
        ivPlay?.layoutParams?.let { layoutParams ->
            val params = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height = size
            layoutParams.width = size
            params.marginEnd = marginEnd
        }
    }

    protected open fun bookFollowMode() {
        ivPlay = this.findViewById(R.id.ivPlay)
        // Only follow mode makes the record button visible here.
        ivRecord?.visibility = View.VISIBLE
    }

    protected open fun setListener() {
        ivRecord?.onceClick {
            onRecordClick()
        }

        ivPlay?.onceClick {
            // Playback starts only when not recording; the listener is told before audio is
            // toggled.
            if (!interceptClick()) {
                bookClickLis?.onBookPlayClicked()
                playOrPauseAudio()
            }
        }

        // Flips the language; translate updates isShowEn first, so the listener receives the new
        // state.
        ivTranslate?.onceClick {
            //点击取反，内部会记录
            translate(!isShowEn)
            bookClickLis?.onTransLateClick(isShowEn)
        }

        ivPlayBack?.onceClick {
            if (!interceptClick()) {
                bookClickLis?.onPlayBackClick()
            }
        }
        // Tapping the recording animation stops evaluation only if recording is active, but always
        // hides the animation and brings back the record button. The playback button is shown when
        // stopping and hidden otherwise.
        clRecordingView?.onceClick {
            LogUtil.d("svgStopRecordingViewClick-----stopEval")
            ivPlayBack?.visibility = if (mIsRecording) View.VISIBLE else View.GONE
            // 只有当前屏幕是录音状态时，才调用stopEvalListener
            if (mIsRecording) {
                bookClickLis?.stopEval()
            }
            stopSvgRecording()
        }
    }

    /**
     * @return 是否拦截了点击事件。返回true表示拦截
     */
    private fun interceptClick(): Boolean {
        // Shows a toast while recording and returns true so the caller drops the tap.
        if (mIsRecording) {
            ToastUtil.shortShow(context, resources.getString(R.string.tip_is_recording_return))
            return true
        }
        return false
    }

    private fun onRecordClick() {
        // The playback button is set from the state before the toggle: visible when stopping a
        // recording, hidden when starting one.
        ivPlayBack?.visibility = if (mIsRecording) View.VISIBLE else View.GONE
        if (mIsRecording) {
            //stop
            BookStudyLogger.log("onEvalHasScore ---- showGuideRecordStopAnim1111----stopEval")
            bookClickLis?.stopEval()
        } else {
            // A true menu state blocks starting a recording; stopping is still allowed above.
            if (isMenuState()) {
                return
            } else {
                //进入录音时停止播放
                BookMedialHelper.stopAll()
                //开始录音
                bookClickLis?.also {
                    // Evaluation always uses the English section text, or an empty string when
                    // there is none.
                    val text = pageData?.sectionInfo?.text ?: ""
                    it.startEval(text)
                }
            }
        }
    }

    fun showPlayBackView(show: Boolean) {
        // The host uses this to show or hide the button for reviewing the recording.
        ivPlayBack?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun playbackControl(start: Boolean) {
        ivPlayBack?.apply {
            // true shows the pause icon and label, false shows the play icon and label.
            if (start) {
                this.show(R.mipmap.library_ic_play_back_paused_ab, R.string.library_pause)
            } else {
                this.show(R.mipmap.library_ic_play_back_playing_ab, R.string.library_play_back)
            }
        }
    }

    /**
     * 重置为英文显示
     */
    fun resetEn() {
        // Switches back only when Chinese is showing, which avoids a needless rebuild of the tags.
        if (!isShowEn) {
            translate(true)
        }
    }

    private fun showEn() {
        translate(true)
    }

    private fun translate(showEn: Boolean) {
        // The flag and icon change even when the chosen text is empty; the word group is rebuilt
        // only for non-empty text.
        isShowEn = showEn
        val text: String
        var img = 0
        // 展示英文
        if (isShowEn) {
            text = pageData?.sectionInfo?.text ?: ""
            img = R.mipmap.book_translate_en_cn_ab
        } else {
            // 展示中文
            text = pageData?.sectionInfo?.translateText ?: ""
            img = R.mipmap.book_translate_cn_en_ab
        }

        if (text.isNotEmpty()) {
            setupContent(text, isShowEn)
        }
        ivTranslate?.show(img, if (isShowEn) R.string.flow_translate else R.string.flow_original)
    }

    protected open fun onTranslateChange() {
        // Called at the end of every fill, so reading progress starts over after the text changes.
        mReadProgressLogic?.reset()
    }

    private fun refreshView() {
        pageData?.let {
            showEn()
            // currentPage is shifted by one for display, so page 0 is shown as 1.
            indexTv?.setPageData(it.currentPage + 1, it.totalPage)
            imgUrl = getPictureUrl()
            val hd = pageData?.getHDPath()
            // Passing this as listener makes the image view call onImgLoadFinish and onLottieClick
            // here.
            lottieImgView?.setImgUrl(imgUrl ?: "", hd, this)
        }
        // The fill from showEn is posted, so this listener is set before any tags are appended.
        mWordsLayout?.setOnTextChangeListener(onWordsProgress)
    }

    private fun addPicZoomButton(url: String) {
        pageData?.let { pageData ->
            val bookCoverFromRemote: String = pageData.sectionInfo?.bookCoverFromRemote ?: ""
            //页面普通点读图点击时展示此图片
            val picUrl: String =
                if (pageData.isInteractive && bookCoverFromRemote.isNotEmpty()) {
                    bookCoverFromRemote
                } else {
                    url
                }
            lottieImgView?.imgView?.let {
                ClickZoomView.bindToDest(
                    it,
                    picUrl,
                    clickLis = object : ClickZoomView.ZoomClickListener {
                        override fun onPicShow() {
                            bookClickLis?.onPicZoomClick()
                        }

                        // Lets the zoom open only while not recording; interceptClick shows the
                        // toast otherwise.
                        override fun checkClickStatus(): Boolean {
                            return !interceptClick()
                        }
                    })
            }
        }
    }

    private fun hidePizZoomView() {
        // Only a view hosted in an Activity can search the window; each direct child of the decor
        // view that is a FullImageDialog is dismissed.
        if (context !is Activity) return
        val content = (context as Activity).window.decorView
        if (content is ViewGroup) {
            for (i in 0 until content.childCount) {
                val view = content.getChildAt(i)
                if (view is FullImageDialog) {
                    view.dismiss()
                }
            }
        }
    }

    fun setAiCorrectionClick(aiCorrectionClick: (() -> Unit)?) {
        tvAiCorrection?.onceClick {
            // Taps are ignored while the loading animation runs, so one request is started per tap
            // until it stops.
            if (svgAiCorrection == null || !svgAiCorrection!!.isAnimating) {
                showAiCorrectionLoading()
                aiCorrectionClick?.invoke()
            }
        }
    }

    private fun setupContent(text: String, en: Boolean) {
        // Posted to the word group's queue, so the fill runs after the current layout work. Old
        // tags and line breaks are cleared first.
        mWordsLayout?.post(Runnable {
            mWordsLayout!!.removeAllViews()
            mWordsLayout!!.removeLineFeed()
            var sectionText = text
            // Spaces around each newline make it a separate token. Example: "Hi there\nBye"
            // becomes "Hi there \n Bye", split into Hi, there, \n, Bye, giving tags Hi and there,
            // a line break at child count 2, then Bye.
            if (text.contains("\n")) {
                sectionText = text.replace("\n".toRegex(), " \n ")
            }
            val arr = sectionText.split(" ").toTypedArray()
            var i = 0
            val length = arr.size
            while (i < length) {
                val item = arr[i]
                // Empty tokens from repeated spaces are skipped; a token holding a newline becomes
                // a line break at the current child count.
                if (!TextUtils.isEmpty(item) && !TextUtils.equals(item, " ")) {
                    if (item.contains("\n")) {
                        mWordsLayout!!.lineFeed(mWordsLayout!!.childCount)
                    } else {
                        mWordsLayout!!.appendTag(item)
                    }
                }
                i++
            }
            // Progress tracking is built from the section's word list and font size, with the
            // spaced text as its original text, and replaces any earlier instance.
            pageData?.let {
                it.sectionInfo?.let { info ->
                    mReadProgressLogic = ReadProgressLogic(
                        info.words,
                        mWordsLayout!!,
                        info.fontSize,
                    )
                    mReadProgressLogic!!.setOriginalText(sectionText)
                }
            }
            vmBook?.let {
                // The view model's font size overrides whatever size the tags were created with.
                mWordsLayout?.changeTextSize(it.getBookFontSize_2().toFloat())
            }
            mWordChangeCallback?.invoke(en)
            onTranslateChange()
        })
    }

    fun setBookFontSize(fontSize: Int) {
        mWordsLayout?.changeTextSize(fontSize.toFloat())
    }

    fun setTagClickListener(listener: TagGroup.OnTagClickListener?) {
        mWordsLayout?.setOnTagClickListener { text, view ->
            if (isShowEn && !mIsRecording && listener != null) {
                listener.onTagClick(text, view)
            }
        }
    }

    fun playAudio() {
        startPlayAnim()
        val path = getContentAudioPath()
        // The play id is the page's audio hash, or an empty string without page data.
        var playId = pageData?.generateAudioHash() ?: ""
        BookMedialHelper.play(path, playId)
    }

    fun playLottieInteract() {
        lottieImgView?.playLottieInterAct()
    }

    fun pauseAudio() {
        stopPlayAnim()
        BookMedialHelper.pause()
    }

    fun stopAudio() {
        stopPlayAnim()
        BookMedialHelper.stop()
    }

    fun playOrPauseAudio() {
        // Toggles on the shared player state rather than on a flag kept in this view.
        if (BookMedialHelper.isPlayIng()) {
            pauseAudio()
        } else {
            playAudio()
        }
    }

    fun startPlayAnim() {
        ivPlay?.let {
            // Sets a frame animation as background and starts it; the description switches to the
            // pause label.
            it.setBackgroundResource(R.drawable.flow_audio_playing_in_spell_word_drawable_ab)
            (it.background as? AnimationDrawable)?.start()
            it.contentDescription = it.context.getString(R.string.library_pause)
        }
    }

    fun stopPlayAnim() {
        ivPlay?.let {
            (it.background as? AnimationDrawable)?.stop()
            it.contentDescription = it.context.getString(R.string.library_play)
            it.invalidate()
        }
    }

    fun updateDuration(duration: Long) {
        // Progress follows playback only on the English tags, which are the ones the progress
        // logic was built for.
        if (isShowEn) {
            mReadProgressLogic?.notifyByDuration(duration)
        }
    }

    fun resetProgress() {
        mReadProgressLogic?.reset()
    }

    fun zoomToBig(zoom: Boolean) {
        mReadProgressLogic?.zoomToBig(zoom)
    }

    fun updateCorrection(words: List<DPEvalWord>?) {
        if (null == words) {
            return
        }
        // Corrections are dropped until a fill has created the progress logic.
        if (mReadProgressLogic != null) {
            mReadProgressLogic!!.notifyCorrection(words)
        }
    }

    override fun onImgLoadFinish() {
        // Runs once the picture has loaded, so subclasses can size the cover and the zoom binds to
        // the loaded picture.
        resizeCoverLayout()
        addPicZoomButton(imgUrl ?: "")
    }

    override fun onLottieClick(words_id: String, localMediaPath: String): Boolean {
        // Returning false while recording tells the image view the tap was not handled and no
        // sound is played.
        if (mIsRecording) {
            return false
        }
        BookMedialHelper.playShortAudio(localMediaPath ?: "")
        return true
    }

    fun performRecordClick() {
        ivRecord?.performClick()
    }

    open fun showEvalView() {
        // Recording always runs on the English text, and the translate button is forced hidden for
        // the whole recording.
        if (!isShowEn) {
            showEn()
        }
        refreshTranslateVisibility(true)
        prepareProgress?.visibility = View.GONE
        mIsRecording = true
        startSvgRecording()
        LogUtil.d("showEvalView")
        ivPlayBack?.visibility = View.GONE
        startCountDown()
        hidePizZoomView()
    }

    private fun refreshTranslateVisibility(forceHide: Boolean = false) {
        ivTranslate?.let { translate ->
            translate.visibility = if (hasTranslate() && !forceHide) View.VISIBLE else View.INVISIBLE
        }
    }

    open fun hideEvalView() {
        LogUtil.d("hideEvalView")
        refreshTranslateVisibility()
        // Cancels the countdown first so it cannot trigger a record click after recording has
        // ended.
        countJob?.cancel()
        countJob = null
        stopSvgRecording()
        progressView?.visibility = View.GONE
        prepareProgress?.visibility = View.GONE
        ivRecord?.let {
            (it.background as? AnimationDrawable)?.stop()
            it.setBackgroundResource(R.mipmap.lib_uikit_icon_recording_ab)
        }
        mIsRecording = false
    }

    /**
     * 开始svg录音动画
     */
    private fun startSvgRecording() {
        LogUtil.d("startSvgRecording")
        // The record button is only made INVISIBLE, so it keeps its place while the animation
        // covers that spot.
        ivRecord?.visibility = View.INVISIBLE
        clRecordingView?.visibility = View.VISIBLE
        svgProgressRecordView?.let { svgProgressRecord ->
            svgProgressRecord.visibility = View.VISIBLE
            svgProgressRecord.startAnimation()
        }
    }

    /**
     * 结束svg录音动画
     */
    private fun stopSvgRecording() {
        LogUtil.d("stopSvgRecording")
        // Reverses startSvgRecording: hides the animation container and shows the record button
        // again.
        clRecordingView?.visibility = View.GONE
        ivRecord?.visibility = View.VISIBLE
        svgProgressRecordView?.let { svgProgressRecord ->
            svgProgressRecord.visibility = View.GONE
            svgProgressRecord.stopAnimation()
        }
    }

    private fun startCountDown() {
        // Any earlier countdown is cancelled so two jobs never update the bar together.
        countJob?.cancel()
        countJob = null
        progressView?.also { progress ->
            progress.visibility = View.VISIBLE
            // The bar's maximum comes from the section word count, and the bar starts full.
            progress.maxValue = RecordTimeCalculator.calculate(wordsCount).toInt()
            progress.setProgress(progress.maxValue, false)
            // MainScope runs on the main thread, so the bar can be updated directly. Each step
            // waits 100 ms and lowers the bar. Example: a maximum of 3000 steps through 3000,
            // 2900, ... down to 0, which takes about 3.1 s, and at 0 a record click stops the
            // recording.
            countJob = MainScope().launch {
                // 每100ms递减进度，倒计时结束时自动触发录音按钮点击
                for (i in progress.maxValue downTo 0 step 100) {
                    delay(100)
                    progress.setProgress(i)
                    if (i <= 0) {
                        ivRecord?.performClick()
                    }
                }
            }
        }
    }

    /**
     * 尝试替换url
     */
    private fun getPictureUrl(): String {
        // Picks the page picture when it is a web address or a non-empty local file, and otherwise
        // the content cover. Example: a local path whose file is missing or empty falls back to
        // pageContentCover, or an empty string.
        val picPath = pageData?.getPicPath()
        if (picPath.isNullOrEmpty()) {
            return contentFromNet?.pageContentCover ?: ""
        }
        // picPath不为空时看看是否命中,比如是否是网络地址，
        if (picPath.startsWith("http") || picPath.startsWith("https")) {
            return picPath
        }
        // 是否是有效本地文件
        val file = File(picPath)
        if (!file.exists() || !file.isFile || file.length() <= 0) {
            return contentFromNet?.pageContentCover ?: ""
        }
        return picPath

    }

    /**
     * Same fallback as the picture: a web address or non-empty local file is used as is, and
     * anything else gives pageContentAudio.
     */
    private fun getContentAudioPath(): String {
        val audioPath = pageData?.getAudioPath()
        if (audioPath.isNullOrEmpty()) {
            return contentFromNet?.pageContentAudio ?: ""
        }
        // audioPath不为空时看看是否命中,比如是否是网络地址，
        if (audioPath.startsWith("http") || audioPath.startsWith("https")) {
            return audioPath
        }
        // 是否是有效本地文件
        val file = File(audioPath)
        if (!file.exists() || !file.isFile || file.length() <= 0) {
            return contentFromNet?.pageContentAudio ?: ""
        }
        return audioPath

    }

    protected open fun resizeCoverLayout() {
        //子视图实现
    }

    /**
     * Declared after every property, so all initializers above have run before createView.
     * Overrides of open hooks called from here run before the subclass's own property
     * initializers.
     */
    init {
        createView()
    }

    /**
     * Only startEval and stopEval must be implemented; the other callbacks default to doing
     * nothing.
     */
    interface BookClickListener {
        fun startEval(content: String)
        fun stopEval()
        fun onBookPlayClicked() {}
        fun onTransLateClick(isEn: Boolean) {}
        fun onPlayBackClick() {}
        fun onPicZoomClick() {}
    }

    companion object {
        /**
         * 是否是垂分朗读文本
         */
        fun isVertical(orientation: Int?): Boolean {
            // Orientations 3 and 4 are the vertical text pages; null or any other value is false.
            return hashSetOf(3, 4).contains(orientation)
        }

        fun createReadFollowView(
            context: Context,
            pageData: PageData?,
            content: Content?,
            isReadOnly: Boolean,
            viewModel: BookVm
        ): BaseReadView {
            // Vertical pages get a read-only or follow subclass chosen by isReadOnly; every other
            // orientation uses this base class directly.
            return if (isVertical(pageData?.orientation)) {
                if (isReadOnly) {
                    VerticalReadOnlyView(context, pageData, content, isReadOnly, viewModel)
                } else {
                    VerticalReadFollowView(context, pageData, content, isReadOnly, viewModel)
                }
            } else {
                BaseReadView(context, pageData, content, isReadOnly, viewModel)
            }
        }
    }
}
