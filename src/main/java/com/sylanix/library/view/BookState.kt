/*
 * Four constants naming which listen and read modes apply to a book.
 */
package com.sylanix.library.view

enum class BookState {
    LISTENER,
    READ,
    READ_LISTENER,

    /**
     * 只听不读
     */
    ONLY_LISTENER
}
