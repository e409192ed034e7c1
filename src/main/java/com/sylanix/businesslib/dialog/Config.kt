/*
 * Holds the back-view visibility, back action, content text and required retry action.
 */
package com.sylanix.businesslib.dialog

data class Config(
    val showBackView: Boolean = true,
    val backViewCallBack: (() -> Unit)? = null,
    val content: String = "",
    val retryCallback: () -> Unit
)
