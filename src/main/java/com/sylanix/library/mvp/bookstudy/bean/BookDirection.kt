/*
 * Integer codes for page layout: horizontal, vertical and two fullscreen modes.
 */
package com.sylanix.library.mvp.bookstudy.bean

object BookDirection {

    /**
     * 横向
     */
    const val HORIZONTAL = 0

    /**
     * 纵向
     */
    const val VERTICAL = 1

    /**
     * 全屏trans
     */
    const val FULLSCREEN_TEXT = 3

    /**
     * 全屏图片
     */
    const val FULLSCREEN_IMAGE = 2
}
