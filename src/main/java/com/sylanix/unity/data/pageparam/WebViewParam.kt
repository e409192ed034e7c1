/*
 * Link and title start null; both integer flags start at zero.
 */
package com.sylanix.unity.data.pageparam

/**
 * 打开网页的参数：fullScreen、portrait 为 1 时全屏、竖屏
 */
class WebViewParam {
    var link: String? = null
    var title: String? = null
    var fullScreen: Int = 0
    var portrait: Int = 0
}
