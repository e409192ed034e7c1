package com.sylanix.fm.mvp.v6

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Generates the three View constructors needed for inflation from XML.
 */
class ViewPager2Indicator @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {


}
