/*
 * Builds a row view by inflating its layout into itself, then lets callers set the icon size and
 * image, a label and the visibility of a trailing arrow through setters that each return the same
 * view, so calls chain. The icon and arrow views are found once at construction; the label view is
 * found again on each call.
 */
package com.sylanix.library.mvp.phonics.new_version.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.library.R

class PhonicsDetailItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    private val mIconIv: ImageView
    private val mNextIv: ImageView

    init {
        inflate(context, R.layout.phonics_detail_item_view, this)
        mIconIv = findViewById(R.id.detail_item_icon)
        mNextIv = findViewById(R.id.detail_item_next)
    }

    fun setIconWidthAndHeight(width: Int, height: Int): PhonicsDetailItemView {
        mIconIv.layoutParams?.let {
            it.width = width
            it.height = height
            // Assigning the params back makes the view request a new layout with the new size.
            mIconIv.layoutParams = it
        } ?: run {
            mIconIv.layoutParams = LayoutParams(width, height)
        }
        return this
    }

    fun setNextVisibility(visibility: Int): PhonicsDetailItemView {
        mNextIv.visibility = visibility
        return this
    }

    fun setIconResId(resId: Int): PhonicsDetailItemView {
        mIconIv.setImageResource(resId)
        return this
    }

    /** The step's name under its icon (the icons are plain placeholders). */
    fun setLabel(label: CharSequence): PhonicsDetailItemView {
        findViewById<TextView>(R.id.detail_item_label).text = label
        return this
    }
}
