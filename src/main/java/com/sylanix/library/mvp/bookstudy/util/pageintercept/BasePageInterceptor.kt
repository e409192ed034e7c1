/*
 * Base interceptor with one flag that tells whether auto-scroll is blocked. Its click hooks do
 * nothing; subclasses set the flag through the protected helpers, and resetIntercept clears it.
 */
package com.sylanix.library.mvp.bookstudy.util.pageintercept

abstract class BasePageInterceptor : IPageInterceptor{

    private var autoScrollIntercept : Boolean = false

    override fun interceptScroll(): Boolean {
        return autoScrollIntercept
    }

    override fun onTranslateClick() {

    }

    override fun onKeyWordClick() {

    }

    override fun onSettingClick() {

    }

    override fun onPicZoomClick() {

    }

    override fun resetIntercept() {
        autoScrollIntercept = false
    }

    protected fun disableAutoScroll(){
        autoScrollIntercept = true
    }

    protected fun enableAutoScroll(){
        autoScrollIntercept = false
    }
}
