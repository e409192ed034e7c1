/*
 * Runs a paged picture-book study screen. The companion factory picks a concrete subclass from the
 * study-flow mode, the read-only flag and the book level, and setNewBookInfo wires the shared
 * BaseBookReadPolicy before the fragment is attached. onViewCreated hooks the policy to the
 * settings panel, lock callbacks and word taps, then loadBookInfo builds the pages off the main
 * thread, installs the pager adapter and restores the saved position. Each page change moves
 * maxPosition, which limits forward scrolling and caps trial users. Results from the
 * activity-scoped BookVm drive the word popup and collect toasts, and the exit dialog locks the
 * policy while it is open.
 */
package com.sylanix.library.mvp.bookstudy.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylanix.businesslib.callback.IExitDialogCallback
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.dialog.TrialRemindDialog
import com.sylanix.businesslib.statistics.behavior.DonateDataBuilder
import com.sylanix.businesslib.statistics.behavior.DonateManager
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.userbehavior.UserBehaviorHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.InterceptedListener
import com.sylanix.lib.widget.ScrollType
import com.sylanix.lib.widget.StudyNextStageView
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.BookBundleFragmentBinding
import com.sylanix.library.mvp.bookreadfollow.customview.TranslationAttachPopupViewForBook
import com.sylanix.library.mvp.bookreadfollow.customview.TranslationAttachPopupViewForBookSlow
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.data.BaseBookReadPolicy
import com.sylanix.library.mvp.bookstudy.data.BookVm
import com.sylanix.library.mvp.bookstudy.fragment.bookdetail.BookDetailReadFollowFragment
import com.sylanix.library.mvp.bookstudy.fragment.bookdetail.BookDetailReadOnlyFragment
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup
import com.sylanix.library.mvp.bookstudy.fragment.bookdetail.HighLevelFollowFragment
import com.sylanix.library.mvp.bookstudy.fragment.studyflow.StudyFlowReadFollowFragment
import com.sylanix.library.mvp.bookstudy.fragment.studyflow.StudyFlowReadOnlyFragment
import com.sylanix.library.mvp.bookstudy.fragment.tiral.ITrialLogic
import com.sylanix.library.mvp.bookstudy.listener.PagerLockListener
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.mvp.bookstudy.util.BookDataUtil
import com.sylanix.library.mvp.bookstudy.util.BookSettingDelegate
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger
import com.sylanix.library.mvp.bookstudy.util.keyword.KeyWordsLockManager
import com.sylanix.library.mvp.bookstudy.util.pageintercept.IPageInterceptor
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.data.Content
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.phonics.from_phonics.IFromPhonics
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.new_version.utils.LibraryPointUtil
import com.sylanix.library.uniform.IResultSubmitter
import com.sylanix.library.uniform.IStageDataSubmitter
import com.sylanix.library.uniform.StudyStage
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.getBookType
import unnamed.getPointBookTypeForPoint
import kotlin.math.max

/**
 * Base for every book study page host; it serves as the policy's page result submitter, play-state
 * listener, lock listener and exit-dialog callback.
 */
