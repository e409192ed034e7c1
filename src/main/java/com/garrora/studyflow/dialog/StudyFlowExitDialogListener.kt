/*
 * Receives exit popup taps: close, each book with a possibly null item, and each button, the right
 * one carrying the level flag.
 */
package com.garrora.studyflow.dialog

import com.garrora.studyflow.entity.BookItem

interface StudyFlowExitDialogListener {
    fun closeButtonClick(): Unit
    fun leftBookClick(bookItem: BookItem?): Unit
    fun rightBookClick(bookItem: BookItem?): Unit
    fun onLeftButtonClick(): Unit
    fun onRightButtonClick(changeLevel: Boolean): Unit
}
