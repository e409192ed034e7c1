/*
 * Shows a full-screen reminder when a trial ends, using trial data loaded through a TrailViewModel
 * scoped to the host context. When the data arrives or is already cached, a style is chosen by an
 * A/B experiment value and rendered as an image, an SVGA animation, or the configured default
 * image, with audio played unless the device is silent. Tapping the content routes to payment with
 * the TRAIL_REMIND sku type. OnDialogListener is notified on show, back-button close, content tap
 * and dismiss. The audio worker is stopped on dismiss and released on destroy.
 */
package com.sylanix.businesslib.dialog

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.data.trial.TrailData
import com.sylanix.businesslib.data.trial.TrailStyle
import com.sylanix.businesslib.data.trial.TrailViewModel
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

class TrialRemindDialog(val builder: Builder, context: Context) : FullScreenPopupView(context) {

    private val mPlayWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    private val svgaParser by lazy { SVGAParser.shareParser() }

    /**
     * The context must implement ViewModelStoreOwner, or the cast throws on first access; an owner
     * that is reused keeps its loaded data between showings.
     */
    private val vm: TrailViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(TrailViewModel::class.java)
    }

    class Builder {

        var dialogListener: OnDialogListener? = null

        /**
         * Read once when the Builder is created; a null or empty value makes showImageByUrl fall
         * back to the bundled default image.
         */
        var contentUrl: String? = DataManager.getConfigData()?.non_vip_abtest_pic

        fun build(context: Context): TrialRemindDialog {
            return TrialRemindDialog(this, context)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_trial_remind_lauout
    }

    override fun onCreate() {
        super.onCreate()
        vm.getTrailData()

        // The tracked style_id reads the current LiveData value, so it is -1 when no data has
        // loaded or no experiment value exists.
        findViewById<ImageView>(R.id.btn_back).onceClick {
            StatisticsHelper.getHelper().customEventTrack(
                "trialExpiredPopupClick",
                "体验结束提示弹窗显示",
                mapOf(
                    "button_name" to "返回",
                    "style_id" to getStyleId(vm.mTrailData.value).toString()
                )
            )

            builder.dialogListener?.onCloseClick()
            dismiss()
        }

        // Every emission re-runs showContent, which sends the view event again and restarts the
        // audio.
        vm.mTrailData.observe(this) {
            showContent(it)
        }

    }

    override fun show(): BasePopupView {
        builder.dialogListener?.trialShow()
        // Data already held by the ViewModel is rendered at once, without waiting for the observer
        // registered in onCreate.
        if (vm.mTrailData.value != null) {
            showContent(vm.mTrailData.value!!)
        }
        return super.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPlayWorker.stop()
        mPlayWorker.release()
    }

    fun playGuideAudio() {
        mPlayWorker.stop()
        if (!DataManager.isSilent()) {
            // Builds a resource URI from the package name and the raw resource id so the worker
            // can play a bundled file through a path string.
            val path = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.trial_over_time)
            mPlayWorker.play("")
            mPlayWorker.play(path.toString())
        }
    }

    fun stopPlayAudio() {
        mPlayWorker.stop()
    }

    override fun onDismiss() {
        super.onDismiss()
        mPlayWorker.stop()
        builder.dialogListener?.onDismiss()
    }

    override fun destroy() {
        mPlayWorker.release()
        super.destroy()
    }

    private fun showContent(trailData: TrailData) {
        StatisticsHelper.getHelper().customEventTrack(
            "trialExpiredPopupView",
            "体验结束提示弹窗显示",
            mapOf("style_id" to getStyleId(trailData).toString())
        )

        val selectedStyle = getSelectedStyle(trailData)
        // A null style happens when the data has no styles; the config image and guide audio are
        // then used.
        if (selectedStyle == null) showDefault()
        else showContentByStyle(selectedStyle)
    }

    //默认展示
    private fun showDefault() {
        playGuideAudio()

        findViewById<ImageView>(R.id.img_content)?.let { view ->
            view.visible()
            showImageByUrl(view, builder.contentUrl)
            view.onceClick {
                onContentClick()
            }
        }
    }

    private fun onContentClick() {
        stopPlayAudio()

        builder.dialogListener?.onContentClick()

        //跳转
        val jumper = RouteDelegate.payment()
        // Passes the TRAIL_REMIND enum value as the sku_type extra; the popup stays open after the
        // jump.
        jumper.withInt("sku_type", SkuJumpType.TRAIL_REMIND.value)
        jumper.jump()

        StatisticsHelper.getHelper().customEventTrack(
            "trialExpiredPopupClick",
            "体验结束提示弹窗显示",
            mapOf(
                "button_name" to "立即解锁",
                "style_id" to getStyleId(vm.mTrailData.value).toString()
            )
        )
    }

    private fun showImageByUrl(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.mipmap.trail_content_src_default)
        } else {
            // Skips the Glide load when the host activity is finishing or destroyed, because Glide
            // refuses loads for a destroyed activity.
            if (context is Activity) {
                if ((context as Activity).isDestroyed || (context as Activity).isFinishing) {
                    return
                }
            }
            Glide
                .with(imageView)
                .load(url)
                .fitCenter()
                .into(imageView)
        }
    }

    //实验分组
    private fun showContentByStyle(trailStyle: TrailStyle) {
        // play audio
        if (!DataManager.isSilent()) {
            // Style audio plays without a prior stop; if the SVGA path later fails, showDefault
            // stops it through playGuideAudio.
            mPlayWorker.play(trailStyle.audio)
        }

        //show image or svga
        if (isImageType(trailStyle)) {
            showImage(trailStyle)
        } else {
            showSvga(trailStyle)
        }
    }

    //显示图片
    private fun showImage(trailStyle: TrailStyle) {
        // A style with no picture falls back to the default content.
        if (trailStyle.pic.isNullOrEmpty()) {
            showDefault()
            return
        }

        findViewById<ImageView>(R.id.img_content)?.let { view ->
            view.visible()
            showImageByUrl(view, trailStyle.pic)
            view.onceClick {
                onContentClick()
            }
        }
    }

    //显示svga
    private fun showSvga(trailStyle: TrailStyle) {
        findViewById<SVGAImageView>(R.id.svga)?.let { svga ->
            svgaParser.decodeFromURL(
                URL(trailStyle.pic),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svga.visible()
                        svga.setVideoItem(videoItem)
                        svga.startAnimation()
                        svga.onceClick {
                            onContentClick()
                        }
                    }

                    // A decode failure shows the default image and plays the guide audio instead.
                    override fun onError() {
                        showDefault()
                    }
                }
            )
        }
    }

    private fun isImageType(style: TrailStyle): Boolean {
        val type = style.type
        // An empty type, or "gif", "img" or "default", is treated as an image; any other type
        // string goes to the SVGA path.
        return if (type.isEmpty()) {
            true
        } else {
            TextUtils.equals("gif", type) ||
                TextUtils.equals("img", type) ||
                TextUtils.equals("default", type)
        }
    }

    private fun getSelectedStyle(trailData: TrailData?): TrailStyle? {
        if (trailData == null) {
            return null
        } else {
            val styleId = getStyleId(trailData)
            // With switch equal to 1, the style whose name matches the experiment value is chosen,
            // falling back to the first style. For example, with value 2 and styles named 1 and 2,
            // the second one is used. With any other switch the first style is always used. Empty
            // styles give null.
            return if (trailData.switch == 1) {
                var result = trailData.styles.find { it.name == styleId }
                if (result == null) {
                    result = trailData.styles.firstOrNull()
                }
                result
            } else {
                trailData.styles.firstOrNull()
            }
        }
    }

    private fun getStyleId(trailData: TrailData?): Int {
        val sensors_name: String = trailData?.sensors_name ?: ""
        val experimentValue: Int? = SensorABManager.getExperimentValue(sensors_name)
        // -1 marks "no experiment value" both in tracking and in the style lookup.
        return experimentValue ?: -1
    }

    interface OnDialogListener {
        fun trialShow() {}
        fun onCloseClick() {}
        fun onContentClick() {}
        fun onDismiss() {}
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        /**
         * The popup cannot be closed by touching outside or by the back key. Within this class,
         * only the btn_back handler calls dismiss. It is not destroyed on dismiss, so destroy is
         * what releases the audio.
         */
        fun showTrialRemindDialog(activity: Activity, listener: OnDialogListener? = null): BasePopupView {
            return XPopup.Builder(activity)
                .isDestroyOnDismiss(false)
                .isViewMode(true)
                .hasStatusBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .asCustom(Builder().apply {
                    dialogListener = listener
                }.build(activity))
                .show()
        }
    }
}
