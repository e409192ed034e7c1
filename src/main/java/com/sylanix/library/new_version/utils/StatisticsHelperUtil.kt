/*
 * Adds an extension callable on any object that sends one custom event through StatisticsHelper,
 * merging the given key-value pairs with the book's fields.
 */
package com.sylanix.library.new_version.utils

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.library.mvp.corewords.data.BookDetails

fun Any.postBookStatistics(
    event_id: String,
    label: String = "",
    bookDetails: BookDetails? = null,
    vararg data: Pair<String, String>,
) {
    StatisticsHelper.getHelper().customEventTrack(
        event_id,
        label,
        buildMap {
            putAll(data)
            // Book fields are put after the pairs, so they replace any pair with the same key;
            // with no bookDetails, only the pairs are sent.
            bookDetails?.let {
                put("book_id", it.id.toString())
                put("book_name", it.pictureBookName)
                put("book_level", it.lowerLevelDesc)
                put("book_theme", it.ThemeCn)
            }
        }
    )
}
