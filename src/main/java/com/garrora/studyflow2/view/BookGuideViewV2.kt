/*
 * Displays a picture book's cover, title, theme, word count, reading time and introduction, plays
 * its audio guide, and offers an AI animation entry. setData is the one entry point: it fills the
 * inflated binding from a Builder's BookDetails, wires the sound, animation and continue buttons,
 * and starts the guide audio when the worker has no current URL. Tapping the animation entry
 * either fetches play info on a background coroutine and routes to the player, or opens a VIP
 * dialog whose buttons route to login or payment and send tracking events. Detaching stops and
 * releases the audio worker and cancels the pending request.
 */
package com.garrora.studyflow2.view

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.aliyunplayer.PlayAuthDecrypt
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.api.ApiService
import com.sylanix.library.new_version.entity.AiPlayInfoReq
import com.sylanix.library.new_version.entity.AiPlayInfoResp
import com.bumptech.glide.Glide
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowBookDetailGuideViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.getPointBookType

class BookGuideViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context,attrs, defStyleAttr) {
    /**
     * Set by setData and read later by the click handlers and the dialog's tracking. It stays null
     * until setData receives a Builder that carries a book.
     */
    private var bookDetail: BookDetails? = null
    /**
     * Holds only the most recent play-info request. A second tap replaces the reference, so only
     * the latest request is cancelled on detach.
     */
    private var job: Job? = null

