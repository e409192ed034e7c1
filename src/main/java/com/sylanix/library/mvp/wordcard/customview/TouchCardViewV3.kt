package com.sylanix.library.mvp.wordcard.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The card area of the word preview layouts, version 3 (Library: written from the bindings that hold it;
 * the v3 screens page their cards with the ViewPager2 beside it, so no code calls a member of its own).
 */
class TouchCardViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
