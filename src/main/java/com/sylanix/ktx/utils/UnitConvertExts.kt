/*
 * Converts between dp, sp and pixels. Every conversion except dpToPx(Context) reads the system
 * Resources' display metrics. The conversions to pixels truncate, while pxToDp and pxToSp add 0.5
 * first, so they round to the nearest whole unit.
 */
package com.sylanix.ktx.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

val Float.dpToPx: Int
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

fun Float.dpToPx(c: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        c.resources.displayMetrics
    ).toInt()
}

val Int.dpToPx: Int
    get() = this.toFloat().dpToPx

val Float.spToPx: Int
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

val Int.spToPx: Int
    get() = this.toFloat().spToPx

/**
 * px转dp
 */
val Float.pxToDp: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        // Worked example: at density 2.75, 100 px gives 36.36 + 0.5 = 36.86, which truncates to
        // 36.
        return (this / scale + 0.5f).toInt()
    }

val Int.pxToDp: Int
    get() = this.toFloat().pxToDp

/**
 * px转sp
 */
val Float.pxToSp: Int
    get() {
        val fontScale = Resources.getSystem().displayMetrics.scaledDensity
        return (this / fontScale + 0.5f).toInt()
    }

val Int.pxToSp: Int
    get() = this.toFloat().pxToSp
