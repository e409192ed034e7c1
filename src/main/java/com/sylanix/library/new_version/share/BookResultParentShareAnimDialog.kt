/*
 * Shows a full-screen popup for a finished picture book with its cover, best score, the child's
 * avatar and nickname, a QR code and playback of the child's recorded audio. show() builds it
 * through XPopup. onCreate fills two copies of the card: the visible one, and the
 * fl_share_share_content view that getShareContentView hands to the base class for sharing.
 * onCreate also starts requests for the read count and the voice list, and both write their
 * results back into the shared ReadingBookResultData. Every share passes through doingShare, which
 * on the first share of the day waits for a score request. The after-share hooks store today's
 * date under a per-member key, and once the window is visible again after a friend or circle
 * share, the popup closes itself.
 */
package com.sylanix.library.new_version.share

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.share.WechatShareImpl
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.net.await
import com.sylanix.ktx.net.awaitResult
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.LoadingDialog
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.lib_common.utils.sys.DateUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.http.req.TodayFirstShareReq
import com.sylanix.library.new_version.api.HttpHelperKt.api
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialogV3
import com.sylanix.library.new_version.entity.MemberAudioResp
import com.sylanix.library.new_version.entity.ReadingBookResultData
import com.sylanix.library.new_version.entity.YouWinInfoResp
import com.sylanix.library.new_version.sharev2.util.ShareV2PointHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.animtest.AnimLoadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.getPointBookType

/**
 * The reading object is shared state: this popup fills in youWinInfoResp, userVoices and
 * isTodayFirstShowSuccess, and clears isNeedPlayYouWinVoice, so whoever holds it next sees those
 * changes.
 */
