/*
 * Builds a share dialog for an AI-generated story and shares it to WeChat as a web card. onCreate
 * binds the views inside the base dialog's content view. It then fills the header with name,
 * avatar, VIP badge and a colored sentence with the chosen words, sets the story text, and starts
 * QR code generation in the background. When the user shares, createWebShareBean renders
 * captureView to a bitmap on the IO dispatcher, saves it, and packs it with link, title and
 * description. Each share, save or close hook reports a tracking event labelled with the pressed
 * button.
 */
package com.garrora.flashcard.ai.story

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.dialog.share.BaseShareDialogNew
import com.sylanix.businesslib.dialog.share.WechatShareImpl
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.utils.QRUtil
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.garrora.flashcard.R
import com.garrora.flashcard.ai.data.AiShareBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiStoryShareDialogNew(activity: AppCompatActivity, val aiShareBean: AiShareBean) : BaseShareDialogNew<WechatShareImpl>(activity) {
    /**
     * Only encoded into the QR code image; the shared web link comes from aiShareBean instead.
     */
    private val shareUrl = "https://download.example/download.html?source=AIstoryshare"
    private var mNickName: TextView? = null //用户名
    private var mAvatarIv: ImageView? = null //用户头像
    private var vipLevelTv: RoundTextView? = null//vip等级
    private var mSelectWordsTv: TextView? = null //选取的单词
    /**
     * Root of the region turned into the share image; stays null until onCreate binds it.
     */
    private var captureView: ViewGroup? = null
    private var mContentTv: TextView? = null //内容
    private var mQrcodeIv: ImageView? = null //二维码

    override fun getShareLayoutId() = R.layout.flashcard_ai_share_dialog_new


    override fun onCreate() {
        super.onCreate()

        // If the base content view is null, every field stays null and all later ?. calls silently
        // do nothing.
        innerShareContentView?.run {
            mNickName = findViewById(R.id.ai_share_user_name)
            mAvatarIv = findViewById(R.id.ai_share_user_avatar)
            mSelectWordsTv = findViewById(R.id.ai_share_choose_words_tv)
            mContentTv = findViewById(R.id.ai_content_tv)
            mQrcodeIv = findViewById(R.id.ai_share_qr_iv)
            vipLevelTv = findViewById(R.id.ai_share_user_level_tv)
            captureView = findViewById(R.id.ai_share_dialog_lay)
        }
        // Must run after the findViewById block, since each step writes into the views bound
        // there.
        updateHeaderInfo()
        updateContent()
        createQrcode()
    }

    private fun updateHeaderInfo() {
        val userInfo = DataManager.getUserInfo()
        mNickName?.text = DataManagerV5.getUserName()
        // The avatar is requested only for a non-null, non-empty head_img; otherwise the layout's
        // default image stays.
        userInfo?.head_img?.let { headImg ->
            if (headImg.isNotEmpty()) {
                mAvatarIv?.let {
                    ImageLoaderManager.getInstance().loadCircleImage(headImg, it)
                }
            }
        }

        // SVIP is tested first, so a user flagged as both SVIP and VIP gets the SVIP badge and its
        // purple background.
        val text = if (userInfo?.isSVip == true) {
            vipLevelTv?.delegate?.setBackgroundColor(Color.parseColor("#c153fb"))
            "SVIP"
        } else if (userInfo?.isVip == true) {
            vipLevelTv?.delegate?.setBackgroundColor(Color.parseColor("#eba722"))
            "VIP"
        } else ""
        // For a user with neither flag the text is empty and the badge keeps whatever visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(text)) {
            vipLevelTv?.visibility = View.VISIBLE
            vipLevelTv?.text = text
        }

        mSelectWordsTv?.let {
            val content = SpannableStringBuilder()
            content.append(buildSpan("我选取了 ", "#91503C"))
            // buildSpan returns null for empty words, so the elvis appends an empty string and the
            // sentence reads straight through.
            content.append(buildSpan(aiShareBean.selectWords, "#FF5527") ?: "")
            content.append(buildSpan(" 创作了一个精彩的故事，快来看看吧～", "#91503C"))
            it.text = content
        }
    }

    /**
     * Colors the whole of content with the hex color s via Color.parseColor. Returns null when
     * content is null or empty, so callers must handle a missing span.
     */
    private fun buildSpan(content: String, s: String): SpannableString? {
        return if (TextUtils.isEmpty(content)) null else {
            SpannableString(content).apply {
                setSpan(ForegroundColorSpan(Color.parseColor(s)), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * The bitmap is rendered, saved and the bean filled inside withContext(Dispatchers.IO). The
     * function returns only after that block completes.
     */
    override suspend fun createWebShareBean(scene: Int): WeChatShareBean {
        var shareBean = WeChatShareBean()
        withContext(Dispatchers.IO) {
            val bitmap = createBitmap()
            val imageUrl = saveBpToLocal(bitmap)
            shareBean.scene = scene
            shareBean.type = WeChatShareBean.TYPE_WEB
            shareBean.webUrl = getShareLink()
            shareBean.title = getShareTitle()
            shareBean.description = "手掌上的美国小学图书馆-开口神器"
            shareBean.imageUrl = imageUrl

        }

        return shareBean
    }

    /**
     * Needs captureView to have been measured with a non-zero size, because Bitmap.createBitmap
     * rejects zero dimensions. The return inside apply leaves createBitmap itself with the drawn
     * bitmap, so null comes back only when captureView is null.
     */
    override fun createBitmap(): Bitmap? {

        captureView?.run {
            Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888).apply {
                this@run.draw(Canvas(this))
                return this
            }
        }
        return null
    }

    override fun getShareTitle(): String {
        return "我在ABC Reading创作了AI故事，快来看看吧。"
    }

    override fun getShareLink(): String {
        return aiShareBean.aiShareLink
    }

    /**
     * Each after-share hook keeps the base behaviour via super, then reports its own button label.
     */
    override fun afterSaveImage(isSuccess: Boolean) {
        super.afterSaveImage(isSuccess)
        reportShare("图片下载")
    }

    override fun afterShareToCircle() {
        super.afterShareToCircle()
        reportShare("朋友圈")
    }

    override fun afterShareToFriends() {
        super.afterShareToFriends()
        reportShare("微信")
    }

    override fun clickClose() {
        super.clickClose()
        reportShare("关闭")
    }

    private fun updateContent() {
        mContentTv?.text = aiShareBean.content

    }
    /**
     * The QR code is built as a 38dp square on the IO dispatcher, and only a non-null result is
     * posted to the ImageView on the main dispatcher. The launch is in GlobalScope, so it is not
     * cancelled when the dialog closes.
     */
    private fun createQrcode() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val sd = DensityUtils.dp2px(context, 38F)
                val qrCodeBitmap = QRUtil.createQRCodeBitmap(
                    shareUrl,
                    sd,
                    sd,
                    "utf-8",
                    "L",
                    "1",
                    Color.BLACK,
                    Color.WHITE,
                    null,
                    0F,
                    null
                )
                if (qrCodeBitmap != null) {
                    withContext(Dispatchers.Main) {
                        mQrcodeIv?.setImageBitmap(qrCodeBitmap)
                    }
                }
            }
        }
    }
    private fun getForegroundSpanColor():ForegroundColorSpan{
        return ForegroundColorSpan(context.resources.getColor(R.color.color_995339))
    }

    private fun getE57SpanColor():ForegroundColorSpan{
        return ForegroundColorSpan(context.resources.getColor(R.color.color_E57A48))
    }
    /**
     * Sends one custom event whose button_name parameter tells which action was taken.
     */
    private fun reportShare(buttonName:String){
        StatisticsHelper.getHelper().customEventTrack("aiStoryStoryShareTypeClick", "AI讲故事分享类型点击", mutableMapOf("button_name" to buttonName))
    }

    /**
     * Matches the TYPE_WEB set on the bean in createWebShareBean.
     */
    override fun getShareType() = WeChatShareBean.TYPE_WEB
}
