/*
 * Runtime-retained annotation whose companion holds the int codes for dark (1) and light (2)
 * theme.
 */
package com.sylanix.ktx.annotation

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
annotation class UIThemeModel {

    companion object {
        /**
         * 深色模式
         */
        const val DARK = 1

        /**
         * 浅色
         */
        const val LIGHT = 2
    }
}