abstract class BaseBookFragment :
    BaseVBFragment<BookBundleFragmentBinding>(),
    PagerLockListener,
    IResultSubmitter<ReadFollowResult>,
    BaseBookReadPolicy.BookPlayStateChangeListener,
    ITrialLogic,
    IExitDialogCallback {

    companion object {
        /**
         * Study-flow mode only looks at isReadOnly. Otherwise a follow-mode book is checked with
         * isHiLevelRead. For example, a non-flow RAZ book with lowerLevel 16 and isReadOnly false
         * gets a HighLevelFollowFragment, and the same book with lowerLevel 15 gets a
         * BookDetailReadFollowFragment.
         */
        fun createBookReadFragment(
            isIn: Boolean = false,
            netData: BookDetails?,
            isReadOnly: Boolean,
            dataPolicy: BaseBookReadPolicy
        ): BaseBookFragment {
            if (dataPolicy.isStudyFlowMode()) {
                return if (isReadOnly)
                    StudyFlowReadOnlyFragment().setNewBookInfo(isIn, netData, true, dataPolicy)
                else
                    StudyFlowReadFollowFragment().setNewBookInfo(isIn, netData, false, dataPolicy)
            } else {
                return if (isReadOnly) {
                    BookDetailReadOnlyFragment().setNewBookInfo(isIn, netData, true, dataPolicy)
                } else {
                    if(isHiLevelRead(netData)){
                        HighLevelFollowFragment().setNewBookInfo(isIn, netData, false, dataPolicy)
                    }else{
                        BookDetailReadFollowFragment().setNewBookInfo(isIn, netData, false, dataPolicy)
                    }
                }
            }
        }


        /**
         * A null book or any type other than RAZ and Cambridge gives false. The comparisons are
         * strict, so RAZ needs lowerLevel of at least 16 and Cambridge at least 68.
         */
        private fun isHiLevelRead(netData: BookDetails?): Boolean {
            var isHL = false
            if (netData != null) {
                val bookType = netData.getBookType()
                when (bookType) {
                    PictureBookType.RAZ -> {
                        if (netData.lowerLevel > 15) {
                            isHL = true
                        }
                    }
                    PictureBookType.Cambridge -> {
                        if (netData.lowerLevel > 67) {
                            isHL = true
                        }
                    }
                    else -> {

                    }
                }
            }
            return isHL
        }
    }

    /*********************public field*********************/
    private val createTime = System.currentTimeMillis()

    /**
     * Filled from the policy's stage data once loading finishes, not from the raw page list. It
     * stays empty until then, so the adapter count is 0 and isLastPage is false.
     */
    var pageData = ArrayList<PageData>()
        protected set

    /**
     * Replaced on each setNewBookInfo call. The adapter reads it with getOrNull, so it may hold
     * fewer entries than pageData.
     */
    var dataFromNet = ArrayList<Content>()
        protected set

    /**
     * Scoped to the activity, so sibling fragments share the instance. The first access attaches
     * the current policy, so setNewBookInfo has to run before anything touches viewModel.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity())[BookVm::class.java].apply {
            this.setPolicy(bookDataPolicy)
        }
    }

    //书籍的id
    protected var bookId: Int = 0

    //书籍信息
    protected var bookInfo: BookDetails? = null

    /**
     * commitData hands the policy to this submitter. While it is null, commitData has no effect.
     */
    var bookResultSubmitter: IStageDataSubmitter? = null


    /*********************protected field*********************/

    //当前Index位置
    protected var currentPageIndex = 0
    /**
     * Set to ivNext in onViewCreated and then overwritten with nextTaskCl inside initTestUserUI,
     * so the latter is the view setNextArrowViewState toggles.
     */
    protected var mIvNextArrow: View? = null

    /**
     * Anchor for the translation popup. The tag click listener sets it before requesting the
     * translation, so the popup attaches to the tapped word.
     */
    protected var currentWordView: View? = null

    var isInteract = false

    /**
     * Holds the last non-null translation passed to initTranslateView.
     */
    protected var mCurrentWordData: WordTranslateDataResp? = null

    /**
     * Highest page index the user may scroll to. scrollToPage ignores targets beyond it.
     * changePageMaxPosition only raises it, except for the trial clamp.
     */
    protected var maxPosition: Int = 0

    /**
     * Set in onDestroy.
     */
    protected var pageExit = false
    /**
     * While true, autoNextPage does nothing. lockView and unlockView toggle it.
     */
    protected var pageLocked = false

    private var translatePopup: BasePopupView? = null

    override var trialDialog: BasePopupView? = null

    /**
     * Null until setNewBookInfo runs, so every use goes through a safe call and silently does
     * nothing without a policy.
     */
    var bookDataPolicy: BaseBookReadPolicy? = null
        protected set

    /**
     * Updated by showExitDialog. autoNextPage will not turn the page while it is true.
     */
    protected var showingExitDialog = false

    /**
     * true:精读
     * false 跟读
     */
    protected var readOnly = true


    /*********************abstract *********************/

    abstract fun getFromPhonicsImpl(): IFromPhonics

    /**
     * 滑动拦截控制类
     */
    abstract fun getPageScrollInterceptor(): IPageInterceptor


    /*********************open *********************/
    protected open val vpAdapter: FragmentStateAdapter by lazy { Adp() }

    /**
     * Calls the abstract getter on every access; the result is not cached.
     */
    protected val mFromPhonics: IFromPhonics
        get() = getFromPhonicsImpl()

    /**
     * Also re-fetched on every access through getPageScrollInterceptor.
     */
    protected val autoScrollInterceptor: IPageInterceptor
        get() = getPageScrollInterceptor()

    open fun getCachedPosition(): Int = 0

    //获取可用的数据页数
    protected open fun getTrialLimitPageCount(): Int = pageData.size

    //书籍加载完成
    open fun onBookLoadFinish() {}

    //最后一页向左滑动
    open fun onLastPageScrollLeft() {}

    protected open fun onBookKeyWordFinish() {}

    open fun initBookPosition() {}

    open fun onReportUploadSucceed() {
        onStudyFinish()
    }

    fun onStudyFinish() {
        addBookStudyEndPoint()
    }

    fun onStudyQuit() {
        addBookStudyEndPoint(true)
    }

    override fun onCurrentPagePlayComplete(url: String?) {

    }

    /**
     * True when bookInfo is null or hasBookPermission returns anything but true.
     */
    protected fun isTrial() = bookInfo?.hasBookPermission() != true


    /**
     * Example: with 10 pages and a trial limit of 3 it returns 2, and for a full-access book it
     * returns 9. Empty pageData gives -1.
     */
    protected open fun initMaxPosition(): Int {
        var maxSize = pageData.size
        if (isTrial() && maxSize > getTrialLimitPageCount()) {
            maxSize = getTrialLimitPageCount()
        }
        return maxSize - 1
    }

    /**
     * Example: trial limit 5, maxPosition 2, position 6 gives max 6, clamped to 4. If
     * currentPageIndex is 4 the intercept view switches to RIGHT, otherwise it allows BOTH
     * directions.
     */
    protected open fun changePageMaxPosition(position: Int) {
        maxPosition = max(maxPosition, position)
        if (isTrial()) {
            if (maxPosition >= getTrialLimitPageCount() - 1) {
                maxPosition = getTrialLimitPageCount() - 1
            }
        }
        BookStudyLogger.log("maxPosition:$maxPosition  position:$position }")
        if (currentPageIndex >= maxPosition) {
            binding.pagerInterceptView.scrollType = ScrollType.RIGHT
        } else {
            binding.pagerInterceptView.scrollType = ScrollType.BOTH
        }
    }

    /**
     * Example: trial limit 5 maps position 7 to 4 and leaves 2 unchanged. A full-access book
     * always gets position back as is.
     */
    protected fun maxOfTrial(position: Int): Int {
        if (isTrial() && position >= getTrialLimitPageCount() - 1) {
            return getTrialLimitPageCount() - 1
        }
        return position

    }

    /**
     *  当前页面是最后一页
     */
    protected fun isLastPage(): Boolean = currentPageIndex == pageData.size - 1

    /*********************override *********************/
    override fun getContentLayoutId(): Int {
        return R.layout.book_bundle_fragment
    }

    /**
     * Full-access books pass for every position. Trial users pass only for positions below the
     * trial limit page count.
     */
    override fun hasBookPermission(position: Int): Boolean {
        return !isTrial() || position < getTrialLimitPageCount()
    }

    /**
     * Subclasses can add listeners but should keep the back button wiring.
     */
    open fun setClickListener() {
        binding.btnGoBack.onceClick {
            onBackPress()
        }
    }

    /**
     * Audio stops before the dialog so nothing plays behind it.
     */
    fun onBackPress() {
        BookMedialHelper.stopAll()
        showContinueDialog()
    }

    /*********************init/public method *********************/
    protected fun setNewBookInfo(
        isIn: Boolean = false,
        bookDetail: BookDetails?,
        isReadOnly: Boolean,
        policy: BaseBookReadPolicy
    ): BaseBookFragment {
        // Must run before the fragment is attached, since onViewCreated, viewModel and
        // loadBookInfo read the policy. This fragment registers itself as the policy's interceptor
        // source, result submitter and play-state listener, and returns itself so the factory can
        // chain the call.
        this.bookDataPolicy = policy
        policy.pageInterceptor = autoScrollInterceptor
        policy.pageResultSubmitter = this
        policy.bookPlayStateChangeListener = this
        this.readOnly = isReadOnly
        bookInfo = bookDetail
        // Clearing first keeps a repeated call from appending twice. A null bookDetail leaves the
        // list empty and keeps the previous bookId.
        dataFromNet.clear()
        bookDetail?.let { dataFromNet.addAll(bookDetail.contentList) }
        bookDetail?.let { bookId = bookDetail.id }
        this.isInteract = isIn
        return this
    }


    /**
     * Order matters. The setting delegate is attached before onMyViewCreate sets its stage type
     * and starts observers, and loadBookInfo comes after the observers exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //bookSetting
        bookDataPolicy?.settingDelegate = bookSetting
        bookDataPolicy?.registerLockListener(this)
        bookDataPolicy?.tagClickListener = TagGroup.OnTagClickListener { word, it ->
            this.currentWordView = it
            // The formatted word goes to the view model. The answer comes back as a WordTranslate
            // result handled in observeData.
            viewModel.getWordTranslate(BookDataUtil.formatWord(word!!))
        }
        mIvNextArrow = binding.ivNext
        initTestUserUI()
        initInterceptView()
        this.onMyViewCreate(view)
        loadBookInfo()
        setClickListener()
        activity?.let {
            // Showing the trial dialog locks the policy's view and dismissing it unlocks it, so
            // the policy is not left locked after dismissal.
            trialDialog = generateTrialDialog(it, object : TrialRemindDialog.OnDialogListener {
                override fun onDismiss() {
                    bookDataPolicy?.unlockView()
                }

                override fun trialShow() {
                    bookDataPolicy?.lockView()
                }
            })
        }
        // Applies the current global speed once at start. Later changes arrive through the
        // speedLiveData observer.
        BookMedialHelper.changeSpeed(DoubleSpeedManager.getInstance().videoSpeed)
    }

    /***********************点***********************/

    //教材开始
    private fun bookStudyStartPoint() {
        // Not reported in study-flow mode or when bookInfo is null.
        if (bookDataPolicy?.isStudyFlowMode() == true) return
        bookInfo?.let {
            val windowName = "${bookDataPolicy?.getStudyStage()?.pointName ?: ""}"
            val bookTheme = "${it.ThemeCn ?: ""}"
            this@BaseBookFragment.sensorTrack(
                SensorPoints.bookStudyStart, hashMapOf("book_theme" to bookTheme, "window_name" to windowName)
            )
            UserBehaviorHelper.reportBehaviorInfo(9)
        }
    }

    /**
     * updateDuration runs first so the duration in the report includes the current visible period.
     */
    fun addBookStudyStepPass() {
        bookDataPolicy?.let {
            it.updateDuration()
            LibraryPointUtil.addBookStudyStepPass("", it.getStudyStage().pointName, bookInfo, it.getMDuration().toLong())
        }
    }

    /**
     * Study-flow mode reports nothing. Otherwise it sends an end event and a donate record that
     * spans from createTime to now.
     */
    fun addBookStudyEndPoint(isExit: Boolean = false) {
        if (bookDataPolicy?.isStudyFlowMode() == true) return
        val pointWithVersion = "${bookDataPolicy?.getStudyStage()?.pointName ?: ""}"
        val params = HashMap<String, String>()
        // Duration is in milliseconds and reported in whole seconds, e.g. 65400 becomes 65.
        val time = (bookDataPolicy?.getMDuration() ?: 0) / 1000
        val reason = if (isExit) "中途退出" else "正常结束"
        params["reason"] = reason
        // Read-only mode checks isListen and follow mode checks isRead. A missing book counts as
        // 0.
        val clearStatus = if (readOnly) bookInfo?.isListen ?: 0 else bookInfo?.isRead ?: 0
        // 1 means already completed. Otherwise an exit is reported as not completed and a normal
        // end as first completion.
        val clearStatusDesc = if (clearStatus == 1) "已完成" else if (isExit) "未完成" else "首次完成"
        params["clear_status"] = clearStatusDesc
        // Example: stage point name "s" on page 3 gives "s_3".
        params["window_name"] = "$pointWithVersion" + "_" + "$currentPageIndex"
        params["event_timer"] = time.toString()
        sensorTrack(SensorPoints.bookStudyEnd, params)

        bookInfo?.let {
            val data = it.run {
                DonateDataBuilder()
                    .bookId(id.toString())
                    .bookName(pictureBookName)
                    .startTime(createTime)
                    .endTime(System.currentTimeMillis())
                    .bookImage(pictureBookCover)
                    .build()
            }
            DonateManager.instance.donate(data)
        }
    }


    /*********************lifecycle *********************/
    override fun onResume() {
        super.onResume()
        // resetStartTime here and updateDuration in onPause bracket each visible period for the
        // policy's duration.
        bookDataPolicy?.resetStartTime()
    }

    override fun onPause() {
        bookDataPolicy?.updateDuration()
        super.onPause()
    }

    /**
     * 初始化拦截滑动事件逻辑
     */
    private fun initInterceptView() {
        // A swipe caught by the intercept view on the last page calls onLastPageScrollLeft. On any
        // other page it offers the trial dialog for the next page.
        binding.pagerInterceptView.interceptedListener = object : InterceptedListener {

            override fun onIntercepted(isForceIntercept: Boolean) {
                if (isLastPage()) {
                    onLastPageScrollLeft()
                } else {
                    showTrialDialog(currentPageIndex + 1)
                }
            }

        }
    }

    /*********************init *********************/
    open fun onMyViewCreate(view: View) {
        // The stage type has to be set on the settings delegate before observers start, and
        // subclasses change it by overriding getStageType.
        bookSetting.stageType = getStageType()
        observeData()
    }

    open fun getStageType(): StudyStage = StudyStage.BOOK_READ_FOLLOW

    /**
     * Lazily built on first access, in onViewCreated. Each setting callback is forwarded to the
     * view model or to the page views.
     */
    protected val bookSetting: BookSettingDelegate by lazy {
        BookSettingDelegate(
            binding.readSetting, binding.wordPreviewSetting, binding.readFollowSetting, activity as AppCompatActivity
        ).apply {
            this.bookDetail = bookInfo
            this.collectChangedListener = {
                viewModel.collectBook(bookId.toString(), if (it) 1 else 2)
            }
            // Score mode shows numeric scores on the tab and any other mode shows stars.
            this.evalModelChangedListener = { evalModel ->
                val type = if (evalModel == EvalModel.SCORE) {
                    TabScoreData.SCORE_TYPE.NUMBER
                } else {
                    TabScoreData.SCORE_TYPE.STAR
                }
                binding.tabScore.changeScoreType(type)
            }
            this.openedStateChangedListener = {
                autoScrollInterceptor.onSettingClick()
            }
            this.fontSizeChangeListener = {
                viewModel.postBookFontSize(it)
            }
            this.aiCorrectionChangeListener = {
                viewModel.changeAiCorrectionSwitch(it)
            }
        }
    }

    private fun onSpeedChange(speed: Float) {
        BookMedialHelper.changeSpeed(speed)
    }

    protected fun observeData() {
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed.
        DoubleSpeedManager.getInstance().speedLiveData.observe(viewLifecycleOwner) {
            onSpeedChange(it)
        }
        viewModel.resultData.observe(viewLifecycleOwner) {
            // A failed lookup shows a toast and records the word. A successful one opens the popup
            // with the returned data.
            if (it is BookVm.ResultData.WordTranslate) {
                if (!it.succeed) {
                    ToastUtil.shortShow(activity, "喔噢~，暂时还没有找到")
                    this@BaseBookFragment.sensorTrack(
                        SensorPoints.bookScreenWordFailPop, hashMapOf(
                            "word_name" to it.word,
                            "module_type" to "绘本学习流",
                            "book_type" to bookInfo.getPointBookTypeForPoint()
                        )
                    )
                } else {
                    initTranslateView(it.msg)
                }
            } else if (it is BookVm.ResultData.BookCollect) {
                // Failed collect requests are ignored here. On success, type 1 means collected,
                // and both bookInfo.favourite and the settings panel are updated.
                if (it.succeed) {
                    val tip = if (it.type == 1) {
                        "收藏成功，可以在我的书架内查看"
                    } else {
                        "已取消收藏"
                    }
                    ToastUtil.shortShow(activity, tip)
                    bookInfo?.favourite = it.type
                    bookSetting.updateCollectState(it.type == 1)
                }
            }
            // Every result, including the ones handled above, is also passed to onResultData so
            // subclasses can react.
            this.onResultData(it)
        }
    }

    /**
     * The collect button is updated only when the popup is showing, is a
     * TranslationAttachPopupViewForBook and holds the same word id. On failure it falls back to
     * the popup's current collect value. The toast follows whenever a popup object exists.
     */
    open fun onResultData(resultData: BookVm.ResultData) {
        if (resultData is BookVm.ResultData.WordsCollectResult) {
            this.translatePopup?.let {
                if (it.isShow && it is TranslationAttachPopupViewForBook) {
                    if (it.getTranslateData().word_id == resultData.wordId) {
                        it.updateCollectState(if (resultData.succeed) resultData.action else it.getTranslateData().collect)
                    }
                }
                val tip = if (resultData.action == 1) "单词收藏成功" else "已取消单词收藏"
                ToastUtil.show(context, tip)
            }
        }
    }

    /*********************destroy *********************/

    override fun onDestroy() {
        // pageExit is set before super.onDestroy, after the key-word cache is saved and media is
        // released.
        KeyWordsLockManager.cacheData()
        BookMedialHelper.release()
        pageExit = true
        super.onDestroy()
    }
    /*********************action *********************/

    /**
     * 滑到下一页
     */
    protected fun nextPage() {
        // The popup is closed first so it does not stay anchored to a word on the old page.
        translatePopup?.dismiss()
        scrollToPage(currentPageIndex + 1, true)
    }

    /**
     * 自动翻页(非手指触摸滑动)
     */
    protected fun autoNextPage() {
        // Every guard must pass: not locked, not intercepted, no exit dialog, and auto-scroll
        // enabled.
        if (pageLocked) return
        if (autoScrollInterceptor.interceptScroll()) return
        if (showingExitDialog) return
        if (bookDataPolicy?.settingDelegate?.isAutoScroll == true) {
            nextPage()
        }
    }

    //滑动页面
    protected fun scrollToPage(pageIndex: Int, smooth: Boolean) {
        // Out-of-range targets are dropped. A shown trial dialog stops the scroll, and targets
        // beyond maxPosition are ignored. Example: with maxPosition 4, a request for 5 does
        // nothing.
        if (pageIndex < pageData.size) {
            if (showTrialDialog(pageIndex)) return
            if (pageIndex <= maxPosition) {
                binding.bookPager.setCurrentItem(pageIndex, smooth)
            }
        }
    }

    /**
     * Builds the page list on the IO dispatcher, then applies it only if the fragment is still
     * added, since the view may be gone by the time the work returns. Any exception is printed, the
     * rest of the setup is skipped, and a tip is shown before the screen closes.
     */
    private fun loadBookInfo() {
        lifecycleScope.launch {
            try {
                val ctx = context
                if (ctx != null) {
                    val zipUrl = this@BaseBookFragment.bookInfo?.bookDownLoadUrl
                    if (zipUrl == null) {
                        BookDataUtil.trackBooKPathEmpty("BaseBookFragment - loadBookInfo: zipUrl == null, bookId=$bookId, zipUrl=${this@BaseBookFragment.bookInfo?.bookDownLoadUrl}, bookInfo=${this@BaseBookFragment.bookInfo}")
                    }
                    val cacheUrl = zipUrl ?: ""
                    // The book cache is set up on the calling thread before page building starts.
                    // A null URL is logged and passed as empty.
                    BookDataUtil.setBookCache(bookId, cacheUrl, ctx)
                } else {
                    BookDataUtil.trackBooKPathEmpty("BaseBookFragment - loadBookInfo: context == null")
                }
                // Page parsing and the key-word cache setup run on the IO dispatcher. The
                // coroutine resumes on the lifecycle scope's main dispatcher.
                val pageList = withContext(Dispatchers.IO) {
                    KeyWordsLockManager.initCache()
                    val zipUrl = this@BaseBookFragment.bookInfo?.bookDownLoadUrl
                    if (zipUrl == null) {
                        BookDataUtil.trackBooKPathEmpty("BaseBookFragment - loadBookInfo: zipUrl == null, bookId=$bookId, zipUrl=${this@BaseBookFragment.bookInfo?.bookDownLoadUrl}, bookInfo=${this@BaseBookFragment.bookInfo}")
                    }
                    val cacheUrl = zipUrl ?: ""
                    BookDataUtil.buildPageData(dataFromNet, bookId, isInteract, cacheUrl, context)
                }
                if (isAdded) {
                    // A null page list becomes empty. The policy then picks the data for the
                    // current stage, which pageData copies.
                    bookDataPolicy?.setData(pageList ?: emptyList(), getStageType(), bookId, bookInfo)
                    pageData.clear()
                    bookDataPolicy?.getStageData()?.let { pageData.addAll(it) }
                    binding.bookPager.adapter = vpAdapter

                    // Only the follow stage clamps the saved position to the trial limit. Example:
                    // saved 7 with a limit of 5 resumes at 4.
                    val cachePosition = if (getStageType() == StudyStage.BOOK_READ_FOLLOW) {
                        maxOfTrial(bookDataPolicy?.getLastPosition() ?: 0)
                    } else {
                        bookDataPolicy?.getLastPosition() ?: 0
                    }
                    currentPageIndex = cachePosition
                    bookDataPolicy?.setCurrentIndex(cachePosition)
                    // The callback is registered after this jump, so the starting index is set
                    // directly above instead of through onPageChange.
                    binding.bookPager.setCurrentItem(cachePosition, false)
                    binding.bookPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            onPageChange(position)
                            bookDataPolicy?.setCurrentIndex(position)
                        }
                    })

                    initTabGroup()
                    // Starts maxPosition at the last allowed index, e.g. 9 for 10 full pages, or 2
                    // with a trial limit of 3.
                    changePageMaxPosition(initMaxPosition())
                    initBookPosition()
                    onBookLoadFinish()
                    bookStudyStartPoint()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a destroyed lifecycle is not reported as a load
                // failure.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (isAdded) {
                    ToastUtil.shortShow(activity, "绘本加载失败，请稍后重试")
                    activity?.finish()
                }
            }
        }
    }

    //初始化tab
    protected open fun initTabGroup() {}

    /**
     * Submits the whole policy as stage data.
     */
    protected open fun commitData() {
        bookDataPolicy?.apply {
            bookResultSubmitter?.submitStageData(this)
        }
    }

    /**
     * 页面切换
     */
    open fun onPageChange(index: Int) {
        // Resets the interceptor, hides translation state, recomputes the scroll limit and saves
        // the new reading position.
        autoScrollInterceptor.resetIntercept()
        currentPageIndex = index
        viewModel.translateState.postValue(false)
        changePageMaxPosition(index)
        bookDataPolicy?.updateBookReadPosition(index)
    }

    /**
     * Also notifies media. unlockView only clears the flag.
     */
    override fun lockView() {
        pageLocked = true
        BookMedialHelper.onPageLock()
    }

    override fun unlockView() {
        pageLocked = false
    }


    /**
     * A null translation is ignored. Any previous popup is dismissed before the new one opens, and
     * its pronunciation plays at once.
     */
    private fun initTranslateView(translateData: WordTranslateDataResp?) {
        translateData ?: return
        mCurrentWordData = translateData
        hideTranslatePopup()
        activity?.let { activity ->
            val pointName = bookDataPolicy?.getStudyStage()?.pointName ?: ""

            fun onWordClickListener(view: View) {
                // A "cancel" tag stops audio, and a "slow" tag plays at half speed. Both tags are
                // cleared afterwards so the next tap plays normally.
                if (view.tag != null && "cancel" == view.tag) {
                    BookMedialHelper.stopAll()
                    view.tag = null
                    return
                }
                if (view.tag != null && "slow" == view.tag) {
                    BookMedialHelper.playShortAudio(translateData.american_pronunciation_url, 0.5f)
                    view.tag = null
                } else {
                    BookMedialHelper.playShortAudio(translateData.american_pronunciation_url)
                }
                this@BaseBookFragment.sensorTrack(
                    SensorPoints.bookScreenWordClick, hashMapOf(
                        "window_name" to pointName,
                        "word_type" to (if (translateData.is_core) "核心词" else "非核心"),
                        "word_name" to translateData.word,
                        "button_name" to "音频播放",
                        "module_type" to "绘本学习流",
                        "book_type" to bookInfo.getPointBookTypeForPoint(),
                        "book_id" to bookId.toString(),
                        "book_level" to "${bookInfo?.lowerLevelDesc}",
                        "book_name" to (bookInfo?.pictureBookName ?: "")
                    )
                )
            }

            fun onCollectClickListener(button: CompoundButton?, isCollectAction: Boolean) {
                // Collecting sends 1 and removing sends 2, with the current member id. The result
                // comes back through onResultData.
                viewModel.collectWord(ReqWordsCollect(DataManagerV5.getMemberId(), if (isCollectAction) 1 else {
                    2
                }, translateData.word_id))
                this@BaseBookFragment.sensorTrack(
                    SensorPoints.bookScreenWordClick, hashMapOf(
                        "window_name" to pointName, "book_id" to bookId.toString(),
                        "book_level" to "${bookInfo?.lowerLevelDesc}",
                        "book_name" to (bookInfo?.pictureBookName ?: "")
                        , "word_name" to translateData.word,
                        "button_name" to (if (isCollectAction) "收藏" else "取消收藏"),
                        "word_type" to (if (translateData.is_core) "核心词" else "非核心"),
                        "book_type" to bookInfo.getPointBookTypeForPoint(),
                        "module_type" to "绘本学习流"
                    )
                )
            }
            val book = TranslationAttachPopupViewForBook.create(
                activity,
                translateData,
                { view -> onWordClickListener(view) },
                { button, isChecked -> onCollectClickListener(button, isChecked) },
                { pointName }
            )
            // Anchored to the tapped word view and kept so that later results and
            // hideTranslatePopup can reach it.
            translatePopup = TranslationAttachPopupViewForBook.show(activity, book, currentWordView)
            // Extra point info is added only when the shown popup is the slow variant. Errors
            // while adding it are caught.
            if(translatePopup is TranslationAttachPopupViewForBookSlow){
                try {
                    val bookInfo = bookInfo;
                    (translatePopup as TranslationAttachPopupViewForBookSlow).addPointInfo(mapOf(
                        "window_name" to pointName,
                        "book_type" to bookInfo?.getPointBookTypeForPoint(),
                        "book_id" to "${bookInfo?.id}",
                        "book_level" to "${bookInfo?.lowerLevelDesc}",
                        "book_name" to bookInfo?.pictureBookName,
                    ))
                }catch (e:Exception){

                }

            }

            sensorTrack(
                SensorPoints.bookScreenWordView, hashMapOf(
                    "window_name" to pointName,
                    "word_type" to (if (translateData.is_core) "核心词" else "非核心词"),
                    "module_type" to "绘本学习流"
                )
            )
            BookMedialHelper.playShortAudio(translateData.american_pronunciation_url)

        }
    }


    /**
     * 隐藏查词弹窗
     */
    protected fun hideTranslatePopup() {
        translatePopup?.dismiss()
    }

    /*********************exit dialog *********************/
    private fun showContinueDialog() {
        // The tracking event fires when the dialog is requested, before it is shown.
        sensorTrack(SensorPoints.bookStudyAlertView, hashMapOf("button_name" to "残忍离开", "popup_id" to "挽留弹窗"))
        val builder = DialogV6.Builder()
        val contentConfig = DialogV6.ContentConfig()
        contentConfig.setContent("完成闯关可以获得更多奖励哦~")
        builder.setContentConfig(contentConfig)
        val leaveBtnConfig = DialogV6.ButtonConfig()
        leaveBtnConfig.setText("确认离开")
        leaveBtnConfig.setBackgroundResId(R.mipmap.dialogv6_blue_normal)
        // Leaving runs onLeaveClick first and then tracks the click. The continue button only
        // tracks.
        leaveBtnConfig.setClickCallback {
            onLeaveClick()
            sensorTrack(SensorPoints.bookStudyWidgetClick, hashMapOf("button_name" to "残忍离开", "popup_id" to "挽留弹窗"))
        }
        val confirmBtnConfig = DialogV6.ButtonConfig()
        confirmBtnConfig.setText("继续学习")
        confirmBtnConfig.setBackgroundResId(R.mipmap.dialogv6_yellow)
        confirmBtnConfig.setClickCallback {
            sensorTrack(SensorPoints.bookStudyWidgetClick, hashMapOf("button_name" to "继续", "popup_id" to "挽留弹窗"))
        }
        builder.setButtons(listOf(leaveBtnConfig, confirmBtnConfig))
        // Any dismissal unlocks the policy, so a lock taken below is always released.
        builder.onDismissCallback = {
            bookDataPolicy?.unlockView()
        }
        // Without a context no dialog appears and nothing is locked.
        context?.let {
            val dialog = builder.build(it)
            dialog.show()
            bookDataPolicy?.lockView()
        }
    }

    /**
     * Does nothing when the policy or its trackHelper is null. Base parameters are merged by the
     * helper.
     */
    protected fun sensorTrack(point: Pair<String, String>, params: HashMap<String, String> = HashMap()) {
        bookDataPolicy?.trackHelper?.trackWithBaseParams(point, params)
    }

    /**
     * 离开页面
     */
    protected open fun onLeaveClick() {
        // The policy caches progress before the quit event is reported and the activity is
        // finished.
        bookDataPolicy?.let {
            it.doCache()
        }
        onStudyQuit()
        activity?.finish()
    }

    /**
     * Stops media when an exit dialog appears and publishes the state through the shared view
     * model.
     */
    override fun showExitDialog(showing: Boolean) {
        showingExitDialog = showing
        if (showing) {
            BookMedialHelper.stopAll()
        }
        viewModel.isShowExit.postValue(showing)
    }

    /**
     * 切换下一个箭头状态
     */
    protected open fun setNextArrowViewState(isVisible: Boolean) {
        // Callable from any thread because the change is posted to the UI thread. It does nothing
        // when the fragment is detached.
        activity?.runOnUiThread { mIvNextArrow?.setVisibility(if (isVisible) View.VISIBLE else View.GONE) }
    }

    /*********************other *********************/
    inner class Adp : FragmentStateAdapter(this) {
        /**
         * One page fragment per pageData entry. Raw content is matched by index and may be null.
         */
        override fun createFragment(position: Int): Fragment {
            return BasePageFragment.createPage(
                pageData[position], dataFromNet.getOrNull(position), readOnly, bookDataPolicy
            )
        }

        /**
         * Zero until loadBookInfo fills pageData and installs this adapter.
         */
        override fun getItemCount(): Int = pageData.size
    }

    /**
     * Adjusts the layout once in onViewCreated: the word card gets a top margin, the settings
     * panels are stretched between the guide lines, and the next-stage view gets its name.
     */
    private fun initTestUserUI() {
        binding.wordCardIcon.apply {
            val oldLP = layoutParams
            if (oldLP is ConstraintLayout.LayoutParams) {
                oldLP.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_50)
                layoutParams = oldLP
            }
        }
        binding.readSetting.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.leftToLeft = binding.leftPaddingLine.id
            lp.rightToRight = binding.rightPaddingLine.id
            lp.topToTop = binding.topPaddingLine.id
            lp.bottomToBottom = binding.pagerInterceptView.id
            // In ConstraintLayout a size of 0 means match constraints, so the panel fills the area
            // between the guide lines and the pager intercept view.
            lp.height = 0
            lp.width = 0
            layoutParams = lp
            initTestUserUI()
        }
        binding.readFollowSetting.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.leftToLeft = binding.leftPaddingLine.id
            lp.rightToRight = binding.rightPaddingLine.id
            lp.topToTop = binding.topPaddingLine.id
            lp.bottomToBottom = binding.pagerInterceptView.id
            lp.height = 0
            lp.width = 0
            layoutParams = lp
            initTestUserUI()
        }

        // Replaces the earlier ivNext arrow. The next task name is set only when the view is a
        // StudyNextStageView.
        mIvNextArrow = binding.nextTaskCl
        if (mIvNextArrow is StudyNextStageView) {
            (mIvNextArrow as StudyNextStageView).setNextStageName(bookDataPolicy?.getMNextTaskName())
        }
    }

    /*********************life end *********************/
}
