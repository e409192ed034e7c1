/*
 * Shrinks a TextView's sp text size one step at a time until the text, laid out at the given
 * width, fits within the allowed number of lines.
 */
package com.sylanix.ktx.extension

import android.text.Layout
import android.text.StaticLayout
import android.util.TypedValue
import android.widget.TextView

/**
 * TextView计算合适的字体
 */
fun TextView.calculateSuitableTextSize(
    width: Int,
    source: CharSequence,
    textSize: Float = 12f,
    maxLine: Int = 1,
    minTextSize: Float = 6f,
    step: Int = 1
) {
    calculateSuitableTextSize2(width, source, textSize, maxLine, minTextSize, step)
}

/**
 * 计算合适的字号
 * @param width view的宽度
 * @param source 要显示的数据
 * @param textSize 期望的最大字号
 * @param maxLine 对应显示对的最大行数
 * @param minTextSize 可接受的最小字号
 * @param step 每次减小的大小
 */
fun TextView.calculateSuitableTextSize2(
    width: Int,
    source: CharSequence,
    textSize: Float = 12f,
    maxLine: Int = 1,
    minTextSize: Float = 6f,
    step: Int = 1
) {
    // A zero or negative width leaves the current text size untouched.
    if (width <= 0) {
        return
    }
    // Example: textSize 12, step 1 and minTextSize 6 try 12, 11 and so on down to 6; if even 6
    // needs too many lines, the view stays at 6.
    var currentTextSize = textSize
    while (currentTextSize >= minTextSize) {
        // The size is applied first because the StaticLayout below measures with this view's
        // paint, which setTextSize updates.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, currentTextSize)
        val staticLayout = StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        if (staticLayout.lineCount <= maxLine) {
            break
        }
        currentTextSize -= step
    }
}
