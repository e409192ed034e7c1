/*
 * Filters the AI animation list by a selected category and a name query. setFilterList and
 * cacheData each replace their list wholesale, and setContentFilter stores the query.
 * getFilterContent re-applies both filters to the cached list on every call. The selected category
 * id is saved through MMKVStore on each setSelection and read back at construction, where 0 means
 * no category filter.
 */
package com.sylanix.library.mvp.libraryentrance.helper.newfilter

import android.text.TextUtils
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationBean
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationCatBean
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean

class AiAnimationFilterHelper : IFilter {

    private val CAT_FILTER_KEY = "LIBRARY_AI_ANIMATION_CAT_FILTER"

    private var currentSelectionCid = MMKVStore.getValue(CAT_FILTER_KEY, 0)

    private val filterList = mutableListOf<AiAnimationCatBean>()
    private val aiDataCache = arrayListOf<AiAnimationBean>()

    private fun cacheFilterData() {
        MMKVStore.setValue(CAT_FILTER_KEY, currentSelectionCid)
    }

    private var contentFilter = ""

    override fun setContentFilter(str: String) {
        contentFilter = str
    }

    fun setFilterList(filter: List<AiAnimationCatBean>) {
        filterList.clear()
        filterList.addAll(filter)
    }

    fun cacheData(data: List<AiAnimationBean>) {
        aiDataCache.clear()
        aiDataCache.addAll(data)
    }

    /**
     * Falls back to "全部" when no category carries the selected id (the default 0, say), and to an
     * empty string when the matching category has a null cat_name.
     */
    fun getSelectedContent(): String {
        return filterList.find {
            it.cid == currentSelectionCid
        }?.let { it.cat_name ?: "" } ?: "全部"
    }

    override fun checkSelection(value: Int): Boolean {
        return currentSelectionCid == value
    }

    override fun setSelection(value: Int) {
        currentSelectionCid = value
        cacheFilterData()
    }

    override fun getFilterList(): List<LibraryBookFilterBean> {
        return filterList.map {
            LibraryBookFilterBean(
                filterValue = it.cid,
                filterName = it.cat_name ?: ""
            )
        }
    }

    /**
     * Id 0 keeps every item. Otherwise an item passes if either lowerLevel or stage equals the id:
     * with id 5, an item with stage 5 passes whatever its lowerLevel. A null bookName counts as
     * empty.
     */
    fun getFilterContent(): List<AiAnimationBean> {
        return aiDataCache.filter {
            return@filter (it.bookName?: "").checkStrMatch(contentFilter) &&
                    (currentSelectionCid == 0 || it.lowerLevel == currentSelectionCid || it.stage == currentSelectionCid)
        }
    }

    /**
     * 判断当前字符串是否包含另外一个字符串[filterStr]（忽略大小写，去掉末尾空格）
     *
     */
    private fun String.checkStrMatch(filterStr: String): Boolean {
        // Only one trailing space is dropped, so "ab  " becomes "ab ". An empty query, or a lone
        // space, matches every name.
        val str1 = filterStr.lowercase().removeSuffix(" ")
        if (TextUtils.isEmpty(str1)) return true
        return this.lowercase().contains(str1)
    }

    override fun getSelectIndex(): Int {
        // An id not found gives -1, which is clamped to 0, so the first category is reported as
        // selected.
        return filterList.indexOfFirst { it.cid == currentSelectionCid }.coerceAtLeast(0)
    }

}
