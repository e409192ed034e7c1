/*
 * Tracks which key word ids each book has unlocked, in an in-memory map from book id to id set
 * that is stored in MMKV as JSON under a key for each member. initCache replaces the map with the
 * saved copy. The unlock methods add ids to it. findLockWords and getLockedWordsSet report the
 * keywords found in the page text that are not yet unlocked. cacheData saves the map and then
 * empties it, so initCache must run again before later queries can see the saved unlocks.
 */
package com.sylanix.library.mvp.bookstudy.util.keyword

import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.library.mvp.corewords.data.Words
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

object KeyWordsLockManager {

    // bookId -> ids of unlocked key words
    private val bookCache: HashMap<Int, HashSet<Int>> = hashMapOf()

    private fun getBookCacheKey(): String {
        // The member id in the key keeps each member's unlocks separate.
        return "key_words_lock_${DataManager.getMemberid()}"
    }

    fun getUnlockBookSet(bookId: Int): HashSet<Int> {
        // An unknown book gets a new empty set that is not stored, so ids added to it are lost.
        return bookCache[bookId] ?: hashSetOf<Int>()
    }

    fun getLockedWordsSet(bookContent: String, bookId: Int, originKeywordList: List<Words>): HashSet<Int> {
        val list = findLockWords(bookContent, bookId, originKeywordList)
        val idSet = hashSetOf<Int>()
        list.forEach {
            idSet.add(it.wordId)
        }
        return idSet
    }

    fun unlockAll(bookId: Int, originKeywordList: List<Words>) {
        if (!bookCache.containsKey(bookId)) {
            bookCache[bookId] = hashSetOf<Int>()
        }
        bookCache[bookId]?.also {
            originKeywordList.forEach { words ->
                it.add(words.wordId)
            }
        }
    }

    fun unlockThisPage(bookContent: String, bookId: Int, originKeywordList: List<Words>) {
        if (!bookCache.containsKey(bookId)) {
            bookCache[bookId] = hashSetOf<Int>()
        }
        bookCache[bookId]?.also {
            // Locale.ROOT keeps case folding independent of the device locale. Matching is by
            // substring, so the keyword "cat" also unlocks on "category".
            val book_content = bookContent.lowercase(Locale.ROOT)
            originKeywordList.forEach { words ->
                val keyword = words.word.lowercase(Locale.ROOT)
                if (book_content.contains(keyword)) {
                    it.add(words.wordId)
                }
            }
        }
    }

    /**
     * Example: keywords cat(1) and dog(2), page "The Cat", nothing unlocked gives [cat]; after
     * unlockThisPage on that page it gives an empty list. It also stores an empty set for an
     * unknown book.
     */
    fun findLockWords(bookContent: String, bookId: Int, originKeywordList: List<Words>): List<KeyWordsBean> {
        if (!bookCache.containsKey(bookId)) {
            bookCache[bookId] = hashSetOf<Int>()
        }
        val list = arrayListOf<KeyWordsBean>()
        bookCache[bookId]?.also {
            val book_content = bookContent.lowercase(Locale.ROOT)
            originKeywordList.forEach { words ->
                val keyword = words.word.lowercase(Locale.ROOT)
                if (book_content.contains(keyword)) {
                    if (!it.contains(words.wordId)) {
                        list.add(KeyWordsBean(words.wordId, words.word))
                    }
                }
            }
        }
        return list
    }

    fun initCache() {
        try {
            val key = getBookCacheKey()
            val data = MMKVStore.getValue(key, "")
            // The map is cleared before parsing, so a parse failure leaves it empty rather than
            // stale.
            bookCache.clear()
            bookCache.putAll(Gson().fromJson(data, object : TypeToken<HashMap<Int, HashSet<Int>>>() {}.type))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cacheData() {
        try {
            MMKVStore.setValue(getBookCacheKey(), Gson().toJson(bookCache))
            // If the write throws, the map is not cleared and the error is dropped silently.
            bookCache.clear()
        } catch (e: Exception) {

        }

    }
}
