/*
 * Builds styled text one piece at a time: appendStr flushes the previous piece into a shared
 * SpannableStringBuilder, span setters cover the whole staged piece, and build flushes the last
 * piece and returns that builder. The common style is added to each non-empty piece flushed after
 * it is set.
 */
package com.sylanix.ktx.helper

import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

/**
 * 使用 kotlin 语言的特性简化 Span 的设置
 * 使用方法为 SpannableHelper.builder().setRelativeSize()...build()
 */
class SpannableHelper private constructor() {

    private val spb = SpannableStringBuilder()
    /**
     * Staged piece; commit skips it when empty, so spans set before any appendStr produce no
     * output.
     */
    private var currentSpStr = SpannableString("")
    private var styleCommon: Int? = null

    fun setCommonStyle(style: Int): SpannableHelper {
        styleCommon = style
        return this
    }

    fun appendStr(str: String): SpannableHelper {
        commit()
        currentSpStr = SpannableString(str)
        return this
    }

    fun setTypeFace(txtStyle: Int): SpannableHelper = setSpan(StyleSpan(txtStyle))

    fun setRelativeSize(size: Float): SpannableHelper = setSpan(RelativeSizeSpan(size))

    fun setCommonSpan(span: Any): SpannableHelper {
        currentSpStr.setSpan(span, 0, currentSpStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setForegroundColor(color: Int): SpannableHelper = setSpan(ForegroundColorSpan(color))

    //---------------------- internal helper ------------------------------------------
    private fun setSpan(span: ParcelableSpan): SpannableHelper {
        currentSpStr.setSpan(span, 0, currentSpStr.length,
                             Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    private fun commit() {
        if (currentSpStr.isNotEmpty()) {
            // Added only at flush time, so pieces flushed before setCommonStyle was called stay
            // unstyled.
            styleCommon?.let { setTypeFace(it) }
            spb.append(currentSpStr)
        }
    }

    fun build(): SpannableStringBuilder {
        commit()
        // Clearing the staged piece stops a repeated build from appending it again; each build
        // returns the same builder.
        currentSpStr = SpannableString("")
        return spb
    }

    companion object {
        fun builder(): SpannableHelper = SpannableHelper()
    }
}
