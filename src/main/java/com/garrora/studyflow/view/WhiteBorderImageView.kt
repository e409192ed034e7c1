/*
 * Inflates a fixed layout into this frame and hands out its image view and state text view so
 * callers can fill them.
 */
package com.garrora.studyflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrora.studyflow.R

/**
 * 描述 带白边的图片
 **/
internal class WhiteBorderImageView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.flow_white_border_image,
            this,
            true
        )
    }

    /**
     * Each call repeats the findViewById lookup instead of caching the result.
     */
    fun getImage(): ImageView {
        return findViewById<ImageView>(R.id.ivPic)
    }

    fun getTvState(): TextView {
        return findViewById(R.id.tvState)
    }

}
