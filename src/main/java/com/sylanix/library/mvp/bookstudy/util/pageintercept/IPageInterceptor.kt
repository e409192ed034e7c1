package com.sylanix.library.mvp.bookstudy.util.pageintercept

/**
 * Hooks for reader clicks that report, through interceptScroll, whether auto-scrolling is blocked.
 */
interface IPageInterceptor {

    fun interceptScroll(): Boolean

    fun onTranslateClick()

    fun onKeyWordClick()

    fun onSettingClick()

    fun onPicZoomClick()

    fun resetIntercept()

}
