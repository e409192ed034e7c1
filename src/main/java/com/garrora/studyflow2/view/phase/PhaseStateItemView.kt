package com.garrora.studyflow2.view.phase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * One stage of a lesson on the stage map. Its phase type gives the pictures and animations of the
 * stage; lock, unlock, pre (about to open), opening and passed show them: the locked, unlocked and
 * opened pictures, the pre-open animation, and the opening animation, which ends on the opened
 * picture.
 */
class PhaseStateItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val svgaView = SVGAImageView(context)
    private var phaseType: PhaseStatusDataEnum? = null
    private var playToken = 0

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        svgaView.visibility = View.GONE
    }

    fun setPhaseType(type: PhaseStatusDataEnum) {
        phaseType = type
    }

    fun lock() = showImage(phaseType?.lockedSrc)

    fun unlock() = showImage(phaseType?.unlockedSrc)

    fun passed() = showImage(phaseType?.openedSrc)

    fun pre() {
        showImage(phaseType?.unlockedSrc)
        phaseType?.let { play(it.preOpenSvg, 0, null) }
    }

    fun opening() {
        val type = phaseType ?: return
        play(type.openingSvg, 1) { showImage(type.openedSrc) }
    }

    private fun showImage(res: Int?) {
        playToken++
        svgaView.stopAnimation()
        svgaView.visibility = View.GONE
        res?.let { imageView.setImageResource(it) }
    }

    /** Plays an animation of the assets over the picture; without it the picture stays. */
    private fun play(asset: String, loops: Int, onEnd: (() -> Unit)?) {
        val token = ++playToken
        SVGAParser(context).decodeFromAssets(asset, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (token != playToken) return
                svgaView.visibility = View.VISIBLE
                svgaView.loops = loops
                svgaView.setImageDrawable(SVGADrawable(videoItem))
                svgaView.startAnimation()
                if (onEnd != null) postDelayed({ if (token == playToken) onEnd() }, (videoItem.frames * 1000L / Math.max(1, videoItem.FPS)))
            }

            override fun onError() {
                if (token == playToken) onEnd?.invoke()
            }
        })
    }
}
