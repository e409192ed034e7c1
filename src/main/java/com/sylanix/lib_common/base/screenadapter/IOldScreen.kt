package com.sylanix.lib_common.base.screenadapter

/**
 * Marker: the page adapts to the usable screen size (ScreenUtils.getScreenSize) rather than the
 * raw one.
 */
interface IOldScreen
