/*
 * Fills a book detail guide card from the BookDetails carried by a Builder. setData binds the
 * cover, title, theme, level, word count, reading time, description, a VIP badge and a
 * flex-wrapped word list, then wires the audio, AI animation, word and continue click paths. The
 * continue button and the cover share one listener that first stores an SPHelper flag. 300 ms
 * later a posted task starts the button's breathing animation and, only while that flag is still
 * false, plays the SVGA next-step hint. Tapping the AI animation entry either fetches play info on
 * a GlobalScope job and routes to the player, or opens a VipDialogV2 whose buttons route to login
 * or payment and log statistics events; the job is cancelled when the view detaches.
 */
package com.garrora.studyflow3.view

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.aliyunplayer.PlayAuthDecrypt
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.ktx.utils.breathAnimation
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.flexbox.FlexboxLayoutManager
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.data.Words
import com.sylanix.library.new_version.api.ApiService
import com.sylanix.library.new_version.entity.AiPlayInfoReq
import com.sylanix.library.new_version.entity.AiPlayInfoResp
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowBookDetailGuideViewV3Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.getPointBookType

class BookGuideViewV3 @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0):FrameLayout(context,attrs,defStyleAttr) {

    /**
     * Set only by setData and read later by the click handlers and statistics maps, so it stays
     * null until setData runs and then holds the latest builder's detail.
     */
    private var bookDetail: BookDetails? = null

    /**
     * Receives false when the guide audio icon is tapped and true when the AI animation entry is
     * tapped, before that entry's own handling runs.
     */
    var onPlayBookDescListener : ((playAiAnimation:Boolean)->Unit)? = null

    /**
     * Inflating with this view as parent and attach set to true adds the layout on first access,
     * which happens inside setData or through playImage.
     */
    private val binding: FlowBookDetailGuideViewV3Binding by lazy {
        FlowBookDetailGuideViewV3Binding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Invoked with the Words at the tapped position of the word list; nothing happens if the host
     * leaves it unset.
     */
    var onWordClickListener: ((word: Words) -> Unit)? = null

    val playImage : ImageView by lazy {
        binding.bookDetailSound
    }

    /**
     * SPHelper key whose false or absent value means the next-step guide animation is still shown;
     * the first continue or cover click sets it to true.
     */
    private val spDataKey = "book_guide_view_v3_guide_showed"


    /**
     * Created lazily, so the retrofit service is only built when the first AI lesson request runs.
     */
    internal val apiService: ApiService by lazy {
        (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(ApiService::class.java)
    }

    /**
     * 初始化数据
     */
    fun setData(builder: Builder) {
        // A null detail skips all the binding below, but the next listener and the delayed guide
        // are still set up.
        bookDetail = builder.bookDetail
        LogUtil.i("BookGuideViewV3 ： ${GsonUtil.GsonString(bookDetail)}")
        bookDetail?.apply book@{
            initWorldList(this.wordsList)
            setVip(this.useType)
            Glide.with(context).load(pictureBookCover).into(binding.bookCover)
            binding.bookDetailTitle.text = this.pictureBookName
            binding.bookDetailThemeValue.text = this.ThemeCn
            // The level text inserts lowerLevelDesc into the resource format string.
            binding.bookDetailLevel.text =
                String.format(getStringFromResource(R.string.library_book_level_format), this.lowerLevelDesc)
            binding.bookDetailWordsCountValue.text = this.wordNum.toString()
            // The reading time gets a plain suffix, for example 15 becomes "15min".
            binding.bookDetailReadingTimeValue.text = "${this.readTime}min"
            //导读音频播放。
            binding.bookDetailSound.apply {
                // The audio icon shows only when both introduction and audioGuide are non-empty,
                // the same check isSoundEnable applies.
                this.visibility = if (isSoundEnable(this@book)) View.VISIBLE else View.GONE
                this.onceClick {
                    onPlayBookDescListener?.invoke(false)
                }
            }
            // A null or empty introduction falls back to the no-description string.
            binding.bookDetailDesc.text = if (TextUtils.isEmpty(introduction)) {
                resources.getString(R.string.book_detail_no_description)
            } else {
                introduction
            }

            // showAiAnimationEntry may return null, which hides the entry the same way false does.
            updateAnimationEntry(bookDetail?.showAiAnimationEntry())
            binding.imgAnimationEntry.onceClick {
                onPlayBookDescListener?.invoke(true)
                // Only hasAiLesson equal to 1 fetches play info, with a missing id sent as 0; any
                // other value opens the upgrade dialog with vip-dependent content.
                if (bookDetail?.hasAiLesson == 1) {
                    getAiLessonPlayInfo(bookDetail?.id ?: 0)
                } else {
                    showVipDialog(
                        context.getString(R.string.ai_upgrade_svip),
                        getVipContentText(context),
                        context,
                        true
                    )
                }
            }
        }
        // The button and cover get a click handler only when a next listener is given; the flag is
        // written before the host listener runs.
        builder.onNextClickListener?.also { listener ->
            addClickListener {
                SPHelper.put(context, spDataKey, true)
                listener.onClick(this)
            }
        }

        // The guide check runs when this delayed task executes, so a continue or cover click
        // within the 300 ms already suppresses the hint.
        binding.root.postDelayed({
            binding.flowButtonContinue.breathAnimation()
            showGuide()
        }, 300)

    }

    /**
     * 引导提示。
     */
    private fun showGuide() {
        //显示引导提示。
        val showed = SPHelper.get(context, spDataKey, false) as Boolean
        if (!showed) {
            binding.svgaNextGuide.visibility = View.VISIBLE
            binding.svgaNextGuide.loops = 0
            val parser = SVGAParser.shareParser()
            parser.init(context)
            // Decoding is asynchronous; onError does nothing, so a failed decode leaves the SVGA
            // view visible but empty.
            SVGAParser.shareParser().decodeFromAssets("svga/lib_uikit_next_guide.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.svgaNextGuide.setVideoItem(videoItem)
                        binding.svgaNextGuide.startAnimation()
                    }

                    override fun onError() {}
                })
        }
    }


