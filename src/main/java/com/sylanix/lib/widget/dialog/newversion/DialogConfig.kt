/*
 * Holds the settings that DialogV5.configDialog copies onto the dialog: texts, images, button
 * labels, backgrounds, callbacks, dismiss rules and size. Edits take effect only when the object
 * is passed to configDialog again.
 */
package com.sylanix.lib.widget.dialog.newversion

import com.sylanix.lib.uikit.R

class DialogConfig {
    // 弹窗三个文本框
    var ch1: CharSequence? = null
    var ch2: CharSequence? = null
    var ch3: CharSequence? = null

    // 三个位置的图片 如果有
    var topRes: Int? = null
    var leftRes: Int? = null
    var rightRes: Int? = null

    var showExitBtn: Boolean = true
    var exitOnBackPress: Boolean = true
    var touchOutside: Boolean = true

    var leftCbk: () -> Unit = {}
    var rightCbk: () -> Unit = {}
    var exitCbk: () -> Unit = {}
    var singleCbk: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    var singleBtn: Boolean = false

    var leftBtnRes: Int = R.mipmap.dialog_btn_v5_3
    var leftBtnStr: String = "取消"
    var rightBtnStr: String = "确认"
    var rightBtnRes: Int = R.mipmap.dialog_btn_v5_1
    var singleBtnRes: Int = R.mipmap.dialog_btn_v5_1
    var singleBtnStr: String = ""

    /**
     * These are raw pixel sizes, read only when dialogSize is CUSTOM; a 0 in either one makes the
     * dialog fall back to MIDDLE.
     */
    var customWidth: Int = 0
    var customHeight: Int = 0

    var dialogSize: DialogSize = DialogSize.MIDDLE
}
