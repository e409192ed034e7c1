/*
 * Page text and audio paired with its book's details.
 */
package com.sylanix.library.new_version.entity

data class PictureContent(
    val pageContent: String,
    val pageContentAudio: String,
    val pictureBookId: Int,
    val pictureBookName: String,
    val pictureBookCover: String,
    val bookUnlock: Int
) {
    /**
     * True only when bookUnlock is exactly 1; any other value gives false.
     */
    fun canLook(): Boolean {
        return bookUnlock == 1
    }
}