    private fun setVip(vipType: Int) {
        // Any other useType, such as 2, leaves ivVip with its layout default visibility and image.
        when (vipType) {
            // 免费
            0 -> {
                binding.ivVip.visible()
                binding.ivVip.setImageResource(R.mipmap.ic_bg_free_v3)
            }
            // VIP
            1 -> {
                binding.ivVip.visible()
                binding.ivVip.setImageResource(R.mipmap.ic_bg_vip_v3)
            }
            //已获得
            3 -> {
                binding.ivVip.visible()
                binding.ivVip.setImageResource(R.mipmap.book_detail_got_v3)
            }
        }
    }

    /**
     * 词云初始化。
     */
    private fun initWorldList(words: List<Words>) {
        // An empty list hides spaceView while keeping its space and returns before llWordsList is
        // made visible.
        if (words.isEmpty()) {
            binding.spaceView.visibility = View.INVISIBLE
            return
        }
        binding.llWordsList.visibility = View.VISIBLE
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = 0
        layoutManager.flexWrap = 1
        layoutManager.justifyContent = 0
        binding.flWordsList.layoutManager = layoutManager
        // The adapter gets a mutable copy while clicks index the original words, so both keep the
        // same order; getOrNull skips the callback for an out-of-range position.
        val worldList = words.toMutableList()
        binding.flWordsList.adapter = BookGuideViewV3RecycleAdapter(context, worldList).apply {
            this.setOnItemClickListener { _, _, position ->
                words.getOrNull(position)?.apply {
                    onWordClickListener?.invoke(this)
                }
            }
        }
    }
    /**
     * 添加点击事件
     */
    private fun addClickListener(onClickListener: OnClickListener) {
        // Both views share the same listener, so tapping the cover acts like pressing continue.
        binding.flowButtonContinue.onceClick(onClickListener)
        binding.bookCover.onceClick(onClickListener)
    }

    /**
     * 更新AI动画入口
     */
    private fun updateAnimationEntry(animationEntry: Boolean? = false) {
        // Only an explicit true shows the entry; false and null both hide it.
        if (animationEntry == true) {
            binding.imgAnimationEntry.visible()
        } else {
            binding.imgAnimationEntry.gone()
        }
    }

    /**
     * Holds only the latest AI play-info request; each new tap replaces it, and
     * onDetachedFromWindow cancels whichever one is current.
     */
    private var job: Job? = null


    private fun getAiLessonPlayInfo(bookId : Int){
        try {
            // GlobalScope is not tied to this view's lifetime, which is why the job is kept for
            // cancellation on detach.
            job = GlobalScope.launch {
                try {
                    var data : AiPlayInfoResp? = null
                    withContext(Dispatchers.IO){
                        // The request runs on the IO dispatcher with the member id and book id; a
                        // null data field ends the coroutine without navigating.
                        data = apiService.getAIAnimationPlayInfoV5(AiPlayInfoReq(DataManagerV5.getMemberId(),bookId)).data
                    }
                    data?.apply {
                        // Navigation happens only with a non-empty playAuth, passing the decrypted
                        // value with the response's videoId, region and bookId.
                        if (!TextUtils.isEmpty(this.playAuth)) {
                            RouteDelegate.build("/library/aliyun_play_ai_anim")
                                .withString("playAuth", PlayAuthDecrypt.decryptPlayAuth(this.playAuth))
                                .withString("vid", this.videoId)
                                .withString("region", this.region)
                                .withInt("bookId",this.bookId)
                                .jump()
                        }
                    }
                } catch (e: Throwable) {
                    // Request or routing failures go to the configured exception handler, if one
                    // is set.
                    IKtxConfig.getInstance().exceptionHandler?.onHandlerException(null, e)
                }
            }
        } catch (e: Throwable) {
            IKtxConfig.getInstance().exceptionHandler?.onHandlerException(null, e)
        }
    }

