// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGADrawable): the drawable that shows an
// SVGAVideoEntity. It keeps the movie's canvas size and the current frame; since the sprites are
// not decoded it draws nothing.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView

class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {

    var cleared: Boolean = true
        internal set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var currentFrame: Int = 0
        internal set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    /** How the movie would be fitted into the bounds; kept, since no sprite is drawn. */
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX

    override fun draw(canvas: Canvas) {
        // Nothing to paint: the stand-in does not render SVGA sprites.
    }

    override fun getIntrinsicWidth(): Int = videoItem.videoSize.width.toInt()

    override fun getIntrinsicHeight(): Int = videoItem.videoSize.height.toInt()

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
