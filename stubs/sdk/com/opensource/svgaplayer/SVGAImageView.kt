// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): an ImageView that plays an
// SVGAVideoEntity. Playback runs the movie's frames at its frame rate (loops times, 0 = forever)
// and reports onStart/onStep/onFrame/onRepeat/onFinished to the SVGACallback; the frames themselves are not drawn.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Backward, Forward, Clear }

    var isAnimating = false
        private set

    var loops = 0

    var clearsAfterStop = true

    var clearsAfterDetached = true

    var fillMode: FillMode = FillMode.Forward

    var callback: SVGACallback? = null

    private var animator: ValueAnimator? = null

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        val drawable = videoItem?.let { SVGADrawable(it) }
        drawable?.cleared = false
        setImageDrawable(drawable)
    }

    fun startAnimation() {
        play(0)
    }

    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    fun stopAnimation(clear: Boolean) {
        val running = animator
        animator = null
        running?.cancel()
        running?.removeAllListeners()
        running?.removeAllUpdateListeners()
        isAnimating = false
        svgaDrawable()?.cleared = clear
    }

    fun stepToFrame(frame: Int, andPlay: Boolean) {
        pauseAnimation()
        val drawable = svgaDrawable() ?: return
        drawable.currentFrame = frame.coerceIn(0, maxOf(0, drawable.videoItem.frames - 1))
        drawable.cleared = false
        if (andPlay) {
            play(drawable.currentFrame)
        }
    }

    fun stepToPercentage(percentage: Double, andPlay: Boolean) {
        val drawable = svgaDrawable() ?: return
        stepToFrame((drawable.videoItem.frames * percentage).toInt(), andPlay)
    }

    fun clear() {
        svgaDrawable()?.cleared = true
        invalidate()
    }

    private fun svgaDrawable(): SVGADrawable? = drawable as? SVGADrawable

    private fun play(startFrame: Int) {
        stopAnimation(false)
        val drawable = svgaDrawable() ?: return
        val item = drawable.videoItem
        if (item.frames <= 0 || item.FPS <= 0) return
        val first = startFrame.coerceIn(0, item.frames - 1)
        drawable.cleared = false
        drawable.currentFrame = first
        val frameMillis = 1000L / item.FPS
        val anim = ValueAnimator.ofInt(first, item.frames - 1)
        anim.interpolator = LinearInterpolator()
        anim.duration = maxOf(1L, (item.frames - first) * frameMillis)
        anim.repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
        anim.addUpdateListener {
            val frame = it.animatedValue as Int
            drawable.currentFrame = frame
            val percentage = (frame + 1).toDouble() / item.frames
            callback?.onStep(frame, percentage)
            callback?.onFrame(frame, percentage)
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
                callback?.onStart()
            }

            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                if (animator === animation) {
                    animator = null
                }
                when (fillMode) {
                    FillMode.Backward -> drawable.currentFrame = 0
                    FillMode.Clear -> drawable.cleared = true
                    FillMode.Forward -> {}
                }
                callback?.onFinished()
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }
        })
        animator = anim
        isAnimating = true
        anim.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterDetached)
        if (clearsAfterDetached) {
            clear()
        }
    }
}
