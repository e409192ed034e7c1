/*
 * Shows a win-streak overlay. Setting winNumber picks one of three SVGA hammer animations by
 * streak size, resets the overlay and plays it, with each parsed asset cached by path. At frame 5
 * the count label appears and slides up by half the view height over one second. When the SVGA
 * finishes, the whole view fades out in 100 ms and the inflated layout is hidden, so each play
 * must start with resetView to undo the previous fade and slide.
 */
package com.garrora.studyflow.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sylanix.lib_common.utils.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R

class ContinuousWinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val hammerAPath = "svga/hammer/flow_hammer_a.svga"
    private val hammerBPath = "svga/hammer/flow_hammer_b.svga"
    private val hammerCPath = "svga/hammer/flow_hammer_c.svga"
    /**
     * Values of zero or below are not stored, and 1 or less starts no animation; for example, 7
     * falls in 5..9 and plays hammer B with label "x7", while 12 plays hammer C.
     */
    var winNumber: Int = 0
        set(value) {
            if (value > 0) {
                field = value
            }
            when {
                value in 2..4 -> {
                    startAnimation(hammerAPath, value)
                }
                value in 5..9 -> {
                    startAnimation(hammerBPath, value)
                }
                value >= 10 -> {
                    startAnimation(hammerCPath, value)
                }
            }

        }
    private lateinit var mainView: View
    private lateinit var svgaView: SVGAImageView
    private lateinit var textView: TextView
    /**
     * Keyed by asset path, so each hammer file is parsed once and later plays reuse its drawable.
     */
    private val svgaCache = LinkedHashMap<String, SVGADrawable>()
    private val parser = SVGAParser.shareParser()

    init {
        // The shared parser gets the context here, before any decode in startSVGA.
        parser.init(context)
        mainView = LayoutInflater.from(context).inflate(R.layout.flow_view_continuous_win, this, true)
        svgaView = findViewById(R.id.svga_animation)
        textView = findViewById(R.id.tv_win_number)
        // Stays hidden until the first startAnimation call makes it visible through resetView.
        mainView.visibility = View.GONE

        svgaView.callback = object : SVGACallback {
            override fun onFinished() {
                val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
                alphaAnimator.duration = 100
                alphaAnimator.repeatCount = 0
                alphaAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    // Fades the whole view rather than only mainView, which is why resetView puts
                    // alpha back to 1.
                    this@ContinuousWinView.alpha = value
                }
                alphaAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // Hides the layout only once the fade completes, so the view disappears at
                        // alpha 0 instead of snapping away.
                        mainView.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
                alphaAnimator.start()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
                if (frame == 5) {
                    // The slide target comes from the current view height; with a height of 400
                    // px, the label ends 200 px above its start.
                    val animator = ValueAnimator.ofFloat(0f, -(this@ContinuousWinView.height / 2f))
                    textView.visibility = View.VISIBLE
                    animator.repeatCount = 0
                    animator.duration = 1000
                    animator.addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        textView.translationY = value

                    }

                    animator.start()
                }

            }
        }

    }

    private fun startSVGA(fileName: String) {
        LogUtil.d(fileName)
        // On a cache hit the animation restarts at once; on a miss the asset is opened and
        // decoded, and playback starts in onComplete.
        val svga = svgaCache[fileName]
        if (svga != null) {
            svgaView.setImageDrawable(svga)
            svgaView.startAnimation()
        } else {
            try {
                val inputStream = context.assets.open(fileName)
                parser.decodeFromInputStream(inputStream, fileName, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        // Stores the drawable before playing, so the next call with the same path
                        // skips decoding.
                        svgaCache[fileName] = drawable
                        svgaView.setImageDrawable(drawable)
                        svgaView.startAnimation()
                    }

                    override fun onError() {
                        LogUtil.d("parse svga error")
                    }
                }, true)
            } catch (e: Exception) {
                LogUtil.e(e.message, e)
            }
        }
    }

    /**
     * Shows the count first, then resets, then plays; it is public and plays any given path
     * without the range check in winNumber.
     */
    fun startAnimation(filePath: String, winNumber: Int) {
        textView.text = "x$winNumber"
        resetView()
        startSVGA(filePath)
    }

    /**
     * Puts the label back at its start and hides it, so it reappears only at frame 5.
     */
    private fun resetView() {
        textView.translationY = 0f
        this.alpha = 1f
        textView.visibility = View.GONE
        mainView.visibility = View.VISIBLE
    }
}
