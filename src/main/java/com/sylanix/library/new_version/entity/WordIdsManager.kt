/*
 * Keeps one shared word-id list for the whole process; clearing drops the holder, so later reads
 * return null.
 */
package com.sylanix.library.new_version.entity

object WordIdsManager {
    private var wordIds: WordIds? = null

    fun getWordIds(): List<Int>? = wordIds?.ids

    fun setWordIds(ids: List<Int>?) {
        if (wordIds == null) {
            wordIds = WordIds()
        }
        wordIds?.also {
            // Zero ids are removed, so [3, 0, 5] is stored as [3, 5]; a null input stays null.
            it.ids = ids?.filter { id -> id != 0 }
        }
    }

    fun clearWordIds() {
        wordIds = null
    }
}
