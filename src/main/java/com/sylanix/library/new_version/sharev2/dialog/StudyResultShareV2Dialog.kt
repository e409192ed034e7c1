/*
 * Shows the end-of-study popup for a picture book: cover, best score, the child's avatar and name,
 * animated word and speaking counts, recorded audio playback, and a share panel. The parent calls
 * the initShareData override, which fills the visible panel and also fills the off-screen share
 * image through shareViewBinding, both from shareData. Settlement stats and recorded audio are
 * fetched only when shareData does not already hold them, and fetched results are stored back into
 * it. Finishing a share sets tagIsShareComplete, which the next window-visible event consumes to
 * report the share and close. closeDialog routes onward, fires the stored callback and dismisses;
 * onDestroy then cancels the jobs and releases the audio worker.
 */
package com.sylanix.library.new_version.sharev2.dialog

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.SuspendCommonModel
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.net.await
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.databinding.DialogStudyResultShareV2Binding
import com.sylanix.library.mvp.libraryentrance.view.StarNumTextView
import com.sylanix.library.new_version.api.HttpHelperKt
import com.sylanix.library.new_version.sharev2.data.SharePageV2Data
import com.sylanix.library.new_version.sharev2.data.ShareV2Type
import com.sylanix.library.new_version.sharev2.data.StudyFlowStartPageType
import com.sylanix.library.new_version.sharev2.data.req.StudyBookSettlementReq
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq
import com.sylanix.library.new_version.sharev2.util.LiveDataEventUtil
import com.sylanix.library.new_version.sharev2.util.ShareV2PointHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.animtest.AnimLoadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 作业分享-结束弹窗
 */
