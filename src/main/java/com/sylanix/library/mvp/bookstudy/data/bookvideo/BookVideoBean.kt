/*
 * Holds one page's video entry: page number, cover and mp4, defaulting to 0 and empty strings.
 */
package com.sylanix.library.mvp.bookstudy.data.bookvideo

class BookVideoBean {
    var pagenumber: Int = 0
    var cover: String = ""
    var mp4: String = ""

}
