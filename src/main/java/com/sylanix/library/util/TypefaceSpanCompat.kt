/*
 * Span that swaps the paint's typeface for a given Typeface when text is measured and drawn,
 * faking bold or italic the old style had but the new face lacks.
 */
package com.sylanix.library.util

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class TypefaceSpanCompat(private val newType:Typeface):TypefaceSpan(null as String?) {
    override fun updateDrawState(ds: TextPaint) {
        applyTypeFace(ds,newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeFace(paint,newType)
    }

    private fun applyTypeFace(paint: TextPaint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Style bits in the old face but absent from the new one: old BOLD_ITALIC (3) with new
        // NORMAL (0) gives 3, so both fake bold and skew apply.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fake and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = tf
    }
}
