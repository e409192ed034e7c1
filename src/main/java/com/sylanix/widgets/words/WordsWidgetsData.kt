/*
 * One word entry shown by the widget; picBitmap starts null and must be set before rendering.
 */
package com.sylanix.widgets.words

import android.graphics.Bitmap

data class WordsWidgetsData(
    val got_time: String,
    val has_got: Int,
    val id: Int,
    val pic: String,
    val word: String,
    var picBitmap: Bitmap? = null
)
