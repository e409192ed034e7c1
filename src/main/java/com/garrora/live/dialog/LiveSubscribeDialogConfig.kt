/*
 * Mutable settings that LiveSubscribeDialog reads in onCreate; by default the texts are empty and
 * both the close icon and the positive icon are on.
 */
package com.garrora.live.dialog

class LiveSubscribeDialogConfig {
    var title: String = ""
    var content: String = ""
    var buttonText: String = ""
    var isCloseVisible: Boolean = true
    var isPositive: Boolean = true
    var confirmListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null
}