    /**
     * 是否可以进行音频播放
     */
    private fun isSoundEnable(bookDetail: BookDetails): Boolean {
        return !TextUtils.isEmpty(bookDetail.introduction) && !TextUtils.isEmpty(bookDetail.audioGuide)
    }

    /**
     * Cancelling here stops a pending play-info request from routing to the player after the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }


    /**
     * A guest gets a two-button dialog whose left button leads to login; a logged-in user gets a
     * single right button labelled by vip state.
     */
    private fun showVipDialog(title: String, content: String, context: Context, isAIAnim: Boolean = false) {
        val builder = VipDialogV2.Builder().apply {
            setContent(content)
            setTitle(title)
            if (DataManager.isGuestLogin()) {
                setSingle(false)
                setLeftBtnLabel("去登录")
            } else {
                setSingle(true)
                setRightBtnLabel(
                    if (DataManager.getUserInfo()?.isVip() == true) {
                        "升级SVIP"
                    } else context.getString(com.sylanix.library.R.string.buy_svip)
                )
            }
            setDialogListener(object : VipDialogV2.OnDialogListener {
                override fun onCloseClick(dialog: Dialog) {
                    // Each dialog button logs the same click event and differs only in
                    // button_name; book_type comes from the current bookDetail.
                    StatisticsHelper.getHelper().customEventTrack(
                        "bookBriefPopupClick", "伴读开通SVIP弹窗点击",
                        mutableMapOf("button_name" to "关闭", "book_type" to bookDetail.getPointBookType())
                    )
                }

                override fun onLeftBtnClick(dialog: Dialog, title: String) {
                    RouteDelegate.login().withString("mode", "common").jump()
                    StatisticsHelper.getHelper().customEventTrack(
                        "bookBriefPopupClick", "伴读开通SVIP弹窗点击",
                        mutableMapOf("button_name" to "去登录", "book_type" to bookDetail.getPointBookType())
                    )
                }

                override fun onRightBtnClick(dialog: Dialog, title: String) {
                    goAppStore(isAIAnim)
                    StatisticsHelper.getHelper().customEventTrack(
                        "bookBriefPopupClick", "伴读开通SVIP弹窗点击",
                        mutableMapOf("button_name" to "开通", "book_type" to bookDetail.getPointBookType())
                    )
                }
            })
        }.build(context)
        // After the dialog is shown, one exposure event is logged; the book fields are added only
        // when bookDetail is set, each converted with toString.
        builder.show()
        val pointMap = mutableMapOf("entrance_describe" to "伴读动画")
        bookDetail?.apply {
            pointMap["book_id"] = this.id.toString()
            pointMap["book_name"] = this.pictureBookName.toString()
            pointMap["book_level"] = this.lowerLevelDesc.toString()
            pointMap["book_theme"] = this.ThemeCn.toString()
            pointMap["book_type"] = bookDetail.getPointBookType()
        }
        StatisticsHelper.getHelper().customEventTrack("bookBriefPopupView", "学习流扉页VIP弹窗曝光", pointMap)
    }
    /**
     * A true isAIAnim adds the AI_ANIM_KA sku_type to the payment route; the only call, from the
     * right dialog button, passes the value showVipDialog received, which is true here.
     */
    private fun goAppStore(isAIAnim: Boolean = false) {
        val jump = RouteDelegate.payment()
        if (isAIAnim) {
            jump.withInt("sku_type", SkuJumpType.AI_ANIM_KA.value)
        }
        jump.jump()
    }


    /**
     * Picks the upgrade text for vip users and the purchase text otherwise, matching the right
     * button label chosen in showVipDialog.
     */
    private fun getVipContentText(context: Context): String {
        return if (DataManager.getUserInfo()?.isVip() == true) {
            context.getString(com.sylanix.library.R.string.ai_upgrade_svip_content)
        } else {
            context.getString(com.sylanix.library.R.string.ai_buy_svip_content)
        }
    }


    /**
     * Plain holder that setData reads once; changing its fields afterwards does not update the
     * view.
     */
    class Builder {
        /**
         * 绘本详情对象
         */
        var bookDetail: BookDetails? = null

        /**
         * 下一步按钮监听
         */
        var onNextClickListener: OnClickListener? = null
    }

}