class BookResultParentShareAnimDialog(
    val activity: AppCompatActivity,
    val reading: ReadingBookResultData
) : ReadBookResultParentShareAnimDialog<WechatShareImpl>(activity) {

    companion object {
        fun show(activity: AppCompatActivity, reading: ReadingBookResultData) {
            // View mode, no shadow and no animation make the popup cover the screen at once;
            // enterAnim then fades in the two content halves itself. isDestroyOnDismiss releases
            // the popup after dismissal, which leads to onDestroy below.
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(BookResultParentShareAnimDialog(activity, reading))
                .show()
        }
    }

    private val svgaBgView by lazy { findViewById<SVGAImageView>(R.id.svga_bg_view) }
    private val svgaSharePananaToto by lazy { findViewById<SVGAImageView>(R.id.svga_share_panana_toto) }
    private val llLeftContent by lazy { findViewById<View>(R.id.ll_left_content) }
    private val flRightContent by lazy { findViewById<View>(R.id.fl_right_content) }
    private val tvMaxSource by lazy {
        findViewById<TextView>(R.id.tv_fraction)
    }
    val playWordView by lazy { findViewById<SVGAImageView>(R.id.iv_play_words) }
    private val iv_bg_play by lazy { findViewById<View>(R.id.iv_bg_play) }
    /**
     * Toggle state for the voice button. It is flipped by the click handler and cleared by the
     * auto-complete listener, so both paths must keep it in step with the SVGA animation.
     */
    private var isPlayWording = false

    private var jobUserVoices: Job? = null
    private var jobYouWinJob: Job? = null
    private var todayFirstShareJob: Job? = null

    private val playWordWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    private val parser: SVGAParser by lazy {
        SVGAParser.shareParser().apply { init(activity) }
    }

    override fun getShareLayoutId(): Int = R.layout.book_new_share_anim

    override fun onCreate() {
        super.onCreate()
        doStatistics(
            ShareV2PointHelper.event_bookstudyworkspopview,
            "作品弹窗页面访问"
        )
        // Started first so the read-count request is in flight while the rest of the card is being
        // filled.
        requestInfo()
        if (reading.isNeedPlayYouWinVoice) {
            // The flag is cleared before the launch, so a second popup built from the same reading
            // object does not replay the sound. The 500 ms delay gives the popup time to appear
            // first.
            reading.isNeedPlayYouWinVoice = false
            activity.lifecycleScope.launch {
                delay(500)
                playAudio(R.raw.flow_reward_youwin)
            }
        }
        LogUtil.i("当前传递过来的数据信息：${GsonUtil.GsonString(reading)}")
        // Glide.with throws for a destroyed activity, so the cover load is skipped once the
        // activity is finishing or gone.
        if (!activity.isDestroyed && !activity.isFinishing) {
            Glide.with(activity)
                .load(reading.bookDetails?.pictureBookCover)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dp2px(context, 16f))
                    )
                )
                .into(findViewById(R.id.iv_book_img))
        }
        // The score text is always set, but it is only forced visible for scores above 0;
        // otherwise the view keeps the visibility from the layout.
        tvMaxSource.text = reading.maxScore.toString() + "分"
        if (reading.maxScore > 0) {
            tvMaxSource.visibility = View.VISIBLE
        }
        loadUserAvatar(findViewById(R.id.iv_share_avatar_frame))
        //昵称处理
        var userName = DataManager.getUserInfo()?.baby_name
        if (TextUtils.isEmpty(userName)) userName = "宝贝"
        val mUserName: TextView = findViewById(R.id.tv_user_name)
        // Names longer than six characters are drawn at 10sp so they fit. The fallback "宝贝" has
        // two characters, so it keeps the layout size.
        if (userName.toString().length > 6) mUserName.textSize = 10f
        mUserName.text = userName.toString()

        setQRImage(findViewById(R.id.iv_share_qr_code))
        showCloseBtn()
        enterAnim()
        // A reading that already carries voices plays them directly. Otherwise they are fetched,
        // and getUserVoices calls playUserVoice only when the list comes back non-empty.
        if (reading.userVoices.isEmpty()) {
            getUserVoices()
        } else {
            playUserVoice()
        }
        // setShareData must run after shareImageView is assigned, because that view is what
        // getShareContentView returns for image sharing.
        val shareView = findViewById<View>(R.id.fl_share_share_content)
        shareView.visibility = View.VISIBLE
        shareImageView = shareView
        setShareData()
    }

    private fun enterAnim() {
        AnimLoadUtils.loadAnim(
            context,
            R.anim.anim_alpha_in_0_to_1,
            llLeftContent,
            200L,
            onAnimationEnd = { animation, view, i -> }
        )
        AnimLoadUtils.loadAnim(
            context,
            R.anim.anim_alpha_in_0_to_1,
            flRightContent,
            200L,
            onAnimationEnd = { animation, view, i -> }
        )
    }

    /**
     * Builds the share from the server's share_data. If requestInfo has not stored a
     * youWinInfoResp yet, nothing is sent, but false is still returned.
     */
    override fun beforeShareToFriends(): Boolean {
        reading.youWinInfoResp?.share_data?.let {
            // SCENE_SESSION is sent for friends and SCENE_TIMELINE for the circle; doStatistics
            // labels SCENE_TIMELINE as "朋友圈" and anything else as "微信好友".
            doShare(it, WeChatShareBean.SCENE_SESSION)
        }
        return false
    }
    /**
     * 分享
     */
    private fun doShare(
        shareBean: YouWinInfoResp.ShareData,
        shareScene: Int,
    ) {
        // Copies the server share fields into a WeChatShareBean and opens the socialize route with
        // it. The statistics event is recorded right after navigation is requested, whether or not
        // the share later completes.
        val bean = WeChatShareBean()
        bean.webUrl = shareBean.url
        bean.title = shareBean.title
        bean.description = shareBean.content
        bean.imageUrl = shareBean.cover
        bean.scene = shareScene
        ARouter.getInstance()
            .build("/socialize/main")
            .withInt("SOCIALIZE_TYPE_KEY", -3205)
            .withParcelable("WECHAT_KEY_CONTENT", bean)
            .navigation(context)
        doStatistics(
            ShareV2PointHelper.event_bookStudyWorksPopClick,
            "作品弹窗页面点击",
            if (shareScene == WeChatShareBean.SCENE_TIMELINE) {
                "朋友圈"
            } else {
                "微信好友"
            }
        )
    }

    override fun beforeShareToCircle(): Boolean {
        reading.youWinInfoResp?.share_data?.let {
            doShare(it, WeChatShareBean.SCENE_TIMELINE)
        }
        return false
    }


    fun playAudio(resId: Int) {
        playWordWorker.stop()
        playWordWorker.play("")
        val uri = Uri.parse("android.resource://${AppContext.get().packageName}/$resId")
        playWordWorker.play(uri.toString())
    }

    /**
     * gotoWhereType is evaluated on each call: "结算页" when the popup was opened from the result
     * page, "学习流" otherwise. Book fields are added only when bookDetails is present, and
     * button_name is an empty string when no choice is passed.
     */
    private fun doStatistics(
        eventName: String,
        eventMark: String,
        eventChoice: String = "",
        gotoWhereType: String = if (reading.isOpenShareByResult) "结算页" else "学习流"
    ) {
        val params = mutableMapOf<String, String>()
        val bookDetails = reading.bookDetails
        if (bookDetails != null) {
            params["book_id"] = bookDetails.id.toString()
            params["book_name"] = bookDetails.pictureBookName
            params["book_level"] = bookDetails.lowerLevelDesc
            params["book_theme"] = bookDetails.ThemeCn
            params["book_type"] = bookDetails.getPointBookType()
        }
        params["button_name"] = eventChoice
        params["pop_entrance"] = gotoWhereType
        StatisticsHelper.getHelper().customEventTrack(eventName, eventMark, params)
    }

    /**
     * The request runs only when no youWinInfoResp is cached on the reading. It uses the
     * unqualified lifecycleScope, while the other requests launch on the activity's scope. The
     * outer runCatching covers only the launch call; failures inside the coroutine are handled by
     * the inner one, which passes cancellation through silently.
     */
    private fun requestInfo() {
        if (reading.youWinInfoResp == null) {
            kotlin.runCatching {
                jobYouWinJob = lifecycleScope.launch {
                    kotlin.runCatching {
                        var resp: YouWinInfoResp? = api.getYouWinInfo(
                            DataManager.getMemberid(),
                            reading.bookDetails?.challengeId.toString(),
                            reading.bookDetails?.id.toString()
                        ).await()
                        // A null response leaves the reading untouched, so the "第N个" labels keep
                        // whatever setShareData wrote.
                        resp?.run {
                            reading.youWinInfoResp = this
                            setReadBookNum(findViewById(R.id.tv_num_book))
                            setReadBookNum(findViewById(R.id.tv_share_num_book))
                        }
                    }.onFailure {
                        if (it !is CancellationException) IKtxConfig.instance.exceptionHandler?.onHandlerException(activity, it)
                    }
                }
            }.onFailure {
                IKtxConfig.instance.exceptionHandler?.onHandlerException(activity, it)
            }
        }
    }
    /**
     * Returns without touching the view when there is no response or no done_opus_num. For
     * example, 5 becomes "第5个".
     */
    private fun setReadBookNum(
        readBookView: TextView,
    ) {
        val resp = reading.youWinInfoResp
        val doneOpusNum = resp?.done_opus_num ?: return
        readBookView.text = "第" + doneOpusNum.toString() + "个"
    }

    private fun loadUserAvatar(headImg: ImageView) {
        headImg.load(DataManager.getUserInfo()?.head_img, R.mipmap.default_avater, isCircle = true)
    }

    /**
     * Shows the loading dialog while the daily score request runs. callBack runs inside
     * runCatching only after the request returns, so if the request throws, the share that
     * doingShare wrapped in callBack does not start, and only the loading dialog is cancelled.
     */
    private fun todayFirstShare(callBack: () -> Unit = {}) {
        loadingDialog.show()
        todayFirstShareJob = activity.lifecycleScope.launch {
            kotlin.runCatching {
                val resp = api.v5ScoreAdd(
                    TodayFirstShareReq(DataManager.getUserInfo()?.member_id ?: 0)
                ).awaitResult()

                LogUtil.i("分享接口调用结果: $resp")
                // 处理响应结果
                if (resp?.data != null) {
                    // This is only set when the response carries data. afterSaveImage reads it to
                    // show the coin toast, and clickClose copies it onto the reading.
                    isTodayFirstShowSuccess = true
                }
                callBack()
                loadingDialog.cancel()
            }.onFailure {
                if (it !is CancellationException) IKtxConfig.instance.exceptionHandler?.onHandlerException(activity, it)
                loadingDialog.cancel()
            }
        }
    }

    /**
     * Saving an image counts as today's share: the banner is hidden and today's date is stored
     * under the member key, so the next setShareData finds a matching date and treats the next
     * share as not the first.
     */
    override fun afterSaveImage(isSuccess: Boolean) {
        super.afterSaveImage(isSuccess)
        doStatistics(
            ShareV2PointHelper.event_bookStudyWorksPopClick,
            "作品弹窗页面点击",
            "下载图片"
        )
        flTodayFirstShare.gone()
        activity.runOnUiThread {
            SPHelper.put(context, KEY_FIRST_SHARE, currentDay)
        }
        LogUtil.i("setShareData afterSaveImage ${SPHelper.get(context, KEY_FIRST_SHARE, "")}")
        // The flag is cleared after the toast, so it shows once per successful daily request.
        if (isTodayFirstShowSuccess) {
            isTodayFirstShowSuccess = false
            ToastUtil.show(AppContext.get(), "每日首次分享+20金币")
        }
        reading.onShareComplete.invoke(isTodayFirstShowSuccess)
    }

    /**
     * Besides recording today's date, isDoneShare is set here so onWindowVisibilityChanged closes
     * the popup when the user returns from the share.
     */
    override fun afterShareToFriends() {
        super.afterShareToFriends()
        flTodayFirstShare.gone()
        activity.runOnUiThread {
            SPHelper.put(context, KEY_FIRST_SHARE, currentDay)
        }
        LogUtil.i("setShareData afterShareToFriends ${SPHelper.get(context, KEY_FIRST_SHARE, "")}")
        reading.onShareComplete.invoke(isTodayFirstShowSuccess)
        isDoneShare = true
    }

    override fun afterShareToCircle() {
        super.afterShareToCircle()
        flTodayFirstShare.gone()
        activity.runOnUiThread {
            SPHelper.put(context, KEY_FIRST_SHARE, currentDay)
        }
        LogUtil.i("setShareData afterShareToCircle ${SPHelper.get(context, KEY_FIRST_SHARE, "")}")
        reading.onShareComplete.invoke(isTodayFirstShowSuccess)
        isDoneShare = true
    }

    /**
     * The jobs are cancelled before the worker is released, so a late voice response cannot call
     * playUserVoice on a released player. The worker is stopped before it is released.
     */
    override fun onDestroy() {
        todayFirstShareJob?.cancel()
        jobYouWinJob?.cancel()
        jobUserVoices?.cancel()
        playWordView.stopAnimation(true)
        playWordWorker.stop()
        playWordWorker.release()
        super.onDestroy()
    }

    /**
     * When the popup was not opened from the result page, closing hands over to
     * SubmitScoreSuccessDialogV3, whose callback finishes the activity and returns true. Close
     * statistics are recorded only for user clicks, so automatic closes after a share are not
     * counted.
     */
    override fun clickClose(isClick: Boolean) {
        super.clickClose(isClick)
        if (!reading.isOpenShareByResult) {
            reading.isTodayFirstShowSuccess = isTodayFirstShowSuccess
            SubmitScoreSuccessDialogV3.show(activity, reading) {
                activity.finish()
                true
            }
        }
        if (isClick) {
            doStatistics(
                ShareV2PointHelper.event_bookStudyWorksPopClick,
                "作品弹窗页面点击",
                "关闭"
            )
        }
    }

    override fun onBackPressed(): Boolean {
        clickClose(true)
        return super.onBackPressed()
    }

    private var isDoneShare = false
    private val flTodayFirstShare by lazy { findViewById<View>(R.id.fl_first_share) }
    /**
     * Computed once per popup. A popup left open past midnight keeps comparing against the day it
     * was first read.
     */
    private val currentDay by lazy {
        DateUtil.getCurDateStr(DateUtil.FORMAT_YMD)
    }
    private var isTodayFirstShare = true
    /**
     * The key holds the member id, so each account on the device tracks its own last share date.
     */
    private val KEY_FIRST_SHARE by lazy { "KEY_FIRST_SHARE-${DataManager.getMemberid()}" }
    internal var isTodayFirstShowSuccess: Boolean = false

    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(context)
    }
    private var shareImageView: View? = null


    /**
     * Decided from isTodayFirstShare, which setShareData sets once in onCreate. Later shares in
     * the same popup take the same branch even after the date has been stored.
     */
    override fun doingShare(shareType: ReadBookResultParentShareAnimDialog.ShareType) {
        if (isTodayFirstShare) {
            todayFirstShare {
                super.doingShare(shareType)
            }
        } else {
            super.doingShare(shareType)
        }
    }

    private fun playUserVoice() {
        // Hides both play views when there are no voices.
        if (reading.userVoices.isEmpty()) {
            playWordView.gone()
            iv_bg_play.gone()
            return
        }
        playWordView.visible()
        iv_bg_play.visible()
        // When playback finishes by itself, the state returns to idle: the animation is stopped,
        // playWordView is hidden and the static play background is shown again.
        playWordWorker.setOnAutoCompleteListener {
            playWordWorker.stop()
            playWordView.stopAnimation()
            playWordView.setImageResource(R.mipmap.ic_share_book_play)
            isPlayWording = false
            playWordView.invisible()
            iv_bg_play.visible()
        }
        // The handler toggles on isPlayWording. When idle, it plays all voice URLs and starts the
        // SVGA animation, which is decoded from assets each time. When playing, it stops both and
        // shows the background image again.
        findViewById<View>(R.id.fl_play_parent).onceClick {
            if (!isPlayWording) {
                doStatistics(
                    ShareV2PointHelper.event_bookStudyWorksPopClick,
                    "作品弹窗页面点击",
                    "播放作品"
                )
                iv_bg_play.gone()
                playWordView.visible()
                playWordWorker.playUrls(reading.userVoices)
                isPlayWording = true
                parser.decodeFromAssets("svga/share/share_book_play.svga", object :
                    SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        playWordView.setImageDrawable(SVGADrawable(videoItem))
                        playWordView.startAnimation()
                    }

                    // If the SVGA fails to decode, audio still plays and playWordView shows
                    // whatever image it already had.
                    override fun onError() {

                    }
                })
            } else {
                playWordView.invisible()
                iv_bg_play.visible()
                playWordWorker.stop()
                playWordView.stopAnimation()
                isPlayWording = false
            }
        }
    }

    /**
     * Fetches the member's recordings for this book. Any non-null list replaces reading.userVoices
     * and updates the play badge on the share card, but playback UI is set up only when the list
     * has entries.
     */
    private fun getUserVoices() {
        kotlin.runCatching {
            jobUserVoices = activity.lifecycleScope.launch {
                kotlin.runCatching {
                    var resp: MemberAudioResp? = api.getMemberAudio(
                        DataManager.getUserInfo()?.member_id ?: 0,
                        reading.bookDetails?.id ?: 0
                    ).await()
                    resp?.audios?.run {
                        reading.userVoices = this
                        setShareDownloadImage()
                        if (this.size > 0) {
                            playUserVoice()
                        }
                    }
                }.onFailure {
                    if (it !is CancellationException) IKtxConfig.instance.exceptionHandler?.onHandlerException(activity, it)
                }
            }
        }
    }

    /**
     * Maps the best score to a percentage string. 100 gives the fixed "99.78%". Any other score s
     * gives 100 - (100 - s) * 0.5 as a Double; for example, 80 gives 90.0 and the text "90.0%".
     */
    private fun setCountGradle(textView: TextView) {
        val maxSource = reading.maxScore
        textView.visibility = View.VISIBLE

        textView.text = if (maxSource == 100) {
            "99.78%"
        } else {
            val percent = 100 - (100 - maxSource) * 0.5
            "$percent%"
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimSvga()
        super.onDetachedFromWindow()
    }

    /**
     * Checking isAnimating first means a view that never started animating is left alone.
     */
    private fun stopAnimSvga() {
        if (svgaBgView.isAnimating) svgaBgView.stopAnimation(true)
        if (svgaSharePananaToto.isAnimating) svgaSharePananaToto.stopAnimation(true)
    }

    /**
     * Fills the share-image copy of the card. The daily-first flag is true when no date is stored
     * or the stored date differs from currentDay (both FORMAT_YMD strings). For example, a stored
     * yesterday's date makes this share the first one today and shows the fl_first_share banner.
     */
    private fun setShareData() {
        val shareTime = (SPHelper.get(context, KEY_FIRST_SHARE, "") as String)
        LogUtil.i("setShareData 用户信息：$KEY_FIRST_SHARE 当前时间：$currentDay 当前分享时间 ：$shareTime")
        isTodayFirstShare = shareTime.isEmpty() || currentDay != shareTime
        flTodayFirstShare.visibility = if (isTodayFirstShare) {
            View.VISIBLE
        } else {
            View.GONE
        }
        //图片
        Glide.with(context)
            .load(reading.bookDetails?.pictureBookCover)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(DensityUtils.dp2px(context, 16f))
                )
            )
            .into(findViewById(R.id.iv_share_book_img))
        //分数
        findViewById<TextView>(R.id.tv_share_fraction).text = reading.maxScore.toString() + "分"
        loadUserAvatar(findViewById(R.id.iv_share_share_avatar_frame))
        //昵称处理
        var userName = DataManager.getUserInfo()?.baby_name
        if (TextUtils.isEmpty(userName)) userName = "宝贝"
        val mUserName: TextView = findViewById(R.id.tv_share_user_name)
        if (userName.toString().length > 6) mUserName.textSize = 10f
        mUserName.text = userName.toString()
        //第几个作品
        setReadBookNum(findViewById(R.id.tv_num_book))
        setReadBookNum(findViewById(R.id.tv_share_num_book))

        setQRImage(findViewById(R.id.iv_share_share_qr_code))
        setShareDownloadImage()
    }

    /**
     * The play badge in the share image mirrors whether any voices exist. The safe call lets this
     * run even if the layout has no such view.
     */
    private fun setShareDownloadImage() {
        if (reading.userVoices.isNotEmpty()) {
            findViewById<View>(R.id.iv_share_bg_play)?.visible()
        } else {
            findViewById<View>(R.id.iv_share_bg_play)?.gone()
        }
    }


    override fun getShareContentView(): View? {
        return shareImageView
    }

    /**
     * The QR image is loaded only when config data and a non-empty wx_qrcode_path exist; otherwise
     * the ImageView keeps its layout content.
     */
    private fun setQRImage(qrImage: ImageView) {
        if (DataManager.getConfigData() != null
            && !TextUtils.isEmpty(DataManager.getConfigData().wx_qrcode_path)
        ) {
            ImageLoaderManager.getInstance().loadImage(
                DataManager.getConfigData().wx_qrcode_path,
                R.mipmap.ic_book_details_qr_download_default,
                qrImage
            )
        }

    }

    /**
     * When the window becomes visible again after a friend or circle share, isDoneShare is cleared
     * and the popup closes with isClick false, then dismisses. When the window goes GONE, voice
     * playback and its animation stop.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            if (isDoneShare) {
                isDoneShare = false
                clickClose(false)
                dismiss()
            }
        }
        if (visibility == View.GONE) {
            playWordWorker.stop()
            playWordView.stopAnimation()
        }
    }
}
