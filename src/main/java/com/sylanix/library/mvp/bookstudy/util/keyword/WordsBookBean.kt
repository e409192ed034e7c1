/*
 * Remembers which word ids have already been seen for one book.
 */
package com.sylanix.library.mvp.bookstudy.util.keyword

class WordsBookBean(
    var bookId: Int = 0,
    var wordCacheMap: HashMap<Int, Boolean> = hashMapOf()
)
{
    fun checkAndCache(wordId : Int): Boolean {
        // The first call for an id returns false, and later calls return true.
        val result = wordCacheMap[wordId] == true
        wordCacheMap[wordId] = true
        return result
    }
}
