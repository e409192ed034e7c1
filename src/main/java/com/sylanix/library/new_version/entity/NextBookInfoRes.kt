/*
 * Holds a book record whose mutable fields all default to null, and derives one link string by
 * passing its id, zip and zipV2 to BookSrcFileHelper.
 */
package com.sylanix.library.new_version.entity

import com.sylanix.businesslib.BookSrcFileHelper

data class NextBookInfoRes(
    var challengeId: Int? = null,
    var id: Int? = null,
    var jsonFile: Any? = null,
    var level: Int? = null,
    var levelDesc: String? = null,
    var lowerLevel: Int? = null,
    var lowerLevelDesc: String? = null,
    var pictureBookCover: String? = null,
    var pictureBookName: String? = null,
    var pictureBookType: Int? = null,
    var stage: Int? = null,
    var stageDesc: String? = null,
    var theme: Int? = null,
    var themeDesc: String? = null,
    var useType: Int? = null,
    var useTypeDesc: String? = null,
    var zip: String? = null,
    var zipV2: String? = null,
    var unlock: Int? = null

) {
    /**
     * The id goes through a string template, so a null id reaches the helper as the text "null",
     * not as null.
     */
    fun getBookZipUrl(): String {
        return BookSrcFileHelper.selectBookSrcLink(
            "$id", zip, zipV2
        )
    }
}
