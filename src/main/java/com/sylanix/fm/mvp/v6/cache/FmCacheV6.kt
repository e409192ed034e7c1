/*
 * Keeps up to 28 show-bean lists keyed by int id in one lazily created LRU cache shared
 * process-wide; adding a 29th key evicts the least recently used list.
 */
package com.sylanix.fm.mvp.v6.cache

import androidx.collection.LruCache
import com.sylanix.fm.mvp.new_version.FmItemShowBean

object FmCacheV6 {
    private val mFmCache by lazy {
        LruCache<Int, List<FmItemShowBean>>(28)
    }

    const val MY_LISTEN_LIST_ID = 98978

    fun getFmCache(cid: Int): List<FmItemShowBean>? {
        return mFmCache.get(cid)
    }

    fun putFmCache(
        cid: Int,
        list: List<FmItemShowBean>
    ) {
        mFmCache.put(cid, list)
    }

    fun clearCache() {
        mFmCache.evictAll()
    }

    /**
     * Returns a copy of every cached list except the one stored under MY_LISTEN_LIST_ID.
     */
    fun getAllCaches(): List<List<FmItemShowBean>> {
        return mFmCache.snapshot().filterKeys {
            it != MY_LISTEN_LIST_ID
        }.values.toList()
    }
}
