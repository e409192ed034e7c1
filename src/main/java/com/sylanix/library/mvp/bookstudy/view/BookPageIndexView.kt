/*
 * Displays a current page number and a "/total" label inside an inflated layout, optionally
 * restyled from XML attributes. The attributes are read once in init, and setPageData only
 * replaces the two texts.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sylanix.library.R
import com.sylanix.library.databinding.ViewBookPageIndexBinding

class BookPageIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var binding: ViewBookPageIndexBinding? = null

    init {
        binding = ViewBookPageIndexBinding.inflate(LayoutInflater.from(context), this, true)
        // Every attribute defaults to 0 and 0 counts as unset, so a fully transparent colour or a
        // zero radius cannot be asked for explicitly.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BookPageIndexView)
        val backgroundColor =
            ta.getColor(R.styleable.BookPageIndexView_bp_background_color, 0)
        val radius =
            ta.getInteger(R.styleable.BookPageIndexView_bp_radius, 0)
        val totalFontColor =
            ta.getColor(R.styleable.BookPageIndexView_bp_font_color, 0)
        val currentFontColor = ta.getColor(R.styleable.BookPageIndexView_bp_height_color, 0)
        ta.recycle()
        // Restyling, including the 18 dip text size and the font colours, happens only when both a
        // background colour and a radius are given; otherwise the layout's own styling stays.
        if (binding != null && backgroundColor != 0 && radius != 0) {
            val paddingX = resources.getDimensionPixelOffset(R.dimen.dp_11)
            val paddingY = resources.getDimensionPixelOffset(R.dimen.dp_5)
            binding?.bookPageLl?.apply {
                // The minimum size equals the padding on both sides, so the box still shows its
                // background around empty texts.
                minimumWidth = (paddingX * 2)
                minimumHeight = (paddingY * 2)
                setPadding(paddingX, paddingY, paddingX, paddingY)
                delegate?.apply {
                    if (backgroundColor != 0) {
                        setBackgroundColor(backgroundColor)
                    }
                    if (radius != 0) {
                        setCornerRadius(radius)
                    }
                }
            }

            binding?.pageIndexCurrentTv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding?.pageIndexTotalTv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

            if (currentFontColor != 0) {
                binding?.pageIndexCurrentTv?.setTextColor(currentFontColor)
            }

            if (totalFontColor != 0) {
                binding?.pageIndexTotalTv?.setTextColor(totalFontColor)
            }


        }
    }

    /**
     * Values are shown as given with no range check; for example, setPageData(3, 10) shows "3" and
     * "/10".
     */
    fun setPageData(pageIndex: Int, totalPage: Int) {
        binding?.apply {
            pageIndexCurrentTv.text = pageIndex.toString()
            pageIndexTotalTv.text = "/$totalPage"
        }
    }

}
