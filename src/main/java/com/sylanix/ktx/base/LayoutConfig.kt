/*
 * Holds per-screen layout choices; theme model and app-bar flag default to the shared KtxUIConfig
 * values at construction.
 */
package com.sylanix.ktx.base

import com.sylanix.ktx.annotation.UIThemeModel
import com.sylanix.ktx.config.KtxUIConfig

data class LayoutConfig(
    var contentLayoutId: Int? = null,
    @UIThemeModel var themeModel: Int = KtxUIConfig.getInstance().appModel,
    var useDefaultAppBar: Boolean = KtxUIConfig.getInstance().userDefaultAppBar
)
