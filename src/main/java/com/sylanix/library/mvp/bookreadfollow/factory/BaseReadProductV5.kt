package com.sylanix.library.mvp.bookreadfollow.factory

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.sylanix.aoplib.aspect.statistics.StatisticsMap
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.dialog.FullImageDialog
import com.sylanix.businesslib.dialog.NetworkErrorDialog
import com.sylanix.businesslib.dialog.TrialRemindDialog
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.statistics.behavior.DonateDataBuilder
import com.sylanix.businesslib.statistics.behavior.DonateManager
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.BuildConfig
import com.sylanix.lib_common.base.BaseMVPActivity
import com.sylanix.lib_common.base.BizDialog
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.ACache
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.lib_common.utils.SoundPoolManager
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.LibraryDelegate
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo
import com.sylanix.library.mvp.bookreadfollow.adapter.BookReadFollowPageAdapterV5
import com.sylanix.library.mvp.bookreadfollow.customview.InterceptorViewPager
import com.sylanix.library.mvp.bookreadfollow.customview.LeftSlideGuideMask
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowViewV5
import com.sylanix.library.mvp.bookreadfollow.customview.ScalePopViewV5
import com.sylanix.library.mvp.bookreadfollow.customview.TransSpeakerView
import com.sylanix.library.mvp.bookreadfollow.customview.TranslationAttachPopupViewForBook
import com.sylanix.library.mvp.bookreadfollow.data.BookReadFollowParamsV5
import com.sylanix.library.mvp.bookreadfollow.data.CollectWordResult
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo
import com.sylanix.library.mvp.bookreadfollow.data.PageInfo
import com.sylanix.library.mvp.bookreadfollow.data.SectionInfo
import com.sylanix.library.mvp.bookreadfollow.data.WordInfo
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager
import com.sylanix.library.mvp.bookreadfollow.manager.LottieAnimDelegateV5
import com.sylanix.library.mvp.bookreadfollow.manager.ViewRenderHelper
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter
import com.sylanix.library.mvp.bookstudy.data.StageType
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.mvp.phonics.from_phonics.IFromPhonics
import com.sylanix.library.new_version.utils.LibraryPointUtil
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.opensource.svgaplayer.SVGAImageView
import java.util.Observable
import java.util.Observer
import unnamed.getPointBookTypeForPoint

abstract class BaseReadProductV5 : IReadProductV5, Observer {

    companion object {
        private const val TAG = "BaseReadProduct"
        private val DEBUG = BuildConfig.DEBUG
    }

    private val createTime = System.currentTimeMillis()
    @JvmField protected var currentWordView: View? = null
    @JvmField protected var isCollection = false
    @JvmField protected var isCollectionWorking = false
    @JvmField protected var isInterceptAuto = false
    protected var lastDuration = 0//上次阅读时长
    protected lateinit var lastDurationKey: String
    protected var lastSpeakNum = 0 //上次发言次数
    protected lateinit var speakNumKey: String
    protected lateinit var lifecycleScope: LifecycleCoroutineScope
    protected var manualClickToPlay = false
    @JvmField protected var isTranslateZH = false
    @JvmField var mBookInfo: NewBookInfo? = null
    @JvmField var mActivity: BaseMVPActivity<*>? = null
    @JvmField var mContentPager: InterceptorViewPager? = null
    @JvmField protected var mCurrentWordData: WordTranslateDataResp? = null
    private var translatePopup: BasePopupView? = null
    @JvmField var mEnterPageTime = 0L
    private var mHandler: Handler? = null
    @JvmField var mCurrentPagerState = 0
    @JvmField var mPlayWorker: PlayWorker? = null
    @JvmField var mHintPlayWorker: PlayWorker? = null//辅助提示音
    @JvmField var mInteractWorker: PlayWorker? = null // 每页互动卡片音频播放Worker
    @JvmField var mInteract = 0

    @JvmField var paramsV5: BookReadFollowParamsV5 = BookReadFollowParamsV5()


    override fun attachLifecycleScope(scope: LifecycleCoroutineScope) {
        lifecycleScope = scope
    }

    override fun attachV5Info(param: BookReadFollowParamsV5) {
        paramsV5 = param
    }


