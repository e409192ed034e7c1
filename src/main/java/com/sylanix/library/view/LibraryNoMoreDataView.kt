/*
 * Centered placeholder that shows an empty-list icon and message, whose two properties write
 * straight through to the views found after inflation.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylanix.library.R

class LibraryNoMoreDataView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val tipsTextView: TextView
    val icImageView: ImageView

    /**
     * The initial empty string is never pushed to the view, because initializers bypass the
     * setter; only later assignments update the text.
     */
    var tips: String = ""
        set(value) {
            field = value
            tipsTextView.text = value
        }

    /**
     * Zero is only the backing default and is never applied to the image view unless assigned
     * explicitly.
     */
    var icRes: Int = 0
        set(value) {
            field = value
            icImageView.setImageResource(value)
        }

    init {
        // Centers the inflated content inside this RelativeLayout.
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.library_view_no_more_data, this, true)
        tipsTextView = findViewById(R.id.tv_no_data_alert)
        icImageView = findViewById(R.id.no_data_icon)
    }
}
