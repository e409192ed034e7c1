/*
 * Book filter whose saved selection keys end in CAMBRIDGE.
 */
package com.sylanix.library.mvp.libraryentrance.helper

class CambridgeBookFilter : CommonBookFilter() {
    override fun getFilterEndFix() = "CAMBRIDGE"

    override fun getBookType() = "剑桥彩虹分级"
}
