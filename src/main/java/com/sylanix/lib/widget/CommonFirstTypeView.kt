/*
 * A frame layout that inflates layout_common_first_type as its content and fills itself with one
 * fixed background colour.
 */
package com.sylanix.lib.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.sylanix.lib.uikit.R

class CommonFirstTypeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
  init {
    View.inflate(context, R.layout.layout_common_first_type, this)
    setBackgroundColor(Color.parseColor("#FEE4B5"))
  }
}
