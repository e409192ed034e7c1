/*
 * Book filter whose saved selection keys end in CN_CULTURE.
 */
package com.sylanix.library.mvp.libraryentrance.helper

class CnCultureBookFilter : CommonBookFilter() {
    override fun getFilterEndFix() = "CN_CULTURE"

    override fun getBookType() = "中国文化绘本"

}
