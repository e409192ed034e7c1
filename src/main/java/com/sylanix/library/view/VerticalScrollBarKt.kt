/*
 * Declares -1 as the unset pending-value marker for VerticalScrollBar, below the 0 to max range
 * that setProgress accepts.
 */
@file:JvmName("VerticalScrollBarKt")

package com.sylanix.library.view

internal const val PENDING_VALUE_NOT_SET = -1
