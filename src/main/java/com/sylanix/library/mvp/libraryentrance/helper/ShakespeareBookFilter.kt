/*
 * Specializes CommonBookFilter by returning a fixed filter suffix and a fixed book type label.
 */
package com.sylanix.library.mvp.libraryentrance.helper

class ShakespeareBookFilter : CommonBookFilter() {

    override fun getFilterEndFix(): String {
        return "ShakespeareBook"
    }

    override fun getBookType(): String {
        return "莎士比亚绘本"
    }

}