class StudyResultShareV2Dialog constructor(
    val data: SharePageV2Data,
    private val activity: AppCompatActivity
) : StudyResultShareParentV2Dialog(data, activity) {

    /**
     * Built on first access, which happens only when the play area is tapped; init with the
     * activity is done once per dialog.
     */
    private val parser: SVGAParser by lazy {
        SVGAParser.shareParser().apply { init(activity) }
    }

    /**
     * Binds to shareView, which the parent inflates from getShareLayoutId, so nothing may read
     * binding before that view exists or the !! throws.
     */
    private val binding: DialogStudyResultShareV2Binding by lazy {
        DialogStudyResultShareV2Binding.bind(shareView!!)
    }

    /**
     * One worker serves both the recorded-word playback and playAudio's reward sound, so starting
     * one stops the other; it is released in onDestroy and must not be used afterwards.
     */
    private val playWordWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }


    /**
     * Decides whether a tap on the play area starts or stops playback; the completion listener
     * also resets it to false.
     */
    private var isPlayWording = false // 用户作品是否正在播放

    /**
     * Filled from the settlement words_num (null becomes 0) and read by both the count animation
     * and the share image.
     */
    private var studyWorldTotalNum = 0

    private var numOfOpenings: Int = 0

    /**
     * Set by onShareEnd and consumed once by onWindowVisibilityChanged when the window becomes
     * visible again after sharing.
     */
    private var tagIsShareComplete = false

    private var jobUserVoices : Job? = null

    private var jobYouWinJob : Job? = null

    private var jobGetShowInfo : Job? = null

    private val shareTipsMessage = "分享成功，金币+20"

    private val commonModel by lazy {
        ViewModelProvider(activity).get(SuspendCommonModel::class.java)
    }

    override fun getShareLayoutId(): Int {
        return R.layout.dialog_study_result_share_v2
    }

    /**
     * The two network calls are launched first, and their results arrive later on the main thread
     * while the synchronous view setup below runs.
     */
    override fun initShareData() {
        // 弹窗访问埋点
        ShareV2PointHelper.addPoint(
            ShareV2PointHelper.event_bookstudyworkspopview, "作品弹窗页面访问", popEntrance = getFrom(), bookInfoData = shareData.bookInfo
        )

        initCoin()

        requestUserVoice()
        requestShowInfo()

        LogUtil.i("当前传递过来的数据信息：${GsonUtil.GsonString(shareData)}")

        dealPlayYouWinVoice()

        dealCoverImage()

        initMaxScore()

        loadUserAvatar()

        loadUserName()

        enterAnim()

        dealClose()

        dealShare()

        binding.memberRenewView.pointTag = "绘本学习结果页"

        // A null result hides the renew view; otherwise the data is passed to it.
        commonModel.getMemberRenewData {
            binding.memberRenewView.visibility = if (it != null) View.VISIBLE else View.GONE
            it?.let {
                binding.memberRenewView.setMemberViewData(it)
            }
        }
    }

    /**
     * After a first share the reward text and coin icon go away, and tvTips copies the coin icon's
     * visibility so the reward tip shows only while the +20 is still available.
     */
    private fun initCoin() {
        if (shareData.isFirstShareOver) {
            binding.tvCoin.text = "分享作品"
            binding.ivCoin.gone()
        } else {
            binding.tvCoin.text = "分享作品 +20"
            binding.ivCoin.visible()
        }

        binding.tvTips.visibility = binding.ivCoin.visibility
    }

    /**
     * A cached settlement response is applied synchronously; without it the request needs
     * bookInfo, and if that is null the counters stay 0 and the stat views keep their layout text.
     * A null book id is sent as 0.
     */
    private fun requestShowInfo() {
        if (shareData.studyBookSettlementResp == null) {
            val bookInfo = shareData.bookInfo ?: return
            jobGetShowInfo = lifecycleScope.launch {
                kotlin.runCatching {
                    HttpHelperKt.shareV2Api.studyBookSettlement(
                        StudyBookSettlementReq(book_id = bookInfo.id ?: 0)
                    ).await()?.let {
                        // Caching the response lets dealTips, setReadBookNum and uploadShareData
                        // (for opus_id) read it, and it travels with shareData to the rank page.
                        shareData.studyBookSettlementResp = it
                        studyWorldTotalNum = it.words_num ?: 0
                        numOfOpenings = it.open_num ?: 0

                        setReadBookNum()
                        setReadBookNum(shareViewBinding.tvImgWorkNumV2)
                        loadJumpNum()
                        initShareViewData()
                        dealTips()
                        setShareImageQrCode()
                    }
                }.onFailure { throwable ->
                    if (throwable !is CancellationException) IKtxConfig.instance.exceptionHandler?.onHandlerException(activity, throwable)
                }
            }
        } else {
            // Runs the same view updates as the network branch, in the same order, so both paths
            // leave the panel and share image alike.
            shareData.studyBookSettlementResp?.run {
                studyWorldTotalNum = this.words_num ?: 0
                numOfOpenings = this.open_num ?: 0

                setReadBookNum()
                setReadBookNum(shareViewBinding.tvImgWorkNumV2)
                loadJumpNum()
                initShareViewData()
                dealTips()
                setShareImageQrCode()
            }

        }
    }

    /**
     * isFirstShareOver is set before the request, so the reward label is treated as used even if
     * the call fails. The member id is sent as both opus_uid (number) and operate_uid (string),
     * falling back to 0 and "0" when there is no user.
     */
    private fun uploadShareData(isDownLoad: Boolean){
        shareData.isFirstShareOver = true
        kotlin.runCatching {
            jobGetShowInfo = lifecycleScope.launch {
                kotlin.runCatching {
                    HttpHelperKt.shareV2Api.studyOpusInteract(
                        StudyOpusInteractReq(
                            opus_uid = DataManager.getUserInfo()?.member_id ?: 0,
                            opus_id = shareData.studyBookSettlementResp?.opus_id ?: 0,
                            operate_uid = DataManager.getUserInfo()?.member_id?.toString() ?: "0"
                        )
                    ).await()?.let {
                        // The toast appears only when the server reports this as the first
                        // interaction.
                        if (it.is_first) {
                            ToastUtil.show(activity, shareTipsMessage)
                        }

                        // 直接下载完后做对应的分享完成事情
                        if (isDownLoad) {
                            // Only the download path closes here, one second after a successful
                            // response; other share types are closed from
                            // onWindowVisibilityChanged, and a failed request leaves the dialog
                            // open.
                            binding.root.postDelayed({ closeDialog() }, 1000)
                        }
                    }
                }.onFailure { throwable ->
                    if (throwable !is CancellationException) IKtxConfig.instance.exceptionHandler?.onHandlerException(activity, throwable)
                }
            }
        }.onFailure { throwable ->
            IKtxConfig.instance.exceptionHandler?.onHandlerException(activity, throwable)
        }
    }

    /**
     * 加载跳动数字：学习单词数、开口次数
     */
    private fun loadJumpNum() {
        // Both counters animate upward from 0 to the totals taken from the settlement response.
        showNumberAnim(binding.includeRight.tvStudyWorldNum, 0, studyWorldTotalNum)
        showNumberAnim(binding.includeRight.tvPlacketNum, 0, numOfOpenings)
    }

    /**
     * Defaults to the panel's work-count view; the share image's view is passed in explicitly so
     * both show the same opus_num.
     */
    private fun setReadBookNum(readBookView: TextView = binding.includeRight.tvWorkNum) {
        readBookView.text = shareData.studyBookSettlementResp?.opus_num.toString() + "个"
    }

    /**
     * The close button and the comparison text are shown only when more_than is present; for
     * example, more_than = 12 yields "超过了12个小朋友，继续加油！".
     */
    private fun dealTips() {
        shareData.studyBookSettlementResp?.let {
            it.more_than?.run {
                binding.ivClose.visible()
                binding.includeRight.tvExceedPerson.text = "超过了${it.more_than}个小朋友，继续加油！"
            }
        }
    }

    private fun dealShare() {
        // The share button and the parent's share container swap visibility, so exactly one of
        // them is showing after either tap.
        binding.llShareBtn.onceClick {
            if (bind.llShareContainer.visibility != View.VISIBLE) {
                bind.llShareContainer.visible()
                binding.llShareBtn.gone()
            }

            // 分享按钮
            ShareV2PointHelper.addPoint(
                ShareV2PointHelper.event_bookStudyWorksPopClick, "作品弹窗页面点击", "分享作品", popEntrance = getFrom(), bookInfoData = shareData.bookInfo
            )
        }

        bind.llShareContainer.onceClick {
            if (bind.llShareContainer.visibility == View.VISIBLE) {
                bind.llShareContainer.gone()
                binding.llShareBtn.visible()
            }
        }
    }

    /**
     * Copies the panel data into the off-screen share image; the counts are read from the fields
     * at call time, so this must run after the settlement data has arrived.
     */
    override fun initShareViewData() {
        shareViewBinding.apply {
            dealCoverImage(ivShareBookImgV2)
            initMaxScore(tvShareFractionV2)
            loadUserAvatar(ivImgAvatarFrameV2)
            loadUserName(tvImgUserNameV2)

            tvImgStudyWorldNumV2.text = "$studyWorldTotalNum"
            tvImgPlacketNumV2.text = "$numOfOpenings"
        }

        setShareVoiceDownImage()
    }

    /**
     * The play badge in the share image follows whether recordings exist; this runs again after
     * getUserVoices fills the list.
     */
    private fun setShareVoiceDownImage() {
        if (shareData.userUploadVoices.isEmpty()) {
            shareViewBinding.ivBgPlay.gone()
        } else {
            shareViewBinding.ivBgPlay.visible()
        }
    }

    /**
     * For every share type the panel collapses and the completion flag is set; a download also
     * reports at once with isDownLoad = true.
     */
    override fun onShareEnd(shareV2Type: ShareV2Type) {
        super.onShareEnd(shareV2Type)
        if (bind.llShareContainer.visibility == View.VISIBLE) {
            bind.llShareContainer.gone()
            binding.llShareBtn.visible()
        }

        tagIsShareComplete = true

        if (shareV2Type == ShareV2Type.Download) {
            uploadShareData(true)
        }
    }

    /**
     * 关闭弹框
     */
    private fun dealClose() {
        binding.ivClose.visible()
        binding.ivClose.onceClick { closeDialog(true) }
    }

    /**
     * jumpNextPage must run before dismiss because it reads shareData.startPage and then resets
     * it; the callback found under onShareCompleteCallbackKey fires between the two.
     */
    private fun closeDialog(isClick: Boolean = false) {
        if (isClick) {
            ShareV2PointHelper.addPoint(
                ShareV2PointHelper.event_bookStudyWorksPopClick, "作品弹窗页面点击", "关闭", popEntrance = getFrom(), bookInfoData = shareData.bookInfo
            )
        }


        jumpNextPage()

        shareData.onShareCompleteCallbackKey?.run {
            LiveDataEventUtil.getMethodCallBack(this)?.invoke()
        }

        dismiss()
    }

    /**
     * 请求用户录音
     */
    private fun requestUserVoice() {
        // Recordings already in shareData are played without a request.
        if (shareData.userUploadVoices.size == 0) {
            getUserVoices()
        } else {
            playUserVoice()
        }
    }

    /**
     * 获取用户录音数据
     */
    private fun getUserVoices() {
        kotlin.runCatching {
            // Runs in the activity's lifecycleScope rather than the popup's own, so the job is
            // cancelled explicitly in onDestroy.
            jobUserVoices = activity.lifecycleScope.launch {
                kotlin.runCatching {
                    HttpHelperKt.api.getMemberAudio(DataManager.getUserInfo()?.member_id ?: 0, shareData.bookInfo?.id ?: 0)
                        .await()?.let { getMemberAudioData ->
                            LogUtil.i("setShareData getUserVoices 当前 getMemberAudio ：${GsonUtil.GsonString(getMemberAudioData)}")
                            val audios = getMemberAudioData.audios
                            // A null audio list leaves shareData unchanged; an empty list is
                            // stored and hides the share badge, but playUserVoice is not called,
                            // so the panel's play icons keep their layout state.
                            audios?.run {
                                shareData.userUploadVoices = audios.toMutableList()
                                setShareVoiceDownImage()
                                if (audios.size > 0) {
                                    // 播放用户词语录音
                                    playUserVoice()
                                }
                            }
                        }
                }.onFailure { throwable ->
                    if (throwable !is CancellationException) IKtxConfig.instance.exceptionHandler?.onHandlerException(activity, throwable)
                }
            }
        }
    }

    /**
     * 用户作品播放
     */
    private fun playUserVoice() {
        // With no recordings the play icons are hidden, and no completion listener or click
        // handler is registered.
        if (shareData.userUploadVoices.isEmpty()) {
            binding.includeLeft.apply {
                ivBgPlay.gone()
                ivPlayWords.gone()
            }
            return
        } else {
            binding.includeLeft.apply {
                ivBgPlay.visible()
                ivPlayWords.visible()
            }
        }

        // When playback finishes by itself the state returns to idle: the animation stops, the
        // animated icon hides and the static play icon returns.
        playWordWorker.setOnAutoCompleteListener {
            playWordWorker.stop()
            binding.includeLeft.ivPlayWords.stopAnimation()
            isPlayWording = false
            binding.includeLeft.apply {
                ivPlayWords.invisible()
                ivBgPlay.visible()
            }
        }

        val view = findViewById<View>(R.id.fl_play_parent)
        view.onceClick {
            if (!isPlayWording) {
                ShareV2PointHelper.addPoint(
                    ShareV2PointHelper.event_bookStudyWorksPopClick,
                    "作品弹窗页面点击",
                    "播放作品",
                    popEntrance = getFrom(), bookInfoData = shareData.bookInfo
                )
                binding.includeLeft.ivBgPlay.gone()
                binding.includeLeft.ivPlayWords.visible()
                // Playback starts before the animation file is decoded. Decoding is asynchronous
                // and onError does nothing, so audio still plays if the animation fails to load.
                playWordWorker.playUrls(shareData.userUploadVoices)
                isPlayWording = true

                parser.decodeFromAssets(
                    "svga/share/share_book_play.svga",
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            binding.includeLeft.ivPlayWords.setImageDrawable(
                                SVGADrawable(
                                    videoItem
                                )
                            )
                            binding.includeLeft.ivPlayWords.startAnimation()
                        }

                        override fun onError() {}
                    })
            } else {
                binding.includeLeft.apply {
                    ivPlayWords.invisible()
                    ivBgPlay.visible()
                }
                playWordWorker.stop()
                binding.includeLeft.ivPlayWords.stopAnimation()
                isPlayWording = false
            }
        }
    }

    /**
     * Both halves fade in over 200 ms with no action at the end; the popup itself is opened with
     * no animation.
     */
    private fun enterAnim() {
        context.apply {
            AnimLoadUtils.loadAnim(
                this, R.anim.anim_alpha_in_0_to_1, binding.includeLeft.llLeftContent, 200,
                onAnimationEnd = { _, _, _ ->
                }
            )

            AnimLoadUtils.loadAnim(
                this, R.anim.anim_alpha_in_0_to_1, binding.includeRight.flRightContent, 200,
                onAnimationEnd = { _, _, _ ->
                }
            )
        }
    }

    /**
     * A null or empty baby_name shows the fallback "宝贝".
     */
    private fun loadUserName(textView: TextView = binding.includeRight.tvUserName) {
        DataManager.getUserInfo()?.baby_name.run {
            if (TextUtils.isEmpty(this)) {
                textView.text = "宝贝"
            } else {
                textView.text = this
            }
        }

    }

    private fun loadUserAvatar(headImg: ImageView = binding.includeRight.ivShareAvatarFrame) {
        headImg.load(DataManager.getUserInfo()?.head_img, defaultFailedRes = R.mipmap.default_avater, isCircle = true)
    }

    private fun dealCoverImage(imageView: ImageView = binding.includeLeft.ivBookImg) {
        // Skips the Glide load when the activity is finishing or destroyed; the cover is
        // centre-cropped with 16 dp rounded corners converted to pixels.
        if (activity.isDestroyed || activity.isFinishing) return

        Glide.with(context)
            .load(shareData.bookInfo?.pictureBookCover)
            .apply(
                RequestOptions().transform(
                    CenterCrop(), RoundedCorners(
                        DensityUtils.dp2px(
                            context, 16f
                        )
                    )
                )
            )
            .into(imageView)
    }

    private fun dealPlayYouWinVoice() {
        // The reward sound plays only when the flow started from StudyFlowActivity, 500 ms after
        // the dialog starts.
        if (shareData.startPage == StudyFlowStartPageType.StudyFlowActivity) {
            jobYouWinJob = activity.lifecycleScope.launch {
                delay(500)
                playAudio(R.raw.flow_reward_youwin)
            }
        }
    }

    /**
     * The text is always set, but the view is made visible only for a positive score (for example
     * 85 gives "85分"); a zero score leaves visibility as the layout sets it.
     */
    private fun initMaxScore(textView: TextView = binding.includeLeft.tvFraction) {
        textView.apply {
            text = "${shareData.maxScore}分"
            if (shareData.maxScore > 0) {
                visibility = View.VISIBLE
            }
        }
    }

    fun playAudio(resId: Int) {
        playWordWorker.stop()
        playWordWorker.play("")
        val aliasPath = Uri.parse("android.resource://${AppContext.get().packageName}/$resId").toString()
        playWordWorker.play(aliasPath)
    }

    /**
     * GONE stops audio and animation. When the window becomes visible again after a completed
     * share, the flag is cleared so this runs once: the share is reported and the dialog closes
     * one second later.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.GONE) {
            playWordWorker.stop()
            binding.includeLeft.ivPlayWords.stopAnimation()
        } else {
            if (tagIsShareComplete) {
                tagIsShareComplete = false
                uploadShareData(false)
                binding.root.postDelayed({ closeDialog() }, 1000)
            }
        }
    }

    /**
     * Public wrapper so counters can be animated from any start value; the callers here always
     * start from 0.
     */
    fun showNumberAnim(text: StarNumTextView, min: Int = 0, max: Int) {
        text.startAnim(min, max)
    }

    // 非学习结果页启动时跳转到排行结果页
    private fun jumpNextPage() {
        // startPage is reset to NONE before shareData is put into the bundle, so the rank page
        // receives NONE. When the flow started from StudyResultV2Activity, no navigation happens.
        val isResultPage = shareData.startPage == StudyFlowStartPageType.StudyResultV2Activity
        shareData.startPage = StudyFlowStartPageType.NONE
        if (!isResultPage) {
            RouteDelegate.build("/bookSharev2/book_rank_result_v2").apply {
                with(Bundle().apply { putParcelable("ShareV2Data", shareData) })
            }.jump()
        }
    }

    /**
     * Cancels all three jobs and stops and releases the worker before the parent's teardown.
     */
    override fun onDestroy() {
        jobYouWinJob?.cancel()
        jobUserVoices?.cancel()
        jobGetShowInfo?.cancel()
        playWordWorker.stop()
        playWordWorker.release()
        super.onDestroy()
    }

    companion object {
        /**
         * 打开学习结果弹框分享
         */
        fun show(
            data: SharePageV2Data,
            activity: AppCompatActivity,
        ) {
            // Destroy-on-dismiss makes dismissing run onDestroy. View mode, no status or
            // navigation bar, no shadow and no popup animation leave the entry fade to enterAnim.
            XPopup.Builder(activity).isDestroyOnDismiss(true).isViewMode(true).hasStatusBar(false)
                .hasNavigationBar(false).hasShadowBg(false).popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(
                    StudyResultShareV2Dialog(
                        data,
                        activity
                    )).show()
        }
    }

}
