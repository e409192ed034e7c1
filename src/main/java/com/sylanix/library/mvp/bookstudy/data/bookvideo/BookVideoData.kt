/*
 * Wraps a list of BookVideoContainer entries, which stays null until assigned.
 */
package com.sylanix.library.mvp.bookstudy.data.bookvideo

class BookVideoData {
    var books: List<BookVideoContainer>? = null
}