    override fun attachView(
        bookInfo: NewBookInfo, fromQRCode: Boolean, activity: BaseMVPActivity<*>,
        presenter: ReadFollowPresenter, planid: Int, newPlanid: Int, interact: Int, hasQuiz: Boolean
    ) {
        speakNumKey =
            "LIB_SPEAK_TIME_" + DataManagerV5.getMemberId() + "_" + bookInfo.id
        lastDurationKey =
            "LIB_READ_DURATION_" + DataManagerV5.getMemberId() + "_" + bookInfo.id
        lastSpeakNum = MMKVStore.getValue(speakNumKey, 0)
        lastDuration = MMKVStore.getValue(lastDurationKey, 0)
        mActivity = activity
        mBookInfo = bookInfo
        mPresenter = presenter
        mPlanId = planid
        mNewPlanId = newPlanid
        mFromQRCode = fromQRCode
        mHasQuiz = hasQuiz
        mInteract = interact
        mEnterPageTime = System.currentTimeMillis()
        readStartTime = System.currentTimeMillis()
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker()
        mHintPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker()
        val userInfo = DataManager.getUserInfo()
        val favList = userInfo?.favList
        isCollection = paramsV5.getIsCollected()
        mLottieDelegate = LottieAnimDelegateV5()
        initView()
        initData()
        initListener()

        ACache.get(mActivity).put(mLocalReadDurationKey, 0)
        if (null != mPresenter) {
            val path = BookSrcFileHelper.getInstance().getBookLocalPath(mBookInfo!!.id.toString())
            mPresenter!!.loadBookInfo(path)
        }
        setupAudio()
        setupOptionMenu()
        setupListener()
        DoubleSpeedManager.getInstance().addObserver(this)// 适应阅读倍速
        SoundPoolManager.getInstance()
            .loadRes(mActivity, R.raw.bookread_turn_pager)
        mLibraryDelegate = LibraryDelegate.getInstance()
        mLibraryDelegate?.updateSource(if (TextUtils.equals(this.getProductType(), "only")) "阅读模式" else "跟读模式")
    }

    private fun setupAudio() {
        mPlayWorker!!.setProgressListener(30) { progress, duration ->
            val readView = getCurrentReadFollowView()
            if (readView != null) {
                if (progress < duration) {
                    readView.updateDuration(
                            (progress * DoubleSpeedManager.getInstance()
                                .getVideoSpeed()).toLong())
                } else {
                    readView.resetProgress()
                }
            }
        }.setOnMediaCompleteListener { player ->
            getCurrentReadFollowView()?.resetProgress()
            mIsWordPause = false
            onPlayWorkerCompleted()
        }
        val videoSpeed = DoubleSpeedManager.getInstance().getVideoSpeed()
        mPlayWorker!!.changePlaySpeed(videoSpeed)//设置播放速度

        mInteractWorker = MediaPlayerHelper.getInstance().createAudioWorker()
    }

    protected abstract fun onPlayWorkerCompleted()

    protected fun getBookId(): String {
        return if (mBookInfo != null) mBookInfo!!.id.toString() else ""
    }

    fun getLocalReadDuration() {
        try {
            val asObject = ACache.get(mActivity)
                .getAsObject(mLocalReadDurationKey) as Long
            mEnterPageTime = System.currentTimeMillis() - asObject
        } catch (e: Exception) {
            e.printStackTrace()
            mEnterPageTime = System.currentTimeMillis()
        }
    }

    private fun setupListener() {
        this.getBookPlayBtn()
            ?.setOnClickListener(View.OnClickListener {
                if (this.isRecording()) {
                    ToastUtil.shortShow(mActivity, "录音中，请结束录音后再操作")
                    return@OnClickListener
                }

                if (mPlayWorker!!.isPlaying) {
                    pauseAudio()
                } else {
                    manualClickToPlay = true
                    this.playAudio()
                }
            })
    }

