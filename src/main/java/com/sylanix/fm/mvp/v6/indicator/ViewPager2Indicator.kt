/*
 * Shows one small round dot per pager page and highlights the dot at the selected position;
 * setIndicationCount must build the dots before setIndicationSelected can color them.
 */
package com.sylanix.fm.mvp.v6.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Generates the three View constructors needed for inflation from XML. One dot per page of the
 * pager; the selected page's dot is highlighted.
 */
class ViewPager2Indicator @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {

    fun setIndicationCount(count: Int) {
        // Clearing first makes each call replace the dots instead of adding more; a count of zero
        // leaves none.
        removeAllViews()
        // 8dp in pixels, e.g. 16 at density 2.0, so each side margin is 8.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
                layoutParams = LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
            })
        }
    }

    fun setIndicationSelected(position: Int) {
        for (i in 0 until childCount) {
            // A position outside 0 until childCount matches no dot, so every dot gets the
            // unselected color.
            getChildAt(i).isSelected = i == position
            (getChildAt(i).background as GradientDrawable).setColor(
                if (i == position) Color.parseColor("#FFFF8A00") else Color.parseColor("#FFCCBBAA")
            )
        }
    }
}
