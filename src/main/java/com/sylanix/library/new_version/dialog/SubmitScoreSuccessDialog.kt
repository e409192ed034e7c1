/*
 * Shows a full-screen result popup with label rows, a star animation and one of two action
 * buttons, and can also fetch a follow-up task. showSubmitScoreSuccessDialog wraps an instance the
 * caller has already built in an XPopup with no animation, shadow or system bars, and shows it.
 * onCreate fills the rows from labelList, connects both buttons to callback, and plays an SVGA
 * chosen by star. When showPop is set, onCreate also launches a coroutine on the activity's
 * lifecycleScope, and keeps its Job until onDestroy cancels it.
 */
package com.sylanix.library.new_version.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.manage.activedialog.YouWinActiveDialogManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.net.await
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.library.R
import com.sylanix.library.new_version.api.HttpHelperKt
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 *  展示动画
 *
 * @param labelList 标签列表
 * @param star 星星个数
 * @param showPop 弹窗
 * @param callback 按钮点击回调，返回 true 时关闭弹窗
 */
class SubmitScoreSuccessDialog(
    val c: AppCompatActivity,
    private val labelList: List<Pair<String, String>>,
    private val star: Int,
    private val showPop: Boolean = true,
    private val callback:()->Boolean
) :
    FullScreenPopupView(c) {

    // 流程弹窗job
    private var job: Job? = null

    /**
     * Set only by the secondary constructor; onCreate uses it to pick which of the two buttons to
     * show.
     */
    private var isNeedInterceptJump = false

    constructor(
        c: AppCompatActivity,
        labelList: List<Pair<String, String>>,
        star: Int,
        showPop: Boolean = true,
        isNeedInterceptJump: Boolean = false,
        callback:()->Boolean
    ): this(c, labelList, star, showPop, callback ) {
        // Runs after the primary constructor, whose property initializer has already set false, so
        // the passed value is the one onCreate later reads.
        this@SubmitScoreSuccessDialog.isNeedInterceptJump = isNeedInterceptJump
    }

    companion object {

        fun showSubmitScoreSuccessDialog(dialog: SubmitScoreSuccessDialog, context: Context): BasePopupView {
            val popupView = XPopup
                .Builder(context)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(dialog)
                .show()
            return popupView
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.library_dialog_score_submit_success
    }

    override fun onCreate() {
        super.onCreate()
        // With an empty list, ll_label keeps only what the layout itself declares.
        if (labelList.isNotEmpty()) {
            val layoutInflater = LayoutInflater.from(context)
            val linearLayout = findViewById<LinearLayoutCompat>(R.id.ll_label)
            for (item in labelList) {
                // attachToRoot is false, so each row gets ll_label's layout params but is added
                // explicitly below, one row per pair, with first as the key and second as the
                // value.
                val v = layoutInflater.inflate(R.layout.item_you_win_label, linearLayout ,false)
                val key = v.findViewById<TextView>(R.id.tv_key)
                val value = v.findViewById<TextView>(R.id.tv_value)
                key.text = item.first
                value.text = item.second
                linearLayout.addView(v)
            }
        }


        val btnNext = findViewById<TextView>(R.id.btn_next)
        val btnCom = findViewById<View>(R.id.btn_complete)
        // Both buttons run the same handler below, so this choice only changes which one the user
        // sees.
        if (isNeedInterceptJump) {
            btnNext.gone()
            btnCom.visible()
        } else {
            btnNext.visible()
            btnCom.gone()
        }

        btnNext.onceClick {
            // The dialog closes only when callback returns true; a false result keeps it open for
            // another click.
            if (callback()) {
                dismiss()
            }
        }
        btnCom.onceClick {
            if (callback()) {
                dismiss()
            }
        }
        val parser = SVGAParser.shareParser()
        parser.init(context)
        val svgaImageView = findViewById<SVGAImageView>(R.id.svga_star)
        // Plays the star animation a single time.
        svgaImageView.loops = 1
        // Any star value other than 1 or 2, including 0 or a negative number, falls through to the
        // three-star asset; for example, star = 5 plays three_star_score.svga.
        val url = when (star) {
            1 -> {
                "svga/score/one_star_score.svga"
            }
            2 -> {
                "svga/score/two_star_score.svga"
            }
            else -> {
                "svga/score/three_star_score.svga"
            }
        }
        parser.decodeFromAssets(url, object : SVGAParser.ParseCompletion {
            // A failed decode leaves the star view without an animation, and no error is reported.
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView.setImageDrawable(SVGADrawable(videoItem))
                svgaImageView.startAnimation()
            }
        })
        if (showPop) {
            // This outer try catches failures in launching the coroutine itself; exceptions thrown
            // inside the coroutine are handled by the inner try.
            try {
                job = c.lifecycleScope.launch {
                    try {
                        val response = HttpHelperKt.api.getPopTask().await()
                        // A null response skips the task handler without any notice.
                        if (response != null) {

                            YouWinActiveDialogManager.getInstances().handleTask(
                                response,
                                c,
                                YouWinActiveDialogManager.TYPE_YOU_WIN
                            )
                        }


                    } catch (e: Throwable) {
                        // Cancellation is rethrown so that job.cancel() in onDestroy ends the
                        // coroutine normally instead of sending it to the exception handler.
                        if (e is CancellationException) throw e
                        IKtxConfig.instance.exceptionHandler?.onHandlerException(c, e)
                    }
                }
            } catch (e: Throwable) {
                IKtxConfig.instance.exceptionHandler?.onHandlerException(c, e)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The callback's return value is ignored here, and back handling always continues through
        // super.
        callback()
        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a getPopTask request that is still running, so its result cannot start task
        // handling on the activity after the popup is destroyed.
        job?.cancel()
        job = null
    }

}
