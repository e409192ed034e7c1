/*
 * Any translate, key word, setting or picture zoom tap blocks auto-scroll until resetIntercept or
 * enableAutoScroll clears the flag.
 */
package com.sylanix.library.mvp.bookstudy.util.pageintercept

class ReadOnlyPageScrollInterceptor : BasePageInterceptor(){

    override fun onTranslateClick() {
        disableAutoScroll()
    }

    override fun onKeyWordClick() {
        disableAutoScroll()
    }

    override fun onSettingClick() {
        disableAutoScroll()
    }

    override fun onPicZoomClick() {
        disableAutoScroll()
    }

}
