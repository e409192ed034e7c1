package com.sylanix.library.mvp.bookstudy.data.bookvideo

/**
 * One book of the page-video file: its id and its pages' videos.
 */
class BookVideoContainer {
    var bookId: Int = 0
    var pages: List<BookVideoBean>? = null
}
