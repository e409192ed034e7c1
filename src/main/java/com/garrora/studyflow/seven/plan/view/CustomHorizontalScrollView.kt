/*
 * Wraps a HorizontalScrollView so that one outside listener is told of each scroll-position
 * change; setScrollChangeListener replaces the previous listener, and passing null stops the
 * callbacks.
 */
package com.garrora.studyflow.seven.plan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : HorizontalScrollView(context, attr, defStyle) {

    private var scrollListener: OnScrollChangedListener? = null

    fun setScrollChangeListener(l: OnScrollChangedListener?) {
        scrollListener = l
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Called after the base handling, passing the new and old offsets on unchanged.
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
    }

    fun interface OnScrollChangedListener {
        fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

}