    override fun onRestoreSavedInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            if (this.containsKey("mFollowUpBookInfo")) {
                mFollowUpBookInfo =
                    this.getSerializable("mFollowUpBookInfo") as FollowUpBookInfo?
            }
        }
    }

    override fun onResume() {
        if (!isResume) {
            isResume = true
            //正常返回  或者跳到权限检查 返回就无需处理
            if (!isRequestPermission && !isShowingTrial && mPageAdapter != null) {
                playBookRead()
            }
        }
        isRequestPermission = false
        getLocalReadDuration()
    }

    protected fun handleLeftSlideAnimGuide(isAuto: Boolean) {

    }

    override fun onPause() {
        isResume = false
        if (null != mPlayWorker) {
            if (mPlayWorker!!.isPlaying) {//跟读界面暂停，则同时更新UI
                pauseAudio()
                playEnable(mHasAudio)
            }
        }
        if (mHintPlayWorker != null) {
            mHintPlayWorker!!.pause()
        }
        //本地保存阅读时长
        ACache.get(mActivity)
            .put(mLocalReadDurationKey, System.currentTimeMillis() - mEnterPageTime)
        mFromPhonics.onPause()
    }

    protected abstract fun getPOINT_SOURCE(): String
    open fun isRecording(): Boolean {
        return false
    }

    override fun onDestroy() {
        mFromPhonics.onDestroy()
    }

    override fun onLowMemory() {
        stopAudio()
    }

    override fun onDataLoadSucc(requestCode: Int, res: Any?) {
        when (requestCode) {
            ReadFollowPresenter.REQ_INFO -> initReadView(checkPageInfo(res as FollowUpBookInfo))
            ReadFollowPresenter.REQ_WORD_TRANSLATE -> initTranslateView(res as? WordTranslateDataResp)
            ReadFollowPresenter.REQ_COLLCTION -> {
                ToastUtil.shortShow(mActivity, "已收藏至我的书架")
                changeCollection()
            }
            ReadFollowPresenter.REQ_UNCOLLCTION -> {
                ToastUtil.shortShow(mActivity, "取消收藏")
                changeCollection()
            }
            ReadFollowPresenter.REQ_COLLECT_WORD -> {
                val collectWordResult = res as? CollectWordResult
                if (collectWordResult != null && collectWordResult.isSuccess) {
                    val msg =
                        if (collectWordResult.action == 1) "单词收藏成功" else "已取消单词收藏"
                    ToastUtil.shortShow(mActivity, msg)
                }
            }
        }
    }

    fun hideTranslatePopup() {
        if (translatePopup != null) {
            (translatePopup!!).dismiss()
        }
    }

    protected open fun showContinueDialog(contentMsg: String) {
        if (mActivity == null) {
            return
        }
        SensorStatisticsHelper.addBookStudyAlertView(pageEntranceDescribe, "挽留弹窗")
        if (mActivity != null) {
            val dialog = DialogV6.Builder()
            val contentConfig = DialogV6.ContentConfig()
            contentConfig.content = contentMsg
            dialog.setContentConfig(contentConfig)
            val fistBtn = DialogV6.ButtonConfig()
            fistBtn.text = "残忍离开"
            fistBtn.backgroundResId = R.mipmap.dialogv6_blue_normal
            fistBtn.clickCallback = {
                onLeaveClick()
            }
            val continueBtn = DialogV6.ButtonConfig()
            continueBtn.text = "继续学习"
            continueBtn.backgroundResId = R.mipmap.dialogv6_yellow
            continueBtn.clickCallback = {
                SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                    pageEntranceDescribe,
                    "继续",
                    "挽留弹窗"
                )
            }
            dialog.setButtons(listOf(fistBtn, continueBtn))
            dialog.build(mActivity!!).show()
        }
    }

    protected open fun onLeaveClick() {

    }


    private fun initTranslateView(translateData: WordTranslateDataResp?) {
        val bookDetails = paramsV5.bookDetail
        val bookLevel = bookDetails?.lowerLevelDesc ?: ""
        val bookName = bookDetails?.pictureBookName ?: ""
        val commonMap = hashMapOf(
            Pair("book_level", bookLevel),
            Pair("book_name", bookName),
            Pair("book_id", bookDetails?.id ?: ""),
            Pair("module_type", "自然拼读"),
            Pair("book_type", bookDetails.getPointBookTypeForPoint())
        )

        if (translateData == null) {
            SensorStatisticsHelper.addPoint(SensorPoints.bookScreenWordFailPop, commonMap)
            return
        }

        commonMap["word_name"] = translateData.word
        mCurrentWordData = translateData
        hideTranslatePopup()
        val popupView = TranslationAttachPopupViewForBook.create(
            mActivity!!, translateData,
            { view ->
                if (view?.tag != null && "cancel" == view.tag) {
                    try {
                        mPlayWorker?.pause()
                    } catch (e: Exception) {
                    }

                    view.tag = null
                } else {
                    if (view?.tag != null && "slow" == view.tag) {
                        playTranslateWithSpeed(translateData.american_pronunciation_url, 0.5f)
                        view.tag = null
                    } else {
                        playTranslate(translateData.american_pronunciation_url)
                    }
                    commonMap["window_name"] = getPOINT_SOURCE()
                    commonMap["button_name"] = "音频播放"
                    commonMap["word_type"] = if (translateData.is_core) "核心词" else "非核心"
                    SensorStatisticsHelper.addPoint(SensorPoints.bookScreenWordClick, commonMap)
                }
            },
            { view, collect ->
                commonMap["window_name"] = getPOINT_SOURCE()
                commonMap["button_name"] = if (collect) "收藏" else "取消收藏"
                commonMap["word_type"] = if (translateData.is_core) "核心词" else "非核心"

                mPresenter?.collectionWord(
                    ReqWordsCollect(
                        DataManagerV5.getMemberId(),
                        if (collect) 1 else 2,
                        translateData.word_id
                    ), translateData.word
                )
                SensorStatisticsHelper.addPoint(SensorPoints.bookScreenWordClick, commonMap)

            },
            { getPOINT_SOURCE() }
        )
        translatePopup = TranslationAttachPopupViewForBook.show(mActivity!!, popupView, currentWordView)
        SensorStatisticsHelper.addPoint(SensorPoints.bookScreenWordView, commonMap)
        playTranslate(translateData.american_pronunciation_url)//播放单词发音
    }


    private fun playTranslateWithSpeed(transAudio: String?, speed: Float = 1.0f) {
        if (TextUtils.isEmpty(transAudio)) {
            return
        }

        if (mPlayWorker != null && mPlayWorker!!.isPlaying) {
            mPlayWorker!!.pause()//如果正在播放，这里先暂停
        }
        mHintPlayWorker?.play(transAudio, speed)
    }

    private fun playTranslate(transAudio: String?) {
        if (TextUtils.isEmpty(transAudio)) {
            return
        }

        if (mPlayWorker != null && mPlayWorker!!.isPlaying) {
            mPlayWorker!!.pause()//如果正在播放，这里先暂停
        }
        mHintPlayWorker?.play(transAudio)
    }

    @JvmField var mFollowUpBookInfo: FollowUpBookInfo? = null
    @JvmField var mFromQRCode = false
    @JvmField var isInitPlay = false

    /**
     * 将资源包中的高亮单词数据与书页内容对应起来，
     * 互动页（orientation 为 10）不参与匹配
     */
    private fun checkPageInfo(info: FollowUpBookInfo?): FollowUpBookInfo {
        try {
            val bookPages = mBookInfo!!.bookpages
            var natureNumber = 0
            var isHasHighWord = false

            val followUpBookInfo = FollowUpBookInfo()
            followUpBookInfo.pages = ArrayList()
            val rawPages = info?.pages // 资源包数据，移除第一页
            if (null != rawPages && rawPages.size > 0) {
                rawPages.removeAt(0)
            }

            for (bookPage in bookPages) {
                val pageInfo = PageInfo()
                pageInfo.sections = ArrayList()
                val sectionInfo = SectionInfo()
                pageInfo.sections.add(sectionInfo)
                sectionInfo.text = removeStr65532(bookPage!!.page_content)
                sectionInfo.translateText = removeStr65532(bookPage.translate_content)
                sectionInfo.bookCoverFromRemote = bookPage.bookCoverFromRemote
                sectionInfo.fontSize = bookPage.fontSize //字体大小

                if (null == rawPages || rawPages.size <= 0) {
                    followUpBookInfo.pages.add(pageInfo)
                    continue
                }

                if (TextUtils.equals(bookPage.orientation, "10")) { // 互动页
                    natureNumber++
                    followUpBookInfo.pages.add(pageInfo)
                    continue
                }

                if (!isHasHighWord) { // 如果还没有高亮的词
                    natureNumber = 0
                    for (rawPageInfo in rawPages) {
                        val rawSections = rawPageInfo.sections
                        if (null == rawSections || rawSections.size <= 0) {
                            break
                        }

                        val rawSectionInfo = rawSections[0]
                        if (null == rawSectionInfo) {
                            natureNumber++
                            continue
                        }
                        val wrongMark = checkWordsInPage(rawSectionInfo, bookPage)
                        if (wrongMark > 0.5) {
                            sectionInfo.words = makeHighLight(rawPages, natureNumber)
                            natureNumber++
                            isHasHighWord = true
                            break
                        } else {
                            natureNumber++
                        }
                    }
                } else {
                    sectionInfo.words = makeHighLight(rawPages, natureNumber)
                    natureNumber++
                }
                followUpBookInfo.pages.add(pageInfo)
            }
            return followUpBookInfo
        } catch (e: Exception) {
            e.printStackTrace()
            return createPageInfo()
        }
    }

    private fun checkWordsInPage(sectionInfo: SectionInfo, bookPageInfo: NewBookInfo.BookpagesBean): Float {
        try {
            var wrongWordsNumber = 0f
            for (wInfo in sectionInfo.words) {
                if (bookPageInfo.page_content.contains(wInfo.word_text)) {
                    wrongWordsNumber++
                }
            }
            return if (wrongWordsNumber != 0f) wrongWordsNumber / sectionInfo.words
                .size else 0f
        } catch (e: Exception) {
            e.printStackTrace()
            return 0f
        }
    }

    private fun makeHighLight(rawPages: List<PageInfo>, pageNumber: Int): List<WordInfo>? {
        if (pageNumber < rawPages.size) {
            try {
                return rawPages[pageNumber].sections[0].words
            } catch (e: Exception) {
                e.printStackTrace()
                StatisticsRecord(
                    "BaseStrategy-checkPageInfo: 高亮数据拼装异常 - bookId:" + mBookInfo!!.id
                ).write()
                return null
            }

        }
        return null
    }

    private fun createPageInfo(): FollowUpBookInfo {
        val bookPages = mBookInfo!!.bookpages
        val followUpBookInfo = FollowUpBookInfo()
        followUpBookInfo.pages = ArrayList()
        for (bookPage in bookPages) {
            val pageInfo = PageInfo()
            pageInfo.sections = ArrayList()
            val sectionInfo = SectionInfo()
            pageInfo.sections.add(sectionInfo)
            sectionInfo.text = bookPage?.page_content
            sectionInfo.translateText = bookPage?.translate_content
            sectionInfo.fontSize = bookPage?.fontSize!!
            followUpBookInfo.pages.add(pageInfo)
        }
        return followUpBookInfo
    }

    private fun removeStr65532(target: String): String {
        if (TextUtils.isEmpty(target)) {
            return target
        }
        if (target[0] == '\uFFFC') {
            return removeStr65532(target.substring(1))
        }
        return target
    }

    protected open fun changeCollection() {
        isCollectionWorking = false
        if (mScalePopMenuView != null) {
            isCollection = !isCollection
            mScalePopMenuView!!.setIsCollected(isCollection)
        }
        changeUserCollection(isCollection)
    }

    protected fun changeUserCollection(isCollection: Boolean) {
        val userEntity = DataManager.getUserInfo()
        if (userEntity == null) {
            return
        }

        var favList: MutableList<String>? = userEntity.favList
        if (favList == null) {
            favList = ArrayList()
        }
        if (isCollection) {
            favList.add(mBookInfo!!.id.toString())
        } else {
            favList.remove(mBookInfo!!.id.toString())
        }

        userEntity.favList = favList
        DataManager.saveUserInfo(userEntity)
        paramsV5.bookDetail?.setFavorite(if (isCollection) 1 else 0)
    }

    override fun onDataLoadFailed(requestCode: Int, apiException: ApiException) {
        when (requestCode) {
            ReadFollowPresenter.REQ_INFO -> if (null != apiException.cause && TextUtils.equals(
                    apiException.cause!!.message,
                    "none"
                )
            ) {
                initReadView(checkPageInfo(null))
            } else {
                ToastUtil.shortShow(mActivity, "数据读取失败")
            }
            ReadFollowPresenter.REQ_WORD_TRANSLATE -> {
                initTranslateView(null)
            }
            ReadFollowPresenter.REQ_COLLCTION, ReadFollowPresenter.REQ_UNCOLLCTION -> isCollectionWorking = false
        }
    }

    override fun preDestroy() {
        mPlayWorker?.release()
        mHintPlayWorker?.release()
        mInteractWorker?.release()
        mPresenter?.detachView()
        mScalePopMenuView?.destroy()
        DoubleSpeedManager.getInstance().deleteObserver(this)
        if (mFromQRCode) {
            DoubleSpeedManager.clear()
        }
        mLottieDelegate?.release()
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun update(
        o: Observable, arg: Any
    ) {
        mPlayWorker!!.play("")
        mPlayWorker!!.changePlaySpeed(DoubleSpeedManager.getInstance().getVideoSpeed())
        if (DoubleSpeedManager.getInstance().isVideoPlaying) playAudio()
    }

    /**
     * 获取 Activity 中的 View 的简写方法
     */
    fun <T : View> `$`(id: Int): T? {
        return mActivity?.findViewById<T>(id)
    }

    fun showInteractGuide() {
        if (mInteract == 0) {
            return  //只有在互动开启的状态下才会演示
        }
        if (mLottieInteract == null) {
            return
        }
        val readView = getCurrentReadFollowView() ?: return
        val location = readView.firstLottieLocation
        if (location == null || location[0] == 0 && location[1] == 0) {
            ViewRenderHelper.addGlobalListener(
                readView
            ) listener@{ view ->
                if (mLottieInteract == null) {
                    return@listener false
                }
                val newLocation = (view as ReadFollowViewV5).firstLottieLocation
                if (newLocation != null && (newLocation[0] != 0 || newLocation[1] != 0)) {
                    playInteractAnim(newLocation)
                    return@listener true
                }
                false
            }
        } else {
            playInteractAnim(location)
        }
    }

    private fun playInteractAnim(location: IntArray) {
        val size = DensityUtils.dp2px(mActivity, 36f)
        mLottieInteract!!.visibility = View.VISIBLE
        val params = mLottieInteract!!.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = location[0] - size
        params.topMargin = location[1] - size
        mLottieInteract!!.layoutParams = params
        mLottieInteract!!.playAnimation()
    }

    fun dismissInteractGuide() {
        if (mLottieInteract == null) {
            return
        }
        if (mLottieInteract!!.isAnimating) {
            mLottieInteract!!.cancelAnimation()
        }
        mLottieInteract!!.visibility = View.GONE
    }

    @JvmField var mCurrentPos = 0
    @JvmField var isResume = true
    @JvmField var isRequestPermission = false
    @JvmField var mHasAudio = true
    @JvmField var readStartTime = 0L

    @JvmField var mPageAdapter: BookReadFollowPageAdapterV5? = null
    protected val mEvalWordMap = HashMap<Int, List<DPEvalWord>>()
    @JvmField var mReadPageIndex: MutableList<String>? = null
    fun getPageOrientation(): Int {
        return mPageAdapter!!.getPageOrientation(mCurrentPos)
    }

    open fun finishAndResult(result: Int, data: Intent?) {
        mActivity?.setResult(result, data)
        finishView()
    }

    fun finishView() {
        mActivity?.finish()
    }

    fun getHandler(): Handler {
        if (mHandler == null) mHandler = Handler()
        return mHandler!!
    }

    val isActivityDestroyed: Boolean
        get() {
            if (mActivity!!.isDestroyed) return true
            return if (mActivity!!.isFinishing) true else false
        }

    /**
     * 播放当前页音频，熄屏或页面不在前台时不播放
     */
    private fun playBookRead() {
        if (mActivity!!.isScreenOff || !isResume) {
            LogUtil.e("###########播放语音：playBookRead return")
            return
        }
        mPlayWorker!!.play(mPageAdapter!!.getAudioPath(mCurrentPos))
    }

    fun isLocalAudioEmpty(pos: Int): Boolean {
        return !FileUtils.isExists(mPageAdapter!!.getAudioPath(pos))
    }

    fun changePageNum(cur: Int, total: Int) {
        mTvPageNum!!.text = String.format("%s/%s", cur + 1, total)
    }

    fun getCurrentReadFollowView(): ReadFollowViewV5? {
        return if (mContentPager == null) null else (if (mPageAdapter == null) null else mPageAdapter!!.getReadViewByPos(
            mContentPager!!.currentItem
        ))
    }

    fun setupContentPager() {
        if (mContentPager == null) return
        val rawBookInfo = mBookInfo!!
        val bookPages = rawBookInfo.bookpages
        mPageAdapter = BookReadFollowPageAdapterV5(bookPages, mInteract)
        mContentPager!!.adapter = mPageAdapter
    }

    /**
     * 滑动过的页数记录
     */
    fun addReadPage() {
        val index = (mCurrentPos + 1).toString()
        if (mReadPageIndex == null || mReadPageIndex!!.contains(index)) {
            return
        }
        mReadPageIndex!!.add(index)
    }

    fun selectPager(pos: Int) {
        mCurrentPos = pos
        changePageNum(mCurrentPos, mPageAdapter!!.count)
        mPageAdapter!!.setImage(mCurrentPos)

        //翻页时如果正在播放则停止
        if (mPlayWorker!!.isPlaying) {
            stopAudio()
        }
        val currentRV = getCurrentReadFollowView()
        if (isIFlyCorrectionABTest()) {
            if (mEvalWordMap.containsKey(mCurrentPos) && currentRV != null) {
                currentRV.updateCorrection(correctionWords)
            }
        } else {
            currentRV?.resetProgress()
        }
        addReadPage()
        if (!DataManager.isSilent()) {
            SoundPoolManager.getInstance().playLoadedRes(R.raw.bookread_turn_pager, false)
        }
        refreshTransStateAndClick()
        removePopupWhenPageChange()
    }

    //翻页时清除全图弹窗
    private fun removePopupWhenPageChange() {
        if (mActivity != null) {
            val view = mActivity!!.window.decorView
            val count = (view as ViewGroup).childCount
            for (i in 0 until count) {
                val child = view.getChildAt(i)
                if (child is FullImageDialog) {
                    child.dismiss()
                }
            }
        }
    }

    /**
     * 翻译初始化
     *
     */
    protected fun refreshTransStateAndClick() {
        if (this is ReadFollowProductV5) {
            val baseV5 = this as ReadFollowProductV5
            baseV5.getBookPlayBtn()?.setOnClickListener(View.OnClickListener {
                if (baseV5.isRecording()) {
                    ToastUtil.shortShow(mActivity, "录音中，请结束录音后再操作")
                    return@OnClickListener
                }

                if (mPlayWorker!!.isPlaying) {
                    pauseAudio()
                } else {
                    manualClickToPlay = true
                    (this as ReadFollowProductV5).playAudio()
                }
            })
        }

        getCurrentReadFollowView()?.apply {
            transSpeakerTransBtn?.visibility = if (hasTranslate()) View.VISIBLE else View.GONE
        }

        getCurrentReadFollowView()?.apply {
            transSpeakerTransBtn?.setOnClickListener {
                isTranslateZH = !isTranslateZH
                toggleBookContent()
            }
        }

        isTranslateZH = false
        toggleBookContent()
    }

    private fun toggleBookContent() {
        getCurrentReadFollowView()?.let {
            it.transSpeakerTransBtn?.let { btn -> btn.contentDescription = btn.context.getString(if (isTranslateZH) R.string.flow_original else R.string.flow_translate) }
            if (isTranslateZH) {
                it.changeTextZH()//切换中文
            } else {
                it.changeTextEn()//切换英文
                if (isIFlyCorrectionABTest()) {
                    if (mPlayWorker != null && mPlayWorker!!.isPlaying) {
                        it.resetProgress()
                    } else {
                        it.updateCorrection(correctionWords)
                    }
                }
            }
        }
    }

    private val correctionWords: List<DPEvalWord>?
        get() = if (mEvalWordMap.containsKey(mCurrentPos)) {
            mEvalWordMap[mCurrentPos]
        } else null

    @JvmField var mScalePopMenuView: ScalePopViewV5? = null

    /**
     * 初始化倍速与收藏菜单
     */
    open fun setupOptionMenu() {

        if (mScalePopMenuView == null) {
            return
        }

        //恢复速度和滑动条
        val mVideoSpeed: Float = DoubleSpeedManager.getInstance().getVideoSpeed()
        mScalePopMenuView!!.setPlaySeekBar((mVideoSpeed * 10 - 7).toInt())

        mScalePopMenuView!!.setOnSpeedChangeListener { progress ->
            val speed = (progress + 7) / 10.0f
            pointChangeSpeed(speed)
            DoubleSpeedManager.getInstance().setVideoPlaying(mPlayWorker!!.isPlaying)
            DoubleSpeedManager.getInstance().notifySpeedChanged(speed)//通知切换播放倍速
        }
        if (mFromQRCode) {
            mScalePopMenuView!!.hideCollection()
        } else {
            mScalePopMenuView!!.setIsCollected(isCollection)
            mScalePopMenuView!!.setOnCollectCheckListener { check ->
                isCollection = check
                collectBook()
            }
        }
    }


    open fun playAudio() {
        if (DEBUG) Log.e(TAG, " playAudio ")
        Log.e("##################","播放lottie和音频")
        showPlayAudioUI()
        playBookRead()
    }

    fun showPlayAudioUI() {
        if (DEBUG) Log.e(TAG, " showPlayAudioUI ")
        if (getBookPlayBtn() != null) {
            val playbtn = getBookPlayBtn()!!
            playbtn.visibility = View.VISIBLE
            TransSpeakerView.startAnima(playbtn)
        }
        mIvBookPlayGray!!.visibility = View.GONE
    }

    open fun pauseAudio() {
        if (DEBUG) Log.e(TAG, " pauseAudio ")
        if (getBookPlayBtn() != null) {
            TransSpeakerView.stopAnima(getBookPlayBtn()!!)
        }
        mPlayWorker!!.pause()
        isPausing = true
    }

    fun stopAudio() {
        Log.e(TAG, "stopAudio()")
        if (getBookPlayBtn() != null) {
            TransSpeakerView.stopAnima(getBookPlayBtn()!!)
        }
        if (null != mPlayWorker) {
            mPlayWorker!!.play("")
        }
        if (getCurrentReadFollowView() != null) getCurrentReadFollowView()!!.resetProgress()
    }

    fun playEnable(enable: Boolean) {
        if (DEBUG) Log.e(TAG, "playEnable enable : $enable")
        if (enable) {
            if (getBookPlayBtn() != null) {
                getBookPlayBtn()!!.visibility = View.VISIBLE
            }

            if (getBookPlayBtn() != null) {
                TransSpeakerView.stopAnima(getBookPlayBtn()!!)
            }
        } else {
            mIvBookPlayGray!!.visibility =
                if (getPageOrientation() == 2) View.GONE else View.VISIBLE
            if (getBookPlayBtn() != null) {
                getBookPlayBtn()!!.visibility = View.GONE
            }
        }
    }

    open fun addEndPoint(
        status: String,
        bookDetail: BookDetails?,
        reason: String
    ) {
        var stageName = StageType.BOOK_READ_FOLLOW.pointName
        LibraryPointUtil.addBookStudyEndPoint(
            pageEntranceDescribe,
            reason,
            status,
            if (bookDetail == null) null else bookDetail,
            stageName,
            mCurrentPos,
            ((System.currentTimeMillis() - readStartTime) * 1.0F / 1000 + 0.5F).toInt()
        )
        if (bookDetail != null) {
            val data =
                DonateDataBuilder().bookId(bookDetail.id.toString())
                    .bookName(bookDetail.pictureBookName).startTime(createTime)
                    .endTime(System.currentTimeMillis()).bookImage(bookDetail.pictureBookCover)
                    .build()
            DonateManager.instance.donate(data)
        }
    }

    protected fun collectBook() {
        if (!NetworkUtils.isConnected()) {
            BizDialog.showInstance(NetworkErrorDialog::class.java.name, mActivity)
            return
        }
        if (!isCollectionWorking) {
            toggleCollection()
        } else {
            ToastUtil.shortShow(mActivity, "请稍后重试")
        }
        isCollectionWorking = true
    }

    private fun toggleCollection(): String {
        if (mPresenter != null) {
            val ids = String.format("[%s]", mBookInfo!!.id)
            mPresenter!!.collection(
                ids,
                if (isCollection) 2 else 1
            )
        }
        val action = if (!isCollection) "取消收藏" else "收藏"
        mLibraryDelegate?.handleBind("collectionClick", action)
        return action
    }

    protected fun pointChangeSpeed(speed: Float): String {
        val action = speed.toString()
        mLibraryDelegate?.handleBind("bookReadSpeedSlider", action)
        return action
    }

    protected fun addPoint(eventId: String?, params: String?): StatisticsMap {
        val map = StatisticsMap.create().setEventId(eventId).put("params", params)
        mLibraryDelegate?.handleBind(eventId, params)
        return map!!
    }

    protected fun addPoint(eventId: String?, params: Map<String, String>?): StatisticsMap {
        val map = StatisticsMap.create().setEventId(eventId).putAll(params)
        mLibraryDelegate?.handleBind(eventId, params)
        return map!!
    }

    protected fun addPoint(map:StatisticsMap):StatisticsMap{
        mLibraryDelegate?.handleBind(map.eventId, map.getMap())
        return map
    }

    protected fun addPointV5(point: Pair<String, String>, paramMap: HashMap<String, String>) {
        SensorStatisticsHelper.addPoint(point, paramMap)
    }

    protected fun makeYouWinPoint(point: Pair<String, String>) {
        mBookInfo?.run {
            val paramMap = hashMapOf(
                Pair("book_id", id.toString()),
                Pair("book_level", cat_name ?: ""),
                Pair("book_name", book_name ?: "")
            )
            scene?.apply {
                if (isNotEmpty() && this[0] != null) {
                    paramMap["book_theme"] = this[0]
                }
            }
            addPointV5(point, paramMap)
        }
    }

    protected fun makeRecordingUploadAlertClickPoint(type: String) {
        hashMapOf(
            Pair("button_name", type)
        )
    }

    var isPausing = true
    @JvmField var isShowingTrial = false
    @JvmField var isShowedTrial = false
    @JvmField var mIsWordPause // 是否为播放过程中的暂停
            = false
    var mPlanId = 0
    var mNewPlanId = 0
    @JvmField var mLocalReadDurationKey: String? = null

    var mHasQuiz = false
    protected abstract fun getFromPhonicsImpl(): IFromPhonics
    @JvmField protected val mFromPhonics = getFromPhonicsImpl()
    @JvmField protected var mPresenter: ReadFollowPresenter? = null
    @JvmField var pageEntranceDescribe = "绘本详情"

    @JvmField var mIvBack: ImageView? = null
    protected var mLibraryDelegate: LibraryDelegate? = null

    @JvmField var mTvPageNum: TextView? = null //页码

    @JvmField var mLottieDelegate: LottieAnimDelegateV5? = null
    @JvmField var mLottieInteract //互动引导的lottie
            : LottieAnimationView? = null
    @JvmField var mIvBookPlayGray //无音频时显示的灰色播放按钮
            : ImageView? = null
    @JvmField var mSvgaBookPlay: SVGAImageView? = null

    //左划动画指引
    @JvmField var mLeftSlideGuideMask: LeftSlideGuideMask? = null
    abstract fun getBookPlayBtn(): ImageView?
    protected abstract fun initView()
    protected abstract fun initListener()
    protected abstract fun initData()
    protected abstract fun initReadView(info: FollowUpBookInfo)
    override fun onSaveInstanceState(savedInstanceState: Bundle) {}
    override fun onActivityResult(response: Int, result: Int, data: Intent?) {}
    override fun onUploadProgressChange(remainCount: Long, totalCount: Long) {}
    override fun setEntranceDescribe(entranceDescribe: String?) {
        pageEntranceDescribe = entranceDescribe!!
    }

    protected fun playAudioHint(ctx: Context, audioPath: Int) {
        mHintPlayWorker!!.stop()
        val uri = Uri.parse("android.resource://" + ctx.packageName + "/" + audioPath)
        mHintPlayWorker!!.play(uri.toString())
    }

    protected fun playAudioHint(view: View?, audioPath: Int) {
        mHintPlayWorker!!.stop()
        val uri = Uri.parse("android.resource://" + view!!.context.packageName + "/" + audioPath)
        mHintPlayWorker!!.play(uri.toString())
    }

    protected fun getInteractWord(wordId: String?): String {
        if (mBookInfo != null && mBookInfo!!.interact_words_list != null) {
            for (vocabularyWordsBean in mBookInfo!!.interact_words_list) {
                if (vocabularyWordsBean != null && TextUtils.equals(
                        vocabularyWordsBean.words_id,
                        wordId
                    )
                ) {
                    return vocabularyWordsBean.name
                }
            }
        }
        return ""
    }

    protected fun formatWord(tag: String): String {
        if (TextUtils.isEmpty(tag)) {
            return ""
        }
        val nameChar: CharArray = tag.toCharArray()
        val validWord = CharArray(nameChar.size)
        var index = 0
        for (c in nameChar) {
            if (c in 'A'..'Z' || c in 'a'..'z' || c == '-') {
                validWord[index] = c
                index++
            }
        }
        return String(validWord, 0, index)
    }

    /**
     * 是否走 科大讯飞点词测评 AB 测试
     */
    protected fun isIFlyCorrectionABTest(): Boolean {
        return DataManager.isIFlyCorrectAbTest()
    }

    override fun showTrialDialog() {
        if (isShowingTrial) {
            //正在显示
            return
        }
        isShowingTrial = true
        isShowedTrial = true
        val trialDialogBuilder =
            TrialRemindDialog.Builder()
        trialDialogBuilder.dialogListener = object : TrialRemindDialog.OnDialogListener {
            override fun onCloseClick() {
                isShowingTrial = false
            }

            override fun onDismiss(
            ) {
                isShowingTrial = false
            }

            override fun onContentClick() {}
        }
        val dialog = trialDialogBuilder.build(mContentPager!!.context)
        XPopup.Builder(mContentPager!!.context)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能优化有帮助
            .isViewMode(true)
            .hasStatusBar(false)
            .dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .asCustom(dialog as BasePopupView)
            .show()
    }

    override fun processInterceptTrial(): Boolean {
        val bookInfo = paramsV5.bookDetail
        return bookInfo != null && !bookInfo.hasBookPermission()
    }

    abstract fun getTrialLimitPageCount(): Int

    protected abstract fun buttonControl()

}
