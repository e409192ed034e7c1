package com.sylanix.lib_common.utils

import android.os.Build
import android.view.Window
import android.view.WindowManager

/**
 * 全屏显示
 */
fun Window?.displayFullScreen() {
    // Cutout mode exists only from API 28; older versions and a null window are left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this?.attributes?.apply {
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}

/**
 * Same as Window.displayFullScreen, for Kotlin callers that pass the window as an argument.
 */
@JvmName("displayFullScreenOf")
fun displayFullScreen(window: Window?) = window.displayFullScreen()
