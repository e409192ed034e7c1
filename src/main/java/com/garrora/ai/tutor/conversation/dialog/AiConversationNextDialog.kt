/*
 * Shows a full-screen completion dialog with close, back and next buttons, a rotating background
 * and an SVGA animation. build creates the dialog, then config sets button visibility and
 * listeners from the Builder and posts startAnimation to the SVGA view's queue. startAnimation
 * plays the enter animation once and starts the background rotation. When the enter animation
 * finishes, svgaCallback switches the view to endless looping and plays the loop animation.
 * onStart and onStop start and cancel the rotation while the dialog is shown or hidden.
 */
package com.garrora.ai.tutor.conversation.dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R

class AiConversationNextDialog(context: Context) :
    Dialog(context, R.style.FullscreenAppTheme) {

    /**
     * Asset paths read by playSVGA: the first plays once, then the second loops.
     */
    private val enterSvgaPath = "svga/flow_ai_task_complation_enter.svga"
    private val loopSvgaPath = "svga/flow_ai_task_complation_loop.svga"
    /**
     * Stays null until startAnimation runs, so an earlier onStart does not rotate anything.
     */
    private var bgAnimator: ValueAnimator? = null

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.flow_ai_next_dialog)
    }

    private fun config(builder: Builder) {
        this.setCanceledOnTouchOutside(builder.cancelOutside)
        this.setOnDismissListener { builder.dismissCallback?.invoke() }

        // With showClose false the close button is GONE and takes no layout space.
        val closeBtn = this.findViewById<ImageView?>(R.id.dialog_close)?.apply {
            visibility = if (builder.showClose) View.VISIBLE else View.GONE
        }
        closeBtn?.setOnClickListener {
            this@AiConversationNextDialog.dismiss()
            builder.closeCallback?.invoke()
        }
        val leftBtn = this.findViewById<TextView?>(R.id.dialog_back)
        leftBtn?.setOnClickListener {
            this@AiConversationNextDialog.dismiss()
            builder.leftClickCallback?.invoke()
        }
        // With hasNext false the next button is GONE, which leaves the back button as the only way
        // forward.
        val rightBtn = this.findViewById<TextView?>(R.id.dialog_next)?.apply {
            visibility = if (builder.hasNext) View.VISIBLE else View.GONE
        }
        rightBtn?.setOnClickListener {
            this@AiConversationNextDialog.dismiss()
            builder.rightClickCallback?.invoke()
        }

        // Posting defers the animation until the queued message runs, after config and build have
        // returned.
        svgaMain.post {
            startAnimation()
        }
    }

    private fun startAnimation() {
        svgaMain.callback = svgaCallback
        playSVGA(enterSvgaPath,svgaMain)
        val bgImv = findViewById<View>(R.id.dialog_bg)
        // Rotates the background linearly through 360 degrees every 5000 ms without end; for
        // example, 1250 ms in, the rotation is 90 degrees.
        bgAnimator = ValueAnimator().apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 5000
            setFloatValues(0f, 360f)
            interpolator = LinearInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                bgImv.rotation = animation.animatedValue as Float
            }
            start()
        }
    }


    override fun onStart() {
        super.onStart()
        // Restarts the rotation when the dialog is shown again after onStop cancelled it.
        bgAnimator?.start()
    }

    override fun onStop() {
        bgAnimator?.cancel()
        super.onStop()
    }

    /**
     * Looked up on first access, inside the posted startAnimation call.
     */
    private val svgaMain by lazy {
        findViewById<SVGAImageView>(R.id.svga_main).apply {
            loops = 1//0: 表示无限循环。1: 表示播放一次，动画不循环。
        }
    }

    private val svgaCallback by lazy {
        object : SVGACallback {
            /**
             * Makes the switch to the loop animation happen only after the first finish.
             */
            private var isFirstFinished = true
            override fun onFinished() {
                if (isFirstFinished){
                    // Setting loops to 0 before playing makes the loop animation repeat endlessly.
                    svgaMain.loops = 0
                    isFirstFinished = false
                    playSVGA(loopSvgaPath,svgaMain)
                }
            }

            override fun onPause() {}
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
    }

    internal fun playSVGA( path:String, view: SVGAImageView){
        // Decoding completes asynchronously; on error nothing is drawn and the view keeps its
        // current image.
        SVGAParser.shareParser().decodeFromAssets(path, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                view.setImageDrawable(drawable)
                view.startAnimation()
            }
            override fun onError() {
            }
        })
    }

    /**
     * 事件监听 用于回调
     */
    class Builder {
        /**
         * Defaults show every button and allow cancelling by touching outside.
         */
        var showClose = true
        var hasNext = true
        var closeCallback: (() -> Unit)? = null
        var leftClickCallback: (() -> Unit)? = null
        var rightClickCallback: (() -> Unit)? = null
        var cancelOutside: Boolean = true
        var dismissCallback:(()->Unit)?=null
        @JvmSynthetic fun setShowClose(show: Boolean) = apply { showClose = show }
        @JvmSynthetic fun setHasNext(next: Boolean) = apply { hasNext = next }
        @JvmSynthetic fun setCloseCallback(callback: () -> Unit) = apply { closeCallback = callback }
        @JvmSynthetic fun setLeftClickCallback(callback: () -> Unit) = apply { leftClickCallback = callback }
        @JvmSynthetic fun setRightClickCallback(callback: () -> Unit) = apply { rightClickCallback = callback }

        fun build(context: Context): AiConversationNextDialog {
            return AiConversationNextDialog(context).apply {
                config(this@Builder)
            }
        }
    }
}