    /**
     * Built on first use from the application's Retrofit helper. AppContext.get() must return a
     * BaseApplication, or the cast throws.
     */
    internal val apiService: ApiService by lazy {
        (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
            .create(ApiService::class.java)
    }

    /**
     * Inflating with attachToParent true adds the layout as this FrameLayout's child on first
     * access. The first binding access in setData is therefore what puts the content on screen.
     */
    private val binding by lazy {
        FlowBookDetailGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
    }


    // 描述音频播放器
    private val mDescPlayWorker: PlayWorker by lazy {
        // Created through MediaPlayerHelper on first use and released in onDetachedFromWindow.
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    /**
     * If builder.bookDetail is null, no book fields or buttons are bound, and only the continue
     * listener is attached.
     */
    fun setData(builder: Builder) {
        bookDetail = builder.bookDetail
        bookDetail?.let {
            Glide.with(context).load(it.pictureBookCover).into(binding.bookCover)
            binding.bookDetailTitle.text = it.pictureBookName
            binding.bookDetailThemeValue.text = it.ThemeCn
            binding.bookDetailWordsCountValue.text = it.wordNum.toString()
            // Reading time is shown in minutes, so a readTime of 5 displays as "5分钟".
            binding.bookDetailReadingTimeValue.text =
                it.readTime.toString() + "分钟"


            // The enabled icon needs both introduction and audioGuide to be non-empty. This only
            // picks the image; the click handler below is set either way.
            val soundResId =
                if (isSoundEnable(it)) R.mipmap.book_detail_sound else R.mipmap.book_detail_sound_disable
            binding.bookDetailSound.setImageResource(soundResId)
            // Each tap stops current playback and starts the guide audio again.
            binding.bookDetailSound.onceClick { _ ->
                mDescPlayWorker.stop()
                mDescPlayWorker.play("")
                mDescPlayWorker.play(it.audioGuide)
            }
            // Autoplay runs only when the worker has no current URL, so calling setData again
            // while a URL is set does not restart the audio.
            if (TextUtils.isEmpty(mDescPlayWorker.currentUrl)) {
                mDescPlayWorker.play(bookDetail?.audioGuide)
            }
            // An empty or null introduction falls back to the book_detail_no_description string.
            binding.bookDetailDesc.text = if (TextUtils.isEmpty(it.introduction)) {
                resources.getString(R.string.book_detail_no_description)
            } else it.introduction

            // The argument is null when bookDetail is null; updateAnimationEntry treats null the
            // same as false.
            updateAnimationEntry(bookDetail?.showAiAnimationEntry())
            binding.imgAnimationEntry.onceClick {
                // Guide audio is stopped first so it does not keep playing under the dialog or the
                // animation player.
                if(mDescPlayWorker.isPlaying()){
                    mDescPlayWorker.stop()
                }
                // Only a hasAiLesson value of exactly 1 fetches play info. Any other value,
                // including null, shows the SVIP dialog. A missing id is sent as 0.
                if (bookDetail?.hasAiLesson == 1) {
                    getAiLessonPlayInfo(bookDetail?.id ?: 0)
                } else {
                    val contentTitleText = context.getString(R.string.ai_upgrade_svip)
                    val contentSpan = getVipContentText(context)
                    showVipDialog(contentTitleText, contentSpan, context, isAIAnim = true)
                }
            }
        }

        // The continue listener is attached whether or not a book was supplied.
        builder.onNextClickListener?.let {
            addClickListener(it)
        }
    }

    /**
     * 添加点击按钮的监听
     */
    private fun addClickListener(onClickListener: View.OnClickListener) {
        binding.flowButtonContinue.onceClick(onClickListener)
    }

    /**
     * 动画入口更新
     * @param animationEntry 为 true 时显示入口，否则隐藏
     */
    private fun updateAnimationEntry(animationEntry: Boolean? = false) {
        if (animationEntry == true) {
            binding.imgAnimationEntry.visible()
        } else {
            binding.imgAnimationEntry.gone()
        }
    }

    /**
     * The request runs on GlobalScope and Dispatchers.IO, so it is tied to this view only through
     * the job that onDetachedFromWindow cancels. Failures go to the configured exception handler,
     * if one is set, with a null first argument.
     */
    private fun getAiLessonPlayInfo(bookId: Int) {
        var aiPlayInfoResp: AiPlayInfoResp? = null
        job = GlobalScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    aiPlayInfoResp =
                        apiService.getAIAnimationPlayInfoV5(
                            AiPlayInfoReq(
                                DataManagerV5.memberId,
                                bookId
                            )
                        ).data
                }.onFailure {

                    IKtxConfig.getInstance().exceptionHandler?.onHandlerException(null, it)
                }.onSuccess {
                    // onSuccess also fires when the response data is null, and then nothing
                    // happens. Routing needs a non-empty playAuth. That token is passed through
                    // PlayAuthDecrypt before it is sent to the player route with videoId, region
                    // and bookId.
                    aiPlayInfoResp?.let { aiPlayInfoResp ->
                        if (!TextUtils.isEmpty(aiPlayInfoResp.playAuth)) {
                            val playAuth = PlayAuthDecrypt.decryptPlayAuth(aiPlayInfoResp.playAuth)
                            val region = aiPlayInfoResp.region
                            RouteDelegate.build("/library/aliyun_play_ai_anim")
                                .withString("playAuth", playAuth)
                                .withString("vid", aiPlayInfoResp.videoId)
                                .withString("region", region)
                                .withInt("bookId", aiPlayInfoResp.bookId)
                                .jump()

                        }
                    }
                }
            }

        }
    }


    /**
     * 简介和导读音频都不为空时声音按钮可用
     */
    private fun isSoundEnable(bd: BookDetails): Boolean {
        // For example, a book with an introduction but no audioGuide returns false.
        return !TextUtils.isEmpty(bd.introduction) && !TextUtils.isEmpty(bd.audioGuide)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The worker is stopped before it is released, and then the pending play-info request is
        // cancelled.
        mDescPlayWorker.stop()
        mDescPlayWorker.release()
        job?.cancel()
    }

    /**
     * isAIAnim is passed on to goAppStore, so the payment page opens with the AI animation SKU.
     */
    private fun showVipDialog(
        title: String,
        content: String,
        context: Context,
        isAIAnim: Boolean = false
    ) {
        VipDialogV2.Builder().apply {
            this.content = content
            this.title = title
            // Guests get a two-button dialog with a login label on the left. Logged-in users get a
            // single button on the right that reads "升级SVIP" for VIPs, and otherwise shows the
            // buy_svip string.
            if (DataManager.isGuestLogin()) {
                this.single = false
                this.leftBtnLabel = "去登录"
            } else {
                this.single = true
                this.rightBtnLabel =
                    if (DataManager.getUserInfo()?.isVip() == true)
                        "升级SVIP"
                    else
                        context.getString(com.sylanix.library.R.string.buy_svip)
            }
            setDialogListener(object : VipDialogV2.OnDialogListener {
                override fun onCloseClick(dialog: Dialog) {
                    // Every button reports bookBriefPopupClick with its button name and the book
                    // type. getPointBookType is called on the nullable bookDetail.
                    val map = mutableMapOf(
                        "button_name" to "关闭",
                        "book_type" to bookDetail.getPointBookType()
                    )
                    StatisticsHelper.getHelper()
                        .customEventTrack("bookBriefPopupClick", "伴读开通SVIP弹窗点击", map)
                }

                override fun onLeftBtnClick(dialog: Dialog, title: String) {
                    RouteDelegate.login()
                        .withString("mode", "common")
                        .jump()
                    val map = mutableMapOf(
                        "button_name" to "去登录",
                        "book_type" to bookDetail.getPointBookType()
                    )
                    StatisticsHelper.getHelper()
                        .customEventTrack("bookBriefPopupClick", "伴读开通SVIP弹窗点击", map)
                }

                override fun onRightBtnClick(dialog: Dialog, title: String) {
                    goAppStore(isAIAnim)
                    val map = mutableMapOf(
                        "button_name" to "开通",
                        "book_type" to bookDetail.getPointBookType()
                    )
                    StatisticsHelper.getHelper()
                        .customEventTrack("bookBriefPopupClick", "伴读开通SVIP弹窗点击", map)
                }
            })
        }
            .build(context)
            .show()
        // The exposure event is sent after show(). Book fields are added only when bookDetail is
        // non-null. toString turns a null field into the text "null".
        val map = mutableMapOf("entrance_describe" to "伴读动画")
        bookDetail?.let {
            map["book_id"] = it.id.toString()
            map["book_name"] = it.pictureBookName.toString()
            map["book_level"] = it.lowerLevelDesc.toString()
            map["book_theme"] = it.ThemeCn.toString()
            map["book_type"] = (bookDetail).getPointBookType()
        }
        StatisticsHelper.getHelper().customEventTrack("bookBriefPopupView", "学习流扉页VIP弹窗曝光", map)
    }

    /**
     * 跳转支付页开通vip
     */
    private fun goAppStore(isAIAnim: Boolean = false) {
        val router = RouteDelegate
            .payment()
        // sku_type is set only for the AI animation path; otherwise the payment page opens without
        // it.
        if (isAIAnim) {
            router.withInt("sku_type", SkuJumpType.AI_ANIM_KA.value)
        }
        router.jump()

    }

    private fun getVipContentText(context: Context): String {
        // VIP users get the upgrade text. Everyone else, including users with no user info, gets
        // the purchase text.
        return if (DataManager.getUserInfo()?.isVip() == true)
            context.getString(com.sylanix.library.R.string.ai_upgrade_svip_content)
        else
            context.getString(com.sylanix.library.R.string.ai_buy_svip_content)
    }


    /**
     * A plain holder with two optional fields, which setData reads once.
     */
    class Builder {
        var bookDetail: BookDetails? = null
        var onNextClickListener: View.OnClickListener? = null
    }
}
