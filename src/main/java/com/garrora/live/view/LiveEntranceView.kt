/*
 * Builds a live-stream entrance card: init inflates its layout into this ConstraintLayout, binds
 * the close button, SVGA player and cover image, and forwards close taps to onCloseClick.
 */
package com.garrora.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.ktx.utils.load
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R

class LiveEntranceView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val closeView: View
    val svgaView: SVGAImageView
    val coverImageView:ImageView

    var onCloseClick:(()-> Unit)? = null

    init {
        inflate(context, R.layout.flow_view_live_entrance, this)

        closeView = findViewById(R.id.v_close)
        svgaView = findViewById(R.id.svga_live)
        coverImageView = findViewById(R.id.iv_live_cover)

        // The callback is read at tap time, so it can be set or replaced after construction; while
        // it is null a tap does nothing.
        closeView.setOnClickListener {
            onCloseClick?.invoke()
        }

    }

    fun setData(cover: String){
        coverImageView.load(cover)
    }

}
