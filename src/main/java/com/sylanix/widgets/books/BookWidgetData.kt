/*
 * Carries one book entry for the widget; its cover bitmap is nullable and reassignable.
 */
package com.sylanix.widgets.books

import android.graphics.Bitmap

data class BookWidgetData(
    val book_id: Int,
    val book_name: String,
    val cid: Int,
    val cid_name: String,
    val content: String,
    val cover: String,
    var picBitmap: Bitmap? = null)
