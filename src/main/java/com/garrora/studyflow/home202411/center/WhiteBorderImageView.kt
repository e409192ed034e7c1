/*
 * Frame that inflates its own layout into itself and exposes the picture and the state label from
 * it. Both getters look up their view again on every access instead of caching it.
 */
package com.garrora.studyflow.home202411.center

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrora.studyflow.R

class WhiteBorderImageView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.flow_white_border_image_202411, this, true)
    }

    val image: ImageView
        get() = findViewById(R.id.ivPic)

    val tvState: TextView
        get() = findViewById(R.id.tvState)
}
