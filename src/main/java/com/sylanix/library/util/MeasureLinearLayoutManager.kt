/*
 * A horizontal LinearLayoutManager that caps its measured width at maxWidth (339 dp by default),
 * while a maxWidth of zero disables the cap.
 */
package com.sylanix.library.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.ktx.utils.getDpToPx

class MeasureLinearLayoutManager(
    context: Context,
    private val maxWidth: Int = getDpToPx(339)
) : LinearLayoutManager(context) {

    init {
        this.orientation = HORIZONTAL
    }

    override fun setMeasuredDimension(widthSize: Int, heightSize: Int) {
        if (maxWidth == 0) {
            super.setMeasuredDimension(widthSize, heightSize)
        } else {
            // For example, a 400 px width with a 300 px cap measures 300, and height is never
            // changed.
            super.setMeasuredDimension(if (maxWidth <= widthSize) maxWidth else widthSize, heightSize)
        }
    }
}
