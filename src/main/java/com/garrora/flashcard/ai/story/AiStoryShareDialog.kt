/*
 * Builds a share dialog that shows an AI story with the user's nickname, avatar, today's date, the
 * selected words and a QR code, and shares it as an image. onCreate binds the views from the share
 * layout, then fills the header, the story text and the QR code. createBitmap renders the scroll
 * view into the bitmap that the base class shares or saves, and doRealShare sets a fixed title
 * before delegating. Each save, share or close hook calls the base behaviour first and then
 * reports which button was used.
 */
package com.garrora.flashcard.ai.story

import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.share.BaseShareDialog
import com.sylanix.businesslib.dialog.share.WechatShareImpl
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.ktx.extension.calculateSuitableTextSize2
import com.sylanix.ktx.utils.QRUtil
import com.lxj.xpopup.util.XPopupUtils
import com.garrora.flashcard.R
import com.garrora.flashcard.ai.data.AiShareBean

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Ai 故事分享
 */
class AiStoryShareDialog(activity: AppCompatActivity, val aiShareBean: AiShareBean) :
    BaseShareDialog<WechatShareImpl>(activity) {

    private val shareUrl = "https://app.example/download.html?source=AI_story"

    private var mNickName: TextView? = null
    private var mAvatarIv: ImageView? = null

    private var mSelectWordsTv: TextView? = null
    private var mContentTv: TextView? = null

    private var mScrollView: ScrollView? = null

    private var mCreateTimeTv: TextView? = null

    private var mQrcodeIv: ImageView? = null

    override fun getShareLayoutId(): Int {
        return R.layout.flashcard_ai_share_dialog
    }

    /**
     * The views must be bound before the update calls, because every update writes through
     * nullable view fields and silently skips any that are still null.
     */
    override fun onCreate() {
        super.onCreate()
        innerShareContentView?.apply {
            mNickName = findViewById(R.id.ai_share_name)
            mAvatarIv = findViewById(R.id.ai_share_avatar)
            mSelectWordsTv = findViewById(R.id.ai_share_select_words)
            mContentTv = findViewById(R.id.ai_share_content)
            mScrollView = findViewById(R.id.ai_share_scroll_view)
            mCreateTimeTv = findViewById(R.id.ai_share_story_time)
            mQrcodeIv = findViewById(R.id.ai_share_qrcode)
        }

        updateHeaderInfo()
        updateContent()
        createQrcode()
    }

    override fun createBitmap(): Bitmap {
        // The bitmap comes from the scroll view, so the shared image is made from the story area
        // rather than the dialog's own window.
        return XPopupUtils.createScrollViewBitmap(mScrollView)
    }

    override fun doRealShare(shareBean: WeChatShareBean, contentBitmap: Bitmap) {
        // The title is set before delegating so that the base share receives it.
        shareBean.title = "我在Sample Reading创作了AI故事，快来看看吧。"
        super.doRealShare(shareBean, contentBitmap)
    }

    private fun updateHeaderInfo() {
        val userInfo = DataManager.getUserInfo()
        // A null user or an empty baby_name falls back to the fixed default, so nickName is
        // non-null when it is asserted below.
        val nickName = if (userInfo?.baby_name.isNullOrEmpty()) "宝贝" else userInfo?.baby_name

        mNickName?.let { calculateSuitableTextSize(it, nickName!!, 0, 22f) }
        val headerUrl = userInfo?.head_img ?: ""
        // The avatar is loaded only for a non-empty URL; otherwise the ImageView keeps whatever
        // the layout gives it.
        if (headerUrl.isNotEmpty()) {
            mAvatarIv?.let {
                ImageLoaderManager.getInstance().loadCircleImage(headerUrl, it)
            }
        }

        mCreateTimeTv?.let { tv ->
            val content = context.getString(R.string.ai_share_story_time, DateUtils.millisecondToDate(Date().getTime(), "yyyy-MM-dd"))
            val spannable = SpannableString(content)
            // The first five characters get one colour and the rest get the other; for example, a
            // 15-character string gets color_995339 on characters 0–4 and color_E57A48 on
            // characters 5–14.
            spannable.setSpan(getForegroundSpanColor(), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The second span is added only when there is text after the first five characters.
            if (spannable.length > 5) {
                spannable.setSpan(
                    getE57SpanColor(),
                    5,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv.text = spannable
        }

        mSelectWordsTv?.text = aiShareBean.getSelectWords()
    }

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

    // Fits the text size once the view has been laid out and its width is known
    private fun calculateSuitableTextSize(
        textView: TextView,
        source: CharSequence,
        paddingWidth: Int = 0,
        fontSize: Float
    ) {
        // The text is set right away so it shows before it is resized.
        textView.text = source
        // Width is zero until layout, so fitting waits for the first pre-draw pass.
        textView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so the fit runs once and not on every frame.
                textView.viewTreeObserver.removeOnPreDrawListener(this)
                // The width available for the text is the view width minus paddingWidth, which the
                // only caller passes as 0.
                textView.calculateSuitableTextSize2(textView.width - paddingWidth, source, fontSize)
                // Returning true lets the current frame draw.
                return true
            }
        })
    }

    private fun updateContent() {
        mContentTv?.text = this@AiStoryShareDialog.aiShareBean.getContent()
    }

    private fun createQrcode() {
        // The QR bitmap is built off the main thread, and only a non-null result is posted back to
        // the main thread to update the ImageView.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // This is a square code 38 dp wide, converted to pixels for the current screen
                // density.
                val qrcodeSize = DensityUtils.dp2px(context, 38f)
                val bitmap: Bitmap? = QRUtil.createQRCodeBitmap(
                    shareUrl, qrcodeSize, qrcodeSize, "utf-8", "L", "1", Color.BLACK, Color.WHITE, null, 0.0f, null
                )
                if (bitmap != null) {
                    withContext(Dispatchers.Main) {
                        mQrcodeIv?.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    private fun getForegroundSpanColor(): ForegroundColorSpan {
        return ForegroundColorSpan(context.getResources().getColor(R.color.color_995339))
    }

    private fun getE57SpanColor(): ForegroundColorSpan {
        return ForegroundColorSpan(context.getResources().getColor(R.color.color_E57A48))
    }

    private fun reportShare(buttonName: String) {
        // Every report sends the same event with a single button_name parameter naming the button
        // that was used.
        val param = mutableMapOf<String, String>()
        param["button_name"] = buttonName
        StatisticsHelper.getHelper().customEventTrack("aiStoryStoryShareTypeClick", "AI讲故事分享类型点击", param)
    }
}
