/*
 * Builds a vertical, horizontally centred operation item from an inflated layout that holds a
 * title text and an icon, and lets callers set its text, icon, background, vertical padding and
 * enabled look. The init block inflates the layout into this view and caches both child views, so
 * the setters act on those cached children and skip the call when a child is null.
 */
package com.sylanix.library.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R

open class BookOperationMediumItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    private var mTitle: TextView? = null
    private var mIcon: ImageView? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.book_detail_operation_single_item, this, true)
        orientation = VERTICAL
        // Sets wrap-content in both directions at construction; a parent that adds this view with
        // its own layout params replaces these.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL
        mTitle = findViewById(R.id.book_single_title)
        mIcon = findViewById(R.id.book_single_icon)
    }

    /**
     * Applies equal top and bottom padding, 27dp when isLarge and 12dp otherwise, converted to
     * pixels, and sets left and right padding to zero.
     */
    fun setPaddings(isLarge: Boolean) {
        val padding = if (isLarge) {
            DensityUtils.dp2px(context, 27.0f)
        } else {
            DensityUtils.dp2px(context, 12.0f)
        }
        setPadding(0, padding, 0, padding)
    }

    fun setTitle(resId: Int) {
        mTitle?.setText(resources.getString(resId))
    }

    fun setIcon(redId: Int) {
        mIcon?.setImageResource(redId)
    }

    fun setBackground(resId: Int) {
        setBackgroundResource(resId)
    }

    /**
     * The enabled state restores the title colour and clears the icon filter, and the disabled
     * state greys both; only appearance changes, since the view's own enabled flag and click
     * handling are left untouched.
     */
    fun setEnable(enable: Boolean) {
        if (enable) {
            mTitle?.setTextColor(resources.getColor(R.color.book_detail_title_color))
            mIcon?.clearColorFilter()
        } else {
            mTitle?.setTextColor(resources.getColor(R.color.book_grey_999999))
            // 置灰图标
            val matrix = ColorMatrix()
            // Saturation 0 maps every pixel to its grey luminance and keeps its alpha, so the icon
            // is drawn in greyscale.
            matrix.setSaturation(0f)
            mIcon?.colorFilter = ColorMatrixColorFilter(matrix)
        }
    }
}
