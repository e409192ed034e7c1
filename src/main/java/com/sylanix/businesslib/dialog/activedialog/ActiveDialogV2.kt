/*
 * A full-screen, transparent dialog that shows one pop-up task as either an SVGA animation or an
 * image, with optional go and close buttons, link jumping, audio and statistics events.
 * createDialog builds it, stores the task and callback, then calls refreshInner. refreshInner sets
 * button visibility and routes to showSvga or showImg depending on whether link.svga_path is
 * empty, and failed or empty animations fall back to pic_path. Clicks jump through LinkJumpHelper,
 * show and dismiss notify the ActivePopCallBack, and audio starts on the first window focus change
 * that finds a path.
 */
package com.sylanix.businesslib.dialog.activedialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.view.isVisible
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.StatisticsMap
import com.sylanix.businesslib.LinkJumpHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.databinding.BusinessActiveDialogV2LayBinding
import com.sylanix.businesslib.dialog.DialogUtil
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

class ActiveDialogV2(context: Context) : Dialog(
    context,
    R.style.dialogStyle,
) {
    companion object {
        fun createDialog(
            activity: Activity,
            params: PopTaskList.Task,
            cbk: ActivePopCallBack? = null
        ): ActiveDialogV2 {
            // popParams and dialogCbk must be set before refreshInner, because the constructor's
            // init block runs with popParams still null and loads nothing.
            return ActiveDialogV2(activity).apply {
                this.popParams = params
                this.dialogCbk = cbk
                refreshInner()
            }
        }
    }

    /**
     * Created on first use, which may be in dismiss even when nothing was played.
     */
    private val mAudioPlayer by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    private val vb: BusinessActiveDialogV2LayBinding
    private var svgaParser: SVGAParser? = null
    /**
     * Set once audio starts, so later focus changes stop playback instead of replaying it.
     */
    private val played = AtomicBoolean(false)
    private var dialogCbk: ActivePopCallBack? = null
    /**
     * Only read by getCurrentRefer; with this initial value, link jumps get the refer homepopup.
     */
    private var location = ActivePopManagerV2.PopLocation.Location_HOME_PAGE

    private var popParams: PopTaskList.Task? = null

    /**
     * The window is made transparent and full screen, and its attributes are set to MATCH_PARENT
     * in both directions so the layout covers the screen; touches outside the content do not
     * cancel the dialog.
     */
    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()
        val from = LayoutInflater.from(context)
        vb = BusinessActiveDialogV2LayBinding.inflate(from, null, false)
        setContentView(vb.root)
        val windowManageParams: WindowManager.LayoutParams? = window?.attributes
        windowManageParams?.also { params ->
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        svgaParser = SVGAParser(context)

        setCanceledOnTouchOutside(false)
        setClickListener()
    }

    /**
     * Visibility is set here before showContentView loads anything. A missing or empty svga_path
     * selects the image view: for example, svga_path "" with pic_path set shows only the image.
     */
    private fun refreshInner() {
        popParams?.also { tasks ->
            vb.dialogActiveGoBtn.isVisible = tasks.showClickButton()
            vb.dialogActiveCloseIv.isVisible = tasks.showExitButton()
            vb.dialogActiveGoBtn.text = tasks.target_title
            val showType = tasks.link?.svga_path ?: ""
            vb.dialogActiveContentSvgaIv.isVisible = !showType.isEmpty()
            vb.dialogActiveContentImgIv.isVisible = showType.isEmpty()
        }
        showContentView()
    }

    /**
     * Maps the pop location to the refer string passed with link jumps; locations other than the
     * two listed yield an empty string.
     */
    private fun getCurrentRefer(): String = when (location) {
        ActivePopManagerV2.PopLocation.Location_HOME_PAGE -> {
            "homepopup"
        }

        ActivePopManagerV2.PopLocation.Location_You_Win -> {
            "you_win_popup"
        }

        else -> ""
    }

    private fun showContentView() {
        popParams?.also { tasks ->
            val showType = tasks.link?.svga_path ?: ""
            if (showType.isNotEmpty()) {
                showSvga(showType)
            } else {
                showImg(tasks.link?.pic_path ?: "")
            }
        }
    }

    private fun setClickListener() {
        // Closing records a click event with a fixed click_type but, unlike the other click
        // targets, performs no link jump.
        vb.dialogActiveCloseIv.onceClick {
            makePoint("alertDialogClick", hashMapOf("click_type" to "关闭"))
            dismiss()
        }
        vb.dialogActiveContentImgIv.onceClick {
            performLinkJump()
            dismiss()
        }
        vb.dialogActiveContentSvgaIv.onceClick {
            performLinkJump()
            dismiss()
        }
        vb.dialogActiveGoBtn.onceClick {
            performLinkJump()
            dismiss()
        }

    }

    /**
     * The jump happens only when the task has a link, but the click event is recorded either way.
     * It uses target_title as click_type, or the fallback text when target_title is null.
     */
    private fun performLinkJump() {
        popParams?.link?.also { link ->
            LinkJumpHelper.link(context, link, getCurrentRefer())
        }
        val clickType = popParams?.target_title ?: "点击"
        makePoint("alertDialogClick", hashMapOf("click_type" to clickType))

    }

    private fun showImg(imgLink: String) {
        vb.dialogActiveContentSvgaIv.isVisible = false
        vb.dialogActiveContentImgIv.isVisible = true
        ImageLoaderManager.getInstance().loadImage(
            imgLink,
            R.mipmap.ic_placeholder_active_dialog,
            vb.dialogActiveContentImgIv
        )
    }

    private fun showSvga(svgaUrl: String) {
        vb.dialogActiveContentSvgaIv.isVisible = true
        vb.dialogActiveContentImgIv.isVisible = false
        try {
            // The URL constructor throws on a malformed string, so the catch below and onError
            // both fall back to the static image; a decoded animation with zero frames is handled
            // the same way.
            svgaParser?.decodeFromURL(URL(svgaUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (videoItem.frames == 0) {
                        showDefaultView()
                        return
                    }
                    val drawable = SVGADrawable(videoItem)
                    vb.dialogActiveContentSvgaIv.setImageDrawable(drawable)
                    vb.dialogActiveContentSvgaIv.startAnimation()
                }

                override fun onError() {
                    showDefaultView()
                }
            })
        } catch (e: Exception) {
            Log.e("ShopEntranceIconView", "---ShopEntranceIconView---ecp", e)
            showDefaultView()
        }
    }


    /**
     * Fallback for every SVGA failure path, showing pic_path with the placeholder image.
     */
    private fun showDefaultView() {
        showImg(popParams?.link?.pic_path ?: "")
    }

    /**
     * The window closes before the callbacks run, in the order onPopDismiss then popFinish, and
     * audio is stopped and released last.
     */
    override fun dismiss() {
        super.dismiss()
        dialogCbk?.onPopDismiss()
        dialogCbk?.popFinish()
        mAudioPlayer.stop()
        mAudioPlayer.release()
    }

    override fun show() {
        // The navigation bar is hidden before super.show(); the show callback and the
        // alertDialogShow event follow only after the dialog is shown.
        DialogUtil.hideNavigationBar(this)
        super.show()
        dialogCbk?.onPopShow()
        makePoint("alertDialogShow")
    }

    /**
     * Audio starts on the first focus change that finds a non-empty audio_path while
     * DataManager.isSilent() is false, and any focus change after that, such as losing focus,
     * stops it. If the path is empty, played stays false, so every later focus change checks
     * again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (played.get()) {
            mAudioPlayer.stop()
            return
        }
        val audio_path = popParams?.link?.audio_path ?: ""
        if (!audio_path.isEmpty() && !DataManager.isSilent()) {
            mAudioPlayer.play(audio_path)
            dialogCbk?.onAudioPlay()
            played.set(true)
        }
    }

    private fun printInfo() {
        printMsg("lay_width:${vb.dialogActiveBaseLay.width}")
        printMsg("vp_width:${window?.decorView?.width}")
        printMsg("img_width:${vb.dialogActiveContentImgIv.width}")
        printMsg("svga_width:${vb.dialogActiveContentSvgaIv.width}")
    }

    private fun printMsg(msg: String) {
        Log.e("ActiveDialogV2", "ActiveDialogV2:msg:${msg}")
    }

    /**
     * Does nothing when popParams is null. Missing ids become empty strings, but style_name goes
     * through a string template, so a null style_name is sent as the text null. extraParam entries
     * are added after the base keys.
     */
    private fun makePoint(pointName: String, extraParam: HashMap<String, String> = HashMap()) {
        popParams?.also { params ->
            val map = StatisticsMap.create()
                .put("dialog_title", params.link?.action ?: "")
                .put("dialog_id", params.popup_no ?: "")
                .put("popup_id", params.id ?: "")
                .put("style_id", "${params.style_name}")
            map.putAll(extraParam)
            StatisticsHelper.getHelper()
                .customEventTrack(pointName, "", map.map)
        }

    }
}
