package com.sylanix.ktx.helper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

/**
 * Builds a text piece by piece: SpannableTextHelper().append("a").appendColor("b", color)
 * .linkClick("c", color, span).build(). A clickable part needs LinkMovementMethod on its TextView.
 */
class SpannableTextHelper {

    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence?): SpannableTextHelper {
        if (!text.isNullOrEmpty()) builder.append(text)
        return this
    }

    /** Appends [text] in [color] (a colour value, not a resource id). */
    fun append(text: CharSequence?, color: Int): SpannableTextHelper = appendColor(text, color)

    fun appendColor(text: CharSequence?, color: Int): SpannableTextHelper {
        if (text.isNullOrEmpty()) return this
        val start = builder.length
        builder.append(text)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Appends [text] in [color] that runs [span] when tapped. */
    fun linkClick(text: CharSequence?, color: Int, span: ClickableSpan): SpannableTextHelper {
        if (text.isNullOrEmpty()) return this
        val start = builder.length
        builder.append(text)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpannableStringBuilder = builder

    /** A ClickableSpan without the default underline, which keeps the colour given to linkClick. */
    abstract class SimpleClickableSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
