/*
 * Shows a full-screen result popup after a picture book is finished, built from a
 * ReadingBookResultData through the companion show() helper. onCreate fills the layout from
 * BookDetails, then starts separate coroutines for the result info, the user's recorded audio, the
 * next book suggestion and pop-up tasks. Each request writes its answer back into the shared
 * reading object and then updates its own part of the screen. A click or page view reports an
 * event through doStatistics with the book's fields. onDestroy cancels the jobs and releases both
 * audio workers.
 */
package com.sylanix.library.new_version.dialog

import android.net.Uri
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.manage.activedialog.YouWinActiveDialogManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.net.await
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.isVisible
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.sys.DateUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.api.HttpHelperKt
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.sylanix.library.new_version.entity.ReadingBookResultData
import com.sylanix.library.new_version.share.BookResultParentShareAnimDialog
import com.sylanix.library.view.YouWinContentViewV3
import com.sylanix.unity.helper.UnityJumpHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.animtest.AnimLoadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.getPointBookType

/**
 * Implements the word-card listener so that favourite and flip taps on the core-word cells come
 * back here. The callback is run on back press, and nextBookBlock receives the chosen next book.
 */
class SubmitScoreSuccessDialogV3(
    val c: AppCompatActivity,
    private val challenge_id: String? = "",
    private val maxScore: Int = 0,
    private val bookDetails: BookDetails,
    private val fromPage: Int? = FollowReadRankFromEnum.NONE.value,
    val reading: ReadingBookResultData? = null,
    private val nextBookBlock: ((BookItem3) -> Unit)? = null,
    private val callback: (() -> Boolean)
) : FullScreenPopupView(c), YouWinContentViewV3.OnCollectItemClickListener {

    /**
     * Event key kept beside the New-prefixed keys; the methods below report through the
     * NewbookStudyEndPage keys.
     */
    private val bookStudyEndPageClick = "bookStudyEndPageClick"

    /**
     * Event key sent once per onCreate through report().
     */
    private val NewbookStudyEndPageView: String = "NewbookStudyEndPageView"
    private val NewbookStudyEndPageClick: String = "NewbookStudyEndPageClick"
    /**
     * Label sent with every click event; the button_name field tells the clicks apart.
     */
    private val NewbookStudyEndPageClickLable: String = "新绘本结束的结算页点击"

    /**
     * Word-card view; it is the same l_content_main view whose visibility onCreate sets from the
     * word count.
     */
    var mYouWinContentViewV3: YouWinContentViewV3? = null
    private var tvMaxScore: TextView? = null
    private var tvCoreWordsCount: TextView? = null
    private var tvReadCount: TextView? = null
    private var imgCover: ImageView? = null
    private var svg_complete: SVGAImageView? = null
    var playWordView: SVGAImageView? = null

    private var fl_share_parent: View? = null
    private var img_next_book_cover: ImageView? = null
    private var tv_jjlx: LinearLayout? = null
    private var tv_qzhd: LinearLayout? = null
    private var iv_bg_play: View? = null

    private var img_rank: LinearLayout? = null
    private var iv_open_share_dialog: ImageView? = null//打开分享页按钮
    private var l_next_book: FrameLayout? = null

    /**
     * Animation handed back by AnimLoadUtils when the next-book pulse starts, kept so
     * clearNextBookAnim can cancel it.
     */
    private var lNextBookAnim: Animation? = null


    /**
     * Coroutine handles for the result info, user audio, next book and pop task requests;
     * onDestroy cancels all four.
     */
    private var job: Job? = null
    private var jobUserVoices: Job? = null
    private var job2: Job? = null
    private var job3: Job? = null
    /**
     * Badge that marks the first share of the day; dealFirstShare looks it up and dealYouWin's
     * share callback hides it.
     */
    private var todayFirstShareView: View? = null

    /**
     * Records the page-view event; onCreate calls it last, after the screen is filled in.
     */
    fun report() {
        doStatistics(NewbookStudyEndPageView, "新绘本结束的结算页")
    }

    companion object {
        /**
         * Builds a full-screen view-mode popup with no shadow, no system bars and no animation,
         * destroyed on dismiss. reading.bookDetails must be non-null, or the !! throws before the
         * popup is built.
         */
        fun show(
            context: AppCompatActivity,
            reading: ReadingBookResultData,
            pressCallBack: () -> Boolean = { true }
        ) {
            val builder = XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)

            // challengeId is turned into a String, so a null id becomes the text "null".
            // pressCallBack goes in as the back-press callback.
            builder.asCustom(
                SubmitScoreSuccessDialogV3(
                    context,
                    challenge_id = reading.challengeId.toString(),
                    reading.maxScore,
                    reading.bookDetails!!,
                    reading.fromPage,
                    reading,
                    nextBookBlock = reading.nextBookBlock,
                    pressCallBack
                )
            ).show()

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.library_dialog_score_submit_success_v3
    }

    /**
     * Order matters: the views are looked up first, then the async requests and update methods
     * that write into them, and the word view gets its listener only after the requests start.
     */
    override fun onCreate() {
        super.onCreate()
        tv_jjlx = findViewById(R.id.ll_jjlx)
        tv_qzhd = findViewById(R.id.ll_qzhd)
        img_rank = findViewById(R.id.ll_rank)
        l_next_book = findViewById(R.id.l_next_book)
        iv_open_share_dialog = findViewById(R.id.iv_open_share_dialog)
        fl_share_parent = findViewById(R.id.fl_share_parent)
        img_next_book_cover = findViewById(R.id.img_next_book_cover)
        findViewById<View>(R.id.img_home).onceClick {
            performToHome()
        }
        img_rank?.onceClick { toRank() }

        // The rank entry is hidden for books of level 16 and above, or when there is no positive
        // score. For example, level 10 with score 85 shows it, and level 18 hides it whatever the
        // score.
        img_rank?.visibility= when{
            isLevelOverM() -> View.GONE
            maxScore <= 0 -> View.GONE
            else -> View.VISIBLE
        }

        // Next book and share entries start hidden; updateNextBookInfo and dealYouWin reveal them
        // once their responses arrive.
        l_next_book?.gone()

        fl_share_parent?.gone()
        iv_open_share_dialog?.gone()


        tvReadCount = findViewById(R.id.tv_tips1)
        tvCoreWordsCount = findViewById(R.id.tv_core_words_count)
        val size = bookDetails.wordsList.size
        tvCoreWordsCount?.text = size.toString()
        // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
        // shift when a book has no core words. iv_not_have_word takes the opposite state to mark
        // the empty case.
        tvCoreWordsCount?.visibility = if (size > 0) View.VISIBLE else View.INVISIBLE
        logE("核心单词数 : ${tvCoreWordsCount!!.text}")
        findViewById<View>(R.id.ll_core_words_count_parent).visibility =
            if (size > 0) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.l_content_main).visibility =
            if (size > 0) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.iv_not_have_word).visibility =
            if (size > 0) View.INVISIBLE else View.VISIBLE

        val tvBookName = findViewById<TextView>(R.id.tv_book_name)
        tvBookName.text = bookDetails.pictureBookName

        tvMaxScore = findViewById(R.id.tv_max_score)
        // A score of 0 or less hides the score text entirely.
        tvMaxScore?.visibility = if (maxScore > 0) View.VISIBLE else View.GONE


        tvMaxScore?.text = "" + maxScore + "分"
        logE("最高得分 : ${tvMaxScore!!.text}")
        imgCover = findViewById(R.id.img_cover)
        logE("img_cover : ${bookDetails.pictureBookCover}")
        val options = RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(context, 12f)))
        // This transform call sets center-crop followed by 12dp rounded corners, so the cover is
        // cropped to fill before its corners are rounded.
        options.transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(context, 12f)))
        Glide.with(context)
            .load(bookDetails.pictureBookCover)
            .apply(options).into(imgCover!!)

        // reading must be non-null from here on; every later use relies on the !! checks here and
        // below.
        dealFirstShare()
        // Audio already carried in reading is played straight away; otherwise it is fetched, and
        // getUserVoices calls playUserVioce only if the server returns some.
        if (reading!!.userVoices.size == 0) {
            getUserVoices()
        } else {
            playUserVioce()
        }
        requestInfo()
        getNextBookInfo()
        getPopTask()
        updateQZHD()
        updateJJXL()
        updateWords()

        mYouWinContentViewV3 = findViewById<YouWinContentViewV3>(R.id.l_content_main)
        mYouWinContentViewV3?.setListener(this)
        mYouWinContentViewV3?.updateCoreWordsCell(bookDetails.wordsList)
        // The flag is cleared before playback so the win sound and animation are not repeated when
        // a later instance gets the same reading object. The 500 ms delay runs on the activity's
        // scope.
        if (reading.isNeedPlayYouWinVoice) {
            reading.isNeedPlayYouWinVoice = false
            c.lifecycleScope.launch {
                delay(500)
                // Stops the shared worker and plays an empty source before the reward sound.
                playWorker.stop()
                playWorker.play("")
                playAudio(R.raw.flow_reward_youwin)
                playCompleteAnimationOnce()
            }
        }

        report()
    }

    private var isTodayFirstShare: Boolean = true
    private var isPlayWording = false

    /**
     * The key holds the member id, so each member keeps a separate last-share date.
     */
    private val KEY_FIRST_SHARE by lazy { "KEY_FIRST_SHARE-${DataManager.getMemberid()}" }

    /**
     * Lazy value, computed on first use and kept for the popup's lifetime.
     */
    private val currentDay by lazy {
        DateUtil.getCurDateStr(DateUtil.FORMAT_YMD)
    }

    private var isFirstShareOver = false

    /**
     * Shows the one-time toast carried by reading, then shows the first-share badge unless today's
     * date is already stored. For example, a stored date equal to today hides the badge, while an
     * empty or older stored date shows it.
     */
    private fun dealFirstShare() {
        val todayFirstShowSuccess = reading!!.isTodayFirstShowSuccess
        if (todayFirstShowSuccess) {
            // Reset at once so the toast appears only once per reading object.
            reading.isTodayFirstShowSuccess = false
            ToastUtil.show(AppContext.get(), "每日首次分享+20")
        }
        // Hides any badge found earlier before looking the view up again.
        todayFirstShareView?.gone()
        todayFirstShareView = findViewById<View>(R.id.fl_first_share)
        val perviousTime = SPHelper.get(context, KEY_FIRST_SHARE, "") as? String
        LogUtil.i("setShareData 用户信息：$KEY_FIRST_SHARE 当前时间：$currentDay 当前分享时间 ：$perviousTime")
        isTodayFirstShare = perviousTime.isNullOrEmpty() || currentDay != perviousTime
        todayFirstShareView?.visibility = if (isTodayFirstShare) View.VISIBLE else View.GONE
    }


    /**
     * Two separate workers: playWordWorker plays the user's recorded audio and playWorker plays
     * the win sound, so stopping one leaves the other alone.
     */
    private val playWordWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }
    private val playWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    /**
     * Builds an android.resource URI from the package name and the raw resource id and plays it on
     * playWorker.
     */
    fun playAudio(id: Int) {
        val uri: Uri = Uri.parse("android.resource://" + AppContext.get().packageName + "/" + id)
        playWorker.play(uri.toString())
    }

    fun playCompleteAnimationOnce() {
    }

    /**
     * Decodes the fireworks SVGA from assets and plays it once. The view is shown when playback
     * starts and hidden again when it finishes.
     */
    fun playSuccessAnimationOnce() {
        val svga_fireworks = findViewById<SVGAImageView>(R.id.svg_fireworks)
        svga_fireworks.loops = 1
        sVGAParser.decodeFromAssets(
            "svga/share/share_right_anim.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_fireworks?.setVideoItem(videoItem)
                    svga_fireworks?.callback = (object : SVGACallback {
                        override fun onStart() {
                            svga_fireworks?.visibility = View.VISIBLE
                        }

                        override fun onPause() {
                        }

                        override fun onRepeat() {
                        }

                        override fun onFinished() {
                            svga_fireworks?.visibility = View.GONE
                        }

                        override fun onFrame(frame: Int, percentage: Double) {
                        }

                    })
                    // Steps to frame 0 with play set to true, which starts playback of the decoded
                    // item.
                    svga_fireworks.stepToFrame(0, true)
                }

                override fun onError() {
                }
            })
    }

    /**
     * Uses the cached youWinInfoResp if reading already has one; otherwise fetches it, stores it
     * in reading and then runs dealYouWin.
     */
    private fun requestInfo() {

        if (reading!!.youWinInfoResp == null) {
            try {
                // This job is launched on lifecycleScope without the activity qualifier, while the
                // other requests use c.lifecycleScope.
                job = lifecycleScope.launch {
                    try {
                        val res = HttpHelperKt.api.getYouWinInfo(
                            DataManager.getMemberid(),
                            bookDetails.challengeId.toString(),
                            bookDetails.id.toString()
                        ).await()
                        if (res != null) {
                            this@SubmitScoreSuccessDialogV3.reading?.youWinInfoResp = res
                            dealYouWin()
                        }
                    } catch (e: Throwable) {
                        // Cancellation is rethrown so a cancelled job ends normally instead of
                        // being reported to the error handler.
                        if (e is CancellationException) throw e
                        IKtxConfig.getInstance().exceptionHandler?.onHandlerException(activity, e)
                    }
                }

            } catch (e: Throwable) {
                // This outer catch only covers starting the coroutine; failures inside it are
                // handled by the inner catch.
                IKtxConfig.getInstance().exceptionHandler?.onHandlerException(activity, e)
            }
        } else {
            dealYouWin()
        }
    }

    override fun dismiss() {
        super.dismiss()
        logE("SubmitScoreSuccessDialogV3 执行了dismiss")
    }

    /**
     * Counts the "books read" text up from 0 to done_book_num. If the result has an opus, it also
     * shows the share entry and hides the first-share badge state.
     */
    private fun dealYouWin() {
        reading?.youWinInfoResp?.let {
            startScoreAnimation(tvReadCount!!, 0, it.done_book_num)
            val share_data = it.share_data

            if (it.hasOpus()) {
                isTodayFirstShare = false
                iv_open_share_dialog?.visible()
                fl_share_parent?.visible()
                // The share click stops any recorded audio that is playing, then opens the share
                // dialog with a new result object. Its completion lambda receives the dialog's
                // isFirstShareOver flag.
                iv_open_share_dialog?.onceClick {
                    share_data?.let {
                        LogUtil.i("BookShareAnimDialog shareBean ${GsonUtil.GsonString(reading)}")
                        doStatistics(NewbookStudyEndPageClick, NewbookStudyEndPageClickLable, "分享按钮")
                        stopPlayWordWorker()
                        BookResultParentShareAnimDialog.show(
                            c,
                            ReadingBookResultData(
                                isOpenShareByResult = true,
                                youWinInfoResp = reading!!.youWinInfoResp,
                                maxScore = maxScore,
                                bookDetails = bookDetails,
                                fromPage = fromPage
                            ) { isFirstShareOver ->
                                LogUtil.i("setShareData onShareComplete ${SPHelper.get(context, KEY_FIRST_SHARE, "")}")
                                LogUtil.i("setShareData onShareComplete V3 onShareComplete :$isFirstShareOver")
                                // Saving today's date makes dealFirstShare hide the badge the next
                                // time this member opens the page today. The flag is kept for
                                // onWindowVisibilityChanged to show its toast.
                                SPHelper.put(context, KEY_FIRST_SHARE, currentDay)
                                this.isFirstShareOver = isFirstShareOver
                                isTodayFirstShare = false
                                todayFirstShareView?.visibility = View.GONE
                            })
                    }
                }
            } else {
                fl_share_parent?.gone()
                iv_open_share_dialog?.gone()
            }
        }
    }

    /**
     * Two lazily initialised parsers, each taken from the shared parser and initialised with the
     * activity. The fireworks use sVGAParser and the play-button animation uses parser.
     */
    private val sVGAParser: SVGAParser by lazy {
        val parser = SVGAParser.shareParser()
        parser.init(c)
        parser
    }

    private val parser: SVGAParser by lazy {
        val parser = SVGAParser.shareParser()
        parser.init(c)
        parser
    }

    /**
     * Sets up the play toggle for the user's recorded audio. With no audio the play controls are
     * hidden and the method returns; otherwise the idle background shows and the animated icon
     * waits invisible.
     */
    fun playUserVioce() {
        LogUtil.i("setShareData V3 playUserVioce 当前 reading!!.userVoices ：${GsonUtil.GsonString(reading!!.userVoices)}")
        playWordView = findViewById(R.id.iv_play_word)
        iv_bg_play = findViewById(R.id.iv_bg_play)
        if (reading!!.userVoices.size == 0) {
            playWordView?.gone()
            iv_bg_play?.gone()
            LogUtil.i("setShareData playUserVioce 当前 reading!!.userVoices ：${GsonUtil.GsonString(reading!!.userVoices)}")
            return
        } else {
            playWordView?.invisible()
            iv_bg_play?.visible()
        }
        // When the audio finishes by itself, the toggle state is reset and the view goes back to
        // the idle background.
        playWordWorker.setOnAutoCompleteListener {
            stopPlayWordWorker()
            playWordView?.setImageResource(R.mipmap.ic_share_book_play)
            iv_bg_play?.visible()
            playWordView?.invisible()
        }

        // isPlayWording picks the branch: the first tap plays all the voice URLs and starts the
        // play animation once, and a second tap during playback stops both.
        findViewById<View>(R.id.fl_attrr_parent).onceClick {
            //说明没播放
            if (!isPlayWording) {
                doStatistics(NewbookStudyEndPageClick, NewbookStudyEndPageClickLable, "作品播放")
                iv_bg_play?.gone()
                playWordView?.visible()
                playWordWorker.playUrls(reading?.userVoices)
                isPlayWording = true
                parser.decodeFromAssets(
                    "svga/share/share_book_play.svga",
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            playWordView?.setVideoItem(videoItem)
                            playWordView?.callback = (object : SVGACallback {
                                override fun onStart() {
                                }

                                override fun onPause() {
                                }

                                override fun onRepeat() {
                                }

                                // The animation runs once, so its end restores the idle icon even
                                // if the audio is still playing.
                                override fun onFinished() {
                                    iv_bg_play?.visible()
                                    playWordView?.setImageResource(R.mipmap.ic_share_book_play)
                                    playWordView?.invisible()
                                }

                                override fun onFrame(frame: Int, percentage: Double) {
                                }
                            })
                            playWordView?.loops = 1
                            playWordView?.startAnimation()
                        }

                        override fun onError() {
                        }

                    })

            } else {
                iv_bg_play?.visible()
                playWordView?.invisible()
                stopPlayWordWorker()
            }
        }
    }

    /**
     * Uses member id 0 when no user info is loaded. The fetched list is stored in reading even
     * when it is empty, but playback is set up only for a non-empty list.
     */
    private fun getUserVoices() {
        try {
            jobUserVoices = c.lifecycleScope.launch {
                try {
                    HttpHelperKt.api.getMemberAudio(
                        DataManager.getUserInfo()?.member_id ?: 0,
                        bookDetails.id
                    ).await()?.also { resp ->
                        LogUtil.i("setShareData getUserVoices 当前 getMemberAudio ：${GsonUtil.GsonString(resp)}")
                        resp.audios?.let { userVoices ->
                            reading?.userVoices = userVoices
                            if (userVoices.size > 0) {
                                playUserVioce()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    IKtxConfig.getInstance().exceptionHandler?.onHandlerException(c, e)
                }
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * Passes the pop task result to YouWinActiveDialogManager with the you-win type, which decides
     * whether further dialogs appear over this page.
     */
    private fun getPopTask() {
        try {
            job3 = c.lifecycleScope.launch {
                try {
                    val res = HttpHelperKt.api.getPopTask().await()
                    if (res != null) {
                        YouWinActiveDialogManager.getInstances().handleTask(
                            res,
                            c,
                            YouWinActiveDialogManager.TYPE_YOU_WIN
                        )
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    IKtxConfig.getInstance().exceptionHandler?.onHandlerException(c, e)
                }
            }
        } catch (e: Throwable) {
            IKtxConfig.getInstance().exceptionHandler?.onHandlerException(c, e)
        }
    }

    /**
     * Sends the user id and a fixed ab_non_vip value of 2. A non-null answer updates the next-book
     * card. This coroutine has no inner catch, unlike the other requests.
     */
    private fun getNextBookInfo() {
        try {
            job2 = c.lifecycleScope.launch {
                val hashMap = hashMapOf<String, Int>()
                hashMap["uid"] = DataManager.getUserInfo()?.member_id ?: 0
                hashMap["ab_non_vip"] = 2
                HttpHelperKt.api.getNextBookInfo(hashMap).await()?.let {
                    updateNextBookInfo(it)
                }
            }
        } catch (e: Throwable) {
            IKtxConfig.getInstance().exceptionHandler?.onHandlerException(c, e)
        }
    }

    /**
     * The parent-child activity entry is shown only when the book has one. Its click passes the
     * book's topic, page contents, level, name and word data to the game route.
     */
    private fun updateQZHD() {
        tv_qzhd?.visibility =
            if (bookDetails.hasQZHD()) View.VISIBLE else View.GONE
        tv_qzhd?.onceClick {
            val postcard = ARouter.getInstance().build("/game/main_new_version")
                .withInt("topic", bookDetails.topic)
                .withStringArrayList("pagesBeanList", fetchPagesBeanList())
                .withString("cat_name", bookDetails.lowerLevelDesc)
                .withString("book_name", bookDetails.pictureBookName)
                .withString("words_num", bookDetails.wordNum.toString())
                .withBoolean("has_word", !bookDetails.wordsList.isNullOrEmpty())
                .withString("book_id", bookDetails.id.toString())
                .withBoolean("is_from_qr", false)
                .withTransition(0, 0)

            postcard.navigation()

            doStatistics(NewbookStudyEndPageClick, NewbookStudyEndPageClickLable, "亲子互动")
        }
    }

    /**
     * Turns each content page into a JSON string with its text, translation and audio under the
     * keys shown. One map is reused, but each page is serialised right after its keys are
     * overwritten, so three pages give three separate strings. With no pages it returns an empty
     * list.
     */
    private fun fetchPagesBeanList(): ArrayList<String> {
        val bookContentsData = bookDetails.contentList
        if (bookContentsData.isEmpty()) {
            return arrayListOf()
        }
        val itemMap = HashMap<String, Any?>()
        val mutableMapOf = bookContentsData.map {
            itemMap["page_content"] = it.pageContent
            itemMap["translate_content"] = it.pageTranslate
            // The orientation key carries the page's pageContentAudio value.
            itemMap["orientation"] = it.pageContentAudio
            GsonUtil.getInstance().toJson(itemMap)
        }
        return ArrayList(mutableMapOf)
    }

    /**
     * The advanced practice entry needs both a challenge answer and a quiz; if either is missing
     * it stays hidden.
     */
    private fun updateJJXL() {

        if (!bookDetails.hasChallengeAnswer()){
            tv_jjlx?.visibility = View.GONE
        }else{
            tv_jjlx?.visibility = when {
                bookDetails.hasQuiz() -> View.VISIBLE
                else -> View.GONE
            }
        }
        tv_jjlx?.onceClick {
            // Opens the quiz with this book id, an empty bookCid, zero plan ids and version 1.
            ARouter.getInstance().build("/quiz/quizactivity")
                .withString("bookId", bookDetails.id.toString())
                .withString("bookCid", "")
                .withInt("planId", 0)
                .withInt("newPlanId", 0)
                .withInt("version", 1)
                .navigation()

            doStatistics(NewbookStudyEndPageClick, NewbookStudyEndPageClickLable, "进阶练习")
        }
    }

    /**
     * The next-book card is shown unless the page was opened from book details, and only when the
     * response has an id. A null fromPage counts as not being from book details.
     */
    fun updateNextBookInfo(nextBookInfoRes: NextBookInfoRes) {
        if (fromPage == null || fromPage != FollowReadRankFromEnum.BOOK_DETAILS.value) {
            nextBookInfoRes.id?.let {
                l_next_book?.visible()
                startNextBookAnim()
                l_next_book?.onceClick {
                    // Null ids fall back to 0. The caller gets the next book through nextBookBlock
                    // and this popup is dismissed before the click is reported.
                    nextBookBlock?.invoke(BookItem3(
                        challengeId = nextBookInfoRes.challengeId ?: 0,
                        cid = nextBookInfoRes.level ?: 0,
                        pictureBookId = nextBookInfoRes.id ?: 0
                    ))
                    dismiss()
                    doStatistics(NewbookStudyEndPageClick, NewbookStudyEndPageClickLable, "在读一本")
                }
                nextBookInfoRes.pictureBookCover?.let {
                    ImageLoaderManager.getInstance().loadRoundedCornersImages(
                        it,
                        R.mipmap.bg_image_default,
                        12,
                        img_next_book_cover
                    )
                }
            }
        } else {
            l_next_book?.gone()
        }
    }

    /**
     * Opens the rank page for this book. A null fromPage falls back to the study-flow value.
     */
    private fun toRank() {
        val postcard =
            ARouter.getInstance().build("/library/works_rank_NEW_new_version")
                .withString(
                    "bookId",
                    bookDetails.id.toString()
                )
        postcard.withInt("from", fromPage ?: FollowReadRankFromEnum.STUDY_FLOW.value).navigation()
        doStatistics(NewbookStudyEndPageClick, NewbookStudyEndPageClickLable, "排行榜")
    }


    /**
     * Reports the click and finishes the host activity, which also ends this popup.
     */
    private fun performToHome(next: Boolean = false) {
        doStatistics(NewbookStudyEndPageClick, NewbookStudyEndPageClickLable, "主页")
        c.finish()
    }

    /**
     * Runs the favourite request on the activity's scope through the collectWordsV5(collect,
     * words_id) overload, which takes the same values in the other order.
     */
    private fun collectWordsV5(words_id: Int, collect: Boolean) {
        c.lifecycleScope.launch {
            collectWordsV5(collect, words_id)
        }
    }


    /**
     * The word-practice entry appears only if the layout has tv_words. It opens Unity page 5 with
     * an empty argument.
     */
    private fun updateWords() {
        val word = findViewById<View>(R.id.tv_words)
        if (word != null) {
            word.visible()
            word.onceClick {
                reportBookStudyEndPageClick("去背单词")
                UnityJumpHelper.openUnityPage(c, 5, "")
            }
        }
    }

    /**
     * Called by the word view; the event label says whether the word was added to or removed from
     * favourites.
     */
    override fun clickItem(position: Int, words_id: Int, collect: Boolean) {
        collectWordsV5(words_id, collect)
        reportBookStudyEndPageClick(if (collect) "收藏单词" else "取消收藏")
    }

    override fun flipItem(position: Int) {
        reportBookStudyEndPageClick("单词卡片")
    }

    private fun reportBookStudyEndPageClick(button_name: String) {
        doStatistics(NewbookStudyEndPageClick, NewbookStudyEndPageClickLable, button_name)
    }

    /**
     * The callback's Boolean result is ignored; the default back handling always runs afterwards.
     */
    override fun onBackPressed(): Boolean {
        callback()
        return super.onBackPressed()
    }

    /**
     * Stops the next-book pulse, cancels every pending request so no answer touches the torn-down
     * views, then stops and releases both audio workers.
     */
    override fun onDestroy() {
        clearNextBookAnim()
        super.onDestroy()
        job?.cancel()
        job2?.cancel()
        job3?.cancel()
        jobUserVoices?.cancel()
        playWordView?.stopAnimation(true)
        playWordWorker.stop()
        playWordWorker.release()
        playWorker.release()
    }

    /**
     * Animates over 200 ms with deceleration and writes every value into tvReadCount. For example,
     * endScore 5 shows counts rising from 0 to 5. An endScore of 0 shows 0 straight away.
     */
    private fun startScoreAnimation(textView: TextView, startScore: Int, endScore: Int) {
        val animator: ValueAnimator = ValueAnimator.ofInt(startScore, endScore)
        animator.repeatCount = 0 // 不重复播放
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 200 //动画展示时间
        animator.addUpdateListener { animation ->
            // 每次更新动画都会调用
            val currentValue = animation.animatedValue as Int
            // 更新textView
            tvReadCount?.text = "恭喜读完第${currentValue}本！"
        }
        // 启动动画
        animator.start()
    }


    fun logE(any: Any) {
        LogUtil.e("SubmitScoreSuccessDialogV3: $any")
    }

    /**
     * Plays the slide-and-fade entrance animation on the home button, audio block, tips, word
     * count and word view together.
     */
    fun enterAnim() {
        AnimLoadUtils.playAnim(
            context,
            R.anim.anim_translate_and_alpha_goto_right_in,
            arrayOf<View?>(
                findViewById(R.id.img_home),
                findViewById(R.id.fl_attrr_parent),
                findViewById(R.id.ll_top_tips_message),
                findViewById(R.id.ll_core_words_count_parent),
                mYouWinContentViewV3
            )
        )
    }

    //-------------------------------------------------------------动画-------------------------------------------------------------//

    fun clearNextBookAnim() {
        l_next_book?.clearAnimation()
        lNextBookAnim?.cancel()
    }

    /**
     * Starts the scale pulse only if the card is visible, so updateNextBookInfo must call
     * visible() first. l_next_book must exist in the layout because of the !!.
     */
    fun startNextBookAnim() {
        if (l_next_book!!.isVisible()) {
            AnimLoadUtils.loadAnim(
                context,
                R.anim.anim_scale_0_9_to_1_2_to_0_9,
                l_next_book!!,
                onAnimationStart = { anim, view, tag ->
                    lNextBookAnim = anim
                })
        }
    }

//-------------------------------------------------------------设置可见性-------------------------------------------------------------//

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        logE("onWindowFocusChanged 是否索取焦点 :$hasWindowFocus")
    }

    /**
     * When the popup becomes visible again after the share dialog reported a first share, it shows
     * the first-share coin toast once and clears the flag. When it becomes GONE, recorded audio
     * playback stops.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        logE("onWindowVisibilityChanged VISIBLE==visibility : ${visibility == View.VISIBLE}")
        if (isFirstShareOver && visibility == VISIBLE) {
            isFirstShareOver = false
            ToastUtil.show(AppContext.get(), "每日首次分享+20金币")
        }
        if (visibility == GONE) {
            //停止播放单词
            stopPlayWordWorker()
        }
    }

    /**
     * Stops the audio and the play animation and clears the toggle flag, so the next tap on the
     * play area starts playback again.
     */
    private fun stopPlayWordWorker() {
        playWordWorker.stop()
        playWordView?.stopAnimation()
        isPlayWording = false
    }

    /**
     * A null lowerLevel counts as below 16.
     */
    private fun isLevelOverM(): Boolean {
        return bookDetails?.lowerLevel?.let {
            it >= 16
        } ?: false
    }

    /**
     * Fills the event map from reading.bookDetails, not from the constructor's bookDetails, so no
     * book fields are added when reading is null. Default arguments are evaluated on each call, so
     * every call gets a fresh map. Empty strings are sent when no button or entrance is given.
     */
    private fun doStatistics(
        key: String,
        label: String,
        button_name: String = "",
        pop_entrance: String = "",
        data: MutableMap<String, String> = linkedMapOf(),
    ) {
        reading?.bookDetails?.apply {
            data["book_id"] = getId().toString()
            data["book_name"] = pictureBookName
            data["book_level"] = lowerLevelDesc
            data["book_theme"] = ThemeCn
            data["book_type"] = getPointBookType()
        }

        data["button_name"] = button_name
        data["pop_entrance"] = pop_entrance
        StatisticsHelper.getHelper().customEventTrack(key, label, data)
    }
}
